/*
 * Feeds hand-built RTP datagrams to RtpPacketBuilder and checks what build returns: the sequence
 * number, the cycle passed to build, and the payload left after the header. Each test gets a fresh
 * builder wired to a listener and an analytics controller whose overrides record into the two
 * lists, so the test can read back the failure types and reason strings the builder raised. A
 * well-formed datagram must raise nothing. One whose version bits aren't 2 must raise a single
 * BAD_RTP_VERSION and leave an empty payload.
 */
package com.google.android.exoplayer2.source.iptv.rtpinjection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.google.android.exoplayer2.analytics.IptvAnalyticsListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** RtpPacketBuilder takes the MPEG-TS payload out of each RTP datagram of an IPTV stream. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RtpPacketTest {

    private final Uri uri = Uri.parse("rtp://239.0.0.1:1234");
    /**
     * Each report the dispatcher passes to the listener, stored as the reason, a space and the
     * URI.
     */
    private final List<String> corrupted = new ArrayList<>();
    /**
     * Failure types in the order the controller got them; the override calls super first, so the
     * controller's own handling still runs before the type is recorded.
     */
    private final List<RtpPacketProcessFailureType> failures = new ArrayList<>();

    private RtpPacket.RtpPacketBuilder builder() {
        IptvAnalyticsListener listener = (reason, u) -> corrupted.add(reason + " " + u);
        RtpPacketAnalyticsController controller = new RtpPacketAnalyticsController() {
            @Override
            public synchronized void dispatchRtpPacketProcessFailure(RtpPacketProcessFailureType type) {
                super.dispatchRtpPacketProcessFailure(type);
                failures.add(type);
            }
        };
        // JUnit makes a new test-class instance for each test, so both lists start empty in every
        // test even though each builder writes into them.
        return new RtpPacket.RtpPacketBuilder(new IptvAnalyticsListener.EventDispatcher(null, listener), controller, uri);
    }

    @Test
    public void headerAndContributingSourcesAreStrippedFromThePayload() {
        // By the RTP header layout, the low four bits of 0x81 give a CSRC count of 1, so 12 fixed
        // bytes plus 4 for the CSRC put the payload at byte 16, which leaves the last 3 bytes.
        byte[] datagram = {
                (byte) 0x81, 33, 0x12, 0x34,          // V=2, one CSRC; MP2T; sequence 0x1234
                0, 0, 0, 1, 0, 0, 0, 2,               // timestamp, SSRC
                0, 0, 0, 3,                           // CSRC
                0x47, 0x40, 0x11};                    // payload: start of a TS packet
        RtpPacket packet = builder().processPayload(datagram, datagram.length).build(7L);

        assertEquals(0x1234, packet.getSeq());
        // The cycle is whatever build was given; it isn't read from the datagram.
        assertEquals(7L, packet.getCycle());
        assertArrayEquals(new byte[]{0x47, 0x40, 0x11}, packet.getPayLoad());
        assertEquals(0, failures.size());
    }

    @Test
    public void aDatagramOfAnotherVersionIsReportedAndGivesNoPayload() {
        // The two top bits of 0x40 hold 1 (0x40 >> 6), not 2, so the version check rejects the
        // datagram before any payload is taken.
        byte[] datagram = {0x40, 33, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0x47};
        RtpPacket packet = builder().processPayload(datagram, datagram.length).build(0L);

        assertEquals(0, packet.getPayLoadLength());
        assertEquals(1, failures.size());
        assertEquals(RtpPacketProcessFailureType.BAD_RTP_VERSION, failures.get(0));
        assertEquals("RTP_Version Unknown rtp://239.0.0.1:1234", corrupted.get(0));
    }
}
