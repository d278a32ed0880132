/*
 * Static helpers that run the SDK's account and payment calls against the server: token refresh,
 * profile-based auto-login, OTP and password login, registration, password change and reset, phone
 * change, device OTPs, and payment by card or by Visa. Most public methods build a map of POST
 * params with a private builder, send it through a request from SDKRequestFactory, and turn the
 * VegaObject<String> reply into listener callbacks. Flows that need a salt first send a SALT
 * request. They then chain the real request with an RxJava flatMap, so the returned salt is part
 * of the signed string. Successful logins write the account into SDKClTV.getInstance().mAccount
 * and PreferenceUtil. Methods that receive an expired-token code call refreshToken and then run
 * themselves again.
 */
package vn.com.mimenix.cltvsdk.control;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.data.net.request.RequestType;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.LogUtil;
import com.vn.fa.net.RequestLoader;

import io.reactivex.Observable;

import java.util.HashMap;

import org.json.JSONObject;

import vn.com.mimenix.cltvsdk.R;
import vn.com.mimenix.cltvsdk.SDKClTV;
import vn.com.mimenix.cltvsdk.api.SDKRequestFactory;
import vn.com.mimenix.cltvsdk.callback.OnCancelLoginInSelectedDeviceListener;
import vn.com.mimenix.cltvsdk.callback.SDKAddPackageListener;
import vn.com.mimenix.cltvsdk.callback.SDKChangePhoneListener;
import vn.com.mimenix.cltvsdk.callback.SDKConfirmLoginListener;
import vn.com.mimenix.cltvsdk.callback.SDKLoginByPhoneListener;
import vn.com.mimenix.cltvsdk.callback.SDKLoginListener;
import vn.com.mimenix.cltvsdk.callback.SDKOnCheckPhoneExistInVegaIDListener;
import vn.com.mimenix.cltvsdk.callback.SDKOnResultRequestListener;
import vn.com.mimenix.cltvsdk.callback.SDKRefreshTokenListener;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;
import vn.com.mimenix.cltvsdk.model.SDKCardObject;
import vn.com.mimenix.cltvsdk.util.BoxUtil;
import vn.com.mimenix.cltvsdk.util.Constant;
import vn.com.mimenix.cltvsdk.util.GAUtil;
import vn.com.mimenix.cltvsdk.util.NetworkUtil;
import vn.com.mimenix.cltvsdk.util.PreferenceUtil;
import vn.com.mimenix.cltvsdk.util.SDKUtils;

/**
 * Every member is static, so the class keeps no state of its own. The session lives in
 * SDKClTV.getInstance().mAccount and in PreferenceUtil; the login callbacks below write both, and
 * clearDataSDK empties both.
 */
public class SDKHelper {
    /**
     * These are the card networks for SDKAddPackageByCard. getItemAddCard turns each one into the
     * numeric string that is sent. That number does not follow the order of declaration: MOBIFONE
     * is declared second but maps to "3", and VINAPHONE is declared third but maps to "2". Adding
     * or reordering constants therefore means editing that switch; ordinal() cannot replace it.
     */
    public enum SDKCardType {
        VIETTEL,
        MOBIFONE,
        VINAPHONE,
        VCOIN,
        VIETNAMMOBILE,
        SFONE,
        GATE,
        MEGACARD,
        BIT,
        VEGACARD
    }
    public enum SDKProductType {
        GOICUOC,
        SACHBAO,
        TAPCHI,
        TRUYENTRANH,
        VATPHAM,
        VIDEO,
        AUDIO
    }

