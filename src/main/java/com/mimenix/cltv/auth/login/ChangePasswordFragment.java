/*
 * PIN screen with two rows of eight boxes, read back as the old password (row 0) and the new one
 * (row 1). Input flows through BaseNumberPasswordFragment, and Next becomes usable only once all
 * 16 boxes are filled. Next stores both rows in OtpManager, sets OTP_CHANGE_PASS and calls
 * SDKHelper.changePasswordRequest; on success it broadcasts four NotifyEvents. Forgot pass sets
 * OTP_FORGOT_PASS and shows CreatePasswordFragment.
 */
package com.mimenix.cltv.auth.login;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.login.otp.OtpManager;
import com.mimenix.cltv.auth.login.otp.OtpType;
import com.mimenix.cltv.event.NotifyEvent;

import java.util.Arrays;
import java.util.List;

import vn.com.mimenix.cltvsdk.callback.SDKOnResultRequestListener;
import vn.com.mimenix.cltvsdk.control.SDKHelper;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;

public class ChangePasswordFragment extends BaseNumberPasswordFragment implements View.OnClickListener {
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
    @BindView(R.id.re_number1)
    EditText reNumber1;
    @BindView(R.id.re_number2)
    EditText reNumber2;
    @BindView(R.id.re_number3)
    EditText reNumber3;
    @BindView(R.id.re_number4)
    EditText reNumber4;
    @BindView(R.id.re_number5)
    EditText reNumber5;
    @BindView(R.id.re_number6)
    EditText reNumber6;
    @BindView(R.id.re_number7)
    EditText reNumber7;
    @BindView(R.id.re_number8)
    EditText reNumber8;
    @BindView(R.id.next)
    Button btnNext;
    @BindView(R.id.forgot_pass)
    Button forgotPass;


    /**
     * A copy of OtpManager's phone taken in initView.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_pass;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        phone = OtpManager.getInstance().getPhone();

        btnNext.setOnClickListener(this);
        forgotPass.setOnClickListener(this);

        // Next starts disabled because nothing has been typed yet.
        endableNextButton(false);

        // reNumber8 is the last of the 16 boxes, so it gets text only when the final character is
        // typed; that enables Next and moves focus onto it.
        reNumber8.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {


            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (!s.toString().equals("") && s.toString().length() > 0) {
                    endableNextButton(true);
                    btnNext.requestFocus();
                }
            }
        });

        // All boxes start plain; processShowHidePass masks each row as it fills.
        showPassAll(true);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.next:
                // Values are read from the boxes with getPinText, not from inputText; row 0 is the
                // old password and row 1 the new one.
                OtpManager.getInstance().setOldPass(getPinText(0));
                OtpManager.getInstance().setPass(getPinText(1));
                OtpManager.getInstance().setType(OtpType.OTP_CHANGE_PASS);

                changePass(getActivity());

                break;
            case R.id.forgot_pass:
                OtpManager.getInstance().setType(OtpType.OTP_FORGOT_PASS);
                // The flow continues in the same content_container, replacing this screen with
                // CreatePasswordFragment.
                showFragment(new CreatePasswordFragment(), new Bundle(), R.id.content_container, true);
                break;
        }
    }

    @Override
    protected void clearAll() {
        super.clearAll();
        // After a clear nothing is typed, so Next is disabled again.
        endableNextButton(false);
    }

    @Override
    protected void delText() {
        super.delText();
        // Any deletion leaves fewer than 16 characters, for example 16 to 15, so Next is disabled
        // without checking the length.
        endableNextButton(false);
    }

    @Override
    protected void processText(String text) {
        super.processText(text);
        // 16 is two rows times eight boxes. The base class ignores input past 16, so equality is
        // reached only when the last box is filled.
        if (inputText.length() == 16) {
            endableNextButton(true);
        }
    }

    @Override
    protected List<PinObject> getPinSquareRows() {
        // Builds new PinObjects on every call. The order fixes the flattened indexes: number1..8
        // are 0 to 7, and re_number1..8 are 8 to 15.
        return Arrays.asList(
                new PinObject(Arrays.asList(txtNumber1,
                        txtNumber2,
                        txtNumber3,
                        txtNumber4,
                        txtNumber5,
                        txtNumber6,
                        txtNumber7,
                        txtNumber8)),
                new PinObject(Arrays.asList(reNumber1,
                        reNumber2,
                        reNumber3,
                        reNumber4,
                        reNumber5,
                        reNumber6,
                        reNumber7,
                        reNumber8))
        );
    }

    /**
     * Switches the button's enabled state and focusability together, so D-pad focus cannot land on
     * a disabled Next. It also passes R.id.next to numberKeyboard.setNextDownId when enabled, or 0
     * when disabled.
     */
    private void endableNextButton(boolean b) {
        btnNext.setEnabled(b);

        btnNext.setFocusableInTouchMode(b);
        btnNext.setFocusable(b);

        numberKeyboard.setNextDownId(b ? R.id.next : 0);
    }

    private void changePass(final Context context) {

        // Sends the values stored in OtpManager during onClick, so they must be set before this
        // call.
        SDKHelper.changePasswordRequest(context, OtpManager.getInstance().getOldPass(),
                OtpManager.getInstance().getPass(), new SDKOnResultRequestListener<SDKAccountObject>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The callback can arrive after the fragment is removed; without this
                        // check the toast would be shown with no attached host.
                        if (!isAdded()) {
                            return;
                        }
                        showToastMessage("Đã có lỗi xảy ra");
                    }

                    @Override
                    public void onSuccess(int statusCode, String message, SDKAccountObject data) {
                        if (!isAdded()) {
                            return;
                        }
                        // CLOSE_CHANGE_PASS is what makes ChangePasswordActivity finish; the other
                        // three go to their own listeners. The server's message is then shown as a
                        // toast.
                        sendEvent(new NotifyEvent(NotifyEvent.Type.REFRESH_PROFILE));
                        sendEvent(new NotifyEvent(NotifyEvent.Type.CLOSE_OTP));
                        sendEvent(new NotifyEvent(NotifyEvent.Type.CLOSE_CHANGE_PASS));
                        sendEvent(new NotifyEvent(NotifyEvent.Type.LOGOUT_ALL_DEVICES));
                        showToastMessage(message);
                    }
                });

    }
}
