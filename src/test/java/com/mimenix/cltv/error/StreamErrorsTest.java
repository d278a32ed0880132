package com.mimenix.cltv.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.host.TvStart;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The error screens the live player raises from the server's answers, from the start: a
 * channel at its viewer limit (1002), a channel off the air (a code the player has no screen for),
 * a channel whose stream request fails, a banned account, and the API gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class StreamErrorsTest {

    private final TvStart tv = new TvStart();

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    /** Signs in by remote keys and plays the first channel of home's channel row. */
    private void play(String phone, String password) {
        // A new process remembers no channel (a re-created player goes on with the remembered one).
        MemoryShared.getDefault().setIdCurrentLiveChannel(0);
        tv.launch();
        tv.steps("wait:4000 DOWN CENTER");
        tv.steps(phone.replaceAll("(.)", "$1 ") + "DOWN DOWN CENTER");
        tv.steps(password.replaceAll("(.)", "$1 ") + "DOWN CENTER wait:5000 DOWN CENTER wait:7000");
    }

    private String content() {
        return ((TextView) tv.front().findViewById(R.id.txt_content)).getText().toString();
    }

    @Test
    public void fullChannelShowsStreamLimitThenApiDownShowsNoSignal() throws Exception {
        play("0900000001", "123456");
        assertEquals(LiveTvPlayerActivity.class, tv.front().getClass());
        // channel 5 has as many viewers elsewhere as it takes
        tv.steps("5 wait:5000");
        assertEquals(StreamLimitActivity.class, tv.front().getClass());
        assertEquals("Kenh da du so nguoi xem cung luc. Ban vui long quay lai sau.", content());
        tv.steps("BACK");
        ApiServer.stop();
        try {
            tv.steps("CENTER wait:5000");
            assertEquals(LiveTvPlayerActivity.class, tv.front().getClass());
            assertEquals(View.VISIBLE, tv.front().findViewById(R.id.img_no_signal).getVisibility());
        } finally {
            TvStart.serve();
        }
    }

    @Test
    public void offAirChannelShowsUnknownErrorAndFailedStreamShowsNoSignal() {
        play("0900000001", "123456");
        tv.steps("6 wait:5000");
        assertEquals(UnDefineErrorActivity.class, tv.front().getClass());
        assertEquals("Kenh tam ngung phat song de bao tri", content());
        // Close, then home's first channel card plays its own channel again
        tv.steps("CENTER wait:2000 CENTER wait:7000");
        assertEquals(LiveTvPlayerActivity.class, tv.front().getClass());
        assertEquals(1, MemoryShared.getDefault().getCurrentChannel().getId());
        // channel 7's details load but its stream request fails (HTTP 500): no signal, Retry focused
        tv.steps("7 wait:5000");
        assertEquals(View.VISIBLE, tv.front().findViewById(R.id.img_no_signal).getVisibility());
        assertTrue(tv.front().findViewById(R.id.btn_try).isFocused());
    }

    @Test
    public void bannedAccountGetsTheBannedScreen() {
        play("0900000012", "131313");
        assertEquals(UserBannedActivity.class, tv.front().getClass());
        assertEquals("Tai khoan cua ban da bi khoa do vi pham dieu khoan su dung.", content());
    }
}
