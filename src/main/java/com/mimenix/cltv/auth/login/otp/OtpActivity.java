/*
 * Screen that hosts the OTP step and reacts to two things. It closes itself when a CLOSE_OTP
 * notify event arrives. On back press it always runs the default back handling. When it was
 * started with the DATHIETBI extra set to 1, it also logs out on the server, clears the stored
 * account, broadcasts an AuthEvent of 1 and opens AuthActivity. logout only reports the request's
 * start and outcome to analytics, and nothing waits for its result.
 */
package com.mimenix.cltv.auth.login.otp;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.AuthActivity;
import com.mimenix.cltv.data.remote.BaseRequest;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.AuthEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.util.BoxUtil;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.LogUtil;

import vn.com.mimenix.cltvsdk.model.SDKAccountObject;
import vn.com.mimenix.cltvsdk.util.GAUtil;
import vn.com.mimenix.cltvsdk.util.NetworkUtil;
import vn.com.mimenix.cltvsdk.util.PreferenceUtil;

public class OtpActivity extends BaseLearnBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_otp;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void handleEvent(Object object) {
        // Any other event, or a NotifyEvent of another type, is ignored.
        if (object instanceof NotifyEvent) {
            if (((NotifyEvent) object).getType() == NotifyEvent.Type.CLOSE_OTP) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and in every case, so the branch below adds to it
        // rather than replacing it.
        super.onBackPressed();
        // The extra defaults to 0 when absent, so a normal launch only goes back.
        if (getIntent().getIntExtra("DATHIETBI", 0) == 1) {
            // The logout request runs asynchronously, and the local account is cleared and
            // navigation happens straight after, without waiting for the server's reply.
            logout();
            PreferenceUtil.saveAccountInformation(this, "");
            sendEvent(new AuthEvent(1));
            Intent intent = new Intent(this, AuthActivity.class);
            startActivity(intent);
            finish();
        }
    }

    public void logout() {
        // Takes the LOGOUT request from the shared factory, and the reply is parsed as a plain
        // VegaObject.
        BaseRequest request = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LOGOUT);
        request.dataType(new TypeToken<VegaObject>() {
        }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject>() {
            @Override
            public void onStart() {
                // The label is version label, phone, account id, network class and request time
                // sign, joined by dashes except between the first two. For example "L", "P", "7",
                // "wifi", "s" give "LP-7-wifi-s". Any exception, such as missing account info, is
                // printed and swallowed so analytics never breaks the request.
                try {
                    SDKAccountObject accountObj = PreferenceUtil.getAccountInformation(ClTvApplication.getInstance());
                    StringBuilder sb = new StringBuilder();
                    sb.append(BoxUtil.buildVersionLabel(ClTvApplication.getInstance()));
                    sb.append(accountObj.phone);
                    sb.append("-");
                    sb.append(accountObj.mAccountId);
                    sb.append("-");
                    sb.append(NetworkUtil.getNetworkClass(ClTvApplication.getInstance()));
                    sb.append("-");
                    sb.append(request.getTimeSignString());
                    GAUtil.getInstant(ClTvApplication.getInstance()).sendEvent("Đăng nhập", "ĐĂNG XUẤT - TRƯỚC API", sb.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                // Same label as before the request, followed by the exception's stack trace.
                try {
                    SDKAccountObject accountObj = PreferenceUtil.getAccountInformation(ClTvApplication.getInstance());
                    StringBuilder sb = new StringBuilder();
                    sb.append(BoxUtil.buildVersionLabel(ClTvApplication.getInstance()));
                    sb.append(accountObj.phone);
                    sb.append("-");
                    sb.append(accountObj.mAccountId);
                    sb.append("-");
                    sb.append(NetworkUtil.getNetworkClass(ClTvApplication.getInstance()));
                    sb.append("-");
                    sb.append(request.getTimeSignString());
                    sb.append("-");
                    sb.append(LogUtil.getExceptionStackTrace(t));
                    GAUtil.getInstant(ClTvApplication.getInstance()).sendEvent("Đăng nhập", "ĐĂNG XUẤT - SAU API", sb.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish(VegaObject object) {
                // Same label followed by the reply's code and message. Error and reply share the
                // after-API action and differ only in this tail. A null reply makes getCode throw
                // here, which is swallowed, so nothing is sent.
                try {
                    SDKAccountObject accountObj = PreferenceUtil.getAccountInformation(ClTvApplication.getInstance());
                    StringBuilder sb = new StringBuilder();
                    sb.append(BoxUtil.buildVersionLabel(ClTvApplication.getInstance()));
                    sb.append(accountObj.phone);
                    sb.append("-");
                    sb.append(accountObj.mAccountId);
                    sb.append("-");
                    sb.append(NetworkUtil.getNetworkClass(ClTvApplication.getInstance()));
                    sb.append("-");
                    sb.append(request.getTimeSignString());
                    sb.append("-");
                    sb.append(object.getCode());
                    sb.append("-");
                    sb.append(object.getMessage());
                    GAUtil.getInstant(ClTvApplication.getInstance()).sendEvent("Đăng nhập", "ĐĂNG XUẤT - SAU API", sb.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).container(this).doRequest();

    }

}
