/*
 * Generic request callback: start, error, or success with code, message and a typed result.
 */
package vn.com.mimenix.cltvsdk.callback;

public interface SDKOnResultRequestListener<T> {
    void onSuccess(int code, String message, T result);

    void onError(Throwable e);

    void onStart();
}
