/*
 * Collects a four-digit confirmation code for the package cancellation and submits it. Digits come
 * either from on-screen buttons or from key events. Both paths go through processText and delText,
 * which keep inputText and the four single-character boxes in step. A countdown started in
 * initView keeps the resend button disabled until it reaches zero, and filling the fourth box
 * enables Next. Next joins the boxes and sends the code with the account's phone to the SDK. On
 * success it shows the question fragment; on failure the status line shows the SDK message.
 */
package com.mimenix.cltv.setting.payment.cancel;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.KeyEvent;

import vn.com.mimenix.cltvsdk.callback.SDKConfirmLoginListener;
import vn.com.mimenix.cltvsdk.callback.SDKLoginByPhoneListener;
import vn.com.mimenix.cltvsdk.control.SDKHelper;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;

public class CancelPaymentPackageOtpFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.status) TextView txtStatus;

    @BindView(R.id.number1) EditText txtNumber1;
    @BindView(R.id.number2) EditText txtNumber2;
    @BindView(R.id.number3) EditText txtNumber3;
    @BindView(R.id.number4) EditText txtNumber4;

    @BindView(R.id.next) Button btnNext;

    @BindView(R.id.btn_0) Button btn0;
    @BindView(R.id.btn_1) Button btn1;
    @BindView(R.id.btn_2) Button btn2;
    @BindView(R.id.btn_3) Button btn3;
    @BindView(R.id.btn_4) Button btn4;
    @BindView(R.id.btn_5) Button btn5;
    @BindView(R.id.btn_6) Button btn6;
    @BindView(R.id.btn_7) Button btn7;
    @BindView(R.id.btn_8) Button btn8;
    @BindView(R.id.btn_9) Button btn9;
    @BindView(R.id.btn_del) ImageButton btnDel;

    @BindView(R.id.resend_code) Button btnResend;

    /**
     * phone is read once in initView and reused for both confirm and resend. inputText mirrors the
     * digits currently shown, at most four. count is the number of seconds left before resend is
     * allowed.
     */
    private String phone = "";
    private String inputText = "";
    private int count = 45;

    private Handler resendHandlerv = new Handler();
    /**
     * Ticks once a second: each run lowers count and shows it. The run that finds count at zero
     * enables the resend button instead of posting again. Starting from 45, the first run shows
     * 44, so the button enables about 45 seconds after the screen opens.
     */
    private Runnable resendRun = new Runnable() {
        @Override
        public void run() {
            // Stops the loop once the fragment is detached, because getString and getResources
            // need an attached fragment.
            if (!isAdded()) {
                return;
            }
            if (count > 0) {
                count--;
                btnResend.setText(String.format(getString(R.string.otp_resend), count));
                resendHandlerv.postDelayed(this, 1000);
            } else {
                btnResend.setEnabled(true);
                btnResend.setFocusableInTouchMode(true);
                btnResend.setFocusable(true);
                btnResend.setTextColor(getResources().getColor(android.R.color.white));
                btnResend.setText(getString(R.string.otp_resend_ok));
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {

        phone = ClTvApplication.account.getPhone();
        txtStatus.setText(String.format(getString(R.string.otp_status), phone));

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
        btnResend.setOnClickListener(this);

        btnNext.setOnClickListener(this);
        // Next and resend start disabled and unfocusable, so focus navigation skips them until
        // they can be used.
        btnNext.setEnabled(false);
        btnNext.setFocusableInTouchMode(false);
        btnNext.setFocusable(false);

        btnResend.setEnabled(false);
        btnResend.setFocusableInTouchMode(false);
        btnResend.setFocusable(false);

        btnResend.setText(String.format(getString(R.string.otp_resend), count));
        // The first tick runs on the next pass of the message loop, not after a second.
        resendHandlerv.post(resendRun);

        // Only the fourth box is watched, because processText fills it only after the other three.
        // Once it holds a character, Next is enabled and focused. Clearing the box does not
        // disable Next; doNext checks the length again instead. The count parameter here is the
        // number of changed characters, not the countdown field.
        txtNumber4.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("") && s.toString().length() > 0) {
                    btnNext.setEnabled(true);
                    btnNext.setFocusableInTouchMode(true);
                    btnNext.setFocusable(true);
                    btnNext.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_package_cancel_otp;
    }

    @Override
    public void onClick(View view) {
        // Digit buttons only set numberText. Delete, next and resend act directly and leave
        // numberText empty, so only a digit press reaches processText.
        String numberText = "";
        switch (view.getId()) {
            case R.id.btn_0:
                numberText = "0";
                break;
            case R.id.btn_1:
                numberText = "1";
                break;
            case R.id.btn_2:
                numberText = "2";
                break;
            case R.id.btn_3:
                numberText = "3";
                break;
            case R.id.btn_4:
                numberText = "4";
                break;
            case R.id.btn_5:
                numberText = "5";
                break;
            case R.id.btn_6:
                numberText = "6";
                break;
            case R.id.btn_7:
                numberText = "7";
                break;
            case R.id.btn_8:
                numberText = "8";
                break;
            case R.id.btn_9:
                numberText = "9";
                break;
            case R.id.btn_del:
                delText();
                break;
            case R.id.next:
                doNext();
                break;
            case R.id.resend_code:
                doResend();
            default:
                break;
        }

        if (numberText.length() > 0) {
            processText(numberText);
        }
    }

    /**
     * Removes the last digit by clearing the box at position inputText.length() and then
     * shortening the string. For example, "123" clears the third box and leaves "12". An empty
     * input does nothing.
     */
    private void delText() {
        if (inputText.length() <= 0) return;

        if (inputText.length() == 1) txtNumber1.setText("");
        if (inputText.length() == 2) txtNumber2.setText("");
        if (inputText.length() == 3) txtNumber3.setText("");
        if (inputText.length() == 4) txtNumber4.setText("");

        inputText = inputText.substring(0, inputText.length()-1);
    }

    /**
     * Writes one character into the next free box, chosen by the current length: with "12"
     * entered, the character goes to the third box. Input beyond four characters is ignored.
     */
    private void processText(String numberText) {
        if (inputText.length() >= 4) return;

        if(inputText.length() == 0) txtNumber1.setText(numberText);
        if(inputText.length() == 1) txtNumber2.setText(numberText);
        if(inputText.length() == 2) txtNumber3.setText(numberText);
        if(inputText.length() == 3) txtNumber4.setText(numberText);

        inputText += numberText;
    }

    private void doNext() {
        // The code is rebuilt from the boxes, not from inputText. Anything shorter than four
        // characters is not submitted.
        String codeSubmit = txtNumber1.getText().toString() + txtNumber2.getText().toString() + txtNumber3.getText().toString() + txtNumber4.getText().toString();
        if (codeSubmit.length()<4) return;

        showLoading();
        SDKHelper.SDKConfirmLogin(getActivity(), phone, codeSubmit, new SDKConfirmLoginListener() {
            @Override
            public void onResult(int code, String msg, SDKAccountObject sdkAccountObject) {
                hideLoading();
                // A code of 0 means the SDK accepted the code, and the flow moves on to the
                // question fragment. Otherwise the status line turns red italic with the SDK
                // message, and the typed digits stay in place.
                if (code == 0) {
                    ((BaseLearnBackActivity) getActivity()).showFragment(new CancelPaymentPackageQuestionFragment(), new Bundle(), R.id.content_container);
                } else {
                    txtStatus.setTextColor(getResources().getColor(R.color.red));
                    txtStatus.setTypeface(txtStatus.getTypeface(), Typeface.ITALIC);
                    txtStatus.setText(msg);
                }
            }
        });
    }

    /**
     * Requests a new code for the same phone. The loading indicator is hidden, and on failure the
     * SDK message is shown in the status line in red italics.
     */
    private void doResend() {
        showLoading();
        SDKHelper.SDKLoginByPhone(getActivity(), phone, new SDKLoginByPhoneListener() {
            @Override
            public void onResult(int code, String msg) {
                // Skips the UI update if the fragment was detached while the request was pending.
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                if (code != 0) {
                    txtStatus.setTextColor(getResources().getColor(R.color.red));
                    txtStatus.setTypeface(txtStatus.getTypeface(), Typeface.ITALIC);
                    txtStatus.setText(msg);
                }
            }
        });
    }

    @Override
    public void handleEvent(Object obj) {
        if (obj instanceof KeyEvent) {
            KeyEvent event = (KeyEvent) obj;

            int key_code = event.getKeyCode();
            android.view.KeyEvent keyEvent = event.getEvent();

            // Digit and letter key codes are turned into the key's Unicode character and added
            // like a button press. The delete key removes the last character.
            if (key_code <= android.view.KeyEvent.KEYCODE_9 && key_code >= android.view.KeyEvent.KEYCODE_0 ||
                    key_code <= android.view.KeyEvent.KEYCODE_Z && key_code >= android.view.KeyEvent.KEYCODE_A) {

                char pressedKey = (char) keyEvent.getUnicodeChar();
                processText(String.valueOf(pressedKey));
            }

            if (key_code == android.view.KeyEvent.KEYCODE_DEL) {
                delText();
            }
        }
    }
}
