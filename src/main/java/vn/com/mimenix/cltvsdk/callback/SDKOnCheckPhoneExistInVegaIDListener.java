/*
 * Phone lookup callback: start, error, or a success flag with mobile number, serial and error
 * message.
 */
package vn.com.mimenix.cltvsdk.callback;

public interface SDKOnCheckPhoneExistInVegaIDListener {

    void onSuccess(boolean isSuccess, String mobileNo, String serial, String errorMsg);

    void onError(Throwable e);

    void onStart();
}
