/*
 * Collects two four-digit one-time codes on a TV keypad to confirm a phone-number change, then
 * logs the account in again with the new number. The first confirmed code is stored as mOldOTP on
 * the hosting ChangePhoneNumberOtpActivity and the second as mNewOTP. Both codes, together with
 * the new number taken from the activity intent, go to SDKHelper.verifyOtpChangePhone. Digits come
 * from on-screen buttons through onClick or from key events through handleEvent, and both paths go
 * through processText and delText, which keep inputText and the four boxes in step. On success the
 * LOGIN_FOR_BOX request refreshes the account held in ClTvApplication and in preferences, then
 * opens HomeActivity.
 */
package com.mimenix.cltv.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.AuthEvent;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.waring.VegaIdAccessTokenExpiredActivity;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.DeviceUtil;

import java.util.HashMap;

import vn.com.mimenix.cltvsdk.callback.SDKChangePhoneListener;
import vn.com.mimenix.cltvsdk.control.SDKHelper;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;
import vn.com.mimenix.cltvsdk.util.Constant;
import vn.com.mimenix.cltvsdk.util.PreferenceUtil;

public class ChangePhoneNumberOtpFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Hosting activity, cast in initView, so the fragment only works inside
     * ChangePhoneNumberOtpActivity; its mOldOTP field is the only state telling whether the first
     * or second code is being typed.
     */
    ChangePhoneNumberOtpActivity currentAct;
    @BindView(R.id.tittle)
    TextView txtTitle;
    @BindView(R.id.status)
    TextView txtStatus;
    @BindView(R.id.number1)
    EditText txtNumber1;
    @BindView(R.id.number2)
    EditText txtNumber2;
    @BindView(R.id.number3)
    EditText txtNumber3;
    @BindView(R.id.number4)
    EditText txtNumber4;
    @BindView(R.id.next)
    Button btnNext;

    @BindView(R.id.btn_0)
    Button btn0;
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.btn_3)
    Button btn3;
    @BindView(R.id.btn_4)
    Button btn4;
    @BindView(R.id.btn_5)
    Button btn5;
    @BindView(R.id.btn_6)
    Button btn6;
    @BindView(R.id.btn_7)
    Button btn7;
    @BindView(R.id.btn_8)
    Button btn8;
    @BindView(R.id.btn_9)
    Button btn9;
    @BindView(R.id.btn_del)
    ImageButton btnDel;

    /**
     * Digits typed so far, from 0 to 4 characters; its length decides which box the next digit
     * fills or the next delete clears.
     */
    private String inputText = "";

    /**
     * New phone number passed in the intent extra "NEW_PHONE_CHANGE"; used for the title, the
     * verify call and the login parameters.
     */
    private String mPhone;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPhone = getActivity().getIntent().getStringExtra("NEW_PHONE_CHANGE");

        // Shows the current and new numbers through Utils.showPhoneNumber, so
        // ClTvApplication.account must already be set when this screen opens.
        txtTitle.setText(String.format(getString(R.string.phone_change_otp_status), Utils.showPhoneNumber(ClTvApplication.account.getPhone(), 2),
                Utils.showPhoneNumber(mPhone, 2)));

        // Must be assigned before clearFragment, which writes both OTP fields on the activity.
        currentAct = (ChangePhoneNumberOtpActivity) getActivity();
        clearFragment();

        btn0.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btnDel.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        // Once the fourth box receives a character, focus moves to Next so the code can be
        // confirmed straight from the remote.
        txtNumber4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!s.toString().equalsIgnoreCase("") && s.toString().length() > 0) {
                    btnNext.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * A non-empty mOldOTP means the first code is stored, so the status asks for the new phone's
     * code; otherwise it asks for the current phone's code.
     */
    private void setHintOTP() {
        if (currentAct.mOldOTP != null && !currentAct.mOldOTP.equalsIgnoreCase("") && currentAct.mOldOTP.length() > 0) {
            txtStatus.setText(getString(R.string.otp_new_phone));
        } else {
            txtStatus.setText(getString(R.string.otp_current_phone));
        }
    }

    /**
     * Digit buttons set inputStr, while delete, next and resend act directly and leave it empty,
     * so processText runs only for digits.
     */
    @Override
    public void onClick(View v) {
        String inputStr = "";
        switch (v.getId()) {
            case R.id.btn_del:
                delText();
                break;
            case R.id.next:
                doNext();
                break;
            case R.id.resend_code:
                doResend();
                break;
            case R.id.btn_0:
                inputStr = "0";
                break;
            case R.id.btn_1:
                inputStr = "1";
                break;
            case R.id.btn_2:
                inputStr = "2";
                break;
            case R.id.btn_3:
                inputStr = "3";
                break;
            case R.id.btn_4:
                inputStr = "4";
                break;
            case R.id.btn_5:
                inputStr = "5";
                break;
            case R.id.btn_6:
                inputStr = "6";
                break;
            case R.id.btn_7:
                inputStr = "7";
                break;
            case R.id.btn_8:
                inputStr = "8";
                break;
            case R.id.btn_9:
                inputStr = "9";
                break;
        }
        if (inputStr.length() > 0) {
            processText(inputStr);
        }
    }

    /**
     * Clears the box at position length-1 and drops the last character, e.g. "123" empties
     * txtNumber3 and becomes "12"; empty input returns early so substring never gets a negative
     * end.
     */
    private void delText() {
        if (inputText.length() <= 0) {
            return;
        }
        if (inputText.length() == 1) {
            txtNumber1.setText("");
        }
        if (inputText.length() == 2) {
            txtNumber2.setText("");
        }
        if (inputText.length() == 3) {
            txtNumber3.setText("");
        }
        if (inputText.length() == 4) {
            txtNumber4.setText("");
        }
        inputText = inputText.substring(0, inputText.length() - 1);
        setEnableButtonContinue();
    }

    /**
     * Writes text into the box at position equal to the current length and then appends it, e.g.
     * "12" plus "7" fills txtNumber3 and gives "127"; with four characters already, input is
     * ignored.
     */
    private void processText(String text) {
        if (inputText.length() >= 4) {
            return;
        } else if (inputText.length() == 0) {
            txtNumber1.setText(text);
        }
        if (inputText.length() == 1) {
            txtNumber2.setText(text);
        }
        if (inputText.length() == 2) {
            txtNumber3.setText(text);
        }
        if (inputText.length() == 3) {
            txtNumber4.setText(text);
        }
        inputText += text;
        setEnableButtonContinue();
    }

    /**
     * Builds the code from the four boxes rather than inputText and returns silently if it has
     * fewer than four characters. The first code is stored and the boxes are reset for the second;
     * the second code triggers the verify call.
     */
    private void doNext() {
        String temp = txtNumber1.getText().toString() + txtNumber2.getText().toString() + txtNumber3.getText().toString() +
                txtNumber4.getText().toString();
        if (temp.length() < 4) {
            return;
        } else if (currentAct.mOldOTP != null && !currentAct.mOldOTP.equalsIgnoreCase("") && currentAct.mOldOTP.length() > 0) {
            currentAct.mNewOTP = temp;
            changePhone(currentAct.mOldOTP, currentAct.mNewOTP);
        } else {
            // Keeps the first code, then empties inputText and every box so the same keypad
            // collects the second code.
            currentAct.mOldOTP = temp;
            btn1.requestFocus();

            inputText = "";
            txtNumber1.setText("");
            txtNumber2.setText("");
            txtNumber3.setText("");
            txtNumber4.setText("");
            setHintOTP();
            setEnableButtonContinue();
        }
    }

    /**
     * Next is enabled and focusable whenever at least one digit is typed; doNext itself still
     * refuses codes shorter than four.
     */
    private void setEnableButtonContinue() {
        if (inputText.length() > 0) {
            btnNext.setEnabled(true);
            btnNext.setFocusableInTouchMode(true);
            btnNext.setFocusable(true);
        } else {
            btnNext.setEnabled(false);
            btnNext.setFocusableInTouchMode(false);
            btnNext.setFocusable(false);
        }
    }

    /**
     * Resets both steps at once by emptying the boxes, inputText and both OTP fields, so the flow
     * restarts from the current phone's code.
     */
    private void clearFragment() {
        btn1.requestFocus();

        inputText = "";
        txtNumber1.setText("");
        txtNumber2.setText("");
        txtNumber3.setText("");
        txtNumber4.setText("");

        currentAct.mOldOTP = "";
        currentAct.mNewOTP = "";
        setHintOTP();
        setEnableButtonContinue();
    }

    private void changePhone(String oldotp, String newOtp) {
        SDKAccountObject accountObject = ClTvApplication.sdkAccountObject;

        // The SDK receives the new code before the old one, the reverse of this method's own
        // parameter order.
        SDKHelper.verifyOtpChangePhone(getActivity(), accountObject, mPhone, newOtp, oldotp, new SDKChangePhoneListener() {
            @Override
            public void onResult(boolean success, int code, String message) {
                // Any non-empty message is toasted, whether or not the call succeeded.
                if(message!=null && message.length()>0)
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                if(success)
                {
                    // The shared account object gets the new number before it is used for login.
                    accountObject.phone = mPhone;
                    doLogin(accountObject);
                }
                else
                {
                    // An invalid token opens the expired-token screen and finishes this activity;
                    // the null check covers a callback arriving after the fragment has been
                    // detached.
                    if(code == Constant.ACCESSTOKEN_INVALID){
                        // access token is invalid or expired
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), VegaIdAccessTokenExpiredActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                    else {
                        // Any other failure shows the message in the status line; the stored codes
                        // stay, so pressing Next resends them.
                        txtStatus.setText(message == null ? "" : message);
                    }
                }
            }
        });
    }

    private void doResend() {
        clearFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_change_phone_number_otp;
    }

    /**
     * Builds LOGIN_FOR_BOX parameters from the account. account_name and email are added only when
     * non-null, and device_id falls back to an empty string.
     */
    private void doLogin(SDKAccountObject sdkAccountObject) {
        String deviceId = DeviceUtil.getDeviceId(getActivity());

        HashMap<String, String> params = new HashMap<>();
        params.put("account_id", sdkAccountObject.mAccountId);
        if(sdkAccountObject.mName != null)
            params.put("account_name", sdkAccountObject.mName);

        params.put("token", sdkAccountObject.mAccessToken);
        params.put("phone", sdkAccountObject.phone);
        params.put("device_id", deviceId == null ? "" : deviceId);

        if(sdkAccountObject.email!=null)
            params.put("email", sdkAccountObject.email);

        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LOGIN_FOR_BOX)
                .params(params)
                .callBack(new FaRequest.RequestCallBack<VegaObject<Account>>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getActivity(), "got error " + e.toString(), Toast.LENGTH_LONG).show();
                        hideLoading();
                        // Listeners receive AuthEvent(-1) on failure and AuthEvent(0) on success.
                        sendEvent(new AuthEvent(-1));
                    }

                    @Override
                    public void onFinish(VegaObject<Account> response) {
                        hideLoading();
                        // Every response reaching onFinish is handled as a successful login. The
                        // account is serialised with Gson into preferences, both globals on
                        // ClTvApplication are replaced, and HomeActivity is started before this
                        // activity finishes.
                        sdkAccountObject.phone = mPhone;
                        String sdkStr = new Gson().toJson(sdkAccountObject);
                        ClTvApplication.sdkAccountObject = sdkAccountObject;
                        PreferenceUtil.saveAccountInformation(getActivity(), sdkStr);
                        ClTvApplication.account = response.getData();
                        sendEvent(new AuthEvent(0));
                        getActivity().startActivity(new Intent(getActivity(), HomeActivity.class));
                        getActivity().finish();
                    }
                }).container(this).doRequest();
    }

    /**
     * Keys 0–9 and A–Z are passed to processText as the key's Unicode character, e.g. KEYCODE_5
     * gives "5", just like an on-screen button; DEL calls delText.
     */
    @Override
    public void handleEvent(Object event) {
        if (event instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) event;
            int codeKey = keyEvent.getKeyCode();
            android.view.KeyEvent keyEv = keyEvent.getEvent();
            if ((codeKey <= android.view.KeyEvent.KEYCODE_9 && codeKey >= android.view.KeyEvent.KEYCODE_0) || (codeKey <= android.view.KeyEvent.KEYCODE_Z && codeKey >= android.view.KeyEvent.KEYCODE_A)) {
                processText(String.valueOf((char) keyEv.getUnicodeChar()));
            }
            if (codeKey == android.view.KeyEvent.KEYCODE_DEL) {
                delText();
            }
        }
    }
}
