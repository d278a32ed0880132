/*
 * Decides at startup, and again on every resume, whether the saved SDK account can be signed in to
 * the app's backend, and where the user goes next. userRoute loads the stored SDK account into
 * ClTvApplication.sdkAccountObject. Without one it shows the welcome screen, or jumps home after
 * an earlier QR-code login. With one it calls the auto-login API. A successful login stores
 * ClTvApplication.account, and goWelcome then opens HomeActivity or follows a deep link in the
 * launch extras to a player, detail or schedule screen. Failures show NoSignalFragment and post
 * RETRY_LOGIN, which handleEvent answers by running userRoute again.
 */
package com.mimenix.cltv.auth;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.BaseLearnBackActivity;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.R;
import com.mimenix.cltv.box.BoxDeviceUtilFactory;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.data.remote.BaseRequest;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.data.remote.api.ApiGetStatus;
import com.mimenix.cltv.data.remote.api.ApiLogin;
import com.mimenix.cltv.event.AuthEvent;
import com.mimenix.cltv.event.ClickEvent;
import com.mimenix.cltv.event.KeyEvent;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.live.WaitingTvProgramAlertActivity;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.model.ActiveStatus;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.LoginObject;
import com.mimenix.cltv.model.SlideItem;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.util.AES128;
import com.mimenix.cltv.util.BoxUtil;
import com.mimenix.cltv.util.DateTimeUtil;
import com.mimenix.cltv.util.TclUtil;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.util.ValidateUtil;
import com.mimenix.cltv.vod.film.detail.FilmDetailActivity;
import com.mimenix.cltv.vod.player.FilmPlayerActivity;
import com.mimenix.cltv.waring.DevicesKickActivity;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.DeviceUtil;
import com.vn.fa.base.util.FaLog;
import com.vn.fa.base.util.LogUtil;
import com.vn.fa.base.util.PakageUtil;
import com.vn.fa.base.util.SharedPrefsUtils;
import com.vn.fa.net.RequestLoader;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import vn.com.mimenix.cltvsdk.callback.SDKLoginListener;
import vn.com.mimenix.cltvsdk.control.SDKHelper;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;
import vn.com.mimenix.cltvsdk.util.Constant;
import vn.com.mimenix.cltvsdk.util.GAUtil;
import vn.com.mimenix.cltvsdk.util.NetworkUtil;
import vn.com.mimenix.cltvsdk.util.PreferenceUtil;
import vn.com.mimenix.cltvsdk.util.StringUtil;

/**
 * Login gate that hosts WelcomeFragment or NoSignalFragment in R.id.content_container. It keeps
 * its retry counters and launch flags as instance fields, so the same instance must stay alive
 * while a login request runs. Most exits to another screen also finish this activity.
 */
public class AuthActivity extends BaseLearnBackActivity {

    /**
     * Test file URL built from the cltv.files.url system property, or from a built-in base when
     * that property is unset. The file name is appended to whichever base is used.
     */
    private static final String DEFAULT_URL_TEST = System.getProperty("cltv.files.url", "http://cdn.example/tvbox/file/") + "network_testx.json";

    /**
     * Read from the IS_FROM_SLEEP launch extra. Only when it is true do the doLogin error handlers
     * retry automatically; otherwise they show NoSignalFragment on the first failure.
     */
    private boolean isFromSleep = false;

    /**
     * Read from the QuickLiveTV launch extra and passed on unchanged to HomeActivity by
     * goHomeActivity.
     */
    private boolean isQuickLiveTV = false;
    private boolean isLive = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    /**
     * Reads the launch flags before anything else, because the later routing depends on them. When
     * there are no extras, both flags keep their false defaults.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            isFromSleep = getIntent().getExtras().getBoolean("IS_FROM_SLEEP", false);
            isQuickLiveTV = getIntent().getExtras().getBoolean("QuickLiveTV", false);
        }

        // Resets the request layer's API resources before any request on this screen is built.
        BaseRequest.resetApiResource();

        // Stores the screen size in the SDK preferences. A failure while measuring is only logged,
        // so startup continues without the saved size.
        try {
            PreferenceUtil.saveWidthDisplay(this, getWidthScreen());
            PreferenceUtil.saveHeightDisplay(this, getHeightScreen());
            Log.e("SCREEN", "W:"+getWidthScreen() + "- H:" + getHeightScreen());
        } catch (Exception ex) {
            Log.e("GetSizeScreen", ex.toString());
        }

    }

    /**
     * Width and height are taken in pixels from the default display of this window.
     */
    private int getWidthScreen() {
        return  getWindowManager().getDefaultDisplay().getWidth();
    }
    private int getHeightScreen() {
        return  getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * Runs the whole login route on every resume, not only on creation, so coming back to this
     * screen from another activity starts a fresh login check. The payment check flag is set
     * first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MemoryShared.getDefault().setCheckPayment(true);
        checkNetWork();

    }

    /**
     * Only forwards to userRoute; no network test is made here.
     */
    private void checkNetWork() {
        userRoute();
    }

    /**
     * Runs the system ping binary once against the host and treats exit code 0 as reachable. The
     * calling thread blocks until ping exits, and an IO failure or an interruption returns false.
     */
    public boolean isConnectedToThisServer(String host) {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process ipProcess = runtime.exec("/system/bin/ping -c 1 " + host);
            int exitValue = ipProcess.waitFor();
            return (exitValue == 0);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        isLive = false;
        super.onDestroy();
    }

