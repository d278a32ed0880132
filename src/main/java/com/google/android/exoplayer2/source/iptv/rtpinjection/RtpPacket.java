/*
 * Turns one received RTP datagram into an RtpPacket holding its sequence number, its payload bytes
 * and a caller-supplied cycle value. A builder is made with an analytics dispatcher, a failure
 * controller and a URI. Its processPayload reads the fixed header, CSRC list, optional header
 * extension and trailing padding, and works out how many bytes to skip at each end. build then
 * wraps the result. When a header check fails, processPayload reports to both analytics sinks and
 * sets an empty payload instead of throwing, so build still yields a packet.
 */
package com.google.android.exoplayer2.source.iptv.rtpinjection;

import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.analytics.IptvAnalyticsListener;

public class RtpPacket {
    int sequenceNumber;
    long cycle;
    byte[] payLoad;

    /**
     * The packet keeps the builder's payload array reference and copies nothing. After a failed
     * parse the sequence number is still -1 and the payload has length zero.
     */
    public RtpPacket(RtpPacketBuilder builder, long cycle) {
        this.cycle = cycle;
        this.sequenceNumber = builder.sequenceNumber;
        this.payLoad = builder.rtpPayLoad;
    }

    public byte[] getPayLoad() {
        return payLoad;
    }

    public void setPayLoad(byte[] b) {
        this.payLoad = b;
    }

    public int getPayLoadLength() {
        return this.payLoad.length;
    }

    public int getSeq() {
        return this.sequenceNumber;
    }

    public long getCycle() {
        return cycle;
    }

    @Override
    public String toString() {
        return "RtpPacket{" +
                "cycle=" + cycle +
                ", sequenceNumber=" + getSeq() +
                ", payLoad=" + payLoad.length +
                '}';
    }

    /**
     * headLen, frontSkip and backSkip are added to rather than reset inside processPayload, so
     * each builder is meant for exactly one processPayload call before build.
     */
    public static class RtpPacketBuilder {

        private String TAG = "RtpPacketBuilder";

        private IptvAnalyticsListener.EventDispatcher ipTvAnalyticsEventDispatcher;
        private RtpPacketAnalyticsController rtpPacketAnalyticsController;

        /**
         * Static, so every builder shares one value and each new builder overwrites it; failure
         * reports carry the URI of the most recently constructed builder.
         */
        private static Uri uri;

        private int padLen = 0;
        private int headLen = 0;
        private int csrcLen = 0;
        private int extLen = 0;
        private int frontSkip = 0;
        private int backSkip = 0;

        private int version = -1;
        private boolean padding;
        private boolean extension;
        private int csrcCount = 0;
        private boolean marker;
        private byte[] rtpPayLoad;

        private int payloadLen = 0;

        private byte[] hdrExtension;

        private int sequenceNumber;
        private long timestamp;
        private long ssrc;
        private long[] csrc;

        private static final int RTP_MIN_SIZE = 4;
        private static final int RTP_HDR_SIZE = 12;
        private static final int CSRC_SIZE = 4;
        private static final int RTP_XTHDR_SIZE = 4;
        private static final int RTP_MAX_HDR_SIZE = RTP_HDR_SIZE + 15 * CSRC_SIZE
                + RTP_XTHDR_SIZE;
        private static final int RTP_PAYLOAD_MAX = 127;

        private static final int RTP_VERSION = 2;
        private static final int RTP_MPA_TYPE = 14;
        private static final int RTP_MPV_TYPE = 32;

        public RtpPacketBuilder(IptvAnalyticsListener.EventDispatcher ipTvAnalyticsEventDispatcher, RtpPacketAnalyticsController rtpPacketAnalyticsController, Uri u) {
            this.ipTvAnalyticsEventDispatcher = ipTvAnalyticsEventDispatcher;
            this.rtpPacketAnalyticsController = rtpPacketAnalyticsController;

            uri = u;
            padLen = 0;
            headLen = 0;
            csrcLen = 0;
            extLen = 0;
            frontSkip = 0;
            backSkip = 0;
            version = 0;
            csrcCount = 0;
            // -1 marks "not yet parsed"; getSequenceNumber warns while it stays negative.
            sequenceNumber = -1;
            padding = false;
            extension = false;
            marker = false;
            ssrc = 0L;
            timestamp = 0L;
            payloadLen = 0;
        }


