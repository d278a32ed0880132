/*
 * Callbacks an OTP presenter uses to report the start of a send, code confirmation, code requests
 * and business results to the screen.
 */
package com.mimenix.cltv.auth.login.otp;

import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.mvp.MvpView;

public interface OtpFragmentView extends MvpView {

    void onStartSendOtp();

    void onFinishSendOtp(int code, String error, Object response);

    void onFinishgetOtp(int code, String error, Object response);

    void onResultBusiness(VegaObject vegaObject);

}
