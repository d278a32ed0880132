/*
 * Configures requests built on FaRequest: it supplies the base URL, builds device and account
 * headers with an MD5 request signature, and reacts to two server result codes in a finish
 * callback registered in the constructor. getHeaders records the signing time and hash in
 * timeSignString, which the callback later writes into its analytics log lines. A login-required
 * code ends the session and calls RemoteNavigator.openAuth, while an invalid-signature code
 * re-runs the request a limited number of times. The account used for signing comes first from
 * ClTvApplication.sdkAccountObject, then from ClTvApplication.account.
 */
package com.mimenix.cltv.data.remote;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.branovex.android.drm.Drm;
import com.branovex.android.drm.DrmUtils;
import com.mimenix.cltv.ClTvApplication;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.box.BoxDeviceUtilFactory;
import com.mimenix.cltv.shared.RemoteNavigator;
import com.mimenix.cltv.util.BoxUtil;
import com.mimenix.cltv.util.TclUtil;
import com.mimenix.cltv.util.Utils;
import com.mimenix.cltv.util.ValidateUtil;
import com.vn.fa.base.data.net.FaRequest;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.DeviceUtil;
import com.vn.fa.base.util.PakageUtil;
import com.vn.fa.net.RequestLoader;

import java.util.HashMap;
import java.util.Map;

import vn.com.mimenix.cltvsdk.control.SDKHelper;
import vn.com.mimenix.cltvsdk.model.SDKAccountObject;
import vn.com.mimenix.cltvsdk.util.GAUtil;
import vn.com.mimenix.cltvsdk.util.NetworkUtil;
import vn.com.mimenix.cltvsdk.util.PreferenceUtil;

public class BaseRequest extends FaRequest {

    public static final String API_ENDPOINT = "https://api.example/";

    /**
     * Appended to the signed string in every branch of getHeaders, after the account id or after
     * the empty fields for guests.
     */
    private static final String SHA = "|SIGN_SALT_PLACEHOLDER";
    /**
     * Set only when a signed account is present; for guest requests it keeps its earlier value, or
     * null if there is none.
     */
    private String timeSignString;

    /**
     * Counts invalid-signature responses for this instance; it is not reset, so the retry limit
     * applies across the instance's whole lifetime.
     */
    private int count = 0;

