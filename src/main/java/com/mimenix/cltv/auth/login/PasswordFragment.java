/*
 * Login screen for an existing account using an eight-digit PIN. The digits collected by the base
 * keyboard class are first checked through an SDK password login for the phone in OtpManager. Only
 * if that returns code 0 with an account does doLogin1 call the app's own login API. Its response
 * stores the account globally and routes to the device-kick screen, a first-trial screen or
 * HomeActivity, while failures show messages in txtDes or as toasts. Forgot-password switches the
 * OTP type and opens CreatePasswordFragment.
 */
package com.mimenix.cltv.auth.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.mimenix.cltv.waring.DevicesKickActivity;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;

import java.util.Arrays;
import java.util.List;

import vn.com.mimenix.cltvsdk.callback.SDKOnResultRequestListener;
import vn.com.mimenix.cltvsdk.control.SDKHelper;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;

public class PasswordFragment extends BaseNumberPasswordFragment implements View.OnClickListener {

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

    @BindView(R.id.txt_des)
    TextView txtDes;

    @BindView(R.id.forgot_pass)
    Button forgotPass;

    @BindView(R.id.txt_note)
    TextView txtNote;

    /**
     * Read from OtpManager on each initView; null means no phone was chosen, and the view is left
     * unwired.
     */
    private String phone;

    @OnClick(R.id.forgot_pass)

    public void forgotClick() {
        // The type is written to OtpManager before the fragment is shown, so it is already in
        // place when CreatePasswordFragment and later screens start.
        OtpManager.getInstance().setType(OtpType.OTP_FORGOT_PASS);
        showFragment(new CreatePasswordFragment(), new Bundle(), R.id.content_container, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        phone = OtpManager.getInstance().getPhone();
        if (phone == null) {
            return;
        }
        txtDes.setText("Mật khẩu tương ứng với số điện thoại " + phone);
        btnNext.setOnClickListener(this);
        // Disabled at start: the next-down id stays on the forgot-password button until eight
        // digits are entered.
        endableNextButton(false);
        txtNumber8.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                    // nothing
                } else if (s.toString().length() > 0) {
                    // someone typed something
                    endableNextButton(true);
                    btnNext.requestFocus();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.next) {
            doNext();
        }
    }

    private void doNext() {
        // Uses the current phone from OtpManager rather than the cached phone field; inputText
        // holds the digits gathered by the base class.
        SDKHelper.doLoginClipWithPassword(getActivity(), OtpManager.getInstance().getPhone(), inputText, new SDKOnResultRequestListener<SDKAccountObject>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Errors reuse the description line: it turns red and italic and, once changed,
                // keeps that style for later messages in this view.
                txtDes.setTextColor(getResources().getColor(R.color.red));
                txtDes.setTypeface(txtDes.getTypeface(), Typeface.ITALIC);
                String errMessage = "Có lỗi xảy ra";
                txtDes.setText(errMessage);
                hideLoading();
            }

            @Override
            public void onSuccess(final int code, final String message, final SDKAccountObject sdkAccountObject) {
                // On success the loading indicator stays up; doLogin1 shows it again on start and
                // hides it when its own request ends.
                if (code == 0 && sdkAccountObject != null) {
                    // OK
                    doLogin1();
                } else {
                    txtDes.setTextColor(getResources().getColor(R.color.red));
                    txtDes.setTypeface(txtDes.getTypeface(), Typeface.ITALIC);
                    // Any other result shows the server-supplied message, including code 0 with a
                    // null account.
                    txtDes.setText(message);
                    hideLoading();
                }

            }
        });
    }

    @Override
    protected void clearAll() {
        super.clearAll();
        endableNextButton(false);
    }

    @Override
    protected void delText() {
        super.delText();
        endableNextButton(false);
    }

    @Override
    protected void processText(String text) {
        super.processText(text);
        // Same rule as in CreatePasswordFragment: after super adds the digit, reaching eight
        // characters enables Next.
        if (inputText.length() == 8) {
            endableNextButton(true);
        }
    }

    @Override
    protected List<PinObject> getPinSquareRows() {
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
        // While disabled, the keyboard's next-down id is R.id.forgot_pass rather than R.id.next.
        numberKeyboard.setNextDownId(isEnable ? R.id.next : R.id.forgot_pass);
    }

    protected int getLayoutId() {
        return R.layout.fragment_pass;
    }

    private void doLogin1() {
        // Builds an ApiLogin request with this activity and fragment, then sends it with
        // doRequest; the callback handles the outcomes below.
        new ApiLogin().auto(false).conText(getActivity()).container(this).callBack(new FaRequest.RequestCallBack<VegaObject<Account>>() {

            public void onStart() {
                showLoading();
            }

            public void onError(Throwable error) {
                hideLoading();
                // Any exception thrown by the toast, the string lookup or the fragment switch is
                // printed and not rethrown.
                try {
                    showToastMessage(getString(R.string.api_error));
                    hideLoading();
                    showFragment(new NoSignalFragment(), new Bundle(), R.id.content_container);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            public void onFinish(VegaObject<Account> data) {
                hideLoading();
                // A null response only hides the loading indicator, and the user stays on this
                // screen.
                if (data == null) {
                    return;
                }
                if (data.getCode() == 0) {
                    ClTvApplication.account = data.getData();
                    // Kick-off flags are checked on the Kplus package first, then Qnet; either one
                    // equal to 1 opens DevicesKickActivity and finishes this activity, so Kplus 0
                    // with Qnet 1 still goes to the kick screen.
                    if (ClTvApplication.account.getKplusPackage().getKickoff_device() == 1) {
                        Intent it = new Intent(getActivity(), DevicesKickActivity.class);
                        startActivity(it);
                        getActivity().finish();
                    } else if (ClTvApplication.account.getQnetPackage().getKickoffDevice() == 1) {
                        Intent it = new Intent(getActivity(), DevicesKickActivity.class);
                        startActivity(it);
                        getActivity().finish();
                    } else {
                        // The success event is sent only when no device must be kicked, and before
                        // the next screen is chosen.
                        sendEvent(new AuthEvent(0));
                        // The flag is reset on the global account before TrialSuccessFragment is
                        // shown in place of HomeActivity.
                        if (ClTvApplication.account.getFirst_trial() == 1) {
                            // First trial login
                            ClTvApplication.account.setFirst_trial(0);
                            ((BaseLearnBackActivity) getActivity()).showFragment(
                                    new TrialSuccessFragment(),
                                    new Bundle(),
                                    R.id.content_container
                            );
                        } else {
                            Intent intent = new Intent(getActivity(), HomeActivity.class);
                            Bundle mBundle = new Bundle();
                            // HomeActivity gets RECOVERY_MODE false and IS_SHOWPOPUP true as
                            // extras; this activity is then finished, so back does not return to
                            // login.
                            mBundle.putBoolean("RECOVERY_MODE", false);
                            mBundle.putBoolean("IS_SHOWPOPUP", true);
                            intent.putExtras(mBundle);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                } else {
                    // A non-zero code shows the server message and sends a failure AuthEvent
                    // carrying that code.
                    showToastMessage(data.getMessage());
                    sendEvent(new AuthEvent(-1).code(data.getCode()));
                }
            }
        }).doRequest();
    }
}
