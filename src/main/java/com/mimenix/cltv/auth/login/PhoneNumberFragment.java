/*
 * Collects a phone number on a TV-style number keyboard, requires the terms checkbox to be ticked,
 * and hands the number on to the login or account-creation screens. initView reads the login mode
 * and wires the listeners. onClick checks the length and the checkbox, then calls checkPhone in
 * trial mode or doNext otherwise. checkPhone sends the encrypted number to the CHECK_PHONE request
 * and only calls doNext when the response code is 0. doNext asks SDKHelper whether the number
 * exists and opens UltraPasswordFragment or CreateUltraPasswordFragment; both paths share the
 * isLoading flag, which blocks a second request while one is running.
 */
package com.mimenix.cltv.auth.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.TrialExistFragment;
import com.mimenix.cltv.auth.login.otp.OtpManager;
import com.mimenix.cltv.auth.login.otp.OtpType;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.util.AES128;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.HashMap;
import java.util.Map;

import vn.com.mimenix.cltvsdk.callback.SDKOnCheckPhoneExistInVegaIDListener;
import vn.com.mimenix.cltvsdk.control.SDKHelper;

public class PhoneNumberFragment extends BaseNumberKeyboardFragment implements View.OnClickListener {
    private static final String TAG = "PhoneNumberFragment";
    @BindView(R.id.status)
    TextView txtStatus;
    @BindView(R.id.number)
    EditText txtNumber;
    @BindView(R.id.next)
    Button btnNext;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_note)
    TextView txtNote;
    @BindView(R.id.radioButton)
    CheckBox radioButton;
    @BindView(R.id.dksd)
    TextView dksd;
    @BindView(R.id.csbm)
    TextView csbm;

    @BindView(R.id.csbm_qr)
    ImageView csbm_qr;
    @BindView(R.id.dksd_qr)
    ImageView dksd_qr;
    private Dialog dialogDksd;
    /**
     * Login mode from the LOGIN_MODE argument; 1 selects the trial flow, and any other value,
     * including the default 0 when there are no arguments, selects the normal flow.
     */
    private int isTrial = 0;
    @BindView(R.id.viewFocus)
    View viewFocus;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_number;
    }

    /**
     * Set while a check request runs, so repeated presses of Next do not start overlapping
     * requests.
     */
    private boolean isLoading = false;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (getArguments() != null) {
            isTrial = getArguments().getInt("LOGIN_MODE");
        }

        if (isTrial == 1) {
            txtTitle.setText(R.string.login_phone_trial);
        } else {
            txtTitle.setText(R.string.login_phone_title);
            // Only the normal flow starts with the checkbox ticked; in trial mode it starts
            // unticked until a digit is typed.
            radioButton.setChecked(true);
        }
        txtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().length() == 1){
                    if(s.toString().equals("0")){

                    }
                }

                // The checkbox tracks the field: any input ticks it and clearing the field unticks
                // it, so it is set again after each keyboard edit.
                if(s.toString().isEmpty()){
                    radioButton.setChecked(false);
                } else {
                    radioButton.setChecked(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnNext.setOnClickListener(this);
        dksd.setOnClickListener(this);
        csbm.setOnClickListener(this);
        // Moving down from the on-screen keyboard goes to the checkbox, so the terms box can be
        // reached with the remote.
        numberKeyboard.setNextDownId(R.id.radioButton);

        // The matching QR image is shown only while its link has focus.
        dksd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                dksd_qr.setVisibility(View.VISIBLE);
            } else {
                dksd_qr.setVisibility(View.GONE);
            }
        });

        csbm.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                csbm_qr.setVisibility(View.VISIBLE);
            } else {
                csbm_qr.setVisibility(View.GONE);
            }
        });

        // viewFocus is the visible checkbox indicator; its drawable follows the checked state and
        // it is only visible while the checkbox has focus.
        radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(radioButton.isChecked()){
                viewFocus.setBackgroundResource(R.drawable.ic_circle_check_focus);
            } else {
                viewFocus.setBackgroundResource(R.drawable.bg_circler);
            }
        });

        radioButton.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if(radioButton.isChecked()){
                    viewFocus.setBackgroundResource(R.drawable.ic_circle_check_focus);
                } else {
                    viewFocus.setBackgroundResource(R.drawable.bg_circler);
                }
                viewFocus.setVisibility(View.VISIBLE);
            } else {
                viewFocus.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                // The trimmed number must have 8 to 12 characters inclusive; for example
                // "0912345678" (10) passes, while "0912345" (7) shows the error text.
                if (txtNumber.getText().toString().trim().length() >= 8 && txtNumber.getText().toString().trim().length() <=12) {
                    if (radioButton.isChecked()) {
                        // The trial flow first passes through checkPhone, which only calls doNext
                        // when the server returns code 0.
                        if (isTrial == 1) {
                            checkPhone();
                        } else {
                            doNext();
                        }
                    } else {
                        // With an unticked checkbox the terms dialog is shown instead of sending
                        // anything.
                        showTermsDialog();
                    }
                } else {
                    txtStatus.setText(getString(R.string.phone_input_error_type));
                }
                break;
        }
    }

    private void doNext() {
        if (isLoading) {
            return;
        }
        showLoading();
        // The flag is set before the SDK call and cleared in onError and onSuccess.
        isLoading = true;
        String phoneNumber = txtNumber.getText().toString().trim();
        // The number is stored in the shared OtpManager before the check, because the next
        // fragments read it from there.
        OtpManager.getInstance().setPhone(phoneNumber);
        SDKHelper.checkPhoneExistInVegaID(getActivity(), phoneNumber, new SDKOnCheckPhoneExistInVegaIDListener() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                hideLoading();
                txtStatus.setText("Có lỗi kết nối tới server");
                isLoading = false;
            }

            @Override
            public void onSuccess(boolean exist, String vegaAccId, String deviceCode, String errorMsg) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                isLoading = false;
                // A non-empty errorMsg takes precedence over the exist flag and leaves the user on
                // this screen.
                if (errorMsg != null && errorMsg.length() > 0) {
                    txtStatus.setText(errorMsg);
                } else {
                    OtpManager.getInstance().setVegaAccountId(vegaAccId);
                    Log.e("accountID", vegaAccId);
                    // An existing account goes to password entry; a new one goes to password
                    // creation with the OTP type set to OTP_CREATE_PASS first.
                    if (exist) {
                        ((BaseLearnBackActivity) getActivity())
                                .showFragment(new UltraPasswordFragment(), new Bundle(), R.id.content_container, true);
                    } else {
                        OtpManager.getInstance().setType(OtpType.OTP_CREATE_PASS);
                        ((BaseLearnBackActivity) getActivity())
                                .showFragment(new CreateUltraPasswordFragment(), new Bundle(), R.id.content_container, true);
                    }
                }
            }
        });
    }

    private void checkPhone() {
        if (isLoading) {
            return;
        }
        String deviceName = Build.MODEL;
        String phoneNumber = txtNumber.getText().toString().trim();
        AES128 aes = new AES128();
        // The number is sent AES-encrypted in the "data" parameter, with is_encrypted set to 1 and
        // the device model alongside it.
        String result = aes.encrypt(phoneNumber);
        Map<String, String> params = new HashMap<>();
        params.put("data", result);
        params.put("is_encrypted", String.valueOf(1));
        params.put("device_model", deviceName);


        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.CHECK_PHONE)
                .dataType(new TypeToken<VegaObject>() {}.getType())
                .params(params)
                .callBack(new FaRequest.RequestCallBack<VegaObject>() {
                    @Override
                    public void onStart() {
                        showLoading();
                        isLoading = true;
                    }

                    @Override
                    public void onError(Throwable error) {
                        hideLoading();
                        isLoading = false;
                    }

                    @Override
                    public void onFinish(VegaObject dataWrapper) {
                        // The flag is cleared before doNext, because doNext returns at once while
                        // isLoading is still true.
                        isLoading = false;

                        if (dataWrapper != null) {
                            // Only code 0 continues to the normal existence check; loading stays
                            // visible, because doNext shows it again.
                            if (dataWrapper.getCode() == 0) {
                                doNext();
                            } else {
                                hideLoading();
                                String phoneNumber = txtNumber.getText().toString().trim();
                                Bundle bundle = new Bundle();
                                bundle.putString("phone", phoneNumber);
                                // In review mode a non-zero code opens HomeActivity directly;
                                // otherwise TrialExistFragment is shown with the phone number in
                                // its bundle.
                                if (ClTvApplication.getInreview()) {
                                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                                    startActivity(intent);
                                    bundle.putBoolean("IS_SHOWPOPUP", true);
                                } else {
                                    ((BaseLearnBackActivity) getActivity())
                                            .showFragment(new TrialExistFragment(), bundle, R.id.content_container);
                                }
                            }
                        }
                    }
                })
                .container(this)
                .doRequest();
    }

    @Override
    protected void clearAll() {
        txtNumber.setText("");
    }

    @Override
    protected void delText() {
        // The length guard keeps substring from getting an end index of -1 on an empty field; for
        // example, "0912" becomes "091".
        if (txtNumber.getText().toString().length() > 0) {
            String number = txtNumber.getText().toString().substring(0, txtNumber.length() - 1);
            txtNumber.setText(number);
        }
    }

    @Override
    protected void processText(String text) {
        // Each key press appends its text and rewrites the whole field, which fires the text
        // watcher above.
        txtNumber.setText(txtNumber.getText().toString() + text);
    }

    public void showTermsDialog() {
        // Each call builds a new dialog with no title and a transparent window background; the
        // close button only dismisses it.
        dialogDksd = new Dialog(getContext());
        dialogDksd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogDksd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogDksd.setContentView(R.layout.dialog_dksd);
        Button btnClose = dialogDksd.findViewById(R.id.btn_close);
        TextView txtDksd = dialogDksd.findViewById(R.id.txt_dksd);
        txtDksd.setText(Html.fromHtml(getResources().getString(R.string.clip_service_description)));
        btnClose.setOnClickListener(v -> dialogDksd.dismiss());
        // The window is sized to fill the screen in both directions.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogDksd.getWindow().setAttributes(lp);
        dialogDksd.show();
    }
}
