/*
 * Password reset by OTP, reading its inputs from OtpManager. getOtp sends the code through the
 * SDK's login-by-phone call, the same as account creation. confirmOtp resets the password with the
 * phone, entered code, new password and account id, and forwards the SDK result to the view.
 */
package com.mimenix.cltv.auth.login.otp;

import android.content.Context;

import com.mimenix.cltv.ClipBasePresenter;

import vn.com.mimenix.cltvsdk.callback.SDKLoginByPhoneListener;
import vn.com.mimenix.cltvsdk.callback.SDKOnResultRequestListener;
import vn.com.mimenix.cltvsdk.control.SDKHelper;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;

public class OtpForgotPassPresenter extends ClipBasePresenter<OtpFragmentView> implements IOtpPresenter {

    @Override
    public void confirmOtp(Context context, String otp) {
        // All three stored values must be present, or the method returns without telling the view.
        if(OtpManager.getInstance().getPhone() == null || OtpManager.getInstance().getPass() == null || OtpManager.getInstance().getVegaAccountId() == null)  return;
        SDKHelper.doConfirmOtpToResetPassword(context, OtpManager.getInstance().getPhone(), otp, OtpManager.getInstance().getPass(), OtpManager.getInstance().getVegaAccountId(), new SDKOnResultRequestListener<SDKAccountObject>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int errorCode, String message, SDKAccountObject data) {
                getMvpView().onFinishSendOtp(errorCode, message, data);
            }

            @Override
            public void onError(Throwable throwable) {
                // Failures reach the view as code -1 with a fixed message, and the throwable
                // itself is dropped.
                getMvpView().onFinishSendOtp(-1, "Đã có lỗi xảy ra", null);
            }
        });
    }

    @Override
    public void getOtp(Context context) {
        if(OtpManager.getInstance().getPhone() == null) return;
        SDKHelper.SDKLoginByPhone(context, OtpManager.getInstance().getPhone(), new SDKLoginByPhoneListener() {

            @Override
            public void onResult(int errorCode, String message) {
                getMvpView().onFinishgetOtp(errorCode, message, null);
            }
        });
    }

}
