package com.mimenix.cltv.waring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.login.otp.OtpActivity;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.host.TvStart;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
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
 * screen, and disconnects the others with a code by SMS; when its session ends meanwhile, the
 * code screen gives way to the token-expired screen.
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
    private static TvStart kicked(String last) {
        TvStart tv = new TvStart();
        tv.launch();
        steps(tv, "wait:4000 DOWN CENTER 0 9 0 0 0 0 0 0 0 " + last + " DOWN DOWN CENTER 1 1 1 1 1 1 DOWN CENTER wait:2000");
        assertEquals(DevicesKickActivity.class, tv.front().getClass());
        assertTrue(((TextView) tv.front().findViewById(R.id.txt_content)).getText().toString().contains("thiet bi"));
        return tv;
    }

    private static String post(String url, String body, String token, String device) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) c.setRequestProperty("access-token", token);
        if (device != null) c.setRequestProperty("device-id", device);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void kickedDeviceDisconnectsTheOthersByCode() {
        TvStart tv = kicked("3");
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

    @Test
    public void sessionEndedElsewhereShowsTokenExpired() throws Exception {
        TvStart tv = kicked("4");
        // Another TV of the account signs in and signs every other device out.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("111111".getBytes(StandardCharsets.UTF_8))));
        String answer = post(System.getProperty("cltv.id.url") + "authorize/login", "data=0900000004|" + md5 + "&DeviceId=TV+phong+khach", null, null);
        Matcher token = Pattern.compile("access_token\\\\\":\\\\\"([^\\\\\"]+)").matcher(answer);
        assertTrue(answer, token.find());
        post(System.getProperty("cltv.api.url") + "smart_tv/logout_cliptv", "", token.group(1), "TV phong khach");

        steps(tv, "CENTER wait:3000");
        assertEquals(VegaIdAccessTokenExpiredActivity.class, tv.front().getClass());
    }
}
