/*
 * Single callback that delivers only a result code and a message.
 */
package vn.com.mimenix.cltvsdk.callback;

public interface SDKLoginByPhoneListener {
    void onResult(int code, String msg);
}
