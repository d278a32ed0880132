/*
 * Receives the token failures that SDKBaseRequest detects, with code, message and request path.
 */
package vn.com.mimenix.cltvsdk.callback;

public interface OnTokenExpiredListener {
    void onListener(int code, String message, String requestPath);
}
