package com.mimenix.cltv.waring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.login.otp.OtpActivity;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.host.TvStart;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 7: an account already on as many TVs as it may use signs in here, gets the kicked-device
 * screen, and disconnects the others with a code by SMS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class DevicesKickActivityTest {

    private final ByteArrayOutputStream sms = new ByteArrayOutputStream();
    private PrintStream out;

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    @Before
    public void readSms() {
        out = System.out;
        System.setOut(new PrintStream(out) {
            @Override
            public void println(String x) {
                super.println(x);
                synchronized (sms) {
                    sms.writeBytes((x + "\n").getBytes());
                }
            }
        });
    }

    @After
    public void restore() {
        System.setOut(out);
    }

    private static void steps(TvStart tv, String steps) {
        for (String step : steps.split(" ")) {
            tv.step(step);
        }
    }

    /** Signs the account in from the start; it is on two other TVs already. */
    private static TvStart kicked() {
        TvStart tv = new TvStart();
        tv.launch();
        steps(tv, "wait:4000 DOWN CENTER 0 9 0 0 0 0 0 0 0 3 DOWN DOWN CENTER 1 1 1 1 1 1 DOWN CENTER wait:2000");
        assertEquals(DevicesKickActivity.class, tv.front().getClass());
        assertTrue(((TextView) tv.front().findViewById(R.id.txt_content)).getText().toString().contains("thiet bi"));
        return tv;
    }

    @Test
    public void kickedDeviceDisconnectsTheOthersByCode() {
        TvStart tv = kicked();
        steps(tv, "CENTER wait:2000");
        assertEquals(OtpActivity.class, tv.front().getClass());
        Matcher code;
        synchronized (sms) {
            code = Pattern.compile("\\[SMS to 0900000003\\] \\D*(\\d{4})").matcher(sms.toString());
        }
        assertTrue(code.find());
        steps(tv, String.join(" ", code.group(1).split("")) + " CENTER wait:4000");
        assertEquals(HomeActivity.class, tv.front().getClass());
    }
}
