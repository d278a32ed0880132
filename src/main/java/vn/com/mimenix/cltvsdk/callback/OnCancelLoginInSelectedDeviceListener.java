/*
 * Reports a device-login cancellation: start, failure code and message, or token and serial.
 */
package vn.com.mimenix.cltvsdk.callback;

public interface OnCancelLoginInSelectedDeviceListener {
    void onStart();

    void onFail(int code, String msg);

    void onSuccess(String token, String serial);
}