        public RtpPacketBuilder processPayload(byte[] datagram, int packetLength) {

            // The version sits in the top two bits of byte 0, so a first byte of 0x80 gives
            // version 2.
            version = (datagram[0] & 0xC0) >> 6;
            if (RTP_VERSION != version) {
                reportCorruptedRTPDatagram("RTP_Version Unknown");
                rtpPacketAnalyticsController.dispatchRtpPacketProcessFailure(RtpPacketProcessFailureType.BAD_RTP_VERSION);
                if (DebugConfig.DEBUG) {
                    Log.w(TAG, "RTP_Version Unknown " + version);
                }
                rtpPayLoad = new byte[0];

                return this;
            }

            padding = (datagram[0] & 0x20) >> 5 == 1;
            extension = (datagram[0] & 0x10) >> 4 == 1;
            csrcCount = datagram[0] & 0x0f;

            // Each CSRC entry takes 4 bytes, so a CSRC count of 3 adds 12 bytes to the 12-byte
            // fixed header.
            csrcLen = CSRC_SIZE * csrcCount;
            headLen += RTP_HDR_SIZE + csrcLen;
            marker = (datagram[1] & 0x80) >> 7 == 1;

            int pt = datagram[1] & 0x7F;
            // Payload types 14 and 32 add 4 more header bytes. For example, CSRC count 0 with type
            // 32 gives headLen 16, while type 33 gives 12.
            if ((RTP_MPA_TYPE == pt) || (RTP_MPV_TYPE == pt)) headLen += RTP_XTHDR_SIZE;

            frontSkip += headLen;
            if (padding && packetLength > 0) {
                // With padding set, the last datagram byte gives how many bytes to drop from the
                // end, including itself.
                padLen = datagram[packetLength - 1] & 0xff;
                backSkip += padLen;
            }

            // Catches datagrams whose header plus padding is longer than the data, which would
            // otherwise make the payload length negative.
            if (packetLength < (frontSkip + backSkip)) {
                if (DebugConfig.DEBUG) {
                    Log.w(TAG, "RTP_packetLength too short");
                }
                reportCorruptedRTPDatagram("RTP_packetLength too short");
                rtpPacketAnalyticsController.dispatchRtpPacketProcessFailure(RtpPacketProcessFailureType.PACKET_LENGTH_TOO_SHORT);
                rtpPayLoad = new byte[0];
                return this;
            }

            if (extension) {
                // Checks that the 4-byte extension header itself is present before its length
                // field is read.
                if (packetLength < (RTP_HDR_SIZE + csrcLen + RTP_XTHDR_SIZE)) {
                    reportCorruptedRTPDatagram("RTP_packetLength with extension too short");
                    rtpPacketAnalyticsController.dispatchRtpPacketProcessFailure(RtpPacketProcessFailureType.PACKET_LENGTH_WITH_EXTENSION_TOO_SHORT);
                    if (DebugConfig.DEBUG) {
                        Log.w(TAG, "RTP_packetLength with extension too short");
                    }
                    rtpPayLoad = new byte[0];
                    return this;
                }
                // The extension length field is a 16-bit big-endian count of 4-byte words, not
                // counting its own 4-byte header. A field of 0x0002 gives 2 * 4 + 4 = 12 bytes.
                extLen = (datagram[RTP_HDR_SIZE + csrcLen + 2] & 0xff) << 8;
                extLen = (extLen | datagram[RTP_HDR_SIZE + csrcLen + 3] & 0xff) * RTP_XTHDR_SIZE + RTP_XTHDR_SIZE;
                frontSkip += extLen;
                if (packetLength < (frontSkip + backSkip)) {
                    reportCorruptedRTPDatagram("RTP_packetLength with extension too short");
                    rtpPacketAnalyticsController.dispatchRtpPacketProcessFailure(RtpPacketProcessFailureType.PACKET_LENGTH_WITH_EXTENSION_TOO_SHORT);
                    if (DebugConfig.DEBUG) {
                        Log.w(TAG, "RTP_packetLength with extension too short");
                    }
                    rtpPayLoad = new byte[0];
                    return this;
                }
            }

            // Big-endian 16-bit value from bytes 2 and 3. For example, 0x12 0x34 gives 4660.
            sequenceNumber = ((datagram[2] & 0xff) << 8) | (datagram[3] & 0xff);
            timestamp = ((datagram[4] & 0xffL) << 24L) | ((datagram[5] & 0xffL) << 16L) | ((datagram[6] & 0xffL) << 8L) | (datagram[7] & 0xffL);
            ssrc = ((datagram[8] & 0xffL) << 24L) | ((datagram[9] & 0xffL) << 16L) | ((datagram[10] & 0xffL) << 8L) | (datagram[11] & 0xffL);

            if (csrcCount > 0) {
                csrc = new long[csrcCount];
                // CSRC identifiers start right after the 12-byte fixed header, 4 bytes apiece.
                for (int i = 0, offset = RTP_HDR_SIZE; i < csrcCount; i++, offset += RTP_MIN_SIZE) {
                    csrc[i] = ((datagram[offset] & 0xff) << 24) | ((datagram[offset + 1] & 0xff) << 16) | ((datagram[offset + 2] & 0xff) << 8) | (datagram[offset + 3] & 0xff);
                }
            } else
                csrc = new long[]{};

            hdrExtension = new byte[extLen];
            if (extension)
                System.arraycopy(datagram, headLen, hdrExtension, 0, hdrExtension.length);

            // For example, a 200-byte datagram with frontSkip 12 and backSkip 4 yields a 184-byte
            // payload copied from offset 12.
            payloadLen = packetLength - frontSkip - backSkip;
            rtpPayLoad = new byte[payloadLen];
            System.arraycopy(datagram, frontSkip, rtpPayLoad, 0, rtpPayLoad.length);

            return this;
        }

        /**
         * If processPayload was never called, the payload is null.
         */
        public RtpPacket build(Long cycle) {
            return new RtpPacket(this, cycle);
        }

        private void reportCorruptedRTPDatagram(String s) {
            // A null dispatcher skips the report; the failure controller call that follows each
            // report is not guarded this way.
            if (ipTvAnalyticsEventDispatcher != null)
                ipTvAnalyticsEventDispatcher.onCorruptedRtpPacket(s, uri);
        }

        public int getSequenceNumber() {
            if (sequenceNumber < 0) {
                if (DebugConfig.DEBUG) {
                    Log.w(TAG, "sequenceNumber shall be initialized with processPayload");
                }
            }
            return sequenceNumber;
        }
    }
}
