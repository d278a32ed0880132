package com.mimenix.cltv.auth.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Html;
import android.widget.TextView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.AuthActivity;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.host.TvStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the start: sign in with phone and password (a wrong password shows the
 * server's message; a signed-in account goes from the splash to home on the next start), and
 * register with the code the server sends; a forgotten password reset by code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SignInTest {

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    /** Welcome, Login, the number, DOWN DOWN to Next. */
    private static TvStart phone(String number) {
        TvStart tv = new TvStart();
        tv.launch();
        tv.steps("wait:4000 DOWN CENTER " + String.join(" ", number.split("")) + " DOWN DOWN CENTER");
        return tv;
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        TvStart tv = phone("0900000001");
        tv.steps("6 5 4 3 2 1 DOWN CENTER");
        assertEquals(AuthActivity.class, tv.front().getClass());
        assertEquals("Mat khau khong dung", ((TextView) tv.front().findViewById(R.id.txt_number)).getText().toString());
    }

    @Test
    public void uncheckedTermsBoxShowsTheTerms() {
        TvStart tv = new TvStart();
        tv.launch();
        // The number, then the terms box unchecked, then Next.
        tv.steps("wait:4000 DOWN CENTER 0 9 0 0 0 0 0 0 0 1 DOWN CENTER DOWN CENTER");
        assertEquals(AuthActivity.class, tv.front().getClass());
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        assertEquals(Html.fromHtml(tv.front().getString(R.string.clip_service_description)).toString(),
                ((TextView) terms.findViewById(R.id.txt_dksd)).getText().toString());
    }

    @Test
    public void signedInAccountGoesHomeAgainOnTheNextStart() {
        TvStart tv = phone("0900000002");
        tv.steps("6 5 4 3 2 1 DOWN CENTER wait:3000");
        assertEquals(HomeActivity.class, tv.front().getClass());

        TvStart again = new TvStart();
        again.launch();
        again.settle(8000);
        assertEquals(HomeActivity.class, again.front().getClass());
    }

    @Test
    public void registerWithTheCodeSentBySms() {
        TvStart tv = phone("0911122233");
        // A new number: create a password (a letter from the on-screen keyboard, digits from the
        // remote), then the code screen asks the server for a code.
        tv.steps("DOWN DOWN CENTER 2 4 6 8 1");
        assertEquals("b24681", ((TextView) tv.front().findViewById(R.id.txt_pass)).getText().toString());
        tv.steps("UP CENTER wait:2000");
        enterSmsCode(tv, "0911122233");
        assertEquals(HomeActivity.class, tv.front().getClass());
    }

    @Test
    public void forgotPasswordResetByCodeShowsSuccess() {
        TvStart tv = phone("0900000002");
        // Next, Back, Forgot password; then the new password and the code sent by SMS.
        tv.steps("DOWN RIGHT RIGHT CENTER 6 5 4 3 2 1 DOWN CENTER wait:2000");
        enterSmsCode(tv, "0900000002");
        assertEquals(ChangePassSuccessActivity.class, tv.front().getClass());
    }

    /** Types the code the server's SMS stand-in sent to the number, then confirms it. */
    private static void enterSmsCode(TvStart tv, String phone) {
        tv.steps("sms:" + phone + " CENTER wait:3000");
    }
}
