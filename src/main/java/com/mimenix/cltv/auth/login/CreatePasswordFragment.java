/*
 * Eight-digit PIN entry that creates a password before OTP. Digits come through the base class's
 * processText, delText and clearAll, which fill inputText and the eight boxes returned by
 * getPinSquareRows. Each override keeps the Next button enabled only once all eight digits are in.
 * Next stores inputText as the pending password in OtpManager and pushes OtpFragment. The screen
 * needs OtpManager to hold a phone number; without one, initView returns before wiring the button.
 */
package com.mimenix.cltv.auth.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.login.otp.OtpFragment;
import com.mimenix.cltv.auth.login.otp.OtpManager;

import java.util.Arrays;
import java.util.List;

public class CreatePasswordFragment extends BaseNumberPasswordFragment implements View.OnClickListener {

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

    @BindView(R.id.number5)
    EditText txtNumber5;

    @BindView(R.id.number6)
    EditText txtNumber6;

    @BindView(R.id.number7)
    EditText txtNumber7;

    @BindView(R.id.number8)
    EditText txtNumber8;

    @BindView(R.id.next)
    Button btnNext;

    @BindView(R.id.forgot_pass)
    Button forgotPass;

    @BindView(R.id.txt_note)
    TextView txtNote;

    /**
     * Copied from OtpManager in initView and only tested for null here.
     */
    private String phone;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        phone = OtpManager.getInstance().getPhone();
        if (phone == null) {
            return;
        }
        // Next starts disabled until the eighth box receives text or the input reaches eight
        // characters.
        endableNextButton(false);
        txtNumber8.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text in the last box enables Next and moves focus onto it.
                if (s.toString().equals("")) {
                    // nothing
                } else if (s.toString().length() > 0) {
                    // someone typed something
                    endableNextButton(true);
                    btnNext.requestFocus();
                }
            }
        });
        showPassAll(true);
        btnNext.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.next) {
            doNext();
        }
    }

    private void doNext() {
        if (!isAdded()) {
            return;
        }
        // Stores the collected digits without rechecking their length; Next only becomes enabled
        // at eight digits or when the last box gets text.
        OtpManager.getInstance().setPass(inputText);
        ((BaseLearnBackActivity) getActivity()).showFragment(new OtpFragment(), new Bundle(), R.id.content_container, true);
    }

    @Override
    protected void clearAll() {
        super.clearAll();
        endableNextButton(false);
    }

    @Override
    protected void delText() {
        super.delText();
        // Removing any digit drops the count below eight, so Next is disabled again; for example,
        // 8 digits followed by one delete leaves 7 and a disabled button.
        endableNextButton(false);
    }

    @Override
    protected void processText(String text) {
        super.processText(text);
        // Checked after super, so inputText already includes the new digit: the eighth digit makes
        // the length 8 and enables Next.
        if (inputText.length() == 8) {
            endableNextButton(true);
        }
    }

    @Override
    protected List<PinObject> getPinSquareRows() {
        // One row holding all eight boxes, in box-number order.
        return Arrays.asList(
                new PinObject(
                        Arrays.asList(
                                txtNumber1,
                                txtNumber2,
                                txtNumber3,
                                txtNumber4,
                                txtNumber5,
                                txtNumber6,
                                txtNumber7,
                                txtNumber8
                        )
                )
        );
    }

    private void endableNextButton(boolean isEnable) {
        btnNext.setEnabled(isEnable);
        btnNext.setFocusableInTouchMode(isEnable);
        btnNext.setFocusable(isEnable);

        // Focus, touch focus and the keyboard's next-down id all follow the enabled state:
        // R.id.next while enabled, 0 otherwise.
        numberKeyboard.setNextDownId(isEnable ? R.id.next : 0);
    }

    protected int getLayoutId() {
        return R.layout.fragment_create_pass;
    }

}
