/*
 * Logs the saved SDK account back in automatically and broadcasts the outcome. The constructor
 * loads the account from preferences and passes it to doLogin. doLogin flattens the account into a
 * form map, then chains three requests: fetch a random key, send a device validation signed with
 * that key, then send the login map. On F1 boxes the map also carries the MAC address and serial
 * number, and the last step uses the F1 login type. One callback receives the result: code zero
 * stores the account in ClTvApplication.account and posts AuthEvent 2, while any other code, a
 * null result or an error posts AuthEvent 3.
 */
package com.mimenix.cltv.data.remote.api;

import android.content.Context;
import android.os.Build;

import com.google.gson.reflect.TypeToken;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.box.BoxDeviceUtilFactory;
import com.mimenix.cltv.data.remote.BaseRequest;
import com.mimenix.cltv.data.remote.ClTvRequestFactory;
import com.mimenix.cltv.event.AuthEvent;
import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.util.BoxF1Util;
import com.mimenix.cltv.util.GaUtil;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.util.ValidateUtil;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.DeviceUtil;
import com.vn.fa.base.util.LogUtil;
import com.vn.fa.base.util.PakageUtil;
import com.vn.fa.base.util.SharedPrefsUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cltvsdk.model.SDKAccountObject;
import vn.com.mimenix.cltvsdk.util.PreferenceUtil;

public class ApiAutoLogin {
    public ApiAutoLogin(Context context) {
        doLogin(context, getUserDataPreferences(context));
    }

    /**
     * Each account field listed below goes into the map, with an empty string where the field is
     * null, so the server always gets the same key set. Only token is added conditionally.
     */
    private void doLogin(final Context ctx, final SDKAccountObject sdkAccountObject) {
        String deviceId = DeviceUtil.getDeviceId(ctx);

        HashMap<String, String> params = new HashMap<>();
        if (sdkAccountObject.mAccountId != null) {
            params.put("account_id", sdkAccountObject.mAccountId);
        } else {
            params.put("account_id", "");
        }
        if (sdkAccountObject.mName != null) {
            params.put("account_name", sdkAccountObject.mName);
        } else {
            params.put("account_name", "");
        }

        if (sdkAccountObject.mAccessToken != null) {
            params.put("access_token", sdkAccountObject.mAccessToken);
        } else {
            params.put("access_token", "");
        }

        // A zero-length phone is treated like null and sent as an empty string.
        if (sdkAccountObject.phone != null && sdkAccountObject.phone.length() > 0) {
            params.put("phone", sdkAccountObject.phone);
        } else {
            params.put("phone", "");
        }

        if (deviceId != null) {
            params.put("device_id", deviceId);
        } else {
            params.put("device_id", "");
        }

        if (sdkAccountObject.email != null) {
            params.put("email", sdkAccountObject.email);
        } else {
            params.put("email", "");
        }

        // username and account_name both come from mName, so they always carry the same value.
        if (sdkAccountObject.mName != null) {
            params.put("username", sdkAccountObject.mName);
        } else {
            params.put("username", "");
        }

        if (sdkAccountObject.mFullName != null) {
            params.put("fullname", sdkAccountObject.mFullName);
        } else {
            params.put("fullname", "");
        }

        if (sdkAccountObject.mVerifyMobileStatus != null) {
            params.put("is_verify_mobile", sdkAccountObject.mVerifyMobileStatus);
        } else {
            params.put("is_verify_mobile", "");
        }

        if (sdkAccountObject.mVerifyEmailStatus != null) {
            params.put("is_verify_email", sdkAccountObject.mVerifyEmailStatus);
        } else {
            params.put("is_verify_email", "");
        }

        if (sdkAccountObject.mAvatar != null) {
            params.put("avatar", sdkAccountObject.mAvatar);
        } else {
            params.put("avatar", "");
        }

        // These two keys are always sent empty.
        params.put("address", "");
        params.put("birth_day", "");

        if (sdkAccountObject.mRefreshToken != null) {
            params.put("refresh_token", sdkAccountObject.mRefreshToken);
        } else {
            params.put("refresh_token", "");
        }

        // The platform value is shared by the login map, the validation map and the sign key.
        String platform = !Utils.isBox(ctx) ? "smart_tv" : "box";
        params.put("platform", platform);
        params.put("type", "auto");
        // version and deviceModel go only into the validation map, not into the login map.
        String version = PakageUtil.getVersionName(ClTvApplication.getInstance(), ClTvApplication.getInstance().getPackageName());
        String deviceModel = Build.MODEL;
        // The token key is left out entirely when no TOKEN preference is stored.
        String tokenPref = SharedPrefsUtils.getStringPreference(ctx, "TOKEN");
        if (tokenPref != null) {
            params.put("token", tokenPref);
        }

        BaseRequest getRandomKeyRequest = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.GET_RANDOM_KEY);
        // The random key response is typed with String data so the first chain step can cast
        // getData() to String for the sign.
        getRandomKeyRequest.dataType(new TypeToken<VegaObject<String>>() {

        }.getType());