    /**
     * Returns the SDK account stored in preferences, or null when reading it throws. userRoute
     * handles a null here the same way as a missing account.
     */
    private SDKAccountObject getUserDataPreferences() {
        try {
            return PreferenceUtil.getAccountInformation(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Entry point of the login flow. It publishes the saved SDK account in
     * ClTvApplication.sdkAccountObject, where checkRuleLogin and its callbacks read it, then
     * branches on whether an account exists. It is rerun by onResume, by RETRY_LOGIN events, and
     * after an encrypted login decrypts to no account.
     */
    private void userRoute() {
        SDKAccountObject sdkAccountObject = getUserDataPreferences();
        ClTvApplication.sdkAccountObject = sdkAccountObject;
        if (sdkAccountObject == null) {

            // With no saved account, an analytics event records the failure with the version
            // label, network class, serial, MAC and DNS before the welcome route is taken.
            String serial = BoxDeviceUtilFactory.getSerialNumber();
            String mac = BoxDeviceUtilFactory.getMacAddress(this);
            String logInfo = "FAIL -" + BoxUtil.buildVersionLabel(this) + NetworkUtil.getNetworkClass(this)
                    +"-"+serial+"-"+mac+"-"+ com.mimenix.cltv.util.NetworkUtil.getDns();
            GAUtil.getInstant(this).sendEvent("\u00e2\u20ac\u201cang nh?p", "SDK L?Y TH\u00e2\u20ac\u02dcNG TIN",logInfo);

            // The return keeps the account-present branch from running with a null account.
            gotoWelcome();
            return;
        }

        String serial = BoxDeviceUtilFactory.getSerialNumber();
        String mac = BoxDeviceUtilFactory.getMacAddress(this);
        // The same device details, plus the account phone and id, are logged before the login
        // call.
        String logInfo = BoxUtil.buildVersionLabel(this) + sdkAccountObject.phone + "-" + sdkAccountObject.mAccountId
                +"-" + NetworkUtil.getNetworkClass(this)
                +"-"+serial+"-"+mac+"-"+ com.mimenix.cltv.util.NetworkUtil.getDns();
        GAUtil.getInstant(this).sendEvent("\u00e2\u20ac\u201cang nh?p", "SDK L?Y TH\u00e2\u20ac\u02dcNG TIN",logInfo);

        // Only doLogin1 is started from this route; doLogin and autoLoginVegaId are reached
        // through checkRuleLogin.
        doLogin1();

    }

    /**
     * Asks the SDK to auto-login the saved account and routes on the result code. Code 0 continues
     * to the backend login. The three token-invalid or token-expired codes sign the user out to
     * the welcome route. Any other code shows NoSignalFragment. Every non-success branch hides the
     * loading indicator shown here; on success, doLogin1 takes over the indicator.
     */
    private void autoLoginVegaId() {
        SDKAccountObject sdkAccountObject = PreferenceUtil.getAccountInformation(this);

        showLoading();
        String phone = "";
        if (sdkAccountObject.phone != null) {
            phone = sdkAccountObject.phone;
        }
        String dns = NetworkUtil.getNetworkClass(AuthActivity.this);
        String accountID = sdkAccountObject.mAccountId;
        String accessToken = sdkAccountObject.mAccessToken;
        SDKHelper.autoLoginVegaID(AuthActivity.this, new SDKLoginListener() {
            @Override
            public void onResult(int code, String errorMsg, SDKAccountObject sdkAccountObject) {
                switch (code) {
                    case 0:
                        // The shared copy is reloaded from preferences rather than taken from the
                        // callback argument, and only then is doLogin1 started.
                        ClTvApplication.sdkAccountObject = getUserDataPreferences();
                        doLogin1();
                        Log.e("autoLoginVegaId", "Code 0");
                        break;
                    case Constant.ACCESSTOKEN_INVALID:
                    case Constant.REFRESHTOKEN_INVALID:
                    case Constant.REFRESHTOKEN_EXPIRED:
                        Log.e("autoLoginVegaId", "Code 102 start");
                        GAUtil.sendGAWelCome(AuthActivity.this, "autoLoginVegaId " + code, this);
                        // Both the SDK data and ClTvApplication.account are cleared before the
                        // welcome route, so gotoWelcome runs with no app account set.
                        SDKHelper.clearDataSDK(AuthActivity.this);
                        ClTvApplication.account = null;

                        hideLoading();
                        if (errorMsg != null) {
                            showToastMessage(errorMsg);
                        }
                        gotoWelcome();
                        Log.e("autoLoginVegaId", "Code 102 end");
                        break;
                    default:
                        Log.e("autoLoginVegaId", "else");
                        // Any exception from showFragment is only printed, so the callback cannot
                        // crash the activity.
                        try {
                            hideLoading();
                            showFragment(new NoSignalFragment(), new Bundle(), R.id.content_container);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Starts the same SDK auto-login without a loading indicator and with an empty result handler,
     * so nothing on screen changes whatever code comes back.
     */
    private void autoLoginVegaIdInSilent() {
        SDKAccountObject sdkAccountObject = PreferenceUtil.getAccountInformation(this);
        SDKHelper.autoLoginVegaID(AuthActivity.this, new SDKLoginListener() {
            @Override
            public void onResult(int code, String errorMsg, SDKAccountObject sdkAccountObject) {

            }
        });
    }

    /**
     * Counts doLogin attempts. It rises by one at the start of each call and is reset to 0 when
     * any reply arrives, so the retry limits count consecutive failures only.
     */
    int retryCount = 0;
    /**
     * Counts checkRuleLogin retries after an UnknownHostException. It is reset on any reply and
     * when the retry limit is reached.
     */
    int retryCount1 = 0;

    /**
     * Builds the login payload from the SDK account and runs a three-step chain: fetch a random
     * key, validate the device with that key and a signature, then log in. F1 boxes send the
     * fields as plain parameters to LOGIN_FOR_BOX_F1. All other devices send them as AES-encrypted
     * JSON to LOGIN_ENCRYPTED. Both paths share retryCount, the login_request tag, and the success
     * handling that stores ClTvApplication.account and its token.
     */
    private void doLogin(final SDKAccountObject sdkAccountObject) {
        final LoginObject loginObject = new LoginObject();
        retryCount++;
        String deviceId;
        // TCL devices use the TCL UUID as device id and others use the generic device id. This
        // value goes into the map and the validation parameters.
        if (Utils.isTCL(this)) {
            deviceId = TclUtil.getUuId(this);
        } else {
            deviceId = DeviceUtil.getDeviceId(this);
        }

        // Each field goes both into the parameter map used by the F1 request and into loginObject
        // used for the encrypted body. A null field becomes an empty string, so every key is still
        // sent.
        Map<String, String> map = new HashMap<>();
        if (sdkAccountObject.mAccountId != null) {
            map.put("account_id", sdkAccountObject.mAccountId);
            loginObject.setAccount_id(sdkAccountObject.mAccountId);
        } else {
            map.put("account_id", "");
            loginObject.setAccount_id("");
        }

        if (sdkAccountObject.mName != null) {
            map.put("account_name", sdkAccountObject.mName);
            loginObject.setAccount_name(sdkAccountObject.mName);
        } else {
            map.put("account_name", "");
            loginObject.setAccount_name("");
        }

        if (sdkAccountObject.mAccessToken != null) {
            map.put("access_token", sdkAccountObject.mAccessToken);
            loginObject.setAccess_token(sdkAccountObject.mAccessToken);
        } else {
            map.put("access_token", "");
            loginObject.setAccess_token("");
        }

        // Unlike the other fields, phone is also checked for length; null and empty both produce
        // the empty value.
        if (sdkAccountObject.phone != null && (sdkAccountObject.phone.length() > 0)) {
            map.put("phone", sdkAccountObject.phone);
            loginObject.setPhone(sdkAccountObject.phone);
        } else {
            map.put("phone", "");
            loginObject.setPhone("");
        }

        // device_id is set only in the map here. loginObject gets its own device id from TclUtil
        // further down, whatever the device brand.
        map.put("device_id", deviceId == null ? "" : deviceId);

        if (sdkAccountObject.email != null) {
            map.put("email", sdkAccountObject.email);
            loginObject.setEmail(sdkAccountObject.email);
        } else {
            map.put("email", "");
            loginObject.setEmail("");
        }

        if (sdkAccountObject.mName != null) {
            map.put("username", sdkAccountObject.mName);
            loginObject.setUsername(sdkAccountObject.mName);
        } else {
            map.put("username", "");
            loginObject.setUsername("");
        }

        if (sdkAccountObject.mFullName != null) {
            map.put("fullname", sdkAccountObject.mFullName);
            loginObject.setFullname(sdkAccountObject.mFullName);
        } else {
            map.put("fullname", "");
            loginObject.setFullname("");
        }

        if (sdkAccountObject.mVerifyMobileStatus != null) {
            map.put("is_verify_mobile", sdkAccountObject.mVerifyMobileStatus);
            loginObject.setIs_verify_mobile(sdkAccountObject.mVerifyMobileStatus);
        } else {
            map.put("is_verify_mobile", "");
            loginObject.setIs_verify_mobile("");
        }

        if (sdkAccountObject.mVerifyEmailStatus != null) {
            map.put("is_verify_email", sdkAccountObject.mVerifyEmailStatus);
            loginObject.setIs_verify_email(sdkAccountObject.mVerifyEmailStatus);
        } else {
            map.put("is_verify_email", "");
            loginObject.setIs_verify_email("");
        }

        if (sdkAccountObject.mAvatar != null) {
            map.put("avatar", sdkAccountObject.mAvatar);
            loginObject.setAvatar(sdkAccountObject.mAvatar);
        } else {
            map.put("avatar", "");
            loginObject.setAvatar("");
        }


        // Address and birth day are always sent empty.
        map.put("address", "");
        loginObject.setAddress("");
        map.put("birth_day", "");
        loginObject.setBirth_day("");

        if (sdkAccountObject.mRefreshToken != null) {
            map.put("refresh_token", sdkAccountObject.mRefreshToken);
            loginObject.setRefresh_token(sdkAccountObject.mRefreshToken);
        } else {
            map.put("refresh_token", "");
            loginObject.setRefresh_token("");
        }

        // Devices not detected as boxes report the TV platform. The same value is used for login,
        // for device validation and inside the signature.
        String platForm;
        if (!Utils.isBox(this)) {
            platForm = Const.PLATFORM_TV;
        } else {
            platForm = Const.PLATFORM_BOX;
        }
        map.put("platform", platForm);
        map.put("type", "auto");

        loginObject.setType("auto");
        loginObject.setPlatform(platForm);

        // Version name of the installed package; it is sent to validation and is part of the
        // signature.
        final String appVersion = PakageUtil.getVersionName(ClTvApplication.getInstance(),
                ClTvApplication.getInstance().getPackageName());

        String deviceModel = Build.MODEL;

        // If the TCL lookups throw, loginObject keeps no device id or client type and the login
        // still proceeds.
        try {
            loginObject.setDevice_id(TclUtil.getUuId(this));
            loginObject.setClient_type(TclUtil.getDeviceType(this));
            Log.e("CHECK_DEVICE", "getUuId:" + TclUtil.getUuId(this));
            Log.e("CHECK_DEVICE", "getDeviceType:" + TclUtil.getDeviceType(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A token saved by an earlier successful login is sent back when present. An absent or
        // empty token leaves the key out entirely instead of sending an empty value.
        String token = SharedPrefsUtils.getStringPreference(this, "TOKEN");

        if (token != null && token.length() > 0) {
            map.put("token", token);
            loginObject.setToken(token);
        }

        // The step requests are configured up front. Each dataType tells the request layer how to
        // parse its reply; here the random key comes back as a string payload.
        BaseRequest getRandomKey = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.GET_RANDOM_KEY);
        getRandomKey
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType());

        BaseRequest validateDevice = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.VALIDATE_DEVICE);
        validateDevice
                .dataType(new TypeToken<VegaObject>() {
                }.getType());

        BaseRequest loginBox = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LOGIN_FOR_BOX);
        loginBox.params(map);

        loginBox.dataType(new TypeToken<VegaObject<Account>>() {
        }.getType());

        BaseRequest loginBoxF1 = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LOGIN_FOR_BOX_F1);
        loginBoxF1.params(map);

        loginBoxF1.dataType(new TypeToken<VegaObject<Account>>() {
        }.getType());

        // Validation has its own parameters. A null device id becomes xxx both here and in the
        // signature, so the two stay consistent.
        Map<String, String> paramsValidate = new HashMap<>();
        paramsValidate.put("platform", platForm);
        paramsValidate.put("device_id", deviceId == null ? "xxx" : deviceId);
        paramsValidate.put("version", appVersion);
        paramsValidate.put("os", "android");
        paramsValidate.put("device_model", deviceModel);
        validateDevice.params(paramsValidate);

        getRandomKey.getApi()
                .flatMap((randomKey) -> {
                    VegaObject response = (VegaObject) randomKey;
                    return validateDevice.addParams("key", (String) response.getData())
                            .addParams("sign", ValidateUtil.generateSignKey("SIGN_SECRET_PLACEHOLDER", deviceId == null ? "xxx" : deviceId, "android", platForm, appVersion, (String) response.getData()))
                            .getApi();
                })
                .flatMap((validate) -> loginBox.getApi());


        // On F1 boxes the map gains mac_address and series_number, each only when the lookup
        // returned a value.
        if (BoxUtil.isF1(this)) {
            String serial1 = BoxDeviceUtilFactory.getSerialNumber();
            String mac1 = BoxDeviceUtilFactory.getMacAddress(this);
            if (mac1 != null) {
                map.put("mac_address", mac1);
            }

            if (serial1 != null) {
                map.put("series_number", serial1);
            }

            // The chain feeds the random key reply into the validation call, then runs the F1
            // login after validation. Only the final login reply reaches the callback, parsed as
            // an account, and a failure in any step goes to onError.
            new BaseRequest().api(getRandomKey.getApi()
                    .flatMap((randomKey) -> {
                        VegaObject response = (VegaObject) randomKey;
                        return validateDevice.addParams("key", (String) response.getData())
                                .addParams("sign", ValidateUtil.generateSignKey("SIGN_SECRET_PLACEHOLDER", deviceId == null ? "xxx" : deviceId, "android", platForm, appVersion, (String) response.getData()))
                                .getApi();
                    })
                    .flatMap((validate) -> loginBoxF1.getApi())).dataType(new TypeToken<VegaObject<Account>>() {
            }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject<Account>>() {
                // Shows loading and logs the attempt with the account phone, id, network class and
                // the request's time-sign string.
                @Override
                public void onStart() {
                    showLoading();

                    String logInfo = BoxUtil.buildVersionLabel(AuthActivity.this) + sdkAccountObject.phone + "-" + sdkAccountObject.mAccountId
                            + "-" + NetworkUtil.getNetworkClass(AuthActivity.this)
                            + "-" + loginBoxF1.getTimeSignString();
                    GAUtil.getInstant(AuthActivity.this).sendEvent("\u00e2\u20ac\u201cang nh?p", "\u00e2\u20ac\u201cANG NH?P CLIP T? \u00e2\u20ac\u201c?NG - TRU?C API", logInfo);
                }

                // When launched from sleep, a failure schedules another doLogin one second later
                // while retryCount is below 50. Each call adds one before its request, so this
                // allows 50 attempts in a row. Otherwise, or once the limit is reached,
                // NoSignalFragment is shown and RETRY_LOGIN is posted. The failure and its stack
                // trace are logged afterwards in every case.
                @Override
                public void onError(Throwable t) {

                    hideLoading();
                    if (isFromSleep) {
                        if (retryCount < 50) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    doLogin(sdkAccountObject);
                                }
                            }, 1000);
                        } else {
                            try {
                                hideLoading();
                                showFragment(new NoSignalFragment(), new Bundle(), R.id.content_container);
                                AuthActivity.this.sendEvent(new ClickEvent(ClickEvent.Type.RETRY_LOGIN, null));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            hideLoading();
                            showFragment(new NoSignalFragment(), new Bundle(), R.id.content_container);
                            AuthActivity.this.sendEvent(new ClickEvent(ClickEvent.Type.RETRY_LOGIN, null));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    try {
                        String logInfo = BoxUtil.buildVersionLabel(AuthActivity.this) + sdkAccountObject.phone + "-" + sdkAccountObject.mAccountId
                                + "-" + NetworkUtil.getNetworkClass(AuthActivity.this)
                                + "-" + loginBoxF1.getTimeSignString() + "-" + LogUtil.getExceptionStackTrace(t);
                        GAUtil.getInstant(AuthActivity.this).sendEvent("\u00e2\u20ac\u201cang nh?p", "\u00e2\u20ac\u201cANG NH?P CLIP T? \u00e2\u20ac\u201c?NG - SAU API", logInfo);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // A null reply only resets the counter. Otherwise the result is logged and
                // checkStatus runs. Code 0 stores the account, saves its token for the next login
                // and moves on through goWelcome. Any other code shows the server message and
                // posts a failed AuthEvent, which handleEvent turns into the welcome route.
                @Override
                public void onFinish(VegaObject<Account> response) {
                    retryCount = 0;
                    if (response == null) return;

                    try {
                        String logInfo = BoxUtil.buildVersionLabel(AuthActivity.this) + sdkAccountObject.phone + "-" + sdkAccountObject.mAccountId
                                + "-" + NetworkUtil.getNetworkClass(AuthActivity.this)
                                + "-" + loginBoxF1.getTimeSignString() + "-" + response.getCode() + "-" + response.getMessage();
                        GAUtil.getInstant(AuthActivity.this).sendEvent("\u00e2\u20ac\u201cang nh?p", "\u00e2\u20ac\u201cANG NH?P CLIP T? \u00e2\u20ac\u201c?NG - SAU API", logInfo);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    hideLoading();
                    checkStatus();
                    if (response.getCode() == 0) {
                        ClTvApplication.account = response.getData();

                        // The token is written only when the reply carries one, so a reply without
                        // it leaves the earlier saved token in place.
                        if (ClTvApplication.account != null && ClTvApplication.account.getCltvatk() != null) {
                            SharedPrefsUtils.setStringPreference(AuthActivity.this, "TOKEN", ClTvApplication.account.getCltvatk());
                        }
                        // AuthEvent(0) is posted before navigating; handleEvent acts only on
                        // status -1, so this event changes nothing here.
                        AuthActivity.this.sendEvent(new AuthEvent(0));
                        goWelcome();
                    } else {
                        showToastMessage(response.getMessage());

                        AuthActivity.this.sendEvent(new AuthEvent(-1).code(response.getCode()));
                    }

                }

            }).container(this).tag("login_request").doRequest();

        } else {
            // Other devices send a single encrypted field: loginObject as JSON, AES-encrypted,
            // with is_encrypted set to 1. The plain map is not sent in this path.
            String dataEnc = "";
            Gson gson = new Gson();
            String data = gson.toJson(loginObject);
            AES128 aes = new AES128();
            dataEnc = aes.encrypt(data);

            FaLog.d("data", dataEnc);

            Map<String, String> map1 = new HashMap<>();
            map1.put("data", dataEnc);
            map1.put("is_encrypted", "1");
            map1.put("device_model", deviceModel);

            BaseRequest loginEnc = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LOGIN_ENCRYPTED);
            loginEnc.params(map1);
            loginEnc.dataType(new TypeToken<VegaObject<String>>() {
            }.getType());

            // Same key, validate and login chain, ending in LOGIN_ENCRYPTED, whose reply data is
            // an encrypted string.
            new BaseRequest().dataType(new TypeToken<VegaObject<String>>() {
            }.getType()).api(getRandomKey.getApi()
                    .flatMap((randomKey) -> {
                        VegaObject response = (VegaObject) randomKey;
                        return validateDevice.addParams("key", (String) response.getData())
                                .addParams("sign", ValidateUtil.generateSignKey("SIGN_SECRET_PLACEHOLDER", deviceId == null ? "xxx" : deviceId, "android", platForm, appVersion, (String) response.getData()))
                                .getApi();
                    })
                    .flatMap((validate) -> loginEnc.getApi())).callBack(new FaRequest.RequestCallBack<VegaObject<String>>() {
                @Override
                public void onStart() {
                    showLoading();

                    try {
                        String logInfo = BoxUtil.buildVersionLabel(AuthActivity.this) + sdkAccountObject.phone + "-" + sdkAccountObject.mAccountId
                                + "-" + NetworkUtil.getNetworkClass(AuthActivity.this)
                                + "-" + loginEnc.getTimeSignString();
                        GAUtil.getInstant(AuthActivity.this).sendEvent("\u00e2\u20ac\u201cang nh?p", "\u00e2\u20ac\u201cANG NH?P CLIP T? \u00e2\u20ac\u201c?NG - TRU?C API", logInfo);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Retries work as in the F1 path but stop sooner. While retryCount is below 5,
                // another doLogin is posted after one second, so a reset counter allows five
                // attempts in a row. For example, the fifth failure sees 5 and falls through to
                // NoSignalFragment and RETRY_LOGIN.
                @Override
                public void onError(Throwable t) {

                    hideLoading();
                    if (isFromSleep) {
                        if (retryCount < 5) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    doLogin(sdkAccountObject);
                                }
                            }, 1000);
                        } else {
                            try {
                                hideLoading();
                                showFragment(new NoSignalFragment(), new Bundle(), R.id.content_container);
                                AuthActivity.this.sendEvent(new ClickEvent(ClickEvent.Type.RETRY_LOGIN, null));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            hideLoading();
                            showFragment(new NoSignalFragment(), new Bundle(), R.id.content_container);
                            AuthActivity.this.sendEvent(new ClickEvent(ClickEvent.Type.RETRY_LOGIN, null));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    try {
                        String logInfo = BoxUtil.buildVersionLabel(AuthActivity.this) + sdkAccountObject.phone + "-" + sdkAccountObject.mAccountId
                                + "-" + NetworkUtil.getNetworkClass(AuthActivity.this)
                                + "-" + loginEnc.getTimeSignString() + "-" + LogUtil.getExceptionStackTrace(t);
                        GAUtil.getInstant(AuthActivity.this).sendEvent("\u00e2\u20ac\u201cang nh?p", "\u00e2\u20ac\u201cANG NH?P CLIP T? \u00e2\u20ac\u201c?NG - SAU API", logInfo);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Unlike the F1 path, loading is hidden before the null check here, and the
                // counter is reset before the result is logged.
                @Override
                public void onFinish(VegaObject<String> response) {
                    hideLoading();

                    retryCount = 0;
                    if (response == null) return;
                    try {
                        String logInfo = BoxUtil.buildVersionLabel(AuthActivity.this) + sdkAccountObject.phone + "-" + sdkAccountObject.mAccountId
                                + "-" + NetworkUtil.getNetworkClass(AuthActivity.this)
                                + "-" + loginEnc.getTimeSignString() + "-" + response.getCode() + "-" + response.getMessage();
                        GAUtil.getInstant(AuthActivity.this).sendEvent("\u00e2\u20ac\u201cang nh?p", "\u00e2\u20ac\u201cANG NH?P CLIP T? \u00e2\u20ac\u201c?NG - SAU API", logInfo);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    checkStatus();
                    if (response.getCode() == 0) {
                        // Code 0 carries the account encrypted. A null payload stops here with no
                        // navigation at all. Otherwise the decrypted JSON is parsed into Account.
                        String dataEnc = response.getData();
                        if (dataEnc == null) return;
                        AES128 aes = new AES128();
                        String data = aes.decrypt(dataEnc);
                        Gson gson = new Gson();
                        ClTvApplication.account = gson.fromJson(data, Account.class);

                        if (ClTvApplication.account != null && ClTvApplication.account.getCltvatk() != null) {
                            SharedPrefsUtils.setStringPreference(AuthActivity.this, "TOKEN", ClTvApplication.account.getCltvatk());
                        }

                        // A reply that decrypts to no account clears the saved SDK account and
                        // restarts userRoute, which then reads the cleared preference.
                        if (ClTvApplication.account == null) {
                            PreferenceUtil.saveAccountInformation(AuthActivity.this, "");

                            userRoute();
                        } else {
                            AuthActivity.this.sendEvent(new AuthEvent(0));
                            goWelcome();
                        }
                    } else {
                        // The toast is skipped when the server sends no message; the failed
                        // AuthEvent is posted either way.
                        if (response.getMessage() != null) {
                            showToastMessage(response.getMessage());
                        }

                        AuthActivity.this.sendEvent(new AuthEvent(-1).code(response.getCode()));
                    }

                }
            }).container(this).tag("login_request").doRequest();

        }

    }

    /**
     * Runs the auto login through ApiLogin and handles its reply. Unlike doLogin there is no
     * retry: any error shows NoSignalFragment and posts RETRY_LOGIN at once. A code 0 reply whose
     * getKplusPackage or getQnetPackage has kickoff device set to 1 opens DevicesKickActivity and
     * finishes this screen. Otherwise AuthEvent(0) is posted and goWelcome routes on.
     */
    private void doLogin1() {

        new ApiLogin().auto(true).conText(this).
                container(this).callBack(new FaRequest.RequestCallBack<VegaObject<Account>>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(Throwable t) {
                hideLoading();
                try {
                    hideLoading();
                    showFragment(new NoSignalFragment(), new Bundle(), R.id.content_container);
                    AuthActivity.this.sendEvent(new ClickEvent(ClickEvent.Type.RETRY_LOGIN, null));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFinish(VegaObject<Account> response) {
                hideLoading();
                // checkStatus runs before the null check, so the review status is requested even
                // when the reply is empty.
                checkStatus();

                if (response == null) return;
                if (response.getCode() == 0) {
                    ClTvApplication.account = response.getData();

                    if (ClTvApplication.account.getKplusPackage().getKickoff_device() == 1) {
                        Intent intent = new Intent(AuthActivity.this, DevicesKickActivity.class);
                        startActivity(intent);
                        AuthActivity.this.finish();
                    } else if (ClTvApplication.account.getQnetPackage().getKickoffDevice() == 1) {
                        Intent intent = new Intent(AuthActivity.this, DevicesKickActivity.class);
                        startActivity(intent);
                        AuthActivity.this.finish();
                    } else {
                        AuthActivity.this.sendEvent(new AuthEvent(0));
                        goWelcome();
                    }
                } else {
                    showToastMessage(response.getMessage());
                    AuthActivity.this.sendEvent(new AuthEvent(-1).code(response.getCode()));
                }
            }

        }).doRequest();
    }

    /**
     * Builds an ApiGetStatus call with the installed version name. A reply with code 1 sets the
     * application's in-review flag; other codes and errors leave the flag unchanged. If reading
     * the package info fails, the exception is printed and no status call is built.
     */
    private void checkStatus() {
        try {
            PackageInfo packageInfo = null;
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = packageInfo.versionName;
            new ApiGetStatus("ABC", version, new FaRequest.RequestCallBack<VegaObject>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onError(Throwable t) {
                }

                @Override
                public void onFinish(VegaObject baseResponse) {
                    hideLoading();
                    if (baseResponse == null) return;

                    if (baseResponse.getCode() == 1) {
                        ClTvApplication.setInReview(true);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With NoSignalFragment or WelcomeFragment on top, back opens the home screen on non-box
     * devices and does nothing on boxes; in neither case is this activity closed. Other fragments
     * are popped, and if the support fragment manager throws, the framework fragment manager is
     * popped instead.
     */
    @Override
    public void onBackPressed() {
        Fragment fm = getSupportFragmentManager().findFragmentById(R.id.content_container);
        Log.e("123123123", "onBackPressed");
        if (fm != null && (fm instanceof NoSignalFragment || fm instanceof WelcomeFragment)) {
            if (!Utils.isBox(this)) {
                try {
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(homeIntent);
                } catch (Exception ex) {
                    Log.e("123123123", ex.toString());
                    ex.printStackTrace();
                }
            }
        } else {
            try {
                getSupportFragmentManager().popBackStackImmediate();
            } catch (Exception ex) {
                getFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Reuses a Clip TV account saved by an earlier QR-code login. When that flag is set and the
     * stored JSON parses to an account, the account becomes ClTvApplication.account and
     * HomeActivity opens without a new login. Otherwise WelcomeFragment is shown. The JSON is
     * parsed twice, once for the test and once for the value.
     */
    private void gotoWelcome() {
        if (PreferenceUtil.getIsLoginQrCode(this) && new Gson().fromJson(PreferenceUtil.getAccountClipTVInformation(this), Account.class) != null) {
            ClTvApplication.account = new Gson().fromJson(PreferenceUtil.getAccountClipTVInformation(this), Account.class);
            goHomeActivity();
        } else {
            showFragment(new WelcomeFragment(), new Bundle(), R.id.content_container);
        }
    }

    /**
     * The base class handles the event first. RETRY_LOGIN restarts userRoute. SHOW_LOGIN abandons
     * the running login and shows the welcome route. A failed AuthEvent logs its code and also
     * shows the welcome route.
     */
    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) event;
            if (clickEvent.getType() == ClickEvent.Type.RETRY_LOGIN) {
                userRoute();
            }

            if (clickEvent.getType() == ClickEvent.Type.SHOW_LOGIN) {
                // Cancels the requests tagged login_request, which both doLogin paths use, so a
                // late reply from them cannot navigate after the welcome route is shown.
                RequestLoader.getDefault().cancelByTag("login_request");
                hideLoading();
                gotoWelcome();
            }
        }

        if (event instanceof AuthEvent) {
            AuthEvent authEvent = (AuthEvent) event;

            // Only status -1 is acted on; successful AuthEvents are ignored here.
            if (authEvent.getStatus() == -1) {
                GAUtil.sendGAWelCome(this, "loginClipTv " + authEvent.getCode(), this);
                gotoWelcome();
            }
        }

        if (event instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) event;

            keyEvent.getKeyCode();
        }
    }

    /**
     * Fetches the server's login rule and chooses how to log in. When the reply carries data,
     * autoLoginVegaId runs, because the active flag is set to 1 just before the test. A null reply
     * or null data falls back to doLogin with the shared SDK account plus a silent SDK auto-login.
     * Unknown-host errors are retried every three seconds through retryCount1; other errors go
     * straight to the fallback.
     */
    public void checkRuleLogin() {
        ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.CONFIG_TOKEN).dataType(new TypeToken<VegaObject<ActiveStatus>>() {
        }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject<ActiveStatus>>() {
            @Override
            public void onStart() {
                showLoading();
                if (ClTvApplication.sdkAccountObject != null) {
                    String logInfo = BoxUtil.buildVersionLabel(AuthActivity.this) + ClTvApplication.sdkAccountObject.phone
                            + "-" + ClTvApplication.sdkAccountObject.mAccountId
                            + "-" + NetworkUtil.getNetworkClass(AuthActivity.this);
                    GAUtil.getInstant(AuthActivity.this).sendEvent("\u00e2\u20ac\u201cANG NH?P", "C? SERVER - TRU?C API", logInfo);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (ClTvApplication.sdkAccountObject != null) {
                    String logInfo = BoxUtil.buildVersionLabel(AuthActivity.this) + ClTvApplication.sdkAccountObject.phone
                            + "-" + ClTvApplication.sdkAccountObject.mAccountId
                            + "-" + NetworkUtil.getNetworkClass(AuthActivity.this)
                            + "-" + LogUtil.getExceptionStackTrace(t);
                    GAUtil.getInstant(AuthActivity.this).sendEvent("\u00e2\u20ac\u201cANG NH?P", "CRASH", logInfo);
                }

                // Worked count: retryCount1 starts at 0 and is raised inside each delayed run, so
                // runs 1 to 5 retry. The sixth unknown-host failure in a row sees 5, logs
                // RetryFail, resets the counter and takes the fallback.
                if (t instanceof UnknownHostException) {
                    if (retryCount1 < 5) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                retryCount1++;
                                String logInfo = BoxUtil.buildVersionLabel(AuthActivity.this) + ClTvApplication.sdkAccountObject.phone
                                        + "-" + ClTvApplication.sdkAccountObject.mAccountId
                                        + "-" + NetworkUtil.getNetworkClass(AuthActivity.this)
                                        + "-Retry" + retryCount1
                                        + "-" + StringUtil.getSub(LogUtil.getExceptionStackTrace(t), 100);
                                GAUtil.getInstant(AuthActivity.this).sendEvent("\u00e2\u20ac\u201cANG NH?P", "C? SERVER - SAU API", logInfo);
                                checkRuleLogin();
                            }
                        }, 3000);
                    } else {
                        String logInfo = BoxUtil.buildVersionLabel(AuthActivity.this) + ClTvApplication.sdkAccountObject.phone
                                + "-" + ClTvApplication.sdkAccountObject.mAccountId
                                + "-" + NetworkUtil.getNetworkClass(AuthActivity.this)
                                + "-RetryFail-" + StringUtil.getSub(LogUtil.getExceptionStackTrace(t), 100);
                        GAUtil.getInstant(AuthActivity.this).sendEvent("\u00e2\u20ac\u201cANG NH?P", "C? SERVER - SAU API", logInfo);

                        retryCount1 = 0;
                        // Boxes open a launcher app instead of logging in; other devices log in
                        // directly and also start the silent SDK login.
                        if (Utils.isBox(AuthActivity.this)) {
                            openLauncher();
                        } else {
                            doLogin(ClTvApplication.sdkAccountObject);
                            autoLoginVegaIdInSilent();
                        }
                    }
                } else {

                    String logInfo = BoxUtil.buildVersionLabel(AuthActivity.this) + ClTvApplication.sdkAccountObject.phone
                            + "-" + ClTvApplication.sdkAccountObject.mAccountId
                            + "-" + NetworkUtil.getNetworkClass(AuthActivity.this)
                            + "-RetryFail-" + StringUtil.getSub(LogUtil.getExceptionStackTrace(t), 100);
                    GAUtil.getInstant(AuthActivity.this).sendEvent("\u00e2\u20ac\u201cANG NH?P", "C? SERVER - SAU API", logInfo);

                    retryCount1 = 0;
                    if (Utils.isBox(AuthActivity.this)) {
                        openLauncher();
                    } else {
                        doLogin(ClTvApplication.sdkAccountObject);
                        autoLoginVegaIdInSilent();
                    }
                }
            }

            @Override
            public void onFinish(VegaObject<ActiveStatus> vegaObject) {
                // Any reply resets the retry counter, whatever its content.
                retryCount1 = 0;
                if (vegaObject != null) {
                    if (vegaObject.getData() != null) {
                        ActiveStatus activeStatus = vegaObject.getData();
                        activeStatus.setActive(1);
                        if (activeStatus.getActive() == 1) {
                            autoLoginVegaId();
                        } else {
                            doLogin(ClTvApplication.sdkAccountObject);
                            autoLoginVegaIdInSilent();
                        }

                        if (ClTvApplication.sdkAccountObject != null) {
                            String logInfo = BoxUtil.buildVersionLabel(AuthActivity.this) + ClTvApplication.sdkAccountObject.phone
                                    + "-" + ClTvApplication.sdkAccountObject.mAccountId
                                    + "-" + NetworkUtil.getNetworkClass(AuthActivity.this)
                                    + "-" +activeStatus.getActive();
                            GAUtil.getInstant(AuthActivity.this).sendEvent("\u00e2\u20ac\u201cANG NH?P", "C? SERVER - SAU API", logInfo);
                        }
                    } else {
                        doLogin(ClTvApplication.sdkAccountObject);
                        autoLoginVegaIdInSilent();
                    }
                } else {
                    doLogin(ClTvApplication.sdkAccountObject);
                    autoLoginVegaIdInSilent();
                }
            }
        }).container(this).doRequest();
    }

    /**
     * Starts the launch intent of a fixed launcher package, with a different package on F1 boxes.
     * This activity is not finished.
     */
    private void openLauncher() {
        String packageName = "com.example.launcher.panodicdemo";
        if (BoxUtil.isF1(this)) packageName = "com.txcz.startcliptv";

        Intent sendIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        startActivity(sendIntent);
    }

    /**
     * Opens HomeActivity with recovery mode off, forwards the QuickLiveTV launch flag, and
     * finishes this screen so back does not return to the login gate.
     */
    public void goHomeActivity() {
        Intent i = new Intent(this, HomeActivity.class);
        Bundle b = new Bundle();
        b.putBoolean("RECOVERY_MODE", false);
        b.putBoolean("QuickLiveTV", isQuickLiveTV);
        i.putExtras(b);
        startActivity(i);
        finish();
    }

    /**
     * Does nothing when there is no app account. With launch extras present, it treats them as a
     * deep link: id, type, action and title build a SlideItem for handleNotification. Type.valueOf
     * throws when the type extra is missing or unknown, for example on a launch that carries only
     * IS_FROM_SLEEP, and the catch then opens HomeActivity. With no extras at all, HomeActivity
     * opens directly.
     */
    private void goWelcome() {
        if (ClTvApplication.account != null) {
            try {
                if (getIntent() != null && getIntent().getExtras() != null) {
                    Bundle bundle = getIntent().getExtras();
                    if (bundle != null) {
                        SlideItem deeplinkItem = new SlideItem();
                        deeplinkItem.setId(bundle.getInt("id"));
                        deeplinkItem.setType(Type.valueOf(bundle.getString("type")));
                        deeplinkItem.setAction(bundle.getInt("action"));
                        deeplinkItem.setDeeplinkTitle(bundle.getString("title"));
                        Log.e("123123123", new Gson().toJson(bundle));
                        Log.e("DeepLinkItem:", deeplinkItem.getId() + " - " + deeplinkItem.getType() + " - " + deeplinkItem.getAction());
                        handleNotification(deeplinkItem);
                    } else {
                        goHomeActivity();
                    }
                } else {
                    goHomeActivity();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                goHomeActivity();
            }
        }

    }

    /**
     * Maps the deep link type to a screen and passes a Card under BUNDER_CARD. Schedules go
     * through doWithSchedule, SHOW and CLIP go to FilmPlayerActivity, FILM goes to
     * FilmDetailActivity, and LIVE_CHANNEL goes to LiveTvPlayerActivity. Each branch that starts a
     * screen finishes this activity, while a type matching none of them starts nothing. Any
     * exception finishes the activity.
     */
    private void handleNotification(SlideItem deeplinkItem) {
        try {
            if (deeplinkItem.getId() == 0) {
                finish();
            }
            if (deeplinkItem.getType() == Type.LIVE_CHANNEL_SCHEDULE) {
                doWithSchedule(deeplinkItem);
            } else if (deeplinkItem.getType() == Type.SHOW) {
                // SHOW and FILM wrap a Film whose own type is FILM, while the card keeps the deep
                // link type as its data type.
                Film film = new Film();
                film.setId(deeplinkItem.getId());
                film.setTitle(deeplinkItem.getTitle());
                film.setType(Type.FILM);
                Card card = new Card();
                card.setId(deeplinkItem.getId());
                card.setDataType(deeplinkItem.getType());
                card.setPayLoad(film);
                Intent intent = new Intent(AuthActivity.this, FilmPlayerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                onlyActivityplayer(intent);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            } else if (deeplinkItem.getType() == Type.FILM) {
                Film film = new Film();
                film.setId(deeplinkItem.getId());
                film.setTitle(deeplinkItem.getTitle());
                film.setType(Type.FILM);
                Card card = new Card();
                card.setId(deeplinkItem.getId());
                card.setDataType(deeplinkItem.getType());
                card.setPayLoad(film);
                Intent intent = new Intent(AuthActivity.this, FilmDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                onlyActivityplayer(intent);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            } else if (deeplinkItem.getType() == Type.CLIP) {
                // CLIP passes the SlideItem itself as the payload and sets the card's continue
                // flag to false.
                Card card = new Card();
                card.setId(deeplinkItem.getId());
                card.setDataType(deeplinkItem.getType());
                card.setPayLoad(deeplinkItem);
                card.setContinue(false);
                Intent intent = new Intent(AuthActivity.this, FilmPlayerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                onlyActivityplayer(intent);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();

            } else if (deeplinkItem.getType() == Type.LIVE_CHANNEL) {
                // LIVE_CHANNEL also carries the SlideItem as the payload.
                Card card = new Card();
                card.setId(deeplinkItem.getId());
                card.setDataType(deeplinkItem.getType());
                card.setPayLoad(deeplinkItem);
                Intent intent = new Intent(AuthActivity.this, LiveTvPlayerActivity.class);
                onlyActivityplayer(intent);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            finish();
        }
    }

    /**
     * Needs a TvProgram in the item. Without one, it fetches the channel schedule by the item id
     * and calls itself again with the result, so the second pass takes the first branch. With a
     * program, a recorded one opens LiveTvPlayerActivity, one for which isInNext holds opens the
     * waiting alert, and any other opens the live player. This activity finishes after any of
     * these.
     */
    private void doWithSchedule(final SlideItem deeplinkItem) {
        if (deeplinkItem == null) {
            finish();
        }
        if (deeplinkItem.getScheduleData() != null && deeplinkItem.getScheduleData() instanceof TvProgram) {
            TvProgram schedule = deeplinkItem.getScheduleData();
            // Recorded status is judged from the end timestamp alone.
            if (DateTimeUtil.isRecorded(schedule.getEnd_timestamp())) {
                Card card = new Card();
                card.setId(schedule.getLive_channel_id());
                card.setDataType(Type.LIVE_CHANNEL);
                card.setPayLoad(schedule);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);
                Intent intent = new Intent(AuthActivity.this, LiveTvPlayerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                onlyActivityplayer(intent);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Card card = new Card();
                card.setId(schedule.getLive_channel_id());
                card.setDataType(Type.LIVE_CHANNEL);
                card.setPayLoad(schedule);
                // The waiting alert is chosen from the program's start, end and system time
                // together.
                if (DateTimeUtil.isInNext(schedule.getStart_timestamp(), schedule.getEnd_timestamp(), schedule.getSystem_time())) {
                    Bundle bundle = new Bundle();
                    // PROGRAM_END tells the waiting alert whether isInEnd holds for the same three
                    // times.
                    if (DateTimeUtil.isInEnd(schedule.getStart_timestamp(), schedule.getEnd_timestamp(), schedule.getSystem_time())) {
                        bundle.putBoolean("PROGRAM_END", true);
                    } else {
                        bundle.putBoolean("PROGRAM_END", false);
                    }
                    bundle.putSerializable("BUNDER_CARD", card);
                    Intent intent = new Intent(AuthActivity.this, WaitingTvProgramAlertActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    Intent intent = new Intent(AuthActivity.this, LiveTvPlayerActivity.class);
                    onlyActivityplayer(intent);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
            finish();
        } else {
            // The schedule request appends the item id as a sub path. A reply with code 0 and data
            // recurses, any other reply finishes the activity, and an error is only printed,
            // leaving this activity open.
            ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.live_channel_schedule)
                    .addSubPath(deeplinkItem.getId() + "")
                    .dataType(new TypeToken<VegaObject<TvProgram>>() {
                    }.getType()).callBack(new FaRequest.RequestCallBack<VegaObject<TvProgram>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onError(Throwable t) {
                    t.printStackTrace();
                }

                @Override
                public void onFinish(VegaObject<TvProgram> tvProgramVegaObject) {
                    // Setting the fetched program on the item is what lets the recursive call take
                    // the TvProgram branch.
                    if (tvProgramVegaObject.getCode() == 0 && tvProgramVegaObject.getData() != null) {
                        deeplinkItem.setScheduleData(tvProgramVegaObject.getData());
                        doWithSchedule(deeplinkItem);
                    } else {
                        finish();
                    }
                }
            }).container(this).doRequest();
        }
    }

    /**
     * Adds NEW_TASK and SINGLE_TOP. Flags are OR-ed in, so branches that already added them end up
     * with the same flags.
     */
    private void onlyActivityplayer(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
