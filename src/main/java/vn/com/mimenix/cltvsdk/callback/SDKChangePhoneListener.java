/*
 * Single callback that delivers a confirmation flag with the result code and message.
 */
package vn.com.mimenix.cltvsdk.callback;

public interface SDKChangePhoneListener {
    void onResult(boolean isConfirm, int code, String msg);
}
