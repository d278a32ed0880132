/*
 * Single callback that delivers a result code, a message and an OTP string.
 */
package vn.com.mimenix.cltvsdk.callback;

public interface SDKAddPackageListener {
    void onResult(int code, String msg, String otp);
}
