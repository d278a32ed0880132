/*
 * Password change guarded by an OTP, using values staged in OtpManager. getOtp asks the SDK to
 * send a cancel-login code to the stored phone. confirmOtp checks the entered code the same way
 * and, on success, tells the view with code 0 and then calls changePass with the stored old and
 * new passwords, which reports to the view a second time. Either step returns silently, without
 * telling the view, when a value it checks is missing.
 */
package com.mimenix.cltv.auth.login.otp;

import android.content.Context;

import com.mimenix.cltv.ClipBasePresenter;

import vn.com.mimenix.cltvsdk.callback.OnCancelLoginInSelectedDeviceListener;
import vn.com.mimenix.cltvsdk.callback.SDKOnResultRequestListener;
import vn.com.mimenix.cltvsdk.control.SDKHelper;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;

public class OtpChangePassPresenter extends ClipBasePresenter<OtpFragmentView> implements IOtpPresenter {

    @Override
    public void confirmOtp(Context context, String otp) {
        // Only the phone and new password are checked; the old password goes to changePass as it
        // is.
        if(OtpManager.getInstance().getPhone() == null || OtpManager.getInstance().getPass() == null) return;
        SDKHelper.confirmOtpToCancelLogin(context, OtpManager.getInstance().getPhone(), otp, new OnCancelLoginInSelectedDeviceListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String message, String data) {
                // The view receives a success with code 0 before the password change has started.
                getMvpView().onFinishSendOtp(0, message, data);
                changePass(context);
            }

            @Override
            public void onFail(int errorCode, String message) {
                getMvpView().onFinishSendOtp(errorCode, message, null);
            }
        });
    }

    private void changePass(Context context){
        SDKHelper.changePasswordRequest(context, OtpManager.getInstance().getOldPass(), OtpManager.getInstance().getPass(), new SDKOnResultRequestListener<SDKAccountObject>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int errorCode, String message, SDKAccountObject data) {
                getMvpView().onFinishSendOtp(errorCode, message, data);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // Any failure of the request is reported as code -1 with a fixed message.
                getMvpView().onFinishSendOtp(-1, "Đã có lỗi xảy ra", null);
            }
        });
    }

    @Override
    public void getOtp(Context context) {
        if(OtpManager.getInstance().getPhone() == null) return;
        // The message template, with its {0} placeholder, is handed to the SDK unchanged.
        SDKHelper.getOtpToCancelLogin(context, OtpManager.getInstance().getPhone(), "Su dung {0} lam ma xac nhan tai khoan ClipTV", new OnCancelLoginInSelectedDeviceListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String message, String data) {
                getMvpView().onFinishgetOtp(0, message, null);
            }

            @Override
            public void onFail(int errorCode, String message) {
                getMvpView().onFinishgetOtp(errorCode, message, null);
            }
        });
    }
}