    /**
     * Sends the stored refresh token and, on code 0, replaces the whole session with the account
     * returned in the reply before the listener hears about it. The stored account is read up
     * front only to build tracking labels, so the labels check it for null. A transport error
     * reaches the listener as -404, with the stack trace as the message. A null reply returns
     * without calling the listener. Several methods below call this and repeat their own request
     * when it reports 0.
     */
    public static void refreshToken(final Context ctx, final SDKRefreshTokenListener listener) {
        SDKAccountObject accountObj = PreferenceUtil.getAccountInformation(ctx);
        if (ctx == null) {
            return;
        }
        // A single POST with no salt step. The params are built now, so the refresh token is the
        // one stored at the moment of the call.
        SDKRequestFactory.getInstance()
                .getRequest(SDKRequestFactory.SDKRequestType.REFRESH_TOKEN)
                .params(paramsRefreshToken(ctx))
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType())
                .type(RequestType.POST)
                .callBack(new FaRequest.RequestCallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {

                        // The label joins the version label, phone, account id and network class
                        // with "-". When no account is stored, empty strings take the place of
                        // phone and id.
                        String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                + (accountObj != null ? accountObj.phone : "") + "-"
                                + (accountObj != null ? accountObj.mAccountId : "") + "-"
                                + NetworkUtil.getNetworkClass(ctx);
                        GAUtil.getInstant(ctx).sendEvent("ĐĂNG NHẬP", "SDK LẤY LẠI ACCESS TOKEN - TRƯỚC API", dataTracking);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error leaves every stored token unchanged. The listener gets -404,
                        // the stack trace text and a null account, before the tracking event goes
                        // out.
                        listener.onResult(-404, LogUtil.getExceptionStackTrace(throwable), null);

                        String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                + (accountObj != null ? accountObj.phone : "") + "-"
                                + (accountObj != null ? accountObj.mAccountId : "") + "-"
                                + NetworkUtil.getNetworkClass(ctx) + "-"
                                + LogUtil.getExceptionStackTrace(throwable);

                        GAUtil.getInstant(ctx).sendEvent("ĐĂNG NHẬP", "SDK LẤY LẠI ACCESS TOKEN - SAU API", dataTracking);
                    }

                    @Override
                    public void onFinish(VegaObject<String> responseObject) {
                        // A null reply stops here with no listener call. A caller that chained a
                        // retry on this result, such as autoLoginVegaID, waits without an answer.
                        if (responseObject == null) return;

                        String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                + (accountObj != null ? accountObj.phone : "") + "-"
                                + (accountObj != null ? accountObj.mAccountId : "") + "-"
                                + NetworkUtil.getNetworkClass(ctx) + "-"
                                + responseObject.getCode() + "-"
                                + responseObject.getMessage();
                        GAUtil.getInstant(ctx).sendEvent("ĐĂNG NHẬP", "SDK LẤY LẠI ACCESS TOKEN - SAU API", dataTracking);


                        SDKAccountObject accountObject = null;
                        // Only code 0 changes state. The reply data is account JSON: Gson parses
                        // it and it becomes SDKClTV's account. Its phone, access token, refresh
                        // token and the raw JSON are then saved, so the next params builder that
                        // reads the access or refresh token gets the new values.
                        if (responseObject.getCode() == 0) {
                            accountObject = new Gson().fromJson(responseObject.getData(), SDKAccountObject.class);
                            SDKClTV.getInstance().mAccount = accountObject;
                            PreferenceUtil.savePhoneNumber(ctx, accountObject.phone);
                            PreferenceUtil.saveAccessToken(ctx, accountObject.mAccessToken);
                            PreferenceUtil.saveRefreshToken(ctx, accountObject.mRefreshToken);
                            PreferenceUtil.saveAccountInformation(ctx, responseObject.getData());
                        }
                        // Every non-null reply reports its code and message. The account object is
                        // null unless the code was 0.
                        listener.onResult(responseObject.getCode(), responseObject.getMessage(), accountObject);

                    }
                }).container(ctx)
                .doRequest();
    }

    /**
     * Asks the server to end the session identified by the stored access token. All three
     * callbacks are empty, so the outcome is never reported to anyone. Local session data is not
     * touched; clearDataSDK is the method in this class that resets it.
     */
    public static void doLogout(Context ctx) {
        if (ctx == null) {
            return;
        }
        // paramsLogout reads the access token now, so calling clearDataSDK first would send an
        // empty token.
        SDKRequestFactory.getInstance()
                .getRequest(SDKRequestFactory.SDKRequestType.LOGOUT)
                .params(paramsLogout(ctx))
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType())
                .type(RequestType.POST)
                .callBack(new FaRequest.RequestCallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onFinish(VegaObject<String> responseObject) {
                    }
                }).container(ctx)
                .doRequest();
    }

    /**
     * Checks whether a phone number is already registered. The reply code picks the callback.
     * PHONE_IS_EXIST gives onSuccess(true, AccountId, AccountName, ""). PHONE_NOT_VALID gives
     * onSuccess(false, "", "", message from the server). Any other code gives onSuccess(false, "",
     * "", ""). A null reply or a transport failure goes to onError instead.
     */
    public static void checkPhoneExistInVegaID(Context ctx, String phone, final SDKOnCheckPhoneExistInVegaIDListener listener) {
        if (ctx == null) {
            return;
        }
        // No stored session is needed: checkExistPhoneInVegaIDParams sends no access token.
        SDKRequestFactory.getInstance()
                .getRequest(SDKRequestFactory.SDKRequestType.CHECK_PHONE_EXIST).dataType(new TypeToken<VegaObject<String>>() {
        }.getType()).type(RequestType.POST)
                .params(checkExistPhoneInVegaIDParams(ctx, phone))
                .callBack(new FaRequest.RequestCallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {
                        listener.onStart();
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        listener.onError(throwable);
                    }

                    @Override
                    public void onFinish(VegaObject<String> responseObject) {
                        if (responseObject != null) {
                            if (responseObject.getCode() == Constant.PHONE_IS_EXIST) {
                                try {
                                    // The data field must hold a JSON object with both AccountId
                                    // and AccountName. If it cannot be parsed, or a key is
                                    // missing, the exception is caught and reported through
                                    // onError rather than onSuccess.
                                    JSONObject jsonObject = new JSONObject(responseObject.getData());
                                    listener.onSuccess(true, jsonObject.getString("AccountId"), jsonObject.getString("AccountName"), "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    listener.onError(new Throwable("Response from server is null!"));
                                }
                            } else if (responseObject.getCode() == Constant.PHONE_NOT_VALID) {
                                // Only this branch passes the server's message on, so the caller
                                // can show why the number was rejected.
                                listener.onSuccess(false, "", "", responseObject.getMessage());
                            } else {
                                listener.onSuccess(false, "", "", "");
                            }
                        } else listener.onError(new Throwable("Response from server is null!"));
                    }
                }).container(ctx).doRequest();
    }

    /**
     * Logs in with an account name and password in two steps: a SALT request for the account, then
     * LOGIN_CLIP_WITH_PASSWORD signed with that salt. On success the session is stored the same
     * way refreshToken stores it, and the access token is also saved through
     * saveAccesstokenWithNewPlace. Non-zero codes come back through onSuccess with a null account.
     * A null reply becomes onSuccess(-999, "Unknown", null). Only transport failures use onError.
     */
    public static void doLoginClipWithPassword(final Context ctx, String clipAccount, String password, final SDKOnResultRequestListener<SDKAccountObject> listener) {
        // The salt request is configured here but only its getApi() observable is used, as the
        // head of the chain below.
        FaRequest request1 = SDKRequestFactory.getInstance()
                .getRequest(SDKRequestFactory.SDKRequestType.SALT)
                .params(getItemSalt(ctx, clipAccount))
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType());

        // No params yet, because they depend on the salt. They are attached inside the flatMap
        // once the first reply has arrived.
        FaRequest request2 = SDKRequestFactory.getInstance()
                .getRequest(SDKRequestFactory.SDKRequestType.LOGIN_CLIP_WITH_PASSWORD)
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType());

        // flatMap runs the login only after the salt reply arrives. The reply's data, cast to
        // String, becomes the token argument of loginClipWithPasswordParams, and that builder's
        // request_time is read at that moment. An error from either request travels down the same
        // observable chain.
        Observable api = request1.getApi()
                .flatMap(saltObject -> request2
                        .params(loginClipWithPasswordParams(ctx, clipAccount, password, (String) ((VegaObject) saltObject).getData()))
                        .getApi());

        // The callback below only ever sees the second request's reply, because flatMap consumes
        // the salt reply.
        new RequestLoader.Builder()
                .api(api)
                .callback(new RequestLoader.CallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {

                        listener.onStart();
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        listener.onError(throwable);
                    }

                    @Override
                    public void onFinish(VegaObject<String> responseObject) {

                        if (responseObject != null) {
                            if (responseObject.getCode() == 0) {
                                // Code 0 carries the account JSON. It becomes the in-memory
                                // account, and every token field is saved before the listener is
                                // told.
                                SDKAccountObject accountObj = new Gson().fromJson(responseObject.getData(), SDKAccountObject.class);
                                SDKClTV.getInstance().mAccount = accountObj;
                                PreferenceUtil.savePhoneNumber(ctx, accountObj.phone);
                                PreferenceUtil.saveAccessToken(ctx, accountObj.mAccessToken);
                                PreferenceUtil.saveAccesstokenWithNewPlace(ctx, accountObj.mAccessToken);
                                PreferenceUtil.saveRefreshToken(ctx, accountObj.mRefreshToken);
                                PreferenceUtil.saveAccountInformation(ctx, responseObject.getData());
                                listener.onSuccess(responseObject.getCode(), responseObject.getMessage(), accountObj);
                            } else {
                                // A server-side rejection, such as a wrong password code, is still
                                // delivered through onSuccess. Callers tell success from failure
                                // by the code, not by which callback runs.
                                listener.onSuccess(responseObject.getCode(), responseObject.getMessage(), null);
                            }

                        } else {
                            listener.onSuccess(-999, "Unknown", null);
                        }
                    }
                })
                .container(ctx)
                .build();
    }

    /**
     * Completes registration. It fetches a salt for the phone, then sends CONFIRM_OTP_TO_REGISTER
     * with the phone, the OTP and the hashed password, signed with that salt. Result handling
     * matches doLoginClipWithPassword, except that saveAccesstokenWithNewPlace is not called. A
     * successful registration therefore leaves the user logged in under the same preference keys
     * that refreshToken writes.
     */
    public static void doConfirmOtpToRegister(Context ctx, String phone, String otp, String password, SDKOnResultRequestListener<SDKAccountObject> listener) {
        FaRequest request1 = SDKRequestFactory.getInstance()
                .getRequest(SDKRequestFactory.SDKRequestType.SALT)
                .params(getItemSalt(ctx, phone))
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType());

        FaRequest request2 = SDKRequestFactory.getInstance()
                .getRequest(SDKRequestFactory.SDKRequestType.CONFIRM_OTP_TO_REGISTER)
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType());

        // This is the same salt-then-request chain as the password login; here the salt string
        // becomes the token of confirmOtpToRegisterParams.
        Observable api = request1.getApi()
                .flatMap(saltObject -> request2
                        .params(confirmOtpToRegisterParams(ctx, phone, otp, password, (String) ((VegaObject) saltObject).getData()))
                        .getApi());

        new RequestLoader.Builder()
                .api(api)
                .callback(new RequestLoader.CallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {

                        listener.onStart();
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        listener.onError(throwable);
                    }

                    @Override
                    public void onFinish(VegaObject<String> responseObject) {

                        if (responseObject != null) {
                            // Success logs the user in at once: the returned account replaces
                            // SDKClTV's account and the tokens are saved.
                            if (responseObject.getCode() == 0) {
                                SDKAccountObject accountObj = new Gson().fromJson(responseObject.getData(), SDKAccountObject.class);
                                SDKClTV.getInstance().mAccount = accountObj;
                                PreferenceUtil.savePhoneNumber(ctx, accountObj.phone);
                                PreferenceUtil.saveAccessToken(ctx, accountObj.mAccessToken);
                                PreferenceUtil.saveRefreshToken(ctx, accountObj.mRefreshToken);
                                PreferenceUtil.saveAccountInformation(ctx, responseObject.getData());

                                listener.onSuccess(responseObject.getCode(), responseObject.getMessage(), accountObj);
                            } else {
                                listener.onSuccess(responseObject.getCode(), responseObject.getMessage(), null);
                            }

                        } else {
                            // -999 with "Unknown" is the code this file uses for an empty reply in
                            // the three salt-based login flows.
                            listener.onSuccess(-999, "Unknown", null);
                        }
                    }
                })
                .container(ctx)
                .build();
    }

    /**
     * Resets a password with an OTP: a salt for the phone first, then
     * CONFIRM_OTP_TO_RESET_PASSWORD. A successful reply also logs the user in by storing the
     * returned account and tokens. Other codes come back through onSuccess with a null account.
     */
    public static void doConfirmOtpToResetPassword(Context ctx, String phone, String otp, String password, String rePassword, SDKOnResultRequestListener<SDKAccountObject> listener) {
        FaRequest request1 = SDKRequestFactory.getInstance()
                .getRequest(SDKRequestFactory.SDKRequestType.SALT)
                .params(getItemSalt(ctx, phone))
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType());

        FaRequest request2 = SDKRequestFactory.getInstance()
                .getRequest(SDKRequestFactory.SDKRequestType.CONFIRM_OTP_TO_RESET_PASSWORD)
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType());

        // The salt is requested with the phone as the account name, which is the same value that
        // confirmOtpToResetPasswordParams puts into the data string.
        Observable api = request1.getApi()
                .flatMap(saltObject -> request2
                        .params(confirmOtpToResetPasswordParams(ctx, phone, otp, password, rePassword, (String) ((VegaObject) saltObject).getData()))
                        .getApi());

        new RequestLoader.Builder()
                .api(api)
                .callback(new RequestLoader.CallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {

                        listener.onStart();
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        listener.onError(throwable);
                    }

                    @Override
                    public void onFinish(VegaObject<String> responseObject) {

                        if (responseObject != null) {
                            // The account data is parsed and stored only on code 0. Any other code
                            // leaves the previous session untouched.
                            if (responseObject.getCode() == 0) {
                                SDKAccountObject accountObj = new Gson().fromJson(responseObject.getData(), SDKAccountObject.class);
                                SDKClTV.getInstance().mAccount = accountObj;
                                PreferenceUtil.savePhoneNumber(ctx, accountObj.phone);
                                PreferenceUtil.saveAccessToken(ctx, accountObj.mAccessToken);
                                PreferenceUtil.saveRefreshToken(ctx, accountObj.mRefreshToken);
                                PreferenceUtil.saveAccountInformation(ctx, responseObject.getData());

                                listener.onSuccess(responseObject.getCode(), responseObject.getMessage(), accountObj);
                            } else {
                                listener.onSuccess(responseObject.getCode(), responseObject.getMessage(), null);
                            }

                        } else {
                            listener.onSuccess(-999, "Unknown", null);
                        }
                    }
                })
                .container(ctx)
                .build();
    }

    /**
     * Changes the password of the logged-in user. The request is authorised by the stored access
     * token rather than by a salt. The listener always receives a null account, because codes 0
     * and non-zero follow the same onSuccess path and a null reply maps to -999 with "Unknown".
     * Preferences are not modified, so the stored tokens remain in use afterwards.
     */
    public static void changePasswordRequest(Context ctx,
                                             String password, String newPassword,
                                             final SDKOnResultRequestListener<SDKAccountObject> listener) {
        SDKRequestFactory.getInstance()
                .getRequest(SDKRequestFactory.SDKRequestType.CHANGE_PASSWORD)
                .params(changePasswordParams(ctx, password, newPassword))
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {

                        listener.onStart();
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        // The stack trace is printed for local debugging before the same throwable
                        // is handed to onError.
                        throwable.printStackTrace();
                        listener.onError(throwable);
                    }

                    @Override
                    public void onFinish(VegaObject<String> responseObject) {

                        if (responseObject != null) {
                            if (responseObject.getCode() == 0) {
                                listener.onSuccess(responseObject.getCode(), responseObject.getMessage(), null);
                            } else {
                                listener.onSuccess(responseObject.getCode(), responseObject.getMessage(), null);
                            }

                        } else {
                            listener.onSuccess(-999, "Unknown", null);
                        }
                    }
                })
                .container(ctx)
                .doRequest();
    }

    /**
     * Hashes both passwords with SDKUtils.MD5 and joins them; an old password "a" and a new "b"
     * give "<MD5 of a>|<MD5 of b>". The true form from getData is sent as data. The false form,
     * plus "|" and the request time, is signed with the one-argument getSign. requestTime is read
     * once, so the signed string and request_time carry the same value.
     */
    private static HashMap<String, String> changePasswordParams(Context ctx, String oldPassword, String newPassword) {
        String requestTime = SDKUtils.getCurrentTime();
        String data = SDKUtils.MD5(oldPassword) + "|" + SDKUtils.MD5(newPassword);
        String signData = SDKUtils.getData(ctx, data, false) + "|" + requestTime;
        HashMap<String, String> params = new HashMap<>();
        params.put("client_key", ctx.getString(R.string.client_key));
        params.put("data", SDKUtils.getData(ctx, data, true));
        params.put("sign", SDKUtils.getSign(ctx, signData));
        params.put("access_token", PreferenceUtil.getAccessToken(ctx));
        params.put("request_time", requestTime);
        params.put("mode", "client");
        return params;
    }

    /**
     * Uses the OnlyKey variants of getData and getSign on the raw phone number, unlike every other
     * builder here. No access token is included, so this check needs no stored session. The signed
     * input is the false form of the phone, then "|" and the request time.
     */
    private static HashMap<String, String> checkExistPhoneInVegaIDParams(Context ctx, String phone) {
        String requestTime = SDKUtils.getCurrentTime();
        String data = phone;
        String signData = SDKUtils.getDataOnlyKey(ctx, data, false) + "|" + requestTime;

        HashMap<String, String> params = new HashMap<>();

        params.put("client_key", ctx.getString(R.string.client_key));
        params.put("data", SDKUtils.getDataOnlyKey(ctx, data, true));
        params.put("sign", SDKUtils.getSignOnlyKey(ctx, signData));
        params.put("request_time", requestTime);
        params.put("mode", "client");

        return params;
    }
    /**
     * Data is the account name and the MD5 of the password; account "u" and password "p" give
     * "u|<MD5 of p>". The signed input is the false form of that data, then "|" and the salt
     * token. The time is passed separately to the three-argument getSign and also sent as
     * request_time. The remaining fields are the device id and values read from string resources.
     */
    private static HashMap<String, String> loginClipWithPasswordParams(Context ctx, String clipAccount, String password, String token) {
        HashMap<String, String> params = new HashMap<>();
        String data = clipAccount + "|" + SDKUtils.MD5(password);

        String signData = SDKUtils.getData(ctx, data, false) + "|" + token;
        String time = SDKUtils.getCurrentTime();
        params.put("client_key", ctx.getString(R.string.client_key));
        params.put("data", SDKUtils.getData(ctx, data, true));
        params.put("sign", SDKUtils.getSign(ctx, signData, time));
        params.put("request_time", time);
        params.put("DeviceId", SDKUtils.getDeviceId(ctx));
        params.put("PartnerId", ctx.getString(R.string.partnerid));
        params.put("Refcode", ctx.getString(R.string.refcode));
        params.put("AppId", ctx.getString(R.string.appid));
        params.put("MerchanrId", ctx.getString(R.string.merchantid));
        params.put("Ads_CampaignId", ctx.getString(R.string.ads_campaignid));
        params.put("Ads_ChannelId", ctx.getString(R.string.ads_channelid));
        params.put("Platform", ctx.getString(R.string.platform));
        params.put("IosVersion", ctx.getString(R.string.iosversion));
        params.put("mode", "client");

        return params;
    }

    /**
     * Registration data joins phone, OTP and hashed password in that order, for example
     * "<phone>|123456|<MD5 of password>". The sign covers its false form plus "|" and the salt
     * token.
     */
    private static HashMap<String, String> confirmOtpToRegisterParams(Context ctx, String phone, String otp, String password, String token) {
        HashMap<String, String> params = new HashMap<>();
        String data = phone + "|" + otp + "|" + SDKUtils.MD5(password);

        String signData = SDKUtils.getData(ctx, data, false) + "|" + token;
        String time = SDKUtils.getCurrentTime();
        params.put("client_key", ctx.getString(R.string.client_key));
        params.put("data", SDKUtils.getData(ctx, data, true));
        params.put("sign", SDKUtils.getSign(ctx, signData, time));
        params.put("request_time", time);
        params.put("DeviceId", SDKUtils.getDeviceId(ctx));
        params.put("PartnerId", ctx.getString(R.string.partnerid));
        params.put("Refcode", ctx.getString(R.string.refcode));
        params.put("AppId", ctx.getString(R.string.appid));
        params.put("MerchanrId", ctx.getString(R.string.merchantid));
        params.put("Ads_CampaignId", ctx.getString(R.string.ads_campaignid));
        params.put("Ads_ChannelId", ctx.getString(R.string.ads_channelid));
        params.put("Platform", ctx.getString(R.string.platform));
        params.put("IosVersion", ctx.getString(R.string.iosversion));
        params.put("mode", "client");

        return params;
    }

    /**
     * The reset data uses a different order from registration. It puts the OTP first, then the
     * hashed password, the phone and the confirmation password. The confirmation password is not
     * hashed: "123456|<MD5 of p>|<phone>|p".
     */
    private static HashMap<String, String> confirmOtpToResetPasswordParams(Context ctx, String phone, String otp, String password, String rePassword, String token) {
        HashMap<String, String> params = new HashMap<>();
        String data = otp + "|" + SDKUtils.MD5(password) + "|" + phone + "|" + rePassword;

        String signData = SDKUtils.getData(ctx, data, false) + "|" + token;
        String time = SDKUtils.getCurrentTime();
        params.put("client_key", ctx.getString(R.string.client_key));
        params.put("data", SDKUtils.getData(ctx, data, true));
        params.put("sign", SDKUtils.getSign(ctx, signData, time));
        params.put("request_time", time);
        params.put("DeviceId", SDKUtils.getDeviceId(ctx));
        params.put("PartnerId", ctx.getString(R.string.partnerid));
        params.put("Refcode", ctx.getString(R.string.refcode));
        params.put("AppId", ctx.getString(R.string.appid));
        params.put("MerchanrId", ctx.getString(R.string.merchantid));
        params.put("Ads_CampaignId", ctx.getString(R.string.ads_campaignid));
        params.put("Ads_ChannelId", ctx.getString(R.string.ads_channelid));
        params.put("Platform", ctx.getString(R.string.platform));
        params.put("IosVersion", ctx.getString(R.string.iosversion));
        params.put("mode", "client");

        return params;
    }



    /**
     * Logout params carry no user fields. Data and sign both come from getDataDefault, the request
     * time goes to getSignCurrentimeBefore, and the stored access token identifies the session.
     */
    private static HashMap<String, String> paramsLogout(Context ctx) {

        String requestTime = SDKUtils.getCurrentTime();
        HashMap<String, String> params = new HashMap<>();
        params.put("client_key", ctx.getString(R.string.client_key));
        params.put("data", SDKUtils.getDataDefault(ctx, true));
        params.put("sign", SDKUtils.getSignCurrentimeBefore(ctx, SDKUtils.getDataDefault(ctx, false), requestTime));
        params.put("request_time", requestTime);
        params.put("access_token", PreferenceUtil.getAccessToken(ctx));
        params.put("mode", "client");
        return params;
    }

    /**
     * Checks the stored session with a GET_PROFILE call, and returns silently when no account is
     * stored. On code 0 the listener receives the account already in preferences, not one parsed
     * from the reply. ACCESSTOKEN_EXPIRED triggers refreshToken, and if that reports 0 this method
     * runs again. ACCESSTOKEN_INVALID and other codes are passed on with a null account. A
     * transport error maps to -404 and a null reply to -9999, each with a string-resource message.
     */
    public static void autoLoginVegaID(final Context ctx, final SDKLoginListener listener) {

        // Every callback below captures this account to build tracking labels without null checks.
        // The early return below ensures it is non-null inside them.
        final SDKAccountObject accountObj = PreferenceUtil.getAccountInformation(ctx);
        if (accountObj == null) {
            return;
        }
        if (ctx == null) {
            return;
        }
        SDKRequestFactory.getInstance()
                .getRequest(SDKRequestFactory.SDKRequestType.GET_PROFILE)
                .params(autoLoginParams(ctx))
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {

                        // The "before" event of a pair. Each reply path below sends the matching
                        // "after" event with the same category and action.
                        String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                + (accountObj.phone) + "-"
                                + (accountObj.mAccountId) + "-"
                                + NetworkUtil.getNetworkClass(ctx);
                        GAUtil.getInstant(ctx).sendEvent("ĐĂNG NHẬP", "SDK ĐĂNG NHẬP TỰ ĐỘNG - TRƯỚC API", dataTracking);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // The listener receives the string-resource message, not the throwable;
                        // the stack trace only goes into the tracking label.
                        listener.onResult(-404, ctx.getString(R.string.error_to_connect_server), null);
                        String dataTracking = accountObj.mAccountId + "-"
                                + (accountObj.phone) + "-"
                                + NetworkUtil.getNetworkClass(ctx) + "-"
                                + LogUtil.getExceptionStackTrace(throwable);
                        GAUtil.getInstant(ctx).sendEvent("ĐĂNG NHẬP", "SDK ĐĂNG NHẬP TỰ ĐỘNG - SAU API", dataTracking);
                    }

                    @Override
                    public void onFinish(VegaObject<String> responseObject) {
                        // A null reply is reported as -9999 with the result_null message, and
                        // returns before the code checks, which would otherwise dereference it.
                        if (responseObject == null) {

                            String dataTracking = "Lỗi không xác định -9999 "
                                    + (accountObj.phone) + "-"
                                    + accountObj.mAccountId + "-"
                                    + NetworkUtil.getNetworkClass(ctx);
                            GAUtil.getInstant(ctx).sendEvent("ĐĂNG NHẬP", "SDK ĐĂNG NHẬP TỰ ĐỘNG - SAU API", dataTracking);
                            listener.onResult(-9999, ctx.getString(R.string.result_null), null);
                            return;
                        }

                        if (responseObject.getCode() == 0) {
                            String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                    + (accountObj.phone) + "-"
                                    + (accountObj.mAccountId) + "-"
                                    + NetworkUtil.getNetworkClass(ctx) + "-"
                                    + responseObject.getCode() + "-"
                                    + responseObject.getMessage();
                            GAUtil.getInstant(ctx).sendEvent("ĐĂNG NHẬP", "SDK ĐĂNG NHẬP TỰ ĐỘNG - SAU API", dataTracking);
                            // The account comes from preferences, so the profile data in the reply
                            // is not used to refresh the stored account.
                            listener.onResult(0, responseObject.getMessage(), PreferenceUtil.getAccountInformation(ctx));
                        } else if (responseObject.getCode() == Constant.ACCESSTOKEN_EXPIRED) {
                            String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                    + (accountObj.phone) + "-"
                                    + (accountObj.mAccountId) + "-"
                                    + NetworkUtil.getNetworkClass(ctx) + "-"
                                    + responseObject.getCode() + "-"
                                    + responseObject.getMessage();

                            GAUtil.getInstant(ctx).sendEvent("ĐĂNG NHẬP", "SDK ĐĂNG NHẬP TỰ ĐỘNG - SAU API", dataTracking);
                            // On 0 the recursive call rebuilds autoLoginParams, which picks up the
                            // access token that refreshToken has just saved. Any other refresh
                            // code except REFRESHTOKEN_INVALID and REFRESHTOKEN_EXPIRED is
                            // reported with a fixed session-expired message. For those two codes
                            // nothing reaches the listener from this path; checkCodeLogout is the
                            // method here that reacts to them.
                            refreshToken(ctx, new SDKRefreshTokenListener() {
                                @Override
                                public void onResult(int errorCode, String messsage, SDKAccountObject sdkAccountObj) {
                                    if (errorCode == 0) {

                                        autoLoginVegaID(ctx, listener);//goi refresh token thanh cong thi goilai autologin
                                    } else if (errorCode != Constant.REFRESHTOKEN_INVALID && errorCode != Constant.REFRESHTOKEN_EXPIRED) {
                                        listener.onResult(errorCode, "Phiên làm việc hết hạn. Bạn vui lòng đăng nhập lại", null);
                                    }
                                }
                            });

                        } else if (responseObject.getCode() == Constant.ACCESSTOKEN_INVALID) {
                            // Unlike the expired case, an invalid token is final here: it is
                            // tracked and passed to the listener without any refresh attempt.
                            String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                    + (accountObj.phone) + "-"
                                    + (accountObj.mAccountId) + "-"
                                    + NetworkUtil.getNetworkClass(ctx) + "-"
                                    + responseObject.getCode() + "-"
                                    + responseObject.getMessage();
                            GAUtil.getInstant(ctx).sendEvent("ĐĂNG NHẬP", "SDK ĐĂNG NHẬP TỰ ĐỘNG - SAU API", dataTracking);

                            listener.onResult(responseObject.getCode(), responseObject.getMessage(), null);

                        } else {
                            String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                    + (accountObj.phone) + "-"
                                    + (accountObj.mAccountId) + "-"
                                    + NetworkUtil.getNetworkClass(ctx) + "-"
                                    + responseObject.getCode() + "-"
                                    + responseObject.getMessage();
                            GAUtil.getInstant(ctx).sendEvent("ĐĂNG NHẬP", "SDK ĐĂNG NHẬP TỰ ĐỘNG - SAU API", dataTracking);
                            listener.onResult(responseObject.getCode(), responseObject.getMessage(), null);
                        }
                    }
                })
                .container(ctx)
                .doRequest();
    }

    /**
     * Confirms a login OTP. It sends a SALT request for the name, then CONFIRM_OTP_LOGIN with the
     * name and OTP signed with that salt. When the reply has code 0 and ctx is non-null, the
     * returned account is stored in memory and in preferences. onConfirm then receives the code,
     * the message and that account, or null in any other case. A transport error maps to -404 with
     * a string-resource message.
     */
    public static void SDKConfirmLogin(final Context ctx, final String mName, final String otp, final SDKConfirmLoginListener onConfirm) {
        // The salt params are built once from the login name, and the salt returned for them
        // becomes the token that getItemConfirm signs.
        final HashMap<String, String> itemSalt = getItemSalt(ctx, mName);
        FaRequest faRequest1 = SDKRequestFactory.getInstance().getRequest(SDKRequestFactory.SDKRequestType.SALT)
                .params(itemSalt)
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType());
        FaRequest faRequest2 = SDKRequestFactory.getInstance()
                .getRequest(SDKRequestFactory.SDKRequestType.CONFIRM_OTP_LOGIN).params(itemSalt)
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType());
        // The OTP is submitted only after a salt exists; the salt reply's data string is the token
        // argument of getItemConfirm.
        Observable api = faRequest1.getApi()
                .flatMap(saltObject -> faRequest2
                        .params(getItemConfirm(ctx, mName, otp, (String) ((VegaObject) saltObject).getData()))
                        .getApi());

        new RequestLoader.Builder().api(api)
                .callback(new RequestLoader.CallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {

                        String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                + mName + "-"
                                + NetworkUtil.getNetworkClass(ctx);
                        GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "SDK Nhập mã OTP - Trước API", dataTracking);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (ctx != null) {
                            // The ctx check guards the getString call for the message and the
                            // tracking that follows.
                            onConfirm.onResult(-404, ctx.getString(R.string.error_to_connect_server), null);
                            String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                    + mName + "-"
                                    + NetworkUtil.getNetworkClass(ctx) + "-"
                                    + LogUtil.getExceptionStackTrace(throwable);

                            GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "SDK Nhập mã OTP - Sau API", dataTracking);
                        }
                    }

                    @Override
                    public void onFinish(VegaObject<String> responseObject) {
                        SDKAccountObject sdkAccountObject = null;
                        // State is written only when the reply exists, its code is 0 and a context
                        // is available. Otherwise the previous session stays in place and
                        // sdkAccountObject remains null.
                        if (responseObject != null && responseObject.getCode() == 0 && ctx != null) {
                            sdkAccountObject = new Gson().fromJson(responseObject.getData(), SDKAccountObject.class);
                            SDKClTV.getInstance().mAccount = sdkAccountObject;
                            PreferenceUtil.savePhoneNumber(ctx, sdkAccountObject.phone);
                            PreferenceUtil.saveAccessToken(ctx, sdkAccountObject.mAccessToken);
                            PreferenceUtil.saveRefreshToken(ctx, sdkAccountObject.mRefreshToken);
                            PreferenceUtil.saveAccountInformation(ctx, responseObject.getData());

                            String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                    + mName + "-"
                                    + NetworkUtil.getNetworkClass(ctx) + "-"
                                    + responseObject.getCode() + "-"
                                    + responseObject.getMessage();
                            GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "SDK Nhập mã OTP - Sau API", dataTracking);
                        } else {
                            // Tracking for the other cases is wrapped in try/catch. If building
                            // the label throws, the exception's stack trace is sent as the event
                            // label instead.
                            try {
                                String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                        + mName + "-"
                                        + NetworkUtil.getNetworkClass(ctx) + "-"
                                        + responseObject.getCode() + "-"
                                        + responseObject.getMessage();
                                GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "SDK Nhập mã OTP - Sau API", dataTracking);
                            } catch (Exception e) {
                                GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "SDK Nhập mã OTP - Sau API", LogUtil.getExceptionStackTrace(e));
                            }
                        }
                        onConfirm.onResult(responseObject.getCode(), responseObject.getMessage(), sdkAccountObject);
                    }
                })
                .container(ctx)
                .build();
    }

    /**
     * Pays with a card. It sends a salt for the account name, then PAY_VIA_CARD_PHONE with the
     * card code, serial, network code and account name. An account without a name is rejected at
     * once with -999 and the not_login message. Every reply code except -103 is passed to the
     * listener along with the reply data. -103 triggers refreshToken, and on 0 the whole call is
     * repeated with the refreshed account. Refresh codes -213 and -214 end without a listener
     * call.
     */
    public static void SDKAddPackageByCard(final String tenGoiCu,
                                           final String tenGoiMoi,
                                           final Context ctx,
                                           final SDKAccountObject accountObj,
                                           final SDKCardObject card,
                                           final String itemObj,
                                           final SDKAddPackageListener onListener) {
        // The check needs ctx for the message string, and onListener must be non-null, because
        // both are used here without guards.
        if (accountObj == null || accountObj.mName == null || accountObj.mName.isEmpty()) {
            onListener.onResult(-999, ctx.getString(R.string.not_login), "");
            return;
        }
        final String textAccount = accountObj.mName;
        // getItemAddCard receives SDKClTV.getInstance().mAccount, not accountObj. The salt is
        // therefore tied to accountObj.mName, while the account name inside the payment data comes
        // from the in-memory session.
        FaRequest faRequest1 = SDKRequestFactory.getInstance().getRequest(SDKRequestFactory.SDKRequestType.SALT, false)
                .params(getItemSalt(ctx, textAccount))
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType());
        FaRequest faRequest2 = SDKRequestFactory.getInstance().getRequest(SDKRequestFactory.SDKRequestType.PAY_VIA_CARD_PHONE, true)
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType());
        Observable api = faRequest1.getApi()
                .flatMap(saltObject -> faRequest2
                        .params(getItemAddCard(ctx, SDKClTV.getInstance().mAccount, card, itemObj, (String) ((VegaObject) saltObject).getData()))
                        .getApi());
        new RequestLoader.Builder().api(api)
                .callback(new RequestLoader.CallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {

                        // The label includes the card type and serial, so the card and its type
                        // must be non-null before the request starts.
                        String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                + textAccount + "-"
                                + accountObj.mAccountId + "-"
                                + NetworkUtil.getNetworkClass(ctx) + "-"
                                + tenGoiCu + "-"
                                + tenGoiMoi + "-"
                                + card.getCardType().toString() + "-"
                                + card.getCardSerial();
                        GAUtil.getInstant(ctx).sendEvent("SDK", "SDK THẺ CÀO - TRƯỚC API", dataTracking);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Transport errors are logged, then reported as -404 to a non-null
                        // listener and shown as a long Toast with the stack trace.
                        Log.e("error", throwable.toString());
                        if (ctx != null && onListener != null) {
                            onListener.onResult(-404, ctx.getString(R.string.error_to_connect_server), "");
                            Toast.makeText(ctx, LogUtil.getExceptionStackTrace(throwable), Toast.LENGTH_LONG).show();
                            String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                    + textAccount + "-"
                                    + accountObj.mAccountId + "-"
                                    + NetworkUtil.getNetworkClass(ctx) + "-"
                                    + tenGoiCu + "-"
                                    + tenGoiMoi + "-"
                                    + card.getCardType().toString() + "-"
                                    + card.getCardSerial() + "-"
                                    + LogUtil.getExceptionStackTrace(throwable);
                            GAUtil.getInstant(ctx).sendEvent("SDK", "SDK THẺ CÀO - SAU API", dataTracking);
                        }

                    }

                    @Override
                    public void onFinish(VegaObject<String> responseObject) {
                        if (responseObject != null) {

                            // -103 is the only code that leads to a refresh here. All others, 0
                            // included, go straight to the listener with the reply data as the
                            // third argument.
                            if (responseObject.getCode() != -103) {
                                if (onListener != null)
                                    onListener.onResult(responseObject.getCode(), responseObject.getMessage(), responseObject.getData());
                            } else {
                                if (responseObject.getCode() == -103) {
                                    refreshToken(ctx, new SDKRefreshTokenListener() {

                                        @Override
                                        public void onResult(int errorCode, String messsage, SDKAccountObject sdkAccountObj) {
                                            if (errorCode == 0) {
                                                // The retry passes the account that refreshToken
                                                // parsed from its reply. By then refreshToken has
                                                // also set it as SDKClTV's account, which
                                                // getItemAddCard reads.
                                                SDKAddPackageByCard(tenGoiCu, tenGoiMoi, ctx, sdkAccountObj, card, itemObj, onListener);
                                            } else if (errorCode != -213 && errorCode != -214) {
                                                onListener.onResult(errorCode, messsage, "");
                                            }
                                        }
                                    });
                                }
                            }
                            // Tracking is sent for every non-null reply, after the listener has
                            // been called or the refresh request has been started.
                            String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                    + textAccount + "-"
                                    + accountObj.mAccountId + "-"
                                    + NetworkUtil.getNetworkClass(ctx) + "-"
                                    + tenGoiCu + "-"
                                    + tenGoiMoi + "-"
                                    + card.getCardType().toString()+ "-"
                                    + card.getCardSerial() + "-"
                                    + responseObject.getCode() + "-"
                                    + responseObject.getMessage();
                            GAUtil.getInstant(ctx).sendEvent("SDK", "SDK THẺ CÀO - SAU API", dataTracking);
                        }
                    }
                }).container(ctx).build();
    }

    /**
     * Pays the int vxu through PAY_VIA_VISA, using the same salt chain and -103 refresh-and-retry
     * as SDKAddPackageByCard. Unlike the card flow it sends no tracking events and returns without
     * a callback on a null reply. It also reports refresh failures other than -213 and -214 with a
     * fixed session-expired message rather than the refresh message.
     */
    public static void SDKAddPackageByVisa(final Context ctx,
                                           final String itemObj,
                                           final int vxu,
                                           final SDKAccountObject accountObj,
                                           final SDKAddPackageListener onListener) {
        // onListener and ctx are used without checks on this path, so both must be non-null even
        // when the account is missing.
        if (accountObj == null || accountObj.mName == null || accountObj.mName.isEmpty()) {
            onListener.onResult(-999, ctx.getString(R.string.not_login), "");
            return;
        }
        final String textAccount = accountObj.mName;
        FaRequest faRequest1 = SDKRequestFactory.getInstance().getRequest(SDKRequestFactory.SDKRequestType.SALT, false)
                .params(getItemSalt(ctx, textAccount))
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType());
        FaRequest faRequest2 = SDKRequestFactory.getInstance().getRequest(SDKRequestFactory.SDKRequestType.PAY_VIA_VISA, true)
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType());
        Observable api = faRequest1.getApi()
                .flatMap(saltObject -> faRequest2
                        .params(getItemAddVisa(ctx, vxu, accountObj, itemObj, (String) ((VegaObject) saltObject).getData()))
                        .getApi());
        new RequestLoader.Builder().api(api)
                .callback(new RequestLoader.CallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (ctx != null) {
                            // As in the card flow, a connection failure produces both a -404
                            // callback and a long Toast with the stack trace.
                            onListener.onResult(-404, ctx.getString(R.string.error_to_connect_server), "");
                            Toast.makeText(ctx, LogUtil.getExceptionStackTrace(throwable), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFinish(VegaObject<String> responseObject) {
                        if (responseObject == null) return;
                        if (responseObject.getCode() != -103)
                            onListener.onResult(responseObject.getCode(), responseObject.getMessage(), responseObject.getData());
                        else {
                            if (responseObject.getCode() == -103) {
                                refreshToken(ctx, new SDKRefreshTokenListener() {
                                    @Override
                                    public void onResult(int errorCode, String messsage, SDKAccountObject sdkAccountObj) {
                                        if (errorCode == 0) {
                                            // The retry uses the refreshed account, so both its
                                            // salt request and its payment data use the refreshed
                                            // account's name.
                                            SDKAddPackageByVisa(ctx, itemObj, vxu, sdkAccountObj, onListener);
                                        } else if (errorCode != -213 && errorCode != -214) {
                                            onListener.onResult(errorCode, "Phiên làm việc hết hạn. Bạn vui lòng đăng nhập lại", "");
                                        }
                                    }
                                });

                            }
                        }
                    }
                }).container(ctx).build();
    }

    /**
     * Starts an OTP login: a salt for the name, then SEND_OTP_LOGIN signed with it. The listener
     * only receives a code and a message, and no account is stored by this method. A null reply is
     * tracked but not reported to the listener.
     */
    public static void SDKLoginByPhone(final Context ctx, final String mName, final SDKLoginByPhoneListener onLogin) {
        if (ctx == null) {
            return;
        }
        FaRequest faRequest1 = SDKRequestFactory.getInstance().getRequest(SDKRequestFactory.SDKRequestType.SALT)
                .params(getItemSalt(ctx, mName))
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType());
        FaRequest faRequest2 = SDKRequestFactory.getInstance().getRequest(SDKRequestFactory.SDKRequestType.SEND_OTP_LOGIN)
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType());
        // getItemAuthen signs the false form of the name together with the salt token and the
        // request time.
        Observable api = faRequest1.getApi()
                .flatMap(saltObject -> faRequest2.params(getItemAuthen(ctx, mName, (String) ((VegaObject) saltObject).getData()))
                        .getApi());

        new RequestLoader.Builder().api(api)
                .callback(new RequestLoader.CallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {
                        String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                + mName + "-"
                                + NetworkUtil.getNetworkClass(ctx);
                        GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "SDK Nhập điện thoại - Trước API", dataTracking);

                    }

                    @Override
                    public void onError(Throwable throwable) {

                        if (ctx != null) {
                            // The listener is told before the tracking label is built, so a
                            // failure while building the label cannot hide the error from it.
                            onLogin.onResult(-404, ctx.getString(R.string.error_to_connect_server));
                            String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                    + mName + "-"
                                    + NetworkUtil.getNetworkClass(ctx) + "-"
                                    + LogUtil.getExceptionStackTrace(throwable);
                            GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "SDK Nhập điện thoại - Sau API", dataTracking);
                        }
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onFinish(VegaObject<String> responseObject) {
                        // Any non-null reply, whatever its code, is passed to the listener as code
                        // and message; deciding what to do next is left to the caller.
                        if (responseObject != null) {
                            onLogin.onResult(responseObject.getCode(), responseObject.getMessage());

                            String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                    + mName + "-"
                                    + NetworkUtil.getNetworkClass(ctx) + "-"
                                    + responseObject.getCode() + "-"
                                    + responseObject.getMessage();

                            GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "SDK Nhập điện thoại - Sau API", dataTracking);
                        } else {
                            // Building the fallback label is guarded, so a failure there still
                            // sends an event, with the stack trace as the label.
                            try {
                                String dataTracking = mName + "-"
                                        + NetworkUtil.getNetworkClass(ctx);
                                GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "SDK Nhập điện thoại - Sau API", dataTracking);
                            } catch (Exception e) {
                                GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "SDK Nhập điện thoại - Sau API", LogUtil.getExceptionStackTrace(e));
                            }
                        }
                    }
                }).container(ctx).build();

    }

    /**
     * Requests the OTPs for moving the account to phoneNumber. It sends the new number with the
     * account's mIdentityCard and the stored access token, and returns silently for a null
     * account. The listener's boolean is true only for code 0. ACCESSTOKEN_EXPIRED refreshes the
     * token and repeats the call with the refreshed account, so that account's mIdentityCard is
     * used on the retry.
     */
    public static void sendOtpChangePhone(Context context, final SDKAccountObject accountObj, final String phoneNumber, final SDKChangePhoneListener onChangePhone) {
        if (accountObj == null) return;
        SDKRequestFactory.getInstance()
                .getRequest(SDKRequestFactory.SDKRequestType.SEND_OTP_CHANGE_PHONE)
                .params(sendOtpChangePhoneParam(context, accountObj.mIdentityCard, phoneNumber))
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {

                        // accountObj is known to be non-null here because of the early return, so
                        // the label reads its fields directly.
                        String dataTracking = BoxUtil.buildVersionLabel(context)
                                + (accountObj.phone) + "-"
                                + (accountObj.mAccountId) + "-"
                                + NetworkUtil.getNetworkClass(context) + "-"
                                + phoneNumber;
                        GAUtil.getInstant(context).sendEvent("SDK", "SDK ĐỔI PHONE NHẬP SỐ - TRƯỚC API", dataTracking);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        // Connection failures report -999 with a fixed message, and only when a
                        // context exists; a long Toast shows the stack trace.
                        if (context != null) {
                            onChangePhone.onResult(false, -999, "Có lỗi trong quá trình kết nối tới server");
                            Toast.makeText(context, LogUtil.getExceptionStackTrace(throwable), Toast.LENGTH_LONG).show();

                            String dataTracking = BoxUtil.buildVersionLabel(context)
                                    + (accountObj.phone) + "-"
                                    + (accountObj.mAccountId) + "-"
                                    + NetworkUtil.getNetworkClass(context) + "-"
                                    + phoneNumber + "-"
                                    + "-" + LogUtil.getExceptionStackTrace(throwable);

                            GAUtil.getInstant(context).sendEvent("SDK", "SDK ĐỔI PHONE NHẬP SỐ - SAU API", dataTracking);
                        }
                    }

                    @Override
                    public void onFinish(VegaObject<String> responseObject) {

                        // A null reply ends the flow silently: no tracking and no callback.
                        if (responseObject == null) return;
                        String dataTracking = BoxUtil.buildVersionLabel(context)
                                + (accountObj.phone) + "-"
                                + (accountObj.mAccountId) + "-"
                                + NetworkUtil.getNetworkClass(context) + "-"
                                + phoneNumber + "-"
                                + responseObject.getCode() + "-"
                                + responseObject.getMessage();
                        GAUtil.getInstant(context).sendEvent("SDK", "SDK ĐỔI PHONE NHẬP SỐ - SAU API", dataTracking);


                        // Every code except ACCESSTOKEN_EXPIRED is final, including
                        // ACCESSTOKEN_INVALID, which is reported with success false and its server
                        // message.
                        if (responseObject.getCode() != Constant.ACCESSTOKEN_EXPIRED) {
                            onChangePhone.onResult(responseObject.getCode() == 0, responseObject.getCode(), responseObject.getMessage());
                        } else {
                            if (responseObject.getCode() == Constant.ACCESSTOKEN_EXPIRED)
                                refreshToken(context, new SDKRefreshTokenListener() {
                                    @Override
                                    public void onResult(int errorCode, String messsage, SDKAccountObject sdkAccountObj) {
                                        if (errorCode == 0) {
                                            sendOtpChangePhone(context, sdkAccountObj, phoneNumber, onChangePhone);
                                        } else if (errorCode != Constant.REFRESHTOKEN_INVALID && errorCode != Constant.REFRESHTOKEN_EXPIRED) {
                                            onChangePhone.onResult(false, errorCode, "Phiên làm việc hết hạn. Bạn vui lòng đăng nhập lại");
                                        }
                                    }
                                });
                        }

                    }
                })
                .container(context)
                .doRequest();

    }

    /**
     * Confirms the phone change with the OTPs sent to the new number and to the old number. The
     * data is ordered new phone, new-phone OTP, old-phone OTP, identity card. Result handling and
     * the retry on ACCESSTOKEN_EXPIRED match sendOtpChangePhone, and the retry reuses both OTPs
     * unchanged.
     */
    public static void verifyOtpChangePhone(Context context, final SDKAccountObject accountObj, final String phoneNumber, final String otpNewPhoneNumber, final String otpOldPhoneNumber, final SDKChangePhoneListener onChangePhone) {
        if (accountObj == null) return;
        SDKRequestFactory.getInstance()
                .getRequest(SDKRequestFactory.SDKRequestType.CONFIRM_OTP_CHANGE_PHONE)
                .params(verifyOtpChangePhoneParam(context, phoneNumber, otpNewPhoneNumber, otpOldPhoneNumber, accountObj.mIdentityCard))
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType())
                .type(RequestType.POST)
                .callBack(new FaRequest.RequestCallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {
                        // The "before" event carries only the new number; the OTPs never appear in
                        // the tracking labels.
                        String dataTracking = BoxUtil.buildVersionLabel(context)
                                + (accountObj.phone) + "-"
                                + (accountObj.mAccountId) + "-"
                                + NetworkUtil.getNetworkClass(context) + "-"
                                + phoneNumber;

                        GAUtil.getInstant(context).sendEvent("SDK", "SDK ĐỔI PHONE OTP - TRƯỚC API", dataTracking);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (context != null) {
                            // Unlike the earlier step, this failure message ends with a period;
                            // callers that compare message text see two distinct strings.
                            onChangePhone.onResult(false, -999, "Có lỗi trong quá trình kết nối tới server.");
                            Toast.makeText(context, LogUtil.getExceptionStackTrace(throwable), Toast.LENGTH_LONG).show();

                            String dataTracking = BoxUtil.buildVersionLabel(context)
                                    + (accountObj.phone) + "-"
                                    + (accountObj.mAccountId) + "-"
                                    + NetworkUtil.getNetworkClass(context) + "-"
                                    + phoneNumber + "-"
                                    + LogUtil.getExceptionStackTrace(throwable);

                            GAUtil.getInstant(context).sendEvent("SDK", "SDK ĐỔI PHONE OTP - SAU API", dataTracking);
                        }
                    }

                    @Override
                    public void onFinish(VegaObject<String> responseObject) {
                        // A null reply returns without tracking or a callback, the same as in
                        // sendOtpChangePhone.
                        if (responseObject == null) return;
                        String dataTracking = BoxUtil.buildVersionLabel(context)
                                + (accountObj.phone) + "-"
                                + (accountObj.mAccountId) + "-"
                                + NetworkUtil.getNetworkClass(context) + "-"
                                + phoneNumber + "-"
                                + responseObject.getCode() + "-"
                                + responseObject.getMessage();
                        GAUtil.getInstant(context).sendEvent("SDK", "SDK ĐỔI PHONE OTP - SAU API", dataTracking);


                        if (responseObject.getCode() != Constant.ACCESSTOKEN_EXPIRED) {
                            // The success flag is derived from the code alone, so any non-zero
                            // code, including ACCESSTOKEN_INVALID, reports false.
                            onChangePhone.onResult(responseObject.getCode() == 0, responseObject.getCode(), responseObject.getMessage());
                        } else {
                            if (responseObject.getCode() == Constant.ACCESSTOKEN_EXPIRED)
                                refreshToken(context, new SDKRefreshTokenListener() {
                                    @Override
                                    public void onResult(int errorCode, String messsage, SDKAccountObject sdkAccountObj) {
                                        if (errorCode == 0) {
                                            verifyOtpChangePhone(context, sdkAccountObj, phoneNumber, otpNewPhoneNumber, otpOldPhoneNumber, onChangePhone);
                                        } else if (errorCode != Constant.REFRESHTOKEN_INVALID && errorCode != Constant.REFRESHTOKEN_EXPIRED) {
                                            onChangePhone.onResult(false, errorCode, "Phiên làm việc hết hạn. Bạn vui lòng đăng nhập lại");
                                        }
                                    }
                                });
                        }

                    }
                })
                .container(context)
                .doRequest();

    }

    /**
     * ================================
     * DEVICE MANAGER.
     * ================================
     */
    public static void getOtpToCancelLogin(Context ctx, final String phoneOrEmail, final String smsMessage, final OnCancelLoginInSelectedDeviceListener listener) {
        // Requests an OTP for cancelling a login, with the request type fixed at 4 by
        // sendOtpToCancelLogin and smsMessage sent as mesg_sms. It needs a context and a stored
        // account, and returns silently otherwise. Code 0 gives onSuccess with the message and
        // data, and ACCESSTOKEN_EXPIRED refreshes and repeats. ACCESSTOKEN_INVALID produces no
        // callback at all; any other code goes to onFail.
        if (ctx == null) return;
        final SDKAccountObject accountObj = PreferenceUtil.getAccountInformation(ctx);
        if (accountObj == null) {
            return;
        }
        SDKRequestFactory.getInstance()
                .getRequest(SDKRequestFactory.SDKRequestType.SEND_OTP_CANCEL_LOGIN)
                .params(sendOtpToCancelLogin(ctx, smsMessage, phoneOrEmail))
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {
                        // onStart fires before tracking, so the caller's progress state begins as
                        // soon as the request starts.
                        listener.onStart();

                        String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                + (accountObj.phone) + "-"
                                + (accountObj.mAccountId) + "-"
                                + NetworkUtil.getNetworkClass(ctx);
                        GAUtil.getInstant(ctx).sendEvent("SDK", "SDK QL THIẾT BỊ LẤY OTP - TRƯỚC API", dataTracking);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Connection failures always report -999 with a fixed message; the stack
                        // trace only goes into tracking.
                        listener.onFail(-999, "Có lỗi trong quá trình kết nối tới server");

                        String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                + (accountObj.phone) + "-"
                                + (accountObj.mAccountId) + "-"
                                + NetworkUtil.getNetworkClass(ctx) + "-"
                                + LogUtil.getExceptionStackTrace(throwable);
                        GAUtil.getInstant(ctx).sendEvent("SDK", "SDK QL THIẾT BỊ LẤY OTP - SAU API", dataTracking);
                    }

                    @Override
                    public void onFinish(VegaObject<String> responseObject) {
                        // A null reply is dropped without a callback, after onStart has already
                        // fired.
                        if (responseObject == null) return;
                        String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                + (accountObj.phone) + "-"
                                + (accountObj.mAccountId) + "-"
                                + NetworkUtil.getNetworkClass(ctx) + "-"
                                + responseObject.getCode() + "-"
                                + responseObject.getMessage();
                        GAUtil.getInstant(ctx).sendEvent("SDK", "SDK QL THIẾT BỊ LẤY OTP - SAU API", dataTracking);


                        if (responseObject.getCode() == 0) {
                            listener.onSuccess(responseObject.getMessage(), responseObject.getData());
                        } else if (responseObject.getCode() == Constant.ACCESSTOKEN_EXPIRED) {
                            refreshToken(ctx, new SDKRefreshTokenListener() {
                                @Override
                                public void onResult(int errorCode, String messsage, SDKAccountObject sdkAccountObj) {

                                    if (errorCode == 0) {
                                        // The retry reads the access token again through
                                        // sendOtpToCancelLogin, so it sends the token that
                                        // refreshToken has just saved.
                                        getOtpToCancelLogin(ctx, phoneOrEmail, smsMessage, listener);
                                    } else if (errorCode != Constant.REFRESHTOKEN_INVALID && errorCode != Constant.REFRESHTOKEN_EXPIRED) {
                                        listener.onFail(errorCode, "Phiên làm việc hết hạn. Bạn vui lòng đăng nhập lại");
                                    }
                                }
                            });
                        } else if (responseObject.getCode() != Constant.ACCESSTOKEN_INVALID) {
                            listener.onFail(responseObject.getCode(), responseObject.getMessage());
                        }
                    }
                })
                .container(ctx)
                .doRequest();
    }

    /**
     * General form of the OTP request. It uses the same endpoint as getOtpToCancelLogin but with a
     * type chosen by the caller and no SMS text. It has no stored-account requirement, no tracking
     * and no token refresh. Code 0 goes to onSuccess; every other code, an expired token included,
     * goes to onFail.
     */
    public static void getOtpWithType(Context ctx, final String phoneOrEmail, int type, final OnCancelLoginInSelectedDeviceListener listener) {
        if (ctx == null) return;

        SDKRequestFactory.getInstance()
                .getRequest(SDKRequestFactory.SDKRequestType.SEND_OTP_CANCEL_LOGIN)
                .params(sendOtp(ctx, phoneOrEmail, type))
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {
                        listener.onStart();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Transport errors map to -999 with a fixed message; the throwable is not
                        // passed on.
                        listener.onFail(-999, "Có lỗi trong quá trình kết nối tới server");
                    }

                    @Override
                    public void onFinish(VegaObject<String> responseObject) {
                        if (responseObject.getCode() == 0) {
                            listener.onSuccess(responseObject.getMessage(), responseObject.getData());
                        } else {
                            listener.onFail(responseObject.getCode(), responseObject.getMessage());
                        }
                    }
                })
                .container(ctx)
                .doRequest();

    }

    /**
     * The signed input is the false form of phoneOrEmail, then the request time and the type; type
     * 2 gives "<phoneOrEmail form>|<time>|2". The same type goes out as a string in the type
     * field, so the signed value and the sent value agree.
     */
    private static HashMap<String, String> sendOtp(Context ctx, String phoneOrEmail, int type) {

        String requestTime = SDKUtils.getCurrentTime();
        String data = SDKUtils.getData(ctx, phoneOrEmail, false) + "|" + requestTime + "|" + type;

        HashMap<String, String> params = new HashMap<>();
        params.put("client_key", ctx.getString(R.string.client_key));
        params.put("data", SDKUtils.getData(ctx, phoneOrEmail, true));
        params.put("sign", SDKUtils.getSign(ctx, data));
        params.put("request_time", requestTime);
        params.put("type", type + "");
        params.put("access_token", PreferenceUtil.getAccessToken(ctx));
        params.put("mode", "client");
        return params;
    }

    /**
     * Confirms an OTP obtained through getOtpWithType by posting to CONFIRM_OTP_CANCEL_LOGIN with
     * verify_type 0 and isRemove 0. Like getOtpWithType it handles no refresh: every non-zero
     * code, including an expired token, goes to onFail.
     */
    public static void confirmOtpWithType(Context ctx, final String phoneOrEmail, final String otp, int type, final OnCancelLoginInSelectedDeviceListener listener) {
        if (ctx == null) return;

        SDKRequestFactory.getInstance()
                .getRequest(SDKRequestFactory.SDKRequestType.CONFIRM_OTP_CANCEL_LOGIN)
                .params(confirmOtp(ctx, phoneOrEmail, otp, type))
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {
                        listener.onStart();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        listener.onFail(-999, "Có lỗi trong quá trình kết nối tới server");
                    }

                    @Override
                    public void onFinish(VegaObject<String> responseObject) {
                        if (responseObject.getCode() == 0) {
                            listener.onSuccess(responseObject.getMessage(), responseObject.getData());
                        } else {
                            listener.onFail(responseObject.getCode(), responseObject.getMessage());
                        }
                    }
                })
                .container(ctx).doRequest();
    }

    /**
     * Signs phoneOrEmail and otp together, then the request time, verify type 0, the type and
     * isRemove 0, matching the three fields sent below. For type 4 the signed string equals the
     * one confirmOtpToCancelLogin builds with verifyType "0": "<form of
     * phoneOrEmail|otp>|<time>|0|4|0".
     */
    private static HashMap<String, String> confirmOtp(Context ctx, String phoneOrEmail, String otp, int type) {

        String requestTime = SDKUtils.getCurrentTime();
        String data = SDKUtils.getData(ctx, phoneOrEmail + "|" + otp, false) + "|" + requestTime + "|" + 0 + "|" + type + "|0";

        HashMap<String, String> params = new HashMap<>();
        params.put("client_key", ctx.getString(R.string.client_key));
        // phoneOrEmail and otp travel joined with "|" in the single data field; no separate otp
        // field is sent.
        params.put("data", SDKUtils.getData(ctx, phoneOrEmail + "|" + otp, true));
        params.put("sign", SDKUtils.getSign(ctx, data));
        params.put("request_time", requestTime);
        params.put("type", type + "");
        params.put("access_token", PreferenceUtil.getAccessToken(ctx));
        params.put("verify_type", 0 + "");
        params.put("isRemove", "0");
        params.put("mode", "client");
        return params;
    }

    /**
     * Confirms the OTP from getOtpToCancelLogin, with verify type "0" and type 4, and needs a
     * stored account. The result mapping matches getOtpToCancelLogin. Code 0 goes to onSuccess,
     * and ACCESSTOKEN_EXPIRED refreshes and repeats with the same OTP. ACCESSTOKEN_INVALID gives
     * no callback and other codes go to onFail. Tracking here uses sendEvent1 rather than
     * sendEvent.
     */
    public static void confirmOtpToCancelLogin(Context ctx, final String phoneOrEmail, final String otp, final OnCancelLoginInSelectedDeviceListener listener) {
        if (ctx == null) return;
        final SDKAccountObject accountObj = PreferenceUtil.getAccountInformation(ctx);
        if (accountObj == null) {
            return;
        }
        // Kept as a string because it is both appended to the signed string and sent as
        // verify_type.
        final String verifyType = "0";
        SDKRequestFactory.getInstance()
                .getRequest(SDKRequestFactory.SDKRequestType.CONFIRM_OTP_CANCEL_LOGIN)
                .params(confirmOtpToCancelLogin(ctx, phoneOrEmail, otp, verifyType))
                .type(RequestType.POST)
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType())
                .callBack(new FaRequest.RequestCallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {

                        String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                + (accountObj.phone) + "-"
                                + (accountObj.mAccountId) + "-"
                                + NetworkUtil.getNetworkClass(ctx);
                        GAUtil.getInstant(ctx).sendEvent1("SDK", "SDK QL THIẾT BỊ CHECK OTP - TRƯỚC API", dataTracking);
                        // Here tracking runs before listener.onStart, the reverse of
                        // getOtpToCancelLogin; neither order changes the request itself.
                        listener.onStart();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // As in the OTP request step, connection failures report -999 with the
                        // same fixed message.
                        listener.onFail(-999, "Có lỗi trong quá trình kết nối tới server");

                        String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                + (accountObj.phone) + "-"
                                + (accountObj.mAccountId) + "-"
                                + NetworkUtil.getNetworkClass(ctx) + "-"
                                + LogUtil.getExceptionStackTrace(throwable);

                        GAUtil.getInstant(ctx).sendEvent1("SDK", "SDK QL THIẾT BỊ CHECK OTP - SAU API", dataTracking);
                    }

                    @Override
                    public void onFinish(VegaObject<String> responseObject) {
                        if (responseObject == null) return;
                        String dataTracking = BoxUtil.buildVersionLabel(ctx)
                                + (accountObj.phone) + "-"
                                + (accountObj.mAccountId) + "-"
                                + NetworkUtil.getNetworkClass(ctx) + "-"
                                + responseObject.getCode() + "-"
                                + responseObject.getMessage();
                        GAUtil.getInstant(ctx).sendEvent1("SDK", "SDK QL THIẾT BỊ CHECK OTP - SAU API", dataTracking);

                        if (responseObject.getCode() == 0) {
                            listener.onSuccess(responseObject.getMessage(), responseObject.getData());
                        } else if (responseObject.getCode() == Constant.ACCESSTOKEN_EXPIRED) {
                            refreshToken(ctx, new SDKRefreshTokenListener() {
                                @Override
                                public void onResult(int errorCode, String messsage, SDKAccountObject sdkAccountObj) {
                                    if (errorCode == 0) {
                                        // The retry calls this public method again, not the
                                        // private builder of the same name, so the stored-account
                                        // check and the callbacks run again.
                                        confirmOtpToCancelLogin(ctx, phoneOrEmail, otp, listener);
                                    } else if (errorCode != Constant.REFRESHTOKEN_INVALID && errorCode != Constant.REFRESHTOKEN_EXPIRED) {
                                        listener.onFail(errorCode, "Phiên làm việc hết hạn. Bạn vui lòng đăng nhập lại");
                                    }
                                }
                            });
                        } else if (responseObject.getCode() != Constant.ACCESSTOKEN_INVALID) {
                            listener.onFail(responseObject.getCode(), responseObject.getMessage());
                        }
                    }
                })
                .container(ctx).doRequest();
    }

    /**
     * ================================
     * API.
     * ================================
     */
    private static HashMap<String, String> sendOtpChangePhoneParam(Context context, String identityCard, String phone) {
        // Data is the new phone followed by the identity card, "<phone>|<id card>". Its false form
        // is signed with the timestamp through getSignCurrentimeBefore.
        String data = phone + "|" + identityCard;
        String timestamp = SDKUtils.getCurrentTime();
        HashMap<String, String> params = new HashMap<>();
        params.put("client_key", context.getString(R.string.client_key));
        params.put("data", SDKUtils.getData(context, data, true));
        // The same data string is passed twice to getData: the true form above is sent, and this
        // false form only feeds the sign.
        String key = SDKUtils.getData(context, data, false);
        params.put("sign", SDKUtils.getSignCurrentimeBefore(context, key, timestamp));
        params.put("request_time", timestamp);
        params.put("access_token", PreferenceUtil.getAccessToken(context));
        params.put("mode", "client");
        return params;
    }

    private static HashMap<String, String> verifyOtpChangePhoneParam(Context context, String phone, String otpNewPhoneNumber, String otpOldPhoneNumber, String identityCard) {
        // Four fields in a fixed order, "<phone>|<new OTP>|<old OTP>|<id card>", signed the same
        // way as sendOtpChangePhoneParam.
        String data = phone + "|" + otpNewPhoneNumber + "|" + otpOldPhoneNumber + "|" + identityCard;
        String timestamp = SDKUtils.getCurrentTime();
        HashMap<String, String> params = new HashMap<>();
        params.put("client_key", context.getString(R.string.client_key));
        params.put("data", SDKUtils.getData(context, data, true));
        String key = SDKUtils.getData(context, data, false);
        params.put("sign", SDKUtils.getSignCurrentimeBefore(context, key, timestamp));
        params.put("request_time", timestamp);
        params.put("access_token", PreferenceUtil.getAccessToken(context));
        // Besides building the params, this sends a tracking event with the best account id
        // available. It tries the in-memory account first, then the stored account when an access
        // token exists, and otherwise uses "empty". Any exception is caught, so the params map is
        // returned regardless.
        try {
            String id;
            if (SDKClTV.getInstance().mAccount != null) {
                id = SDKClTV.getInstance().mAccount.mAccountId;
            } else {
                // a missing token throws here and the event is skipped
                if (PreferenceUtil.getAccessToken(context).length() != 0) {
                    // getAccountInformation is read twice, once for the null check and once for
                    // the id, and each read goes back to preferences.
                    id = PreferenceUtil.getAccountInformation(context) != null ? PreferenceUtil.getAccountInformation(context).mAccountId : "empty";
                } else id = "empty";
            }
            GAUtil.getInstant(context).sendEvent("Đổi số điện thoại", "Thẻ cào", id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("mode", "client");
        return params;
    }

    /**
     * Salt request params: the true form of the name as data, and a sign over the raw name with
     * the request time through getSignCurrentimeBefore. No access token is sent. Every salt chain
     * in this class starts from this map.
     */
    private static HashMap<String, String> getItemSalt(Context ctx, String mName) {
        String requestTime = SDKUtils.getCurrentTime();
        HashMap<String, String> params = new HashMap<>();
        params.put("client_key", ctx.getString(R.string.client_key));
        params.put("data", SDKUtils.getData(ctx, mName, true));
        params.put("sign", SDKUtils.getSignCurrentimeBefore(ctx, mName, requestTime));
        params.put("request_time", requestTime);
        params.put("mode", "client");
        return params;
    }

    /**
     * The signed input is the false form of the name, then "|" and the salt token. The time goes
     * to getSign separately and is also sent as request_time.
     */
    private static HashMap<String, String> getItemAuthen(Context ctx, String mName, String token) {
        String requestTime = SDKUtils.getCurrentTime();
        String data = SDKUtils.getData(ctx, mName, false) + "|" + token;
        HashMap<String, String> params = new HashMap<>();
        params.put("client_key", ctx.getString(R.string.client_key));
        params.put("data", SDKUtils.getData(ctx, mName, true));
        params.put("sign", SDKUtils.getSign(ctx, data, requestTime));
        params.put("request_time", requestTime);
        params.put("mode", "client");
        return params;
    }

    /**
     * Data is the name and the OTP, for example "<name>|123456". The sign covers its false form
     * plus the salt token, with the time passed to getSign. The device and partner fields are the
     * same as those of the login, registration and reset builders.
     */
    private static HashMap<String, String> getItemConfirm(Context ctx, String mName, String otp, String token) {
        HashMap<String, String> params = new HashMap<>();
        String data = mName + "|" + otp;
        String partSign = SDKUtils.getData(ctx, data, false) + "|" + token;
        String requestTime = SDKUtils.getCurrentTime();

        params.put("client_key", ctx.getString(R.string.client_key));
        params.put("data", SDKUtils.getData(ctx, data, true));
        params.put("sign", SDKUtils.getSign(ctx, partSign, requestTime));
        params.put("request_time", requestTime);
        params.put("DeviceId", SDKUtils.getDeviceId(ctx));
        params.put("PartnerId", ctx.getString(R.string.partnerid));
        params.put("Refcode", ctx.getString(R.string.refcode));
        params.put("AppId", ctx.getString(R.string.appid));
        params.put("MerchanrId", ctx.getString(R.string.merchantid));
        params.put("Ads_CampaignId", ctx.getString(R.string.ads_campaignid));
        params.put("Ads_ChannelId", ctx.getString(R.string.ads_channelid));
        params.put("Platform", ctx.getString(R.string.platform));
        params.put("IosVersion", ctx.getString(R.string.iosversion));
        params.put("mode", "client");
        return params;
    }

    private static HashMap<String, String> getItemAddCard(Context ctx,
                                                          SDKAccountObject accountObj,
                                                          SDKCardObject card,
                                                          String itemObj,
                                                          String token) {
        HashMap<String, String> params = new HashMap<>();
        // Stays "" if the card type matches no case. A null card type throws a
        // NullPointerException from the switch, as with any switch on an enum.
        String type = "";
        switch (card.getCardType()) {
            case VIETTEL:
                type = "1";
                break;
            case VINAPHONE:
                type = "2";
                break;
            case MOBIFONE:
                type = "3";
                break;
            case VCOIN:
                type = "4";
                break;
            case VIETNAMMOBILE:
                type = "5";
                break;
            case SFONE:
                type = "6";
                break;
            case GATE:
                type = "7";
                break;
            case MEGACARD:
                type = "8";
                break;
            case BIT:
                type = "9";
                break;
            case VEGACARD:
                type = "10";
                break;
        }

        // Card data joins code, serial, network code and account name; a VINAPHONE card gives
        // "<code>|<serial>|2|<name>". accountObj comes from SDKClTV and must be non-null here.
        String data = card.getCardCode() + "|" + card.getCardSerial() + "|" + type + "|" + accountObj.mName;
        String partSign = SDKUtils.getData(ctx, data, false) + "|" + token;
        String requestTime = SDKUtils.getCurrentTime();

        params.put("client_key", ctx.getString(R.string.client_key));
        // The stored access token is sent alongside the salt-based sign, so this payment needs
        // both a salt and a logged-in session.
        params.put("access_token", PreferenceUtil.getAccessToken(ctx));
        try {
            String id = null;
            if (SDKClTV.getInstance().mAccount != null)
                id = SDKClTV.getInstance().mAccount.mAccountId;
            else if (card.getCardSerial() != card.getCardCode() || PreferenceUtil.getAccessToken(ctx).length() != 0) {
                id = PreferenceUtil.getAccessToken(ctx);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As in the other builders, the true form of the card data is sent as data, while the
        // false form, with the salt token, is signed.
        params.put("data", SDKUtils.getData(ctx, data, true));
        params.put("sign", SDKUtils.getSign(ctx, partSign, requestTime));
        params.put("request_time", requestTime);
        params.put("DeviceId", SDKUtils.getDeviceId(ctx));
        params.put("PartnerId", ctx.getString(R.string.partnerid));
        params.put("Refcode", ctx.getString(R.string.refcode));
        params.put("AppId", ctx.getString(R.string.appid));
        params.put("MerchanrId", ctx.getString(R.string.merchantid));
        // Fixed fields: ServerId "0" and client_type "G", with empty roleName, Os, Player and
        // ext_game. itemObj travels as roleId.
        params.put("ServerId", "0");
        params.put("roleId", itemObj);
        params.put("roleName", "");
        params.put("Os", "");
        params.put("Player", "");
        params.put("client_type", "G");
        params.put("ext_game", "");

        params.put("mode", "client");
        return params;
    }

    private static HashMap<String, String> getItemAddVisa(Context ctx,
                                                          int vxu,
                                                          SDKAccountObject accountObj,
                                                          String itemObj,
                                                          String token) {
        HashMap<String, String> params = new HashMap<>();
        // The Visa data is the int vxu followed by the account name; vxu 50000 with the name "u"
        // gives "50000|u".
        String data = vxu + "|" + accountObj.mName;
        String partSign = SDKUtils.getData(ctx, data, false) + "|" + token;
        String requestTime = SDKUtils.getCurrentTime();

        params.put("client_key", ctx.getString(R.string.client_key));
        params.put("access_token", PreferenceUtil.getAccessToken(ctx));
        // The true form of "vxu|name" is sent and the false form is signed with the salt token,
        // following the card payment's pattern.
        params.put("data", SDKUtils.getData(ctx, data, true));
        params.put("sign", SDKUtils.getSign(ctx, partSign, requestTime));
        params.put("request_time", requestTime);
        params.put("DeviceId", SDKUtils.getDeviceId(ctx));
        params.put("PartnerId", ctx.getString(R.string.partnerid));
        params.put("Refcode", ctx.getString(R.string.refcode));
        params.put("AppId", ctx.getString(R.string.appid));
        params.put("MerchanrId", ctx.getString(R.string.merchantid));
        // These are the same fixed fields as the card payment, except that Os and Player are not
        // sent.
        params.put("ServerId", "0");
        params.put("roleId", itemObj);
        params.put("roleName", "");
        params.put("ext_game", "");
        params.put("client_type", "G");
        params.put("mode", "client");
        return params;
    }

    /**
     * Refresh params use default data and sign with the request time. The refresh token is taken
     * from preferences, or from the stored account JSON when the preference is null or empty.
     */
    private static HashMap<String, String> paramsRefreshToken(Context ctx) {

        String requestTime = SDKUtils.getCurrentTime();
        HashMap<String, String> params = new HashMap<>();
        params.put("client_key", ctx.getString(R.string.client_key));
        params.put("data", SDKUtils.getDataDefault(ctx, true));
        params.put("sign", SDKUtils.getSignCurrentimeBefore(ctx, SDKUtils.getDataDefault(ctx, false), requestTime));
        params.put("request_time", requestTime);
        SDKAccountObject accountObject = PreferenceUtil.getAccountInformation(ctx);
        String refreshToken = PreferenceUtil.getRefreshToken(ctx);
        // If neither source has a token, the value put below is whatever the preference returned.
        if (refreshToken == null || refreshToken.length() == 0) {
            if (accountObject != null)
                refreshToken = accountObject.mRefreshToken;
        }
        params.put("refresh_token", refreshToken);
        params.put("mode", "client");
        return params;
    }

    /**
     * Note the argument order. phoneOrEmail goes into data and into the sign, while the parameter
     * named data is the SMS text sent as mesg_sms. The signed input is the false form of
     * phoneOrEmail, then the request time and the fixed type 4.
     */
    private static HashMap<String, String> sendOtpToCancelLogin(Context context, String data, String phoneOrEmail) {
        String requestTime = SDKUtils.getCurrentTime();
        String formatted = SDKUtils.getData(context, phoneOrEmail, false) + "|" + requestTime + "|" + 4;
        HashMap<String, String> params = new HashMap<>();
        params.put("client_key", context.getString(R.string.client_key));
        params.put("data", SDKUtils.getData(context, phoneOrEmail, true));
        params.put("sign", SDKUtils.getSign(context, formatted));
        params.put("request_time", requestTime);
        params.put("type", 4 + ""); //Loại Request
        params.put("access_token", PreferenceUtil.getAccessToken(context));
        params.put("mesg_sms", data);
        params.put("mode", "client");
        return params;
    }

    /**
     * The signed string is the false form of "phoneOrEmail|otp", then the time, verifyType, 4 and
     * 0. This is the same order as the verify_type, type and isRemove fields sent below.
     */
    private static HashMap<String, String> confirmOtpToCancelLogin(Context ctx, String phoneOrEmail, String otp, String verifyType) {

        String requestTime = SDKUtils.getCurrentTime();
        String data = SDKUtils.getData(ctx, phoneOrEmail + "|" + otp, false) + "|" + requestTime + "|" + verifyType + "|" + 4 + "|0";

        HashMap<String, String> params = new HashMap<>();
        params.put("client_key", ctx.getString(R.string.client_key));
        params.put("data", SDKUtils.getData(ctx, phoneOrEmail + "|" + otp, true));
        params.put("sign", SDKUtils.getSign(ctx, data));
        params.put("request_time", requestTime);
        params.put("type", 4 + "");
        params.put("access_token", PreferenceUtil.getAccessToken(ctx));
        params.put("verify_type", verifyType);
        params.put("isRemove", "0");
        params.put("mode", "client");
        return params;
    }

    /**
     * Profile request params: the stored access token, default data and sign, and the merchant id
     * from resources. No salt is involved.
     */
    private static HashMap<String, String> autoLoginParams(Context ctx) {
        String requestTime = SDKUtils.getCurrentTime();
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", PreferenceUtil.getAccessToken(ctx));
        params.put("data", SDKUtils.getDataDefault(ctx, true));
        params.put("sign", SDKUtils.getSignCurrentimeBefore(ctx, SDKUtils.getDataDefault(ctx, false), requestTime));
        params.put("MerchanrId", ctx.getString(R.string.merchantid));
        params.put("client_key", ctx.getString(R.string.client_key));
        params.put("request_time", requestTime);
        params.put("mode", "client");
        return params;
    }

    //Xoa cac thong tin sau khi dang xuat
    public static void clearDataSDK(Context ctx) {

        // Clears the in-memory account and overwrites each stored field with an empty value, and
        // sets the QR login flag to false. Later params builders then read empty access and
        // refresh tokens. No server request is made here; doLogout is the call that notifies the
        // server.
        SDKClTV.getInstance().mAccount = null;
        PreferenceUtil.savePhoneNumber(ctx, "");
        PreferenceUtil.saveAccessToken(ctx, "");
        PreferenceUtil.saveAccountInformation(ctx, "");
        PreferenceUtil.saveRefreshToken(ctx, "");
        PreferenceUtil.saveIsLoginQrCode(ctx, false);
        PreferenceUtil.saveAccountClipTVInformation(ctx, "");
    }

    //Xủ lý khi gặp session hết hạn tại 1 số api
    public static void checkCodeLogout(Context ctx, int code, String messsage) {

        // The flows above do not recover from these codes. Refresh listeners skip
        // REFRESHTOKEN_INVALID and REFRESHTOKEN_EXPIRED, and several flows stop on
        // ACCESSTOKEN_INVALID. ACCESSTOKEN_EXPIRED is left out because those flows refresh on it.
        if (code == Constant.ACCESSTOKEN_INVALID || code == Constant.REFRESHTOKEN_INVALID || code == Constant.REFRESHTOKEN_EXPIRED) {
            GAUtil.sendGAWelCome(ctx, messsage, ctx);
        }

    }
}
