/*
 * Collects a short card security code from on-screen digit buttons or hardware keys and shows it
 * in three boxes. inputText holds what was typed, and its length decides which box the next
 * character fills or the delete key clears. Next reads the three boxes and moves to
 * VisaPaymentTransactionFailedFragment. Resend shows a loader and calls the SDK phone login with
 * the phone field, hiding the loader on any result.
 */
package com.mimenix.cltv.setting.payment.visa;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;

import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.event.KeyEvent;

import vn.com.mimenix.cltvsdk.callback.SDKLoginByPhoneListener;
import vn.com.mimenix.cltvsdk.control.SDKHelper;

public class VisaPaymentCvcCodeFragment extends BaseFragment implements View.OnClickListener {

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
    @BindView(R.id.next)
    Button btnNext;

    @BindView(R.id.number1)
    EditText txtNumber1;
    @BindView(R.id.number2)
    EditText txtNumber2;
    @BindView(R.id.number3)
    EditText txtNumber3;
    /**
     * Accepts up to 4 characters, but only the first three are shown: after "123", a "4" is
     * appended without display, a fifth is rejected, and deleting the fourth clears no box.
     */
    private String inputText = "";
    private String phone;

    @Override
    protected void initView(Bundle savedInstanceState) {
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
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_visa_cvc_code;
    }

    @Override
    public void onClick(View v) {
        // Stays empty for delete, next and resend, so processText is skipped for those clicks.
        String text = "";
        switch (v.getId()) {
            case R.id.btn_1:
                text = "1";
                break;
            case R.id.btn_2:
                text = "2";
                break;
            case R.id.btn_3:
                text = "3";
                break;
            case R.id.btn_4:
                text = "4";
                break;
            case R.id.btn_5:
                text = "5";
                break;
            case R.id.btn_6:
                text = "6";
                break;
            case R.id.btn_7:
                text = "7";
                break;
            case R.id.btn_8:
                text = "8";
                break;
            case R.id.btn_9:
                text = "9";
                break;
            case R.id.btn_0:
                text = "0";
                break;
            case R.id.btn_del:
                delText();
                break;
            case R.id.next:
                doNext();
                break;
            case R.id.resend_code:
                doResend();
                break;
        }
        if (text.length() > 0) {
            processText(text);
        }
    }

    private void delText() {
        // The box is chosen by the length before trimming: at length 2, txtNumber2 is cleared and
        // inputText drops to one character.
        if (inputText.length() <= 0) {
            return;
        }
        if (inputText.length() == 1)
            txtNumber1.setText("");
        if (inputText.length() == 2)
            txtNumber2.setText("");
        if (inputText.length() == 3)
            txtNumber3.setText("");

        inputText = inputText.substring(0, inputText.length() - 1);
    }

    private void processText(String text) {
        // The box is chosen by the length before appending: length 0 fills txtNumber1, 1 fills
        // txtNumber2, 2 fills txtNumber3.
        if (inputText.length() >= 4)
            return;
        if (inputText.length() == 0)
            txtNumber1.setText(text);
        if (inputText.length() == 1)
            txtNumber2.setText(text);
        if (inputText.length() == 2)
            txtNumber3.setText(text);
        inputText += text;
    }

    /**
     * Reads the three boxes and opens the next fragment with an empty Bundle.
     */
    private void doNext() {

        String code1 = txtNumber1.getText().toString();
        String code2 = txtNumber2.getText().toString();
        String code3 = txtNumber3.getText().toString();

        ((BaseLearnBackActivity) getActivity()).showFragment(new VisaPaymentTransactionFailedFragment(), new Bundle(), R.id.content_container);

    }

    private void doResend() {
        showLoading();
        // The loader is hidden for every result code, and no other action follows.
        SDKHelper.SDKLoginByPhone(getActivity(), phone, new SDKLoginByPhoneListener() {
            @Override
            public void onResult(int code, String message) {
                hideLoading();

            }
        });
    }

    @Override
    public void handleEvent(Object data) {
        if (data instanceof KeyEvent) {
            KeyEvent ev = ((KeyEvent) data);
            int keyCode = ev.getKeyCode();
            android.view.KeyEvent event = ev.getEvent();

            // Digit and letter keys are turned into characters via getUnicodeChar of the
            // underlying event, so KEYCODE_5 gives "5" and letters go into the boxes as well.
            if ((keyCode <= android.view.KeyEvent.KEYCODE_9
                    && keyCode >= android.view.KeyEvent.KEYCODE_0)
                    || (keyCode <= android.view.KeyEvent.KEYCODE_Z
                    && keyCode >= android.view.KeyEvent.KEYCODE_A)) {
                String s = String.valueOf((char) event.getUnicodeChar());
                processText(s);
            }
            if (keyCode == android.view.KeyEvent.KEYCODE_DEL) {
                delText();
            }
        }
    }

}
