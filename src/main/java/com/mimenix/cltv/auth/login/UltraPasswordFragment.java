/*
 * Takes the password for the phone number stored in OtpManager, with input from a custom on-screen
 * keyboard. doNext checks that the length is 6 to 20, logs in through SDKHelper, and on success
 * calls doLogin, which loads the account through ApiLogin. doLogin stores the account in
 * ClTvApplication.account and routes by its flags: to DevicesKickActivity when either package asks
 * for a device kickoff, to TrialSuccessFragment on a first trial, or otherwise to HomeActivity.
 * The show or hide choice for the password is kept in the SHOW_PASS preference across visits.
 * Forgot-password sets the OTP type before it opens the create-password screen.
 */
package com.mimenix.cltv.auth.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.NoSignalFragment;
import com.mimenix.cltv.auth.TrialSuccessFragment;
import com.mimenix.cltv.auth.login.otp.OtpManager;
import com.mimenix.cltv.auth.login.otp.OtpType;
import com.mimenix.cltv.data.remote.api.ApiLogin;
import com.mimenix.cltv.event.AuthEvent;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.util.DataUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.waring.DevicesKickActivity;
import com.mimenix.cltv.widget.keyboard.KeyBoardView;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.SharedPrefsUtils;

import vn.com.mimenix.cltvsdk.callback.SDKOnResultRequestListener;
import vn.com.mimenix.cltvsdk.control.SDKHelper;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;

public class UltraPasswordFragment extends BaseUltraKeyBoardFragment {

