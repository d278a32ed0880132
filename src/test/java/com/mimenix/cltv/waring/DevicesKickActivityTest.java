package com.mimenix.cltv.waring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.login.otp.OtpActivity;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.host.TvStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An account already on as many TVs as it may use signs in here, gets the kicked-device
 * screen, and disconnects the others with a code by SMS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class DevicesKickActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    /** Signs the account in from the start; it is on two other TVs already. */
    private static TvStart kicked() {
        TvStart tv = new TvStart();
        tv.launch();
        tv.steps("wait:4000 DOWN CENTER 0 9 0 0 0 0 0 0 0 3 DOWN DOWN CENTER 1 1 1 1 1 1 DOWN CENTER wait:2000");
        assertEquals(DevicesKickActivity.class, tv.front().getClass());
        assertTrue(((TextView) tv.front().findViewById(R.id.txt_content)).getText().toString().contains("thiet bi"));
        return tv;
    }

    @Test
    public void kickedDeviceDisconnectsTheOthersByCode() {
        TvStart tv = kicked();
        tv.steps("CENTER wait:2000");
        assertEquals(OtpActivity.class, tv.front().getClass());
        String code = TvStart.sms("0900000003");
        assertNotNull(code);
        tv.steps(String.join(" ", code.split("")) + " CENTER wait:4000");
        assertEquals(HomeActivity.class, tv.front().getClass());
    }
}
