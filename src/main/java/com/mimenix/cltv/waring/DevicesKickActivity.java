/*
 * Screen shown when this device has been kicked off the account. It displays the kickoff message
 * from the first package on the cached account that has its kickoff flag set. It offers two ways
 * out: confirm by OTP to disconnect another device, or log out and return to sign-in. Logging out
 * sends a logout request whose callbacks only report analytics events, while the locally saved
 * account is cleared at once without waiting for the reply.
 */
package com.mimenix.cltv.waring;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.AuthActivity;
import com.mimenix.cltv.auth.login.otp.OtpActivity;
import com.mimenix.cltv.auth.login.otp.OtpManager;
import com.mimenix.cltv.auth.login.otp.OtpType;
import com.mimenix.cltv.data.remote.BaseRequest;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.AuthEvent;
import com.mimenix.cltv.util.BoxUtil;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.LogUtil;

import vn.com.mimenix.cltvsdk.model.SDKAccountObject;
import vn.com.mimenix.cltvsdk.util.GAUtil;
import vn.com.mimenix.cltvsdk.util.NetworkUtil;
import vn.com.mimenix.cltvsdk.util.PreferenceUtil;

public class DevicesKickActivity extends BaseLearnBackActivity {

    @BindView(R.id.txt_content)
    TextView content;
    @BindView(R.id.btn_retry)
    TextView txtRetry;
    @BindView(R.id.btn_register)
    TextView txtRegister;

    /**
     * Sets the OTP manager to the disconnect-device type with the account's phone before opening
     * OtpActivity, then closes this screen; with no cached account the click does nothing.
     */
    @OnClick({R.id.btn_retry})
    public void retryClick() {
        if (ClTvApplication.account != null) {
            OtpManager.getInstance().setType(OtpType.OTP_DISCONNECT_DEVICE);
            OtpManager.getInstance().setPhone(ClTvApplication.account.getPhone());
            Intent intent = new Intent(this, OtpActivity.class);
            // Extra passed unchanged to OtpActivity, which decides what it means.
            intent.putExtra("DATHIETBI", 1);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Fires the logout request, and nothing here depends on its result. Each callback builds a log
     * string from the version label, phone, account id, network class and the request's time
     * signature, joined by "-", and sends it as an analytics event.
     */
    public void logout() {
        BaseRequest logoutRequest = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LOGOUT);
        logoutRequest.dataType(new TypeToken<VegaObject>() {
        }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject>() {

            @Override
            public void onStart() {
                // Any failure while building or sending the event, such as there being no saved
                // account, is printed and swallowed so the request still goes ahead.
                try {
                    SDKAccountObject mAccount = PreferenceUtil.getAccountInformation(ClTvApplication.getInstance());
                    String logEvent = "";
                    logEvent += BoxUtil.buildVersionLabel(ClTvApplication.getInstance());
                    // The version label is appended without a separator; only the parts after it
                    // are followed by "-".
                    logEvent += mAccount.phone + "-";
                    logEvent += mAccount.mAccountId + "-";
                    logEvent += NetworkUtil.getNetworkClass(ClTvApplication.getInstance()) + "-";
                    logEvent += logoutRequest.getTimeSignString();
                    // The start event uses its own action string; the error and finish callbacks
                    // share a second one.
                    GAUtil.getInstant(ClTvApplication.getInstance()).sendEvent("\u0110\u0103ng nh\u1eadp", "\u0110\u0102NG XU\u1ea4T - TR\u01af\u1edaC API", logEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                try {
                    SDKAccountObject mAccount = PreferenceUtil.getAccountInformation(ClTvApplication.getInstance());
                    String logEvent = "";
                    logEvent += BoxUtil.buildVersionLabel(ClTvApplication.getInstance());
                    logEvent += mAccount.phone + "-";
                    logEvent += mAccount.mAccountId + "-";
                    logEvent += NetworkUtil.getNetworkClass(ClTvApplication.getInstance()) + "-";
                    logEvent += logoutRequest.getTimeSignString() + "-";
                    // The error event adds the throwable's stack trace after the time signature.
                    logEvent += LogUtil.getExceptionStackTrace(throwable);
                    GAUtil.getInstant(ClTvApplication.getInstance()).sendEvent("\u0110\u0103ng nh\u1eadp", "\u0110\u0102NG XU\u1ea4T - SAU API", logEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish(VegaObject vegaObject) {
                try {
                    SDKAccountObject mAccount = PreferenceUtil.getAccountInformation(ClTvApplication.getInstance());
                    String logEvent = "";
                    logEvent += BoxUtil.buildVersionLabel(ClTvApplication.getInstance());
                    logEvent += mAccount.phone + "-";
                    logEvent += mAccount.mAccountId + "-";
                    logEvent += NetworkUtil.getNetworkClass(ClTvApplication.getInstance()) + "-";
                    logEvent += logoutRequest.getTimeSignString() + "-";
                    // The finish event adds the reply's code and message; a null reply throws
                    // inside the try block and only prints a stack trace.
                    logEvent += vegaObject.getCode() + "-";
                    logEvent += vegaObject.getMessage();
                    GAUtil.getInstant(ClTvApplication.getInstance()).sendEvent("\u0110\u0103ng nh\u1eadp", "\u0110\u0102NG XU\u1ea4T - SAU API", logEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).container(this).doRequest();
    }

    @OnClick({R.id.btn_register})
    public void registerClick() {
        // The logout runs asynchronously, so the saved account is blanked and AuthEvent(1) is sent
        // before the server replies; this activity is not finished here.
        logout();
        PreferenceUtil.saveAccountInformation(this, "");
        sendEvent(new AuthEvent(1));
        startActivity(new Intent(this, AuthActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (ClTvApplication.account != null) {
            // The first package takes priority when both carry a kickoff. A package counts only
            // when its flag equals 1 and its message is non-null; otherwise the layout's text
            // stays.
            if (ClTvApplication.account.getKplusPackage() != null && ClTvApplication.account.getKplusPackage().getKickoff_device() == 1 && ClTvApplication.account.getKplusPackage().getKickoff_message() != null) {
                // The message is parsed as HTML, so markup in it is rendered.
                content.setText(Html.fromHtml(ClTvApplication.account.getKplusPackage().getKickoff_message()));
            } else if (ClTvApplication.account.getQnetPackage() != null && ClTvApplication.account.getQnetPackage().getKickoffDevice() == 1 && ClTvApplication.account.getQnetPackage().getKickoffMessage() != null) {
                content.setText(Html.fromHtml(ClTvApplication.account.getQnetPackage().getKickoffMessage()));
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_devices_kick;
    }
}
