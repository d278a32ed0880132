/*
 * Logs a stored account back in to the backend. doRequest reads the saved SDK account and
 * publishes it in ClTvApplication.sdkAccountObject. When one exists, doLogin copies it into two
 * matching forms: a flat parameter map and a LoginObject. Each login runs as one RxJava chain:
 * fetch a random key, send a device signature built from that key, then call login. F1 boxes send
 * the plain map and get an Account back, while other devices send the LoginObject as AES-encrypted
 * JSON and decrypt the Account from the reply. Results reach the caller's callback, analytics
 * events are sent before and after the call, and the encrypted path saves the returned token under
 * "TOKEN" so the next login sends it back.
 */
package com.mimenix.cltv.data.remote.api;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.auth.login.otp.OtpManager;
import com.mimenix.cltv.box.BoxDeviceUtilFactory;
import com.mimenix.cltv.data.remote.BaseRequest;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.model.LoginObject;
import com.mimenix.cltv.util.AES128;
import com.mimenix.cltv.util.BoxUtil;
import com.mimenix.cltv.util.TclUtil;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.util.ValidateUtil;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.DeviceUtil;
import com.vn.fa.base.util.FaLog;
import com.vn.fa.base.util.LogUtil;
import com.vn.fa.base.util.PakageUtil;
import com.vn.fa.base.util.SharedPrefsUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import vn.com.mimenix.cltvsdk.model.SDKAccountObject;
import vn.com.mimenix.cltvsdk.util.GAUtil;
import vn.com.mimenix.cltvsdk.util.NetworkUtil;
import vn.com.mimenix.cltvsdk.util.PreferenceUtil;

public class ApiLogin {

    /**
     * Context used by every preference, device-identifier, network and analytics lookup in
     * doLogin.
     */
    private Context ctx;
    /**
     * Optional caller callback; each use is null-checked, so the login still runs without one. On
     * both paths it receives a VegaObject<Account>, and on the encrypted path this is a new object
     * wrapping the decrypted account.
     */
    private FaRequest.RequestCallBack<VegaObject<Account>> callBack;
    /**
     * Selects auto login: adds "type"="auto", skips mac and serial collection, and picks the
     * analytics event names and the phone used in labels (the stored account phone for auto, the
     * OtpManager phone otherwise).
     */
    private boolean isAuto;
    /**
     * Handed as-is to the wrapper BaseRequest through container(); what it is used for is decided
     * there.
     */
    private Object container;

    /**
     * Each setter stores its value and returns this, so a caller can chain them, e.g. new
     * ApiLogin().conText(c).callBack(cb).auto(true).doRequest().
     */
    public ApiLogin conText(Context ctx) {
        this.ctx = ctx;
        return this;
    }

    public ApiLogin container(Object container) {
        this.container = container;
        return this;
    }

    public ApiLogin callBack(FaRequest.RequestCallBack<VegaObject<Account>> callBack) {
        this.callBack = callBack;
        return this;
    }

    public ApiLogin auto(boolean isauto) {
        this.isAuto = isauto;
        return this;
    }

    /**
     * Entry point; the setters above are read from here on. When no account is stored nothing is
     * sent and the callback is never called, not even onStart.
     */
    public void doRequest() {
        //get info from sharepref
        SDKAccountObject local = getUserDataPreferences();
        // Written before the null check, so a missing or unreadable account also clears the global
        // to null.
        ClTvApplication.sdkAccountObject = local;
        if (local != null) {
            doLogin(local);
        }
    }

