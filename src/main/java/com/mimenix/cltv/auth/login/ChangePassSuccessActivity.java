/*
 * Screen shown after a password change, with a message that includes the phone number stored in
 * OtpManager. Back simply closes it. Next sends a DEVICE_LOGOUT request with type "all", shows
 * loading from start until error or finish, and closes the screen only when the request finishes.
 */
package com.mimenix.cltv.auth.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.login.otp.OtpManager;
import com.mimenix.cltv.auth.login.otp.OtpType;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

public class ChangePassSuccessActivity extends BaseLearnBackActivity {
    @BindView(R.id.txt_des)
    TextView txtDes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pass_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no stored phone, the description keeps its layout text instead of being formatted.
        if (OtpManager.getInstance().getPhone() == null) {
            return;
        }
        // txt_change_success_noti is a format string that takes the phone as its argument.
        txtDes.setText(String.format(
                getString(R.string.txt_change_success_noti),
                OtpManager.getInstance().getPhone()));
    }

    @OnClick({R.id.btn_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_next:
                logoutAllOtherDevices();
                break;
        }
    }

    /**
     * For OTP_CREATE_PASS or OTP_FORGOT_PASS, it resets OtpManager's type to null and then logs
     * out all devices; any other type does nothing.
     */
    private void checkForMakePass() {
        if (OtpManager.getInstance().getType() == OtpType.OTP_CREATE_PASS) {
            // đăng xuất tất cả thiết bị
            OtpManager.getInstance().setType(null);
            logoutAllOtherDevices();
        } else if (OtpManager.getInstance().getType() == OtpType.OTP_FORGOT_PASS) {
            // đăng xuất tất cả thiết bị
            OtpManager.getInstance().setType(null);
            logoutAllOtherDevices();
        }
    }

    public void logoutAllOtherDevices() {

        // Builds the DEVICE_LOGOUT request with type "all", parses the response as a VegaObject
        // and runs the callbacks below with this activity as container.
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.DEVICE_LOGOUT)
                .addParams("type", "all")
                .dataType(new TypeToken<VegaObject>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject>() {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the activity stays open, so the user can press Next again;
                        // the error is only printed.
                        hideLoading();
                        t.printStackTrace();
                    }

                    @Override
                    public void onFinish(VegaObject obj) {
                        hideLoading();

                        // The screen closes only once the logout request has completed.
                        finish();
                    }

                }).container(this)
                .doRequest();

    }
}
