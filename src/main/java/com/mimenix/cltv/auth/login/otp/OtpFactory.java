/*
 * Returns a new presenter for the given OTP flow on every call; any type without its own case
 * falls back to the create-password presenter.
 */
package com.mimenix.cltv.auth.login.otp;

public class OtpFactory {
    public static IOtpPresenter getOtpPresenter(OtpType type){
        // A null type throws NullPointerException at the switch instead of reaching the default.
        switch (type){
            case OTP_CHANGE_PASS:
                return new OtpChangePassPresenter();

            case OTP_CREATE_PASS:
                return new OtpCreatPassPresenter();

            case OTP_FORGOT_PASS:
                return new OtpForgotPassPresenter();

            case OTP_DISCONNECT_DEVICE:
                return new OtpDisconnectDevicePresenter();

            default:
                return new OtpCreatPassPresenter();
        }
    }
}