    @BindView(R.id.txt_des)
    TextView txtDes;
    @BindView(R.id.txt_number)
    TextView txtNumber;
    @BindView(R.id.txt_pass)
    EditText txtPass;
    @BindView(R.id.btns_show_pass)
    LinearLayout btnsShowPass;
    @BindView(R.id.btn_forgot_pass)
    Button btnForgotPass;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_note)
    TextView txtNote;
    @BindView(R.id.ivIconPass)
    ImageView ivIconPass;
    @BindView(R.id.ultra_keyborad)
    KeyBoardView ultraKeyborad;
    /**
     * True while the password is shown as plain text.
     */
    private boolean isShow = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_password1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The header shows the phone number from OtpManager through DataUtil.getNumberMask;
        // showErr later overwrites this same view.
        txtNumber.setText(getString(R.string.phone_intro) + " " + DataUtil.getNumberMask(OtpManager.getInstance().getPhone()) + " (6-20 ký tự)");
        ultraKeyborad.getBtn1().requestFocus();
        // isShow is set to the opposite of the stored value because togglePass flips it straight
        // back; for example, a stored true gives false, then true, so the password starts visible.
        isShow =  !SharedPrefsUtils.getBooleanPreference(getActivity(), "SHOW_PASS", true);
        togglePass();
    }

    @Override
    protected void clearAll() {
        txtPass.setText("");
    }

    @Override
    protected void delText() {
        if (txtPass.getText().toString().length() > 0) {
            String pass = txtPass.getText().toString().substring(0, txtPass.length() - 1);
            txtPass.setText(pass);
        }
    }

    @Override
    protected void processText(String text) {
        txtPass.setText(txtPass.getText().toString() + text);
    }

    @OnClick({R.id.btns_show_pass, R.id.btn_forgot_pass, R.id.btn_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btns_show_pass:
                togglePass();
                break;
            case R.id.btn_forgot_pass:
                forgotPass();
                break;
            case R.id.btn_back:
                backPress();
                break;
            case R.id.btn_next:
                doNext();
                break;
        }
    }

    private void togglePass() {
        // A null transformation method shows the text as typed, while PasswordTransformationMethod
        // hides it.
        isShow = !isShow;
        if (!isShow) {
            ivIconPass.setImageResource(R.drawable.eye_deny);
        } else {
            ivIconPass.setImageResource(R.drawable.ic_eye_copy);
            // This analytics event fires on every toggle that makes the password visible,
            // including the call from initView.
            GaUtil.getInstant().sendEvent("Đăng nhập", "Click ẩn mật khẩu.", null);
        }
        txtPass.setTransformationMethod(!isShow? new PasswordTransformationMethod():null);
        // The new state is saved at once, so the next visit starts with it.
        SharedPrefsUtils.setBooleanPreference(getActivity(), "SHOW_PASS", isShow);
    }

    private void backPress() {
        if (!isAdded()) {
            return;
        }

        // The activity is checked before onBackPressed, and the analytics event is sent only after
        // it.
        if (getActivity() != null) {
            getActivity().onBackPressed();
            GaUtil.getInstant().sendEvent("Đăng nhập", "Click Quay lại.", null);
        }
    }

    private void forgotPass() {
        GaUtil.getInstant().sendEvent("Đăng nhập", "Click lấy lại mật khẩu.", null);
        // The OTP type must be OTP_FORGOT_PASS before CreateUltraPasswordFragment opens, because
        // that screen reads the type from OtpManager.
        OtpManager.getInstance().setType(OtpType.OTP_FORGOT_PASS);
        showFragment(new CreateUltraPasswordFragment(), new Bundle(), R.id.content_container, true);
    }

    protected void doNext() {


        // No request is sent until validate passes, and validate writes its own error message.
        if (!validate()) return;

        GaUtil.getInstant().sendEvent("Đăng nhập", "Click tiếp tục.", null);

        String pass = txtPass.getText().toString();
        SDKHelper.doLoginClipWithPassword(getActivity(), OtpManager.getInstance().getPhone(), pass, new SDKOnResultRequestListener<SDKAccountObject>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(Throwable e) {
                showErr("Có lỗi xảy ra");
                hideLoading();
            }

            @Override
            public void onSuccess(int code, String msg, SDKAccountObject sdkResponseObject) {
                if (code == 0 && sdkResponseObject != null) {
                    // Loading is not hidden on this path; doLogin shows it again at the start and
                    // hides it when it finishes.
                    doLogin();
                } else {
                    showErr(msg);
                    hideLoading();
                }
            }
        });
    }

    protected boolean validate() {
        String pass = txtPass.getText().toString();
        // The length must be 6 to 20 inclusive; for example, "abc12" (5) fails and a 20-character
        // password passes.
        if (pass.length() < 6) {
            showErr("Mật khẩu từ 6 - 20 ký tự");
            return false;
        } else if (pass.length() > 20) {
            showErr("Mật khẩu từ 6 - 20 ký tự");
            return false;
        }
        return true;
    }

    protected void showErr(String err) {
        // Errors replace the header text in red italics.
        txtNumber.setTextColor(getResources().getColor(R.color.red));
        txtNumber.setTypeface(txtNumber.getTypeface(), Typeface.ITALIC);
        txtNumber.setText(err);
    }

    private void doLogin() {
        ApiLogin apiLogin = new ApiLogin();
        apiLogin.auto(false).conText(getActivity()).container(this).callBack(new FaRequest.RequestCallBack<VegaObject<Account>>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(Throwable error) {
                hideLoading();
                // getString throws when the fragment is no longer attached; the catch keeps the
                // callback from crashing in that case.
                try {
                    showToastMessage(getString(R.string.api_error));
                    hideLoading();
                    showFragment(new NoSignalFragment(), new Bundle(), R.id.content_container);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish(VegaObject<Account> dataWrapper) {
                hideLoading();

                // A null response only hides the loading view and leaves the screen as it is.
                if (dataWrapper == null) {
                    return;
                }
                if (dataWrapper.getCode() == 0) {
                    // The account is stored on the application class before the checks below read
                    // its package flags.
                    ClTvApplication.account = dataWrapper.getData();
                    // The K+ package flag is checked before the Qnet one; either equal to 1 opens
                    // DevicesKickActivity and finishes this activity, and no AuthEvent is sent on
                    // that path.
                    if (ClTvApplication.account.getKplusPackage().getKickoff_device() == 1) {
                        Intent intent = new Intent(getActivity(),DevicesKickActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                    else if(ClTvApplication.account.getQnetPackage().getKickoffDevice() == 1) {
                        Intent intent = new Intent(getActivity(),DevicesKickActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                    else {
                        sendEvent(new AuthEvent(0));
                        // first_trial is reset to 0 before TrialSuccessFragment opens; this
                        // activity is not finished on that path.
                        if (ClTvApplication.account.getFirst_trial() == 1) {
                            ClTvApplication.account.setFirst_trial(0);
                            ((BaseLearnBackActivity) getActivity())
                                    .showFragment(new TrialSuccessFragment(), new Bundle(), R.id.content_container);
                        } else {
                            Intent intent = new Intent(getActivity(), HomeActivity.class);
                            Bundle bundle = new Bundle();
                            // HomeActivity starts with RECOVERY_MODE false and IS_SHOWPOPUP true,
                            // and this activity is then finished.
                            bundle.putBoolean("RECOVERY_MODE", false);
                            bundle.putBoolean("IS_SHOWPOPUP", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                } else {
                    // On a non-zero code the server message is shown and a failed AuthEvent
                    // carrying that code is posted.
                    showToastMessage(dataWrapper.getMessage());
                    sendEvent(new AuthEvent(-1).code(dataWrapper.getCode()));
                }
            }
        }).doRequest();
    }
}
