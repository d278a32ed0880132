/*
 * Account creation by OTP, reading phone and password from OtpManager. getOtp sends the code
 * through the SDK's login-by-phone call, and confirmOtp registers with the phone, entered code and
 * password. Each SDK result goes straight to the view, failures as code -1 with a fixed message,
 * and missing values make either method return without telling the view.
 */
package com.mimenix.cltv.auth.login.otp;

import android.content.Context;

import com.mimenix.cltv.ClipBasePresenter;

import vn.com.mimenix.cltvsdk.callback.SDKLoginByPhoneListener;
import vn.com.mimenix.cltvsdk.callback.SDKOnResultRequestListener;
import vn.com.mimenix.cltvsdk.control.SDKHelper;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;

public class OtpCreatPassPresenter extends ClipBasePresenter<OtpFragmentView> implements IOtpPresenter {
    @Override
    public void confirmOtp(Context context, String otp) {
        if(OtpManager.getInstance().getPhone() == null || OtpManager.getInstance().getPass() == null) return;
        SDKHelper.doConfirmOtpToRegister(context, OtpManager.getInstance().getPhone(), otp, OtpManager.getInstance().getPass(), new SDKOnResultRequestListener<SDKAccountObject>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int errorCode, String message, SDKAccountObject data) {
                getMvpView().onFinishSendOtp(errorCode, message, data);
            }

            @Override
            public void onError(Throwable throwable) {
                getMvpView().onFinishSendOtp(-1, "Đã có lỗi xảy ra", null);
            }
        });
    }

    @Override
    public void getOtp(Context context) {
        if(OtpManager.getInstance().getPhone() == null) return;
        // Same code request as the forgot-password flow uses.
        SDKHelper.SDKLoginByPhone(context, OtpManager.getInstance().getPhone(), new SDKLoginByPhoneListener() {
            @Override
            public void onResult(int errorCode, String message) {
                getMvpView().onFinishgetOtp(errorCode, message, null);
            }
        });
    }
}
