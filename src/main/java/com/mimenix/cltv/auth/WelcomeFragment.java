/*
 * Runs the welcome screen for signing in on a TV or set-top box. Two buttons open the phone-number
 * login, in trial or normal mode, and a settings button shows only on box devices. Each resume
 * asks for a quick-login code, shows it as text and as a QR image, starts a ten-minute countdown
 * and polls every three seconds for the code being used. trackRunnable and trackTokenLogin share
 * isTrackQr and trackHandler, so a new poll is scheduled only from a request's outcome. A
 * successful poll saves the account and tokens, then opens the device-kick screen, the
 * trial-success fragment or the home activity; an expired countdown shows a retry dialog.
 */
package com.mimenix.cltv.auth;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseFragment;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.auth.login.PhoneNumberFragment;
import com.mimenix.cltv.data.remote.BaseRequest;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.data.remote.api.ApiGetStatus;
import com.mimenix.cltv.event.AuthEvent;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.model.AuthQrCodeLogin;
import com.mimenix.cltv.util.BoxUtil;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.util.ValidateUtil;
import com.mimenix.cltv.waring.DevicesKickActivity;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.DeviceUtil;
import com.vn.fa.base.util.PakageUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import vn.com.mimenix.cltvsdk.util.PreferenceUtil;

public class WelcomeFragment extends BaseFragment {
    @BindView(R.id.btn_try)
    View btnTry;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_setting)
    ImageButton btnSetting;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.tv_countDown)
    TextView tvCountDown;
    @BindView(R.id.tv_token)
    TextView tvToken;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.textView12)
    TextView textView12;
    /**
     * Set to a new Dialog each time dialogEndTime runs.
     */
    private Dialog dialog;

    /**
     * Becomes true once a soft-keyboard KeyEvent reaches handleEvent, which stops the delayed
     * re-focus in initView from moving focus away from where the user is typing.
     */
    private boolean isKeyPress = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welcome_new;
    }

    /**
     * True while an AUTH_TOKEN_CODE request has started, and it stays true after a successful
     * login. While it is true, trackRunnable drops pending posts instead of polling.
     */
    private boolean isTrackQr = false;
    private Handler trackHandler = new Handler();
    /**
     * Delay in milliseconds between polls: 3000 gives roughly one login check every three seconds.
     */
    private final int TRACK_TIME = 3000;
    /**
     * Holds only the most recent countdown; cancelTimer stops that one, and startTimer replaces
     * it.
     */
    private CountDownTimer cTimer = null;
    // Polls the QR login status while no status request is in flight
    private Runnable trackRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself before calling trackTokenLogin, but that request's onStart removes
            // this post again. The next run is then scheduled by the request's error or
            // non-success branch, so at most one poll is queued per outcome.
            if (getActivity() != null && isAdded() && !isTrackQr) {
                trackHandler.postDelayed(this, TRACK_TIME);
                trackTokenLogin();
            } else {
                trackHandler.removeCallbacks(this);
            }
        }
    };

    /**
     * Focus goes to the trial button at once and again after 2000 ms, unless a soft-key event came
     * in or the fragment was detached meanwhile. Clearing ClTvApplication.account makes the screen
     * start with no signed-in account.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        btnTry.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && !isKeyPress)
                btnTry.requestFocus();
            }
        }, 2000);
        // The settings button is visible only when Utils.isBox reports a box device.
        if (!Utils.isBox(getActivity())){
            btnSetting.setVisibility(View.GONE);
        }else{
            btnSetting.setVisibility(View.VISIBLE);
        }
        // Both texts are built from HTML font tags so that the key phrases appear bold in orange
        // (#FE9700) and the rest in white.
        textView9.setText(Html.fromHtml("<font color=\"#FFFFFF\">"+"Nếu quý khách đã sử dụng ứng dụng ClipTV trên ứng dụng điện thoại/trình duyệt web, bạn có thể đăng nhập nhanh bằng việc"+"</font>"+"<font color=\"#FE9700\"><b>"+" Quét mã QR "+"</b></font>"+"<font color=\"#FFFFFF\">"+"hoặc "+"</font>"+"<font color=\"#FE9700\"><b>"+"Nhập mã đăng nhập nhanh"+"</b></font>"));
        textView12.setText(Html.fromHtml("<font color=\"#FFFFFF\">"+"Quý khách vui lòng truy cập vào “tv.example/dangnhapnhanh“ trên trình duyệt web, sau đó "+"</font>"+"<font color=\"#FE9700\"><b>"+"nhập mã đăng nhập nhanh"+"</b></font>"+"<font color=\"#FFFFFF\">"+" sau:"+"</font>"));
        ClTvApplication.account = null;
    }

    /**
     * Chooses a settings screen by device model. isF1S1 devices launch the launch intent of
     * com.android.tv.settings and fall back to Settings.ACTION_SETTINGS if that throws. isF1 and
     * isF1S devices use ACTION_SETTINGS directly. Any other device starts a fixed explicit
     * settings component.
     */
    @OnClick(R.id.btn_setting)
    public void goSettting() {
        if (BoxUtil.isF1S1(getActivity())) {
            try {
                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.android.tv.settings");
                startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivityForResult(intent, 0);
                return;
            }
        }
        if (BoxUtil.isF1(getActivity()) || BoxUtil.isF1S(getActivity())) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivityForResult(intent, 0);
        } else {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.sharp.settings", "com.sharp.settings.Main");
            intent.setComponent(cn);
            startActivity(intent);
        }
    }

    /**
     * Records the analytics category as Login_Trial, then opens PhoneNumberFragment with
     * LOGIN_MODE 1 so that the phone flow runs in trial mode.
     */
    @OnClick(R.id.btn_try)
    public void tryOneMonth() {
        GaUtil.getInstant(getActivity()).loginCategory = "Login_Trial";
        Bundle bundle = new Bundle();
        bundle.putInt("LOGIN_MODE", 1);
        ((BaseLearnBackActivity) getActivity()).showFragment(new PhoneNumberFragment(), bundle, R.id.content_container, true);
    }

    /**
     * Same path as tryOneMonth, but with category Login and an empty bundle, so LOGIN_MODE is not
     * set.
     */
    @OnClick(R.id.btn_login)
    public void login() {
        GaUtil.getInstant(getActivity()).loginCategory = "Login";
        ((BaseLearnBackActivity) getActivity()).showFragment(new PhoneNumberFragment(), new Bundle(), R.id.content_container, true);
    }

    /**
     * Chains two requests: GET_RANDOM_KEY, then VALIDATE_DEVICE carrying that key and a signature
     * over device id, "android", platform, app version and key. A response code of
     * CODE_DEVICE_AUTH_FAILED restarts the whole chain with a fresh key. Any other response moves
     * on to checkStatus. Errors are ignored.
     */
    private void doValidateDevice() {
        final String deviceId = DeviceUtil.getDeviceId(getActivity());
        String platform = Const.PLATFORM_TV;
        // platform defaults to PLATFORM_TV and becomes PLATFORM_BOX on box devices; the same value
        // goes into both the params and the signature.
        if (Utils.isBox(getActivity())) {
            platform = Const.PLATFORM_BOX;
        }
        String appVersion = PakageUtil.getVersionName(ClTvApplication.getInstance(), ClTvApplication.getInstance().getPackageName());
        String deviceModel = Build.MODEL;
        BaseRequest generateRsaKeyRequest = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.GET_RANDOM_KEY);
        generateRsaKeyRequest.dataType(new TypeToken<VegaObject<String>>() {
        }.getType());

        final BaseRequest validateDeviceRequest = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.VALIDATE_DEVICE);
        validateDeviceRequest.dataType(new TypeToken<VegaObject>() {
        }.getType());
        final Map<String, String> params = new HashMap<>();
        params.put("platform", platform);
        // A missing device id is replaced by "xxx" here and again in the signature, so the sent
        // device_id and the signed value match.
        params.put("device_id", deviceId == null ? "xxx" : deviceId);
        params.put("version", appVersion);
        params.put("os", "android");
        params.put("device_model", deviceModel);

        validateDeviceRequest.params(params);

        final String finalPlatform = platform;
        final String finalAppVersion = appVersion;
        // flatMap makes the validation request wait until the key arrives, and response.getData()
        // supplies both the key param and the signature input.
        Observable req = generateRsaKeyRequest.getApi().flatMap(it -> {
            VegaObject<String> response = (VegaObject<String>) it;
            BaseRequest br = validateDeviceRequest.addParams("key", response.getData()).addParams("sign", ValidateUtil.generateSignKey("YOUR_SIGN_KEY", deviceId == null ? "xxx" : deviceId, "android", finalPlatform, finalAppVersion, response.getData()));
            return br.getApi();
        });
        // A plain BaseRequest wraps the chained observable, so one callback receives the
        // VALIDATE_DEVICE response, with the activity as container.
        new BaseRequest()
                .api(req)
                .dataType(new TypeToken<VegaObject>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(VegaObject response) {
                        if (response != null && response.getCode() == Const.CODE_DEVICE_AUTH_FAILED){
                            doValidateDevice();
                        }else{
                            checkStatus();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }).container(getActivity())
                .doRequest();
    }

    /**
     * Requests VERIFY_TOKEN_CODE; onStart stops any running countdown first. An error calls this
     * method again at once, with no delay. A success whose qrcode is null also asks again. A
     * non-zero code or null data ends the flow without a retry.
     */
    private void getTokenLogin() {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.VERIFY_TOKEN_CODE)
                .dataType(new TypeToken<VegaObject<AuthQrCodeLogin>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<AuthQrCodeLogin>>() {
                    @Override
                    public void onStart() {
                        cancelTimer();
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e("123123123", t.getMessage());
                        getTokenLogin();
                    }

                    @Override
                    public void onFinish(VegaObject<AuthQrCodeLogin> response) {
                        if (response.getCode() == 0 && response.getData() != null) {
                            Log.e("123123123", new Gson().toJson(response));
                            AuthQrCodeLogin authQrCodeLogin = response.getData();
                            if (authQrCodeLogin.getQrcode() != null) {
                                // Polling for the code's use begins 3000 ms after a valid code
                                // arrives.
                                trackHandler.postDelayed(trackRunnable, TRACK_TIME);
                                tvToken.setText(authQrCodeLogin.getCode() + "");
                                cancelTimer();
                                startTimer();
                                String qrCodeOrigin = authQrCodeLogin.getQrcode();
                                // The qrcode field holds Base64 image bytes.
                                // BitmapFactory.decodeByteArray returns null for bytes it cannot
                                // decode, which leaves the ImageView empty.
                                byte[] decodedString = Base64.decode(qrCodeOrigin, Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                ivQrCode.setImageBitmap(decodedByte);
                            } else {
                                getTokenLogin();
                            }
                        }
                    }
                }).container(this).doRequest();
    }

    /**
     * Counts 600000 ms (ten minutes) in 1000 ms ticks. Example: 125000 ms left gives mins 2 and
     * secs 5, padded to "02:05". When time runs out, the code text becomes "----" and the expiry
     * dialog opens.
     */
    void startTimer() {
        cTimer = new CountDownTimer(600000, 1000) {
            public void onTick(long millisUntilFinished) {
                // The minute value is taken modulo 60; with at most ten minutes this never wraps.
                int mins = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                int secs = (int) (millisUntilFinished / 1000) % 60;
                String strMins = "" + mins;
                // A single digit gets a leading "0" so the display always shows two digits per
                // field; two-digit values pass through unchanged.
                if (strMins.length() >= 2) {
                    strMins = mins + "";
                } else {
                    strMins = "0" + mins;
                }
                String strSecs = "" + secs;
                if (strSecs.length() >= 2) {
                    strSecs = secs + "";
                } else {
                    strSecs = "0" + secs;
                }
                tvCountDown.setText(strMins + ":" + strSecs);
            }

            public void onFinish() {
                tvCountDown.setText("Còn 00:00");
                tvToken.setText("----");
                dialogEndTime();
            }
        };
        cTimer.start();
    }

    /**
     * The null check covers calls made before the first code has arrived, such as from onStart of
     * the token request or from onStop.
     */
    void cancelTimer() {
        if (cTimer != null)
            cTimer.cancel();
    }

    /**
     * Reads the app's versionName and builds an ApiGetStatus with a callback. A response code of 1
     * turns on review mode, which hides the trial button and moves focus to login. If the package
     * lookup fails, the stack trace is printed and nothing else happens.
     */
    private void checkStatus() {
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;
            ApiGetStatus apiGetStatus = new ApiGetStatus(getActivity(), version, new FaRequest.RequestCallBack<VegaObject>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish(VegaObject response) {
                    if (response != null && response.getCode() == 1) {
                        ClTvApplication.setInReview(true);
                        if (ClTvApplication.getInreview()) {
                            btnTry.setVisibility(View.GONE);
                            btnLogin.requestFocus();
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {

                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards every event to the base class first, then records only soft-keyboard KeyEvents.
     */
    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof KeyEvent) {
            if (((KeyEvent) event).getType() == KeyEvent.Type.SOFT_KEYBOARD_EVENT) {
                isKeyPress = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that its onFinish cannot open the expiry dialog after the
        // fragment is gone.
        cancelTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling on stop means the countdown does not keep running off screen; onResume later
        // fetches a fresh code and restarts it.
        cancelTimer();

    }

    @Override
    public void onResume() {
        super.onResume();
        btnTry.requestFocus();
        // Every resume requests a new code, which replaces the shown code and QR image and
        // restarts the timer.
        getTokenLogin();
    }

    /**
     * Builds a full-screen dialog on a transparent background that cannot be cancelled by back or
     * by outside touches, so the user must pick retry or close. Retry dismisses it and requests a
     * new code; close dismisses it and finishes the activity.
     */
    private void dialogEndTime() {
        dialog = new Dialog(requireActivity());
        if (!dialog.isShowing()) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_payment_endtime);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            TextView tvHotline = dialog.findViewById(R.id.tvHotline);
            TextView tvDescription = dialog.findViewById(R.id.tvDescription);
            tvDescription.setText("Hết thời hạn đăng nhập. Vui lòng thử lại!");
            ConstraintLayout constraintLayout =  dialog.findViewById(R.id.constrainBottom);
            Button button = dialog.findViewById(R.id.btnRetry);
            Button btnClose = dialog.findViewById(R.id.btnClose);
            // Colours the dialog's bottom area red (#EE4040) for the expiry message.
            constraintLayout.setBackgroundColor(Color.parseColor("#EE4040"));
            // The close button is shown only on non-box devices; on a box, retry is the only
            // action.
            if (!Utils.isBox(getActivity())){
                btnClose.setVisibility(View.VISIBLE);
            }else{
                btnClose.setVisibility(View.GONE);
            }
            // Html.fromHtml with a mode flag exists only from API 24 (N), so older versions use
            // the single-argument overload.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                tvHotline.setText(Html.fromHtml("<font color=\"#FFFFFF\">" + "Bạn có vấn đề cần hỗ trợ, hãy gọi ngay hotline " + "<b>" + "1900 00 00 00 (nhánh 4)" + "<b></font>"));
            } else {
                tvHotline.setText(Html.fromHtml("<font color=\"#FFFFFF\">" + "Bạn có vấn đề cần hỗ trợ, hãy gọi ngay hotline " + "<b>" + "1900 00 00 00 (nhánh 4)" + "<b></font>", Html.FROM_HTML_MODE_LEGACY));
            }
            button.setOnClickListener(v -> {
                dialog.dismiss();
                getTokenLogin();
            });
            btnClose.setOnClickListener(v -> {
                dialog.dismiss();
                requireActivity().finish();
            });
            Handler handler =new Handler();
            // Focus moves to retry 200 ms later, after dialog.show has put the dialog on screen.
            handler.postDelayed(() -> {
                if (button != null) {
                    button.requestFocus();
                }
            }, 200);
            dialog.show();
        }
    }

    /**
     * Sends one AUTH_TOKEN_CODE check. onStart sets isTrackQr and clears any queued poll. An error
     * or a non-success response clears the flag and queues the next poll after TRACK_TIME. A null
     * response returns with the flag still set, so nothing more is queued. On success the flag
     * stays set and the account is stored and routed.
     */
    private void trackTokenLogin() {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.AUTH_TOKEN_CODE)
                .dataType(new TypeToken<VegaObject<Account>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<Account>>() {
                    @Override
                    public void onStart() {
                        isTrackQr = true;
                        trackHandler.removeCallbacks(trackRunnable);
                    }

                    @Override
                    public void onError(Throwable t) {
                        isTrackQr = false;
                        trackHandler.removeCallbacks(trackRunnable);
                        trackHandler.postDelayed(trackRunnable, TRACK_TIME);
                        Log.e("123123123", t.getMessage());
                    }

                    @Override
                    public void onFinish(VegaObject<Account> response) {
                        if (response == null) {
                            return;
                        } else if (response.getCode() == 0 && response.getData() != null
                        ) {
                            isTrackQr = true;
                            trackHandler.removeCallbacks(trackRunnable);
                            // The account goes into ClTvApplication.account and, together with the
                            // QR-login flag, phone, access token and refresh token, is saved
                            // through PreferenceUtil before any navigation.
                            ClTvApplication.account = response.getData();
                            PreferenceUtil.saveAccountClipTVInformation(requireActivity(), new Gson().toJson(response.getData()));
                            PreferenceUtil.saveIsLoginQrCode(requireActivity(), true);
                            PreferenceUtil.savePhoneNumber(requireActivity(), response.getData().getPhone());
                            PreferenceUtil.saveAccessToken(requireActivity(), response.getData().getAccess_token());
                            PreferenceUtil.saveRefreshToken(requireActivity(), response.getData().getRefresh_token());
                            // A kickoff value of 1 in either the Kplus or the Qnet package sends
                            // the user to DevicesKickActivity and finishes this activity; the
                            // Kplus package is checked first.
                            if (ClTvApplication.account.getKplusPackage().getKickoff_device() == 1) {
                                Intent intent = new Intent(getActivity(), DevicesKickActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            } else {
                                if (ClTvApplication.account.getQnetPackage().getKickoffDevice() == 1){
                                    Intent intent = new Intent(getActivity(), DevicesKickActivity.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                }else{
                                    // With no kickoff, AuthEvent(0) is sent. An account with
                                    // first_trial 1 has the flag reset to 0 and sees
                                    // TrialSuccessFragment; any other account goes to HomeActivity
                                    // with RECOVERY_MODE false and IS_SHOWPOPUP true.
                                    sendEvent(new AuthEvent(0));
                                    if (ClTvApplication.account.getFirst_trial() == 1) {
                                        ClTvApplication.account.setFirst_trial(0);
                                        ((BaseLearnBackActivity) getActivity()).showFragment(new TrialSuccessFragment(), new Bundle(), R.id.content_container);
                                    } else {
                                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("RECOVERY_MODE", false);
                                        bundle.putBoolean("IS_SHOWPOPUP", true);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }
                                }
                            }
                        }else{
                            isTrackQr = false;
                            trackHandler.removeCallbacks(trackRunnable);
                            trackHandler.postDelayed(trackRunnable, TRACK_TIME);
                        }
                    }
                }).container(this).doRequest();
    }
}
