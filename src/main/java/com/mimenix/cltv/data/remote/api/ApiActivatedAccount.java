/*
 * On a box device, asks the server to mark the device's MAC address and phone number as activated,
 * and caches the result in a shared boolean preference. The constructor does all the work. It
 * exits for non-box devices, for an already set flag, or for a null or empty MAC; otherwise it
 * starts the request. The callback then writes true only for response code zero and false for
 * anything else, so a later construction tries again after a rejection.
 */
package com.mimenix.cltv.data.remote.api;

import android.content.Context;

import com.mimenix.cltv.box.BoxDeviceUtilFactory;
import com.mimenix.cltv.util.Utils;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.util.SharedPrefsUtils;
import com.vn.fa.net.ApiService;
import com.vn.fa.net.RequestLoader;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class ApiActivatedAccount {

    /**
     * Created on first use by getApi and kept for this instance.
     */
    private ApiInterface mApi;
    private Context _ctx;
    private ApiInterface getApi() {
        if (mApi == null) {
            mApi = new ApiService.Builder().baseUrl(ApiInterface.SECOND_API_ENDPOINT).logging(false).build().create(ApiInterface.class);
        }
        return mApi;
    }

    public ApiActivatedAccount(Context context, String phonenumber) {
        if (!Utils.isBox(context)) {
            return;
        }
        // Kept for the callback, which writes the preference after the constructor has returned.
        // It is only set on box devices, which are the only ones that send a request.
        this._ctx=context;
        String mac_address = BoxDeviceUtilFactory.getMacAddress(context);

        // Defaults to false when never written, so a fresh install always attempts activation.
        boolean checkAccountActived = SharedPrefsUtils.getBooleanPreference(context, "PREFERENCE_ACTIVATED_ACCOUNT", false);


        if (!checkAccountActived && mac_address != null && !mac_address.equals("")) {

            requestActivate(mac_address, phonenumber);

        }

    }

    private void requestActivate(String mac_address, String phoneNumber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mac_address", mac_address);
        // String.valueOf turns a null phone number into the text "null" rather than leaving the
        // value null.
        params.put("phone_number", String.valueOf(phoneNumber));

        new RequestLoader.Builder().api(getApi().getCheckAccountActivated(params)).callback(new RequestLoader.CallBack<VegaObject>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(VegaObject response) {
                if (response != null && response.getCode() == 0) {
                    SharedPrefsUtils.setBooleanPreference(_ctx, "PREFERENCE_ACTIVATED_ACCOUNT", true);
                } else {
                    SharedPrefsUtils.setBooleanPreference(_ctx, "PREFERENCE_ACTIVATED_ACCOUNT", false);
                }
            }

            @Override
            public void onError(Throwable err) {
                // A network or parsing error leaves the preference as it was, so the next
                // construction sends the request again.
                err.printStackTrace();
            }
        }).container(this).build();
    }

    private interface ApiInterface {
        /**
         * The base is read from the cltv.api.url system property, with a fixed default when it is
         * unset, and the tv/ segment is appended.
         */
        String SECOND_API_ENDPOINT = System.getProperty("cltv.api.url", "https://api.example/") + "tv/";

        @GET("user/active")
        Observable<VegaObject> getCheckAccountActivated(@QueryMap Map<String, String> params);
    }
}
