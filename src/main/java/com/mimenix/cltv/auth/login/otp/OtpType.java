/*
 * Kinds of OTP flow; OtpFragment chooses its titles and post-confirmation steps by these values.
 */
package com.mimenix.cltv.auth.login.otp;

public enum OtpType {
    OTP_CREATE_PASS,
    OTP_FORGOT_PASS,
    OTP_CHANGE_PASS,
    OTP_DISCONNECT_DEVICE
}