    /**
     * Any exception while reading preferences is printed and turned into null, so a read failure
     * looks the same as having no saved account.
     */
    private SDKAccountObject getUserDataPreferences() {
        SDKAccountObject account = null;
        try {
            account = PreferenceUtil.getAccountInformation(ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return account;
    }

    /**
     * Builds the login payload from the stored account plus device data, then starts the key,
     * signature and login chain on one of two paths. The F1 box path returns early, and every
     * other device falls through to the encrypted path.
     */
    private void doLogin(final SDKAccountObject sdkAccountObject) {
        LoginObject loginObject = new LoginObject();
        String deviceId;
        // TCL devices take their id from TclUtil, others from DeviceUtil. The map sends "" when
        // the id is null, but the validate parameters and the signature use "xxx" instead.
        if (Utils.isTCL(ctx)) {
            deviceId = TclUtil.getUuId(ctx);
        } else
            deviceId = DeviceUtil.getDeviceId(ctx);
        Map<String, String> param = new HashMap<>();
        // Every nullable account field is copied into both the map and the LoginObject, with "" in
        // place of null. Without this, Gson would leave null fields out of the JSON by default and
        // the map would hold null values.
        if (sdkAccountObject.mAccountId != null) {
            param.put("account_id", sdkAccountObject.mAccountId);
            loginObject.setAccount_id(sdkAccountObject.mAccountId);
        } else {
            param.put("account_id", "");
            loginObject.setAccount_id("");
        }
        if (sdkAccountObject.mName != null) {
            param.put("account_name", sdkAccountObject.mName);
            loginObject.setAccount_name(sdkAccountObject.mName);
        } else {
            param.put("account_name", "");
            loginObject.setAccount_name("");
        }
        if (sdkAccountObject.mAccessToken != null) {
            param.put("access_token", sdkAccountObject.mAccessToken);
            loginObject.setAccess_token(sdkAccountObject.mAccessToken);
        } else {
            param.put("access_token", "");
            loginObject.setAccess_token("");
        }
        // Phone also treats an empty string as missing, though either way the value sent is "".
        if (sdkAccountObject.phone != null && sdkAccountObject.phone.length() > 0) {
            param.put("phone", sdkAccountObject.phone);
            loginObject.setPhone(sdkAccountObject.phone);
        } else {
            param.put("phone", "");
            loginObject.setPhone("");
        }
        param.put("device_id", deviceId == null ? "" : deviceId);
        if (sdkAccountObject.email != null) {
            param.put("email", sdkAccountObject.email);
            loginObject.setEmail(sdkAccountObject.email);
        } else {
            param.put("email", "");
            loginObject.setEmail("");
        }
        // username is filled from mName, the same source as account_name.
        if (sdkAccountObject.mName != null) {
            param.put("username", sdkAccountObject.mName);
            loginObject.setUsername(sdkAccountObject.mName);
        } else {
            param.put("username", "");
            loginObject.setUsername("");
        }
        if (sdkAccountObject.mFullName != null) {
            param.put("fullname", sdkAccountObject.mFullName);
            loginObject.setFullname(sdkAccountObject.mFullName);
        } else {
            param.put("fullname", "");
            loginObject.setFullname("");
        }
        if (sdkAccountObject.mVerifyMobileStatus != null) {
            param.put("is_verify_mobile", sdkAccountObject.mVerifyMobileStatus);
            loginObject.setIs_verify_mobile(sdkAccountObject.mVerifyMobileStatus);
        } else {
            param.put("is_verify_mobile", "");
            loginObject.setIs_verify_mobile("");
        }
        if (sdkAccountObject.mVerifyEmailStatus != null) {
            param.put("is_verify_email", sdkAccountObject.mVerifyEmailStatus);
            loginObject.setIs_verify_email(sdkAccountObject.mVerifyEmailStatus);
        } else {
            param.put("is_verify_email", "");
            loginObject.setIs_verify_email("");
        }
        if (sdkAccountObject.mAvatar != null) {
            param.put("avatar", sdkAccountObject.mAvatar);
            loginObject.setAvatar(sdkAccountObject.mAvatar);
        } else {
            param.put("avatar", "");
            loginObject.setAvatar("");
        }
        // Address and birth day are always sent empty.
        param.put("address", "");
        loginObject.setAddress("");
        param.put("birth_day", "");
        loginObject.setBirth_day("");
        if (sdkAccountObject.mRefreshToken != null) {
            param.put("refresh_token", sdkAccountObject.mRefreshToken);
            loginObject.setRefresh_token(sdkAccountObject.mRefreshToken);
        } else {
            param.put("refresh_token", "");
            loginObject.setRefresh_token("");
        }

        String platform;
        // Non-box devices report PLATFORM_TV and boxes PLATFORM_BOX. The "tv_box" client type set
        // for boxes is replaced by the TclUtil device type a few steps below, unless that lookup
        // throws first.
        if (!Utils.isBox(ctx)) {
            platform = Const.PLATFORM_TV;
        } else {
            platform = Const.PLATFORM_BOX;
            loginObject.setClient_type("tv_box");
        }
        // Only manual logins collect the MAC address and serial, under the keys "mac" and
        // "serial". If the lookup fails, the error is printed and the login goes on without them.
        if (isAuto == false) {
            try {
                String series_number = BoxDeviceUtilFactory.getSerialNumber(ctx);
                String macAddress = BoxDeviceUtilFactory.getMacAddress(ctx);
                param.put("mac", macAddress);
                param.put("serial", series_number);
                Log.e("CHECK_DEVICE", "mac:" + macAddress);
                Log.e("CHECK_DEVICE", "serial:" + series_number);
                loginObject.setMac(macAddress);
                loginObject.setSerial(series_number);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Sets device_id and client_type on the LoginObject from TclUtil for every device, not
        // only TCL; the map's device_id is left as chosen above. If an exception is thrown, the
        // fields keep whatever was set before it.
        try {
            loginObject.setDevice_id(TclUtil.getUuId(ctx));
            loginObject.setClient_type(TclUtil.getDeviceType(ctx));
            Log.e("CHECK_DEVICE", "getUuId:" + TclUtil.getUuId(ctx));
            Log.e("CHECK_DEVICE", "getDeviceType:" + TclUtil.getDeviceType(ctx));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // platform is always in the map, and "type" is only added for auto logins. Manual logins
        // carry no type key.
        param.put("platform", platform);
        if (isAuto) {
            param.put("type", "auto");
            loginObject.setType("auto");
        }
        loginObject.setPlatform(platform);
        // The app version and Build.MODEL feed the validate-device parameters and the signature;
        // the model is also sent with the encrypted login.
        String version = PakageUtil.getVersionName(ClTvApplication.getInstance(), ClTvApplication.getInstance().getPackageName());
        String deviceModel = Build.MODEL;

//////////////////////////////////////TCL/////////////////////////////////////////////////////////
        if (Utils.isTCL(ctx)) {
            loginObject.setDevice_id(TclUtil.getUuId(ctx));
            loginObject.setClient_type(TclUtil.getDeviceType(ctx));
        }
        // The token is the one saved after an earlier successful encrypted login, and it is added
        // only when non-empty.
        String tokenLocal = SharedPrefsUtils.getStringPreference(ctx, "TOKEN");
        if (tokenLocal != null && tokenLocal.length() > 0) {
            param.put("token", tokenLocal);
            loginObject.setToken(tokenLocal);
        }

        //get key
        BaseRequest getKeyRequest;
        // The data string in the GET_RANDOM_KEY reply is the key that is both sent with, and
        // signed into, the validate-device call.
        getKeyRequest = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.GET_RANDOM_KEY);

        getKeyRequest.dataType(new TypeToken<VegaObject<String>>() {
        }.getType());

        //send sig
        BaseRequest sendSigRequest;
        // The VALIDATE_DEVICE reply is typed as a raw VegaObject because the chain never reads it;
        // it only moves on to the login step once this call succeeds.
        sendSigRequest = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.VALIDATE_DEVICE);

        sendSigRequest.dataType(new TypeToken<VegaObject>() {
        }.getType());

//////////////////////////////BOX///////////////////////////////////////////////////////
        BaseRequest loginBoxRequest = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LOGIN_FOR_BOX);
        loginBoxRequest.params(param);
        loginBoxRequest.dataType(new TypeToken<VegaObject<Account>>() {
        }.getType());
///////////////////////////////BOX F1//////////////////////////////////////////////////////////////////
        BaseRequest loginBoxF1Request = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LOGIN_FOR_BOX_F1);
        loginBoxF1Request.params(param);
        loginBoxF1Request.dataType(new TypeToken<VegaObject<Account>>() {
        }.getType());
        // Device identity for the signature check, using "xxx" when there is no device id, the
        // same fallback used when building the sign, so the parameters and the signature agree.
        final Map<String, String> validateDeviceParam = new HashMap<>();

        validateDeviceParam.put("platform", platform);
        validateDeviceParam.put("device_id", (deviceId == null ? "xxx" : deviceId));
        validateDeviceParam.put("version", version);
        validateDeviceParam.put("os", "android");
        validateDeviceParam.put("device_model", deviceModel);

        // Only the fixed fields are set now; "key" and "sign" are added inside the chain once the
        // random key has arrived.
        sendSigRequest.params(validateDeviceParam);

        getKeyRequest
                .getApi()
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        VegaObject<String> res = (VegaObject<String>) o;
                        return sendSigRequest.addParams("key", res.getData())
                                .addParams("sign", ValidateUtil.generateSignKey("YOUR_PLATFORM_KEY", deviceId == null ? "xxx" : deviceId, "android", platform, version, res.getData()))
                                .getApi();
                    }
                })
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return loginBoxRequest.getApi();
                    }
                });

        // F1 boxes take this path and return. The MAC address and series_number are added to the
        // shared map only when they are non-null; this key is "series_number", not the "serial"
        // used for manual logins.
        if (BoxUtil.isF1(ctx)) {
            String series_number = BoxDeviceUtilFactory.getSerialNumber();
            String macAddress = BoxDeviceUtilFactory.getMacAddress(ctx);
            if (macAddress != null) {
                param.put("mac", macAddress);
            }
            if (series_number != null) {
                param.put("series_number", series_number);
            }
            // Key fetch, then signature, then F1 login. Each flatMap starts only after the
            // previous call emits, and an error at any step skips the rest and reaches onError.
            Observable loginChain = getKeyRequest
                    .getApi()
                    .flatMap(new Function() {
                        @Override
                        public Object apply(Object o) throws Exception {
                            VegaObject<String> res = (VegaObject<String>) o;
                            // The sign is built from the fixed platform key, the device id (or
                            // "xxx"), "android", the platform, the app version and the fresh key,
                            // in that order.
                            return sendSigRequest.addParams("key", res.getData())
                                    .addParams("sign", ValidateUtil.generateSignKey("YOUR_PLATFORM_KEY", deviceId == null ? "xxx" : deviceId, "android", platform, version, res.getData()))
                                    .getApi();
                        }
                    })
                    .flatMap(new Function() {
                        @Override
                        public Object apply(Object o) throws Exception {
                            return loginBoxF1Request.getApi();
                        }
                    });
            // The wrapper request owns the callback, the container and the "login_request" tag.
            // The inner F1 request supplies the last API call of the chain.
            new BaseRequest()
                    .api(loginChain)
                    .dataType(new TypeToken<VegaObject<Account>>() {
                    }.getType())
                    .callBack(new FaRequest.RequestCallBack<VegaObject<Account>>() {
                        // Forwards onStart first, then sends the before-call analytics event. The
                        // label joins the version label with phone, account id, network class and
                        // time-sign string separated by "-", e.g. phone 0900 and account 42 give
                        // version label + "0900-42-" + network + "-" + time-sign.
                        @Override
                        public void onStart() {
                            if (callBack != null) {
                                callBack.onStart();
                            }
                            // Each analytics send sits in its own try, so a failure building the
                            // label or sending the event is printed and never stops the callback.
                            if (isAuto) {
                                try {
                                    String label = BoxUtil.buildVersionLabel(ctx) + sdkAccountObject.phone + "-" + sdkAccountObject.mAccountId + "-" + NetworkUtil.getNetworkClass(ctx) + "-" + loginBoxF1Request.getTimeSignString();
                                    GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "ĐĂNG NHẬP CLIP TỰ ĐỘNG - TRƯỚC API", label);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                try {
                                    String label = BoxUtil.buildVersionLabel(ctx) + OtpManager.getInstance().getPhone() + "-" + sdkAccountObject.mAccountId + "-" + NetworkUtil.getNetworkClass(ctx) + "-" + loginBoxF1Request.getTimeSignString();
                                    GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "Đăng nhập CLIP - Trước api", label);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }


                        }

                        // The caller is told first; the after-call event then adds the exception's
                        // stack trace to the label.
                        @Override
                        public void onError(Throwable e) {
                            if (callBack != null) {
                                callBack.onError(e);
                            }
                            if (isAuto) {
                                try {
                                    String label = BoxUtil.buildVersionLabel(ctx) + sdkAccountObject.phone + "-" + sdkAccountObject.mAccountId + "-" + NetworkUtil.getNetworkClass(ctx) + "-" + loginBoxF1Request.getTimeSignString() + "-" + LogUtil.getExceptionStackTrace(e);
                                    GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "ĐĂNG NHẬP CLIP TỰ ĐỘNG - SAU API", label);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            } else {
                                try {
                                    String label = BoxUtil.buildVersionLabel(ctx) + OtpManager.getInstance().getPhone() + "-" + sdkAccountObject.mAccountId + "-" + NetworkUtil.getNetworkClass(ctx) + "-" + loginBoxF1Request.getTimeSignString() + "-" + LogUtil.getExceptionStackTrace(e);
                                    GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "Đăng nhập CLIP - Sau api", label);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }


                        }

                        // A null result returns at once without calling the caller's onFinish. On
                        // this path the result is passed through unchanged and
                        // ClTvApplication.account is not updated.
                        @Override
                        public void onFinish(VegaObject<Account> result) {
                            if (result == null) return;
                            if (isAuto) {
                                try {
                                    String label = BoxUtil.buildVersionLabel(ctx) + sdkAccountObject.phone + "-" + sdkAccountObject.mAccountId + "-" + NetworkUtil.getNetworkClass(ctx) + "-" + loginBoxF1Request.getTimeSignString() + "-" + result.getCode() + "-" + result.getMessage();
                                    GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "ĐĂNG NHẬP CLIP TỰ ĐỘNG - SAU API", label);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                try {
                                    String label = BoxUtil.buildVersionLabel(ctx) + OtpManager.getInstance().getPhone() + "-" + sdkAccountObject.mAccountId + "-" + NetworkUtil.getNetworkClass(ctx) + "-" + loginBoxF1Request.getTimeSignString() + "-" + result.getCode() + "-" + result.getMessage();
                                    GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "Đăng nhập CLIP - Sau api", label);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            if (callBack != null) {
                                callBack.onFinish(result);
                            }
                        }
                    })
                    .container(container)
                    .tag("login_request")
                    .doRequest();
            // Keeps F1 boxes out of the encrypted path below.
            return;
        }


        // Other devices send the login data AES-encrypted
        String data = new Gson().toJson(loginObject);
        // The whole LoginObject is serialized with Gson and then encrypted with AES128, and only
        // "data", "is_encrypted"="1" and "device_model" are sent. The param map is not used on
        // this path.
        String res = new AES128().encrypt(data);
        FaLog.d("data", res);
        Map<String, String> params = new HashMap<>();
        params.put("data", res);
        params.put("is_encrypted", "1");
        params.put("device_model", deviceModel);

        // The LOGIN_ENCRYPTED reply is typed as a string because its data field holds the
        // encrypted Account JSON, which is decoded in onFinish.
        BaseRequest loginBoxEncryptedRequest = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LOGIN_ENCRYPTED);
        loginBoxEncryptedRequest.params(params);
        loginBoxEncryptedRequest.dataType(new TypeToken<VegaObject<String>>() {
        }.getType());


        // The same key and signature steps as the F1 chain, ending with the encrypted login.
        Observable loginChain = getKeyRequest
                .getApi()
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        VegaObject<String> res = (VegaObject<String>) o;
                        return sendSigRequest.addParams("key", res.getData())
                                .addParams("sign", ValidateUtil.generateSignKey("YOUR_PLATFORM_KEY", deviceId == null ? "xxx" : deviceId, "android", platform, version, res.getData()))
                                .getApi();
                    }
                })
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return loginBoxEncryptedRequest.getApi();
                    }
                });


        // The wrapper is typed VegaObject<String>, and onFinish converts the reply into a
        // VegaObject<Account> before the caller sees it.
        new BaseRequest()
                .dataType(new TypeToken<VegaObject<String>>() {
                }.getType())
                .api(loginChain)
                .callBack(new FaRequest.RequestCallBack<VegaObject<String>>() {
                    @Override
                    public void onStart() {
                        if (callBack != null) {
                            callBack.onStart();
                        }
                        if (isAuto) {
                            try {
                                String label = BoxUtil.buildVersionLabel(ctx) + sdkAccountObject.phone + "-" + sdkAccountObject.mAccountId + "-" + NetworkUtil.getNetworkClass(ctx) + "-" + loginBoxEncryptedRequest.getTimeSignString();
                                GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "ĐĂNG NHẬP CLIP TỰ ĐỘNG - TRƯỚC API", label);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            // Manual logins look up the serial and MAC again here so they can go
                            // into the label, after the time-sign string.
                            try {
                                String series_number = BoxDeviceUtilFactory.getSerialNumber(ctx);
                                String macAddress = BoxDeviceUtilFactory.getMacAddress(ctx);
                                String label = BoxUtil.buildVersionLabel(ctx) + OtpManager.getInstance().getPhone() + "-" + sdkAccountObject.mAccountId + "-" + NetworkUtil.getNetworkClass(ctx) + "-" + loginBoxEncryptedRequest.getTimeSignString() + "-" + series_number + "-" + macAddress;
                                GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "Đăng nhập CLIP - Trước api", label);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    // The error goes to the caller first, then to analytics with the stack trace
                    // attached.
                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                        if (isAuto) {
                            try {
                                String label = BoxUtil.buildVersionLabel(ctx) + sdkAccountObject.phone + "-" + sdkAccountObject.mAccountId + "-" + NetworkUtil.getNetworkClass(ctx) + "-" + loginBoxEncryptedRequest.getTimeSignString() + "-" + LogUtil.getExceptionStackTrace(e);
                                GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "ĐĂNG NHẬP CLIP TỰ ĐỘNG - SAU API", label);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } else {
                            try {
                                String series_number = BoxDeviceUtilFactory.getSerialNumber(ctx);
                                String macAddress = BoxDeviceUtilFactory.getMacAddress(ctx);
                                String label = BoxUtil.buildVersionLabel(ctx) + OtpManager.getInstance().getPhone() + "-" + sdkAccountObject.mAccountId + "-" + NetworkUtil.getNetworkClass(ctx) + "-" + loginBoxEncryptedRequest.getTimeSignString() + "-" + series_number + "-" + macAddress + "-" + LogUtil.getExceptionStackTrace(e);
                                GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "Đăng nhập CLIP - Sau api", label);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                    }

                    // Unlike the F1 path, a null result is passed on to the caller as null.
                    @Override
                    public void onFinish(VegaObject<String> result) {
                        if (result == null) {
                            if (callBack != null) {
                                callBack.onFinish(null);
                            }
                            return;
                        }

                        if (isAuto) {
                            try {
                                String label = BoxUtil.buildVersionLabel(ctx) + sdkAccountObject.phone + "-" + sdkAccountObject.mAccountId + "-" + NetworkUtil.getNetworkClass(ctx) + "-" + loginBoxEncryptedRequest.getTimeSignString() + "-" + result.getCode() + "-" + result.getMessage();
                                GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "ĐĂNG NHẬP CLIP TỰ ĐỘNG - SAU API", label);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            // The manual label reads the notify message from
                            // ClTvApplication.account, which at this point still holds the account
                            // from any earlier login. If it is null, the exception is caught and
                            // only this event is skipped.
                            try {
                                String series_number = BoxDeviceUtilFactory.getSerialNumber(ctx);
                                String macAddress = BoxDeviceUtilFactory.getMacAddress(ctx);
                                String label = BoxUtil.buildVersionLabel(ctx) + OtpManager.getInstance().getPhone() + "-" + sdkAccountObject.mAccountId + "-" + NetworkUtil.getNetworkClass(ctx) + "-" + loginBoxEncryptedRequest.getTimeSignString() + "-" + series_number + "-" + macAddress + "-" + ClTvApplication.account.getNotify_msg() + "-" + result.getCode() + "-" + result.getMessage();
                                GAUtil.getInstant(ctx).sendEvent("Đăng nhập", "Đăng nhập CLIP - Sau api", label);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        // Code 0 means success. A null data field returns with no callback.
                        // Otherwise the data is decrypted, parsed into ClTvApplication.account,
                        // its cltvatk value is saved as "TOKEN" for the next login, and a fresh
                        // VegaObject with code 0 wraps the account.
                        if (result.getCode() == 0) {
                            String data = result.getData();
                            if (data == null) {
                                return;
                            }
                            String content = new AES128().decrypt(data);
                            // The global account is replaced by whatever Gson parses, including
                            // null for empty content, and the token is saved only when both the
                            // account and its cltvatk are present.
                            ClTvApplication.account = new Gson().fromJson(content, Account.class);
                            if (ClTvApplication.account != null && ClTvApplication.account.getCltvatk() != null) {
                                SharedPrefsUtils.setStringPreference(ctx, "TOKEN", ClTvApplication.account.getCltvatk());
                            }
                            if (callBack != null) {
                                VegaObject<Account> res = new VegaObject<>();
                                res.setCode(0);
                                res.setData(ClTvApplication.account);
                                callBack.onFinish(res);
                            }
                        } else {
                            // For a non-zero code the caller gets that code, with
                            // ClTvApplication.account as data. This is whatever an earlier login
                            // left there, or null.
                            if (callBack != null) {
                                VegaObject<Account> res = new VegaObject<>();
                                res.setCode(result.getCode());
                                res.setData(ClTvApplication.account);
                                callBack.onFinish(res);
                            }
                        }

                    }
                })
                .container(container)
                .tag("login_request")
                .doRequest();

    }


}
