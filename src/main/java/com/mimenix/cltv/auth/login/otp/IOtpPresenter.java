/*
 * Two steps of each OTP flow: request a code, then confirm it.
 */
package com.mimenix.cltv.auth.login.otp;

import android.content.Context;

public interface IOtpPresenter {
    void confirmOtp(Context context, String otp);

    void getOtp(Context context);
}