    public BaseRequest() {
        super();
        addCallBack(new RequestCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(Object obj) {
                // Only VegaObject results are inspected; any other result type, or null, passes
                // through untouched.
                if (obj != null) {
                    if (obj instanceof VegaObject) {
                        VegaObject vegaObject = (VegaObject) obj;
                        if (vegaObject.getCode() == Const.CODE_REQUIRE_LOGIN) {
                            // Logging needs a saved SDK account; any failure while building the
                            // log line is printed and skipped, so the logout steps below still
                            // run.
                            if(ClTvApplication.account != null) {
                                try {
                                    SDKAccountObject sdkAccountObject = PreferenceUtil.getAccountInformation(ClTvApplication.getInstance());
                                    // Joins version label, phone, account id, network class, the
                                    // last time-sign pair, result code, message and request path,
                                    // using path when it is set and getPath() otherwise.
                                    String infoLog = BoxUtil.buildVersionLabel(ClTvApplication.getInstance()) + sdkAccountObject.phone
                                            + "-" + sdkAccountObject.mAccountId + "-" + NetworkUtil.getNetworkClass(ClTvApplication.getInstance())
                                            + "-" + BaseRequest.this.getTimeSignString() + "-" + vegaObject.getCode() + "-" + vegaObject.getMessage()
                                            + "-" + (path == null ? BaseRequest.this.getPath() : path);
                                    GAUtil.getInstant(ClTvApplication.getInstance()).sendEvent("Đăng nhập", "OUT TÀI KHOẢN", infoLog);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // With a container, its pending requests are cancelled through
                            // RequestLoader before the activity finishes; a fragment does this
                            // only while it is attached to an activity.
                            if (container != null) {
                                GAUtil.sendGAWelCome(ClTvApplication.getInstance(), "doRequest " + (path == null ? BaseRequest.this.getPath() : path), container);
                                if (container instanceof Fragment) {
                                    if (((Fragment) container).getActivity() != null) {
                                        RequestLoader.getDefault().cancelAll(container);
                                        ((Fragment) container).getActivity().finish();
                                    }
                                }
                                if (container instanceof Activity) {
                                    RequestLoader.getDefault().cancelAll(container);
                                    ((Activity) container).finish();
                                }
                            } else {
                                GAUtil.sendGAWelCome(ClTvApplication.getInstance(), "doRequest " + (path == null ? BaseRequest.this.getPath() : path), ClTvApplication.getInstance());
                            }
                            // Session teardown runs whether or not a container exists: the
                            // in-memory account and SDK data are cleared, authentication is opened
                            // and the server message is shown.
                            ClTvApplication.account = null;
                            SDKHelper.clearDataSDK(ClTvApplication.getInstance());
                            RemoteNavigator.getDefault().openAuth();
                            Toast.makeText(ClTvApplication.getInstance(), vegaObject.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        if (vegaObject.getCode() == Const.CODE_SIGN_NOT_VALID) {
                            // Retry the request at most twice on a rejected signature
                            count++;
                            // Trace: the first rejection makes count 1 and retries, the second
                            // makes 2 and retries, the third makes 3 and stops; the analytics
                            // event below is sent on every rejection, retried or not.
                            if(count < 3) {
                                doRequest();
                            }
                            try {
                                SDKAccountObject sdkAccountObject = PreferenceUtil.getAccountInformation(ClTvApplication.getInstance());
                                String infoLog = BoxUtil.buildVersionLabel(ClTvApplication.getInstance()) + sdkAccountObject.phone + "-" + sdkAccountObject.mAccountId + "-" + NetworkUtil.getNetworkClass(ClTvApplication.getInstance()) + "-" + BaseRequest.this.getTimeSignString() + "-" + vegaObject.getCode() + "-" + vegaObject.getMessage() + "-" + (path == null ? BaseRequest.this.getPath() : path + "-" + vegaObject.getMessage());
                                GAUtil.getInstant(ClTvApplication.getInstance()).sendEvent("Đăng nhập", "HASH KEY SAI", infoLog);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    private boolean isDrmSupport() {
        return DrmUtils.isDrmSupported(Drm.Widevine) || DrmUtils.isDrmSupported(Drm.Oma);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Without an application instance no device or account data can be read, so an empty map
        // is returned instead.
        if (ClTvApplication.getInstance() == null) {
            return new HashMap<>();
        }
        try {
            String platform;
            // Non-box devices report the TV platform; the chosen value is both a header and the
            // first field of the signature.
            if (!Utils.isBox(ClTvApplication.getInstance())) {
                platform = Const.PLATFORM_TV;
            } else {
                platform = Const.PLATFORM_BOX;
            }

            String version = PakageUtil.getVersionName(ClTvApplication.getInstance(), ClTvApplication.getInstance().getPackageName());
            String deviceId = DeviceUtil.getDeviceId(ClTvApplication.getInstance());
            String deviceModel = Build.MODEL;
            // The device id falls back to TclUtil.getUuId when Utils.isTCL is true or the standard
            // id is empty.
            if (Utils.isTCL(ClTvApplication.getInstance()) || TextUtils.isEmpty(deviceId)) {
                deviceId = TclUtil.getUuId(ClTvApplication.getInstance());
            }
            // Loads the saved SDK account once into the shared static field; later calls reuse it
            // until something else resets it.
            if (ClTvApplication.sdkAccountObject == null) {
                ClTvApplication.sdkAccountObject = PreferenceUtil.getAccountInformation(ClTvApplication.getInstance());
            }
            Map<String, String> header = new HashMap<>();
            header.put("X-Api-Version", "2.0.1");
            header.put("platform", platform);
            header.put("device-id", deviceId);
            header.put("version", version);
            header.put("os", "android");
            header.put("device-model", deviceModel);
            // check-drm is 1 when either DRM scheme tested by isDrmSupport is available.
            header.put("check-drm", isDrmSupport() ? "1" : "0");
            header.put("resolution-8k", "1");
            String manufacturer = Build.MANUFACTURER;
            // Manufacturer, product and brand are always sent, as empty strings when the build
            // field is null or empty, while mac and serial below are left out entirely when null.
            if (manufacturer != null && !manufacturer.isEmpty()) {
                header.put("manufacturer", manufacturer);
            } else {
                header.put("manufacturer", "");
            }

            String product = Build.PRODUCT;
            if (product != null && !product.isEmpty()) {
                header.put("product", product);
            } else {
                header.put("product", "");
            }

            String brand = Build.BRAND;
            if (brand != null && !brand.isEmpty()) {
                header.put("brand", brand);
            } else {
                header.put("brand", "");
            }

            String mac = BoxDeviceUtilFactory.getMacAddress(ClTvApplication.getInstance());
            String serial = BoxDeviceUtilFactory.getSerialNumber(ClTvApplication.getInstance());
            if (mac != null) {
                header.put("mac", mac);
            }

            if (serial != null) {
                header.put("serial", serial);
            }
            // Wall-clock milliseconds serve both as request-time and as the third signed field, so
            // header and signature carry the same value.
            String timeStamp = "" + System.currentTimeMillis();
            header.put("request-time", timeStamp);
            if (ClTvApplication.sdkAccountObject != null) {
                header.put("account-id", ClTvApplication.sdkAccountObject.mAccountId);
                header.put("access-token", ClTvApplication.sdkAccountObject.mAccessToken);
                header.put("refresh-token", ClTvApplication.sdkAccountObject.mRefreshToken);
                header.put("phone", ClTvApplication.sdkAccountObject.phone);
                // Example: platform P, time 123, token tok and account 42 give the MD5 of
                // "P|android|123|tok|42" followed by SHA.
                String signhash = ValidateUtil.MD5(platform + "|android|" + timeStamp + "|"
                        + ClTvApplication.sdkAccountObject.mAccessToken + "|"
                        + ClTvApplication.sdkAccountObject.mAccountId + SHA);
                header.put("sign", signhash);
                timeSignString = timeStamp + "-" + signhash;
            } else {
                // Falls back to the in-memory account object when no SDK account was found,
                // keeping the same field order in the signature.
                if (ClTvApplication.account != null) {
                    header.put("account-id", ClTvApplication.account.getSDKAccountId());
                    header.put("access-token", ClTvApplication.account.getAccess_token());
                    header.put("refresh-token", ClTvApplication.account.getRefresh_token());
                    header.put("phone", ClTvApplication.account.getPhone());
                    String signhash = ValidateUtil.MD5(platform + "|android|" + timeStamp + "|" + ClTvApplication.account.getAccess_token() + "|" + ClTvApplication.account.getSDKAccountId() + SHA);
                    header.put("sign", signhash);
                    timeSignString = timeStamp + "-" + signhash;
                } else {
                    // Guests sign empty token and account fields, e.g. "P|android|123||" plus SHA,
                    // send no account headers and leave timeSignString unchanged.
                    String signhash = ValidateUtil.MD5(platform + "|android|" + timeStamp + "||" + SHA);
                    header.put("sign", signhash);
                }
            }
            return header;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when any header step throws; callers then get null rather than a map.
        return null;
    }

    public String getTimeSignString() {
        return timeSignString;
    }

    public static void resetApiResource() {
        // Clears the static sharedApi reference inherited from the base request class, dropping
        // whatever object it held.
        sharedApi = null;
    }

    @Override
    public boolean isLogging() {
        return true;
    }

    @Override
    public String getBaseUrl() {
        // Read on every call: the cltv.api.url system property, when set, replaces API_ENDPOINT.
        return System.getProperty("cltv.api.url", API_ENDPOINT);
    }
}
