/*
 * Runs the four-digit OTP entry screen. An on-screen number keyboard fills four boxes, and Next
 * sends the code to the presenter that OtpManager picks for the current OtpType. initView attaches
 * that presenter, sets the texts for the flow type, starts a 60-second resend countdown on a
 * Handler and asks for a first code. The presenter reports back through the OtpFragmentView
 * callbacks, which show errors, handle an expired token or exhausted codes, and on success log in
 * again, log a device out first, or finish a password change. The shared isLoading flag stops a
 * second request while one is pending.
 */
package com.mimenix.cltv.auth.login.otp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.NoSignalFragment;
import com.mimenix.cltv.auth.TrialSuccessFragment;
import com.mimenix.cltv.auth.login.BaseNumberKeyboardFragment;
import com.mimenix.cltv.auth.login.ChangePassSuccessActivity;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.data.remote.api.ApiLogin;
import com.mimenix.cltv.event.AuthEvent;
import com.mimenix.cltv.event.NotifyEvent;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.util.DataUtil;
import com.mimenix.cltv.waring.VegaIdAccessTokenExpiredActivity;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.mvp.Presenter;

import vn.com.mimenix.cltvsdk.util.Constant;

public class OtpFragment extends BaseNumberKeyboardFragment implements View.OnClickListener, OtpFragmentView {
    /**
     * Seconds the resend button stays disabled; count starts here and is reset to it on each
     * manual resend.
     */
    public static final int TIME_LIMIT = 60;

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
    @BindView(R.id.resend_code)
    Button btnResend;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_des)
    TextView txtStatus;

    @BindView(R.id.txt_note)
    TextView txtNote;

    /**
     * Seconds left on the resend countdown. resendRun lowers it once per tick, and reaching 0
     * re-enables the resend button.
     */
    private int count = TIME_LIMIT;
    /**
     * Created with the constructing thread's Looper, which is where resendRun posts its ticks and
     * touches views.
     */
    private Handler resendHandlerv = new Handler();

    private String phone;

    private IOtpPresenter presenter;

    /**
     * One countdown tick. While count > 0 it decrements, shows the seconds left and reposts itself
     * one second later. At 0 it stops reposting and unlocks the button. With TIME_LIMIT 60, the
     * immediate first run shows 59, the run at about 59 s shows 0, and the run at about 60 s
     * enables Resend.
     */
    private Runnable resendRun = new Runnable() {
        @Override
        public void run() {
            // Stops the loop once the fragment is detached, because getString and getResources
            // need an attached context.
            if (!isAdded()) {
                return;
            }
            if (count > 0) {
                count--;
                btnResend.setText(String.format(getString(R.string.otp_resend), count));
                resendHandlerv.postDelayed(resendRun, 1000);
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
    protected int getLayoutId() {
        return R.layout.fragment_otp;
    }

    /**
     * Reads everything from the OtpManager singleton, so its type, phone and presenter must be set
     * before this screen opens. A failure to get or attach the presenter is only logged and leaves
     * presenter null; the try blocks in doNext and doResend then absorb the resulting exceptions.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        try {
            presenter = OtpManager.getInstance().getOtpPresenter();
            ((Presenter) presenter).attachView(this);
        } catch (Exception e) {
        Log.e("getOtpPresenter",e.toString());
        }
        // Create-pass texts are the defaults. Forgot-pass keeps the same title, change-pass swaps
        // both title and note, and disconnect-device swaps only the title.
        String title = getString(R.string.otp_create_pass_title);
        String note = getString(R.string.note_otp);
        if (OtpManager.getInstance().getType() == OtpType.OTP_FORGOT_PASS) {
            title = getString(R.string.otp_create_pass_title);
        }
        if (OtpManager.getInstance().getType() == OtpType.OTP_CHANGE_PASS) {
            title = getString(R.string.txt_change_pass);
            note = getString(R.string.note_otp_change_pass);
        }
        if (OtpManager.getInstance().getType() == OtpType.OTP_DISCONNECT_DEVICE) {
            title = getString(R.string.check_otp);
        }
        txtTitle.setText(title);
        txtNote.setText(note);
        phone = OtpManager.getInstance().getPhone();
        // Shows the phone masked by DataUtil.getNumberMask inside the otp_status format.
        // onFinishgetOtp restores this text after a successful request.
        txtStatus.setText(String.format(getString(R.string.otp_status), DataUtil.getNumberMask(phone)));

        btnResend.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        // Next stays off until four digits are in.
        endableNextButton(false);

        // Resend is disabled and unfocusable during the countdown; resendRun turns it back on at
        // zero.
        btnResend.setEnabled(false);
        btnResend.setFocusableInTouchMode(false);
        btnResend.setFocusable(false);

        btnResend.setText(String.format(getString(R.string.otp_resend), count));

        // Posted rather than called, so the first tick runs after initView returns.
        resendHandlerv.post(resendRun);

        // When the fourth box gets text, Next is enabled and focused, so the user can confirm
        // without navigating off the keyboard.
        txtNumber4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text counts. Emptying the box does not disable Next here; delText
                // and clearAll do that.
                if (!s.toString().equals("") && s.toString().length() > 0) {
                    endableNextButton(true);
                    btnNext.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Requests the first code as soon as the screen opens; doResend skips it if a request is
        // already loading.
        doResend();
    }

    /**
     * Set when onFinishSendOtp receives code -49. While it is true, a resend click skips
     * restarting the countdown but still calls doResend.
     */
    private boolean isOutOfCode = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resend_code:
                // Restarting the countdown: removeCallbacks runs first so two resendRun loops
                // never tick at once. count then goes back to 60, and focus moves to the
                // keyboard's first key because Resend is about to lose focusability.
                if (!isOutOfCode) {
                    btnResend.setEnabled(false);
                    btnResend.setFocusableInTouchMode(false);
                    btnResend.setFocusable(false);
                    resendHandlerv.removeCallbacks(resendRun);
                    count = TIME_LIMIT;
                    btnResend.setText(String.format(getString(R.string.otp_resend), count));
                    btnResend.setTextColor(getResources().getColor(R.color.keyboard_text));
                    resendHandlerv.post(resendRun);
                    numberKeyboard.getBtn1().requestFocus();
                }
                doResend();
                break;
            case R.id.next:
                doNext();
                break;
        }
    }

    /**
     * Empties all four boxes and the shared inputText buffer together so their lengths stay in
     * step, and turns Next off.
     */
    @Override
    protected void clearAll() {
        txtNumber1.setText("");
        txtNumber2.setText("");
        txtNumber3.setText("");
        txtNumber4.setText("");
        inputText = "";
        endableNextButton(false);
    }

    /**
     * Removes the last digit by emptying the box at index inputText.length() - 1. For example,
     * with "123" typed, box 3 is emptied and inputText becomes "12". An empty buffer does nothing.
     */
    @Override
    protected void delText() {
        if (inputText.length() <= 0)
            return;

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

        // Any deletion leaves fewer than four digits, so Next goes off.
        endableNextButton(false);
    }

    /**
     * Writes one keyboard digit into the first empty box, chosen by inputText's length before the
     * append. For example, length 2 writes box 3 and the length becomes 3. A fifth digit is
     * ignored, and reaching four enables Next.
     */
    @Override
    protected void processText(String text) {
        if (inputText.length() >= 4)
            return;

        if (inputText.length() == 0) {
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

        if (inputText.length() == 4) {
            endableNextButton(true);
        }
    }

    /**
     * Joins the four boxes' text rather than using inputText. Nothing is sent while loading or
     * with fewer than four characters; for example, boxes 1, 2, 3 and an empty fourth give "123"
     * and return.
     */
    private void doNext() {
        if (isLoading) {
            return;
        }
        String number1 = txtNumber1.getText().toString();
        String number2 = txtNumber2.getText().toString();
        String number3 = txtNumber3.getText().toString();
        String number4 = txtNumber4.getText().toString();

        String otp = number1 + number2 + number3 + number4;

        if (otp.length() < 4) {
            return;
        }

        try {
            // A null presenter or any exception here is logged and swallowed, leaving the screen
            // unchanged.
            presenter.confirmOtp(getActivity(), otp);
        } catch (Exception e) {
            Log.e("doNext", e.toString());
        }
    }

    /**
     * True from onStartSendOtp until either finish callback; doNext and doResend return early
     * while it is set.
     */
    boolean isLoading = false;

    @Override
    public void onStartSendOtp() {
        showLoading();
        isLoading = true;
    }

    /**
     * Handles the result of confirming the code. A non-zero code shows the error in red italics on
     * the status line. On success, create-pass with a response, forgot-pass and disconnect-device
     * all log in again. Disconnect-device first runs logoutK when the activity's intent carries
     * DATHIETBI equal to 1. Change-pass instead refreshes the profile, closes the OTP and
     * change-pass screens by event, and opens the success screen.
     */
    @Override
    public void onFinishSendOtp(int code, String error, Object response) {
        // Callbacks can arrive after the fragment is detached, when getResources and startActivity
        // cannot be used.
        if (!isAdded()) {
            return;
        }
        isLoading = false;
        if (code != 0) {
            txtStatus.setTextColor(getResources().getColor(R.color.red));
            txtStatus.setTypeface(txtStatus.getTypeface(), Typeface.ITALIC);
            txtStatus.setText(error);
        } else {
            if ((response != null && OtpManager.getInstance().getType() == OtpType.OTP_CREATE_PASS) || (OtpManager.getInstance().getType() == OtpType.OTP_FORGOT_PASS
                    || (OtpManager.getInstance().getType() == OtpType.OTP_DISCONNECT_DEVICE))) {
                if(OtpManager.getInstance().getType() == OtpType.OTP_DISCONNECT_DEVICE && getActivity().getIntent().getIntExtra("DATHIETBI", 0) == 1) {
                    logoutK();
                }else {
                    doLogin1();
                }
            }
            if (OtpManager.getInstance().getType() == OtpType.OTP_CHANGE_PASS) {
                sendEvent(new NotifyEvent(NotifyEvent.Type.REFRESH_PROFILE));
                sendEvent(new NotifyEvent(NotifyEvent.Type.CLOSE_OTP));
                sendEvent(new NotifyEvent(NotifyEvent.Type.CLOSE_CHANGE_PASS));
                startActivity(new Intent(getActivity(), ChangePassSuccessActivity.class));
            }
        }
        // Loading is hidden before the token and code-exhaustion checks, which run for every
        // outcome, success included.
        hideLoading();
        // access token expired
        if (code == Constant.ACCESSTOKEN_INVALID) {
            startActivity(new Intent(getActivity(), VegaIdAccessTokenExpiredActivity.class));
        }

        // no more codes can be sent
        if (code == -49) {
            // Leaves Resend usable but stops the countdown, so the next click reaches doResend
            // without resetting the timer. Any other code clears the flag.
            isOutOfCode = true;
            btnResend.setText(getString(R.string.otp_resend_ok));
            btnResend.setFocusable(true);
            btnResend.setFocusableInTouchMode(true);
            btnResend.setEnabled(true);
            resendHandlerv.removeCallbacks(resendRun);
        } else {
            isOutOfCode = false;
        }
    }

    /**
     * Handles the result of requesting a code. An error is shown only when the code is non-zero
     * and the message is non-empty; a non-zero code with an empty message is displayed like
     * success. The success branch restores the white, upright masked-phone text, undoing any
     * earlier error style.
     */
    @Override
    public void onFinishgetOtp(int code, String error, Object response) {
        if (!isAdded()) {
            return;
        }
        isLoading = false;
        if (code != 0 && (error != null && error.length() > 0)) {
            txtStatus.setTextColor(getResources().getColor(R.color.red));
            txtStatus.setTypeface(txtStatus.getTypeface(), Typeface.ITALIC);
            txtStatus.setText(error);
        } else {
            txtStatus.setText(String.format(getString(R.string.otp_status), DataUtil.getNumberMask(phone)));
            txtStatus.setTextColor(getResources().getColor(R.color.white));
            txtStatus.setTypeface(txtStatus.getTypeface(), Typeface.NORMAL);
        }
        hideLoading();
        // access token expired
        if (code == Constant.ACCESSTOKEN_INVALID) {
            startActivity(new Intent(getActivity(), VegaIdAccessTokenExpiredActivity.class));
        }
    }

    /**
     * Shows the message as a toast only for non-zero codes; success is silent.
     */
    @Override
    public void onResultBusiness(VegaObject vegaObject) {
        if (vegaObject.getCode() != 0) {
            showToastMessage(vegaObject.getMessage());
        }
    }


    /**
     * Sends the logout_kplus request through ClTvRequestFactory. Code 0 logs in again with
     * doLogin1, and a non-zero code toasts the server message. A network error toasts the generic
     * API error, and a null response does nothing.
     */
    public void logoutK(){

        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.logout_kplus)
        .dataType(new TypeToken<VegaObject>() {
        }.getType())
        .callBack(new FaRequest.RequestCallBack<VegaObject>() {
                @Override
                public void onError(Throwable error) {
                    error.printStackTrace();
                    showToastMessage(getString(R.string.api_error));
                }

                @Override
                public void onFinish(VegaObject response) {
                    if (response != null) {
                        if (response.getCode() == 0) {
                            doLogin1();
                        } else {
                            showToastMessage(response.getMessage());
                        }
                    }
                }

                @Override
                public void onStart() {

                }
            })
            .container(this)
            .doRequest();
    }

    /**
     * Same flow as logoutK for the logout_cliptv request, except that a network error is only
     * printed, with no toast.
     */
    public void logoutClipTV(){
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.logout_cliptv)
                .dataType(new TypeToken<VegaObject>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject>() {
                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                    }

                    @Override
                    public void onFinish(VegaObject response) {
                        if (response != null) {
                            if (response.getCode() == 0) {
                                doLogin1();
                            } else {
                                showToastMessage(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                })
                .container(this)
                .doRequest();
    }

    /**
     * Asks the presenter for a new code. It is skipped while a request is loading, and a missing
     * presenter or thrown exception is only logged.
     */
    private void doResend() {
        if (isLoading) {
            return;
        }

        try {
            presenter.getOtp(getActivity());
        } catch (Exception e) {
            Log.e("doResend",e.toString());
        }
    }

    /**
     * Keeps Next's enabled and focusable states in step. The keyboard's down-navigation id is
     * R.id.next only while Next is enabled, and 0 otherwise.
     */
    private void endableNextButton(boolean isEnable) {
        btnNext.setEnabled(isEnable);
        btnNext.setFocusableInTouchMode(isEnable);
        btnNext.setFocusable(isEnable);
        numberKeyboard.setNextDownId(isEnable ? R.id.next : 0);
    }

    /**
     * Logs in through ApiLogin with auto set to false, then routes by result. Code 0 stores the
     * account in ClTvApplication.account and posts AuthEvent(0). A first-trial account gets
     * TrialSuccessFragment. Disconnect-device shows a kick-devices dialog with a 3-second
     * countdown before going home, and other types go home directly. A failure code toasts the
     * message and posts AuthEvent(-1) with the server code, and a network error shows
     * NoSignalFragment.
     */
    private void doLogin1() {
        new ApiLogin()
                .auto(false)
                .conText(getActivity())
                .container(this)
                .callBack(new FaRequest.RequestCallBack<VegaObject<Account>>() {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable error) {
                        hideLoading();
                        try {
                            showToastMessage(getString(R.string.api_error));
                            hideLoading();
                            showFragment(new NoSignalFragment(), new Bundle(), R.id.content_container);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish(VegaObject<Account> response) {
                        hideLoading();
                        if (response == null) {
                            return;
                        }
                        if (response.getCode() == 0) {
                            ClTvApplication.account = response.getData();
                            sendEvent(new AuthEvent(0));

                            if(ClTvApplication.account.getFirst_trial() == 1){
                                // Reset to 0 on the shared account before the trial screen is
                                // shown; goHome is not called on this path.
                                ClTvApplication.account.setFirst_trial(0);
                                ((BaseLearnBackActivity) getActivity()).showFragment(new TrialSuccessFragment(), new Bundle(), R.id.content_container);
                            }else {
                                if (OtpManager.getInstance().getType() == OtpType.OTP_DISCONNECT_DEVICE) {
                                    final Dialog dialog = new Dialog(getActivity());
                                    if (!dialog.isShowing()) {

                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.setContentView(R.layout.dialog_kick_devices);
                                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                        dialog.setCancelable(false);
                                        dialog.setCanceledOnTouchOutside(false);
                                        final TextView tvTime = dialog.findViewById(R.id.tvTime);

                                        dialog.dismiss();
                                        // Ticks about once per second, writing the whole seconds
                                        // left into tvTime; for example, 2999 ms left shows 2.
                                        // onFinish closes the dialog and goes home only if the
                                        // fragment is still attached.
                                        new CountDownTimer(3000, 1000) {
                                            public void onTick(long millisUntilFinished) {
                                                String time = "" + millisUntilFinished / 1000 % 60;
                                                tvTime.setText(time);

                                            }

                                            public void onFinish() {
                                                this.cancel();
                                                dialog.dismiss();
                                                if (isAdded()) goHome();
                                            }
                                        }.start();
                                        dialog.show();
                                    }
                                } else {
                                    goHome();
                                }
                                // Runs after goHome has already launched HomeActivity and finished
                                // the activity, so for forgot-pass the success screen is started
                                // on top of it.
                                if (OtpManager.getInstance().getType() == OtpType.OTP_FORGOT_PASS) {
                                    startActivity(new Intent(getActivity(), ChangePassSuccessActivity.class));
                                }
                            }

                        } else {
                            showToastMessage(response.getMessage());
                            sendEvent(new AuthEvent(-1).code(response.getCode()));
                        }
                    }
                })
                .doRequest();
    }

    /**
     * Opens HomeActivity with RECOVERY_MODE false and IS_SHOWPOPUP true, then finishes the current
     * activity so Back does not return to the OTP screen.
     */
    private void goHome(){
        Intent homeIntent = new Intent(getActivity(), HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("RECOVERY_MODE", false);
        bundle.putBoolean("IS_SHOWPOPUP", true);
        homeIntent.putExtras(bundle);
        startActivity(homeIntent);
        getActivity().finish();
    }

}
