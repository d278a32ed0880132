/*
 * Signs account 0900000005 in with password 555555, then opens ChangePasswordActivity the way the
 * profile screen does. A wrong old password must leave the screen showing the old_password_wrong
 * text. The right old password, a new one and the code read back through TvStart.sms must lead to
 * ChangePassSuccessActivity.
 */
package com.mimenix.cltv.auth.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.login.otp.OtpManager;
import com.mimenix.cltv.auth.login.otp.OtpType;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.host.TvStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Change the password (old, new, code by SMS) -> success screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ChangePasswordActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    /** What the profile screen's change-password button does. */
    private static void openChangePassword(TvStart tv) {
        // The intent carries no extras, so the OTP type and the signed-in phone go through the
        // OtpManager singleton and must be set before the activity starts.
        OtpManager.getInstance().setType(OtpType.OTP_CHANGE_PASS);
        OtpManager.getInstance().setPhone(ClTvApplication.account.getPhone());
        tv.front().startActivity(new Intent(tv.front(), ChangePasswordActivity.class));
        tv.settle(2000);
    }

    @Test
    public void changePasswordWithCodeShowsSuccess() {
        TvStart tv = new TvStart();
        tv.launch();
        tv.steps("wait:4000 DOWN CENTER 0 9 0 0 0 0 0 0 0 5 DOWN DOWN CENTER 5 5 5 5 5 5 DOWN CENTER wait:3000");
        assertEquals(HomeActivity.class, tv.front().getClass());

        openChangePassword(tv);
        // A new screen gives Next the focus.
        tv.steps("1 1 1 1 1 1 CENTER");
        assertEquals(tv.front().getString(R.string.old_password_wrong),
                ((TextView) tv.front().findViewById(R.id.txt_number)).getText().toString());
        // BACK leaves the failed screen, and the second try starts a fresh one with OtpManager set
        // again.
        tv.steps("BACK");

        openChangePassword(tv);
        tv.steps("5 5 5 5 5 5 CENTER 7 7 7 7 7 7 DOWN CENTER wait:2000");
        // The code the server sent to this number; splitting it into single characters and joining
        // them with spaces types it digit by digit.
        String code = TvStart.sms("0900000005");
        assertNotNull(code);
        tv.steps(String.join(" ", code.split("")) + " CENTER wait:3000");
        assertEquals(ChangePassSuccessActivity.class, tv.front().getClass());
    }
}