        BaseRequest validateDeviceRequest = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.VALIDATE_DEVICE);
        validateDeviceRequest.dataType(new TypeToken<VegaObject>() {

        }.getType());

        BaseRequest request = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LOGIN_FOR_BOX);

        request.params(params);
        request.dataType(new TypeToken<VegaObject<Account>>() {

        }.getType());

        BaseRequest f1Request = ClTvRequestFactory.getInstance().getRequest(ClTvRequestFactory.ClTVRequestType.LOGIN_FOR_BOX_F1);
        f1Request.params(params);
        f1Request.dataType(new TypeToken<VegaObject<Account>>() {
        }.getType());

        Map<String, String> params2 = new HashMap<>();
        params2.put("platform", platform);
        // When there is no device id, the same "xxx" fallback is used when computing the sign, so
        // the signed and sent device ids agree.
        params2.put("device_id", deviceId != null ? deviceId : "xxx");
        params2.put("version", version);
        params2.put("os", "android");
        params2.put("device_model", deviceModel);
        validateDeviceRequest.params(params2);

        // random key -> signed device validation -> login
        Observable flatMap = getRandomKeyRequest.getApi().flatMap((Function<Object, Observable>) response -> {
            String deviceID = deviceId != null ? deviceId : "xxx";
            // The sign combines the fixed access key with the device id, os, platform, version and
            // the random key returned by the first request.
            String key = ValidateUtil.generateSignKey("YOUR_ACCESS_KEY", deviceID, "android", platform, version, (String) ((VegaObject) response).getData());
            return validateDeviceRequest.addParams("sign", key).getApi();
        }).flatMap((Function<Object, Observable>) response -> request.getApi());

        // On F1 the chain is rebuilt with the same first two steps, and the final login uses the
        // F1 request type.
        if (BoxF1Util.isF1()) {
            String serialNumber = BoxDeviceUtilFactory.getSerialNumber();
            String macAddress = BoxDeviceUtilFactory.getMacAddress(ctx);
            params.put("mac_address", macAddress);
            params.put("series_number", serialNumber);
            flatMap = getRandomKeyRequest.getApi().flatMap((Function<Object, Observable>) response -> {
                String deviceID = deviceId != null ? deviceId : "xxx";
                String key = ValidateUtil.generateSignKey("YOUR_ACCESS_KEY", deviceID, "android", platform, version, (String) ((VegaObject) response).getData());
                return validateDeviceRequest.addParams("sign", key).getApi();
            }).flatMap((Function<Object, Observable>) response -> {
                return f1Request.getApi();
            });
        }

        // This wrapper request only runs the prepared chain and routes its final result to the
        // callback below.
        new BaseRequest().dataType(new TypeToken<VegaObject<String>>() {

        }.getType()).api(flatMap).callBack(new FaRequest.RequestCallBack<VegaObject<Account>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(VegaObject<Account> data) {
                // A non-zero code is reported as Fail_<code>_<message>; for example, code 5 with
                // message "x" sends "Fail_5_x". A null result sends no analytics but still posts
                // AuthEvent 3 below.
                if (data != null && data.getCode() != 0) {
                    GaUtil.getInstant(ctx).sendAuLogin("Fail_" + String.valueOf(data.getCode()) + "_" + data.getMessage(), sdkAccountObject.phone != null ? sdkAccountObject.phone : "");
                }
                if (data != null && data.getCode() == 0) {
                    GaUtil.getInstant(ctx).sendLogin("Success", sdkAccountObject.phone != null ? sdkAccountObject.phone : "");
                    // Success replaces the application-wide account before listeners are told
                    // through AuthEvent 2.
                    ClTvApplication.account = data.getData();
                    EventBus.getDefault().post(new AuthEvent(2));
                } else {
                    EventBus.getDefault().post(new AuthEvent(3));
                }
            }

            @Override
            public void onError(Throwable err) {
                // Errors are reported with the full stack trace text, and listeners get the same
                // AuthEvent 3 as for a rejected login.
                GaUtil.getInstant(ctx).sendAuLogin("Fail_Network error_" + LogUtil.getExceptionStackTrace(err), sdkAccountObject.phone != null ? sdkAccountObject.phone : "");
                EventBus.getDefault().post(new AuthEvent(3));
            }
        }).container(ctx).doRequest();
    }

    /**
     * doLogin reads this object's fields directly, so it needs a non-null result here.
     */
    private SDKAccountObject getUserDataPreferences(Context mContext) {
        return PreferenceUtil.getAccountInformation(mContext);
    }

}
