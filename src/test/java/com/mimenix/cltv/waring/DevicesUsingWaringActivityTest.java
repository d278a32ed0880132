/*
 * Signs in from launch by a key script as the account keyed in as 0900000010, opens a channel and
 * expects the devices-in-use warning with its fixed text, then OK back to home. From home it walks
 * to settings, profile and the devices list, ticks "TV nha ba", detaches it and keys in the SMS
 * code TvStart gives for that number. The same DOWN CENTER from home must then open
 * LiveTvPlayerActivity, so each step relies on the screen the one before left in front.
 */
package com.mimenix.cltv.waring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.host.TvStart;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.vn.fa.widget.RecyclerViewWrapper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The stream limit: another TV of the account is watching, so the channel answers 110 and
 * the devices-in-use warning opens; once that TV is disconnected with a code, the channel plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class DevicesUsingWaringActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    /**
     * Works on whichever activity is in front, so the id must exist there; settle(2000) runs
     * before the next lookup.
     */
    private static void click(TvStart tv, int id) {
        tv.front().findViewById(id).performClick();
        tv.settle(2000);
    }

    @Test
    public void streamLimitWarnsThenPlaysOnceTheOtherTvIsDisconnected() {
        TvStart tv = new TvStart();
        tv.launch();
        tv.steps("wait:4000 DOWN CENTER 0 9 0 0 0 0 0 0 1 0 DOWN DOWN CENTER 1 0 1 0 1 0 DOWN CENTER wait:5000 DOWN CENTER wait:3000");
        assertEquals(DevicesUsingWaringActivity.class, tv.front().getClass());
        assertEquals("Tai khoan dang xem tren qua 1 thiet bi cung luc", ((TextView) tv.front().findViewById(R.id.txt_content)).getText().toString());
        tv.steps("CENTER wait:3000");
        assertEquals(HomeActivity.class, tv.front().getClass());

        // Settings, profile, devices: the other TV, detach, the code sent by SMS.
        tv.steps("RIGHT RIGHT RIGHT RIGHT RIGHT RIGHT RIGHT CENTER wait:2000");
        click(tv, R.id.profile);
        click(tv, R.id.btn_setting_devices);
        RecyclerView list = ((RecyclerViewWrapper) tv.front().findViewById(R.id.list)).getRecyclerView();
        // Only rows the list has laid out are visited, and every one whose checkbox reads "TV nha
        // ba" is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(R.id.check);
            if (box.getText().toString().equals("TV nha ba")) box.performClick();
        }
        click(tv, R.id.btn_devices_detach);
        tv.settle(61000);
        click(tv, R.id.resend_code);
        // split("") gives one string per character, so a code "4821" becomes the keys "4 8 2 1".
        tv.steps(String.join(" ", TvStart.sms("0900000010").split("")) + " CENTER wait:3000");
        tv.steps("BACK BACK BACK wait:2000");
        assertEquals(HomeActivity.class, tv.front().getClass());
        // These are the keys that first led to the warning; now the player must be in front.
        tv.steps("DOWN CENTER wait:3000");
        assertTrue(tv.front() instanceof LiveTvPlayerActivity);
    }
}
