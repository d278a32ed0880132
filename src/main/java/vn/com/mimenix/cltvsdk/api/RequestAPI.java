/*
 * Retrofit endpoints of the account and billing services. Each method posts a form-encoded field
 * map to a relative path and emits the reply as a VegaObject wrapping a String. The relative paths
 * are the same strings carried by SDKRequestFactory.SDKRequestType, so changing one means changing
 * the other.
 */
package vn.com.mimenix.cltvsdk.api;

import com.vn.fa.base.model.VegaObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RequestAPI {
    /**
     * With the RxJava Observable return type, nothing is sent until the Observable is subscribed,
     * and each subscription sends a new POST.
     */
    @FormUrlEncoded
    @POST("authenticate")
    Observable<VegaObject<String>> getOtp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("verifyauthenticate")
    Observable<VegaObject<String>> confirm(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("verifymobile")
    Observable<VegaObject<String>> verifyOtpChangePhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getprofile")
    Observable<VegaObject<String>> autoLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("logout")
    Observable<VegaObject<String>> doLogout(@FieldMap Map<String, String> params);

    /**
     * These two payment paths match PAY_VIA_CARD_PHONE and PAY_VIA_VISA in SDKRequestType.
     */
    @FormUrlEncoded
    @POST("card_addcoin")
    Observable<VegaObject<String>> addCard(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("visa_addcoin")
    Observable<VegaObject<String>> addVisa(@FieldMap Map<String, String> params);

    /**
     * The capital A differs from the lowercase authorize/ paths below. URL paths are generally
     * case-sensitive, so keep each spelling as written.
     */
    @FormUrlEncoded
    @POST("Authorize/sendotp")
    Observable<VegaObject<String>> getOtpToCancelLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Authorize/verifyotp")
    Observable<VegaObject<String>> confirmOtpToCancelLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("changemobile")
    Observable<VegaObject<String>> sendOtpChangePhone(@FieldMap Map<String, String> params);

    /**
     * The trailing slash is part of the path, as in authorize/login/. SDKRequestType.SALT carries
     * it too.
     */
    @FormUrlEncoded
    @POST("authorize/salt/")
    Observable<VegaObject<String>> getSalt(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("authorize/refreshtoken")
    Observable<VegaObject<String>> refreshToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("GetID")
    Observable<VegaObject<String>> checkExistPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("authorize/login/")
    Observable<VegaObject<String>> doLoginClipWithPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("VerifyOtpReg")
    Observable<VegaObject<String>> doConfirmOtpToRegister(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("ResetPwd")
    Observable<VegaObject<String>> doConfirmOtpToResetPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("changepwd")
    Observable<VegaObject<String>> changePassword(@FieldMap Map<String, String> params);
}
