package com.mimenix.cltv.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mimenix.cltv.R;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.host.TvStart;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the welcome screen: sign in by the QR code a phone confirms (the TV polls),
 * and the trial path, where the server's answer decides.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class WelcomeFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    /** What a phone signed in to the account sends after reading the TV's code. */
    private static int confirm(String code, String phone, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("cltv.api.url") + "smart_tv/account/qrcode-confirm").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(("code=" + code + "&phone=" + phone + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return body.contains("\"code\":0") ? 0 : -1;
    }

    @Test
    public void qrCodeConfirmedByAPhoneSignsIn() throws Exception {
        TvStart tv = new TvStart();
        tv.launch();
        tv.settle(5000);
        // the code comes from the server: on a busy machine its answer may take a moment more
        String code = ((TextView) tv.front().findViewById(R.id.tv_token)).getText().toString();
        for (int i = 0; i < 20 && !code.matches("\\d{6}"); i++) {
            tv.settle(500);
            code = ((TextView) tv.front().findViewById(R.id.tv_token)).getText().toString();
        }
        assertTrue(code.matches("\\d{6}"));
        assertEquals(-1, confirm(code, "0900000001", "000000"));
        assertEquals(AuthActivity.class, tv.front().getClass());
        assertEquals(0, confirm(code, "0900000001", "123456"));
        tv.settle(8000);
        assertEquals(HomeActivity.class, tv.front().getClass());
    }

    @Test
    public void trialForANumberThatHadOneShowsTrialExist() {
        TvStart tv = new TvStart();
        tv.launch();
        tv.steps("wait:4000 CENTER 0 9 0 0 0 0 0 0 0 2 DOWN DOWN CENTER wait:2000");
        assertTrue(((FragmentActivity) tv.front()).getSupportFragmentManager()
                .findFragmentById(R.id.content_container) instanceof TrialExistFragment);
    }

    @Test
    public void trialForANewNumberShowsTrialSuccessOnRegistering() {
        TvStart tv = new TvStart();
        tv.launch();
        // Try, a number that never had a trial, a new password, then the code sent by SMS.
        tv.steps("wait:4000 CENTER 0 9 1 2 2 2 3 3 3 4 DOWN DOWN CENTER wait:2000 2 4 6 8 1 0 DOWN CENTER wait:2000");
        String code = TvStart.sms("0912223334");
        assertNotNull(code);
        tv.steps(String.join(" ", code.split("")) + " CENTER wait:2000");
        assertTrue(((FragmentActivity) tv.front()).getSupportFragmentManager()
                .findFragmentById(R.id.content_container) instanceof TrialSuccessFragment);
        tv.settle(6000);
        assertEquals(HomeActivity.class, tv.front().getClass());
    }
}
