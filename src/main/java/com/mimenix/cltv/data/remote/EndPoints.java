/*
 * Declares the Retrofit service for the backend API. Each method maps to a relative path resolved
 * against API_ENDPOINT, and its @Query, @Path and @Field arguments become URL parameters, path
 * segments or a form-encoded body. Every method returns an RxJava Observable, so no request is
 * sent until something subscribes. The body is parsed into the model type named inside VegaObject,
 * VegaListObject or VegaObjectList. All methods except validateDevice and getRandomKey send a
 * fixed X-Api-Version header. Several paths are shared by methods that differ only in the model
 * type they parse.
 */
package com.mimenix.cltv.data.remote;

import com.mimenix.cltv.model.Account;
import com.mimenix.cltv.model.Channel;
import com.mimenix.cltv.model.Film;
import com.mimenix.cltv.model.FingerPrinting;
import com.mimenix.cltv.model.HomeRowObject;
import com.mimenix.cltv.model.Menu;
import com.mimenix.cltv.model.Notify;
import com.mimenix.cltv.model.PaymentChangeInfo;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.model.PaymentSetting;
import com.mimenix.cltv.model.PaymentTransaction;
import com.mimenix.cltv.model.Policy;
import com.mimenix.cltv.model.Program;
import com.mimenix.cltv.model.SearchObject;
import com.mimenix.cltv.model.Season;
import com.mimenix.cltv.model.StreamingData;
import com.mimenix.cltv.model.Suggest;
import com.mimenix.cltv.model.TvProgram;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.model.Video;
import com.vn.fa.base.model.VegaListObject;
import com.vn.fa.base.model.VegaObject;
import com.vn.fa.base.model.VegaObjectList;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EndPoints {
    /**
     * Base URL for every relative path below. Retrofit requires a base URL ending in a slash, and
     * the paths here start without one, so they append to it.
     */
    String API_ENDPOINT = "https://backend.example/";

    /**
     * Retrofit omits a null keyword from the query string. Limit and offset are primitives and are
     * always sent; for example, limit 20 with offset 40 asks for the third page of twenty.
     */
    @Headers("X-Api-Version: 2.0.1")
    @GET("smart_tv/search/common")
    Observable<VegaObject<List<SearchObject>>> searchList(@Query("keyword") String keyword, @Query("limit") int limit, @Query("offset") int offset);

    @Headers("X-Api-Version: 2.0.1")
    @GET("smart_tv/live_channel")
    Observable<VegaObject<List<Channel>>> tvAllChannel();

    /**
     * The response is kept as a raw VegaObject with no declared payload type.
     */
    @GET("smart_tv/get_streams/check_rule")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject> checkRule(@Query("id") int id, @Query("type") String type);

    /**
     * The id fills the {id} segment, so id 5 requests smart_tv/menu/5/subs.
     */
    @Headers("X-Api-Version: 2.0.1")
    @GET("smart_tv/menu/{id}/subs")
    Observable<VegaObject<List<Menu>>> menuSub(@Path("id") int id);

    @FormUrlEncoded
    @POST("auth/validate")
    Observable<VegaObject> validateDevice(@Field("platform") String platform,
                                          @Field("device_id") String deviceId,
                                          @Field("version") String version,
                                          @Field("sign") String sign,
                                          @Field("os") String os,
                                          @Field("device_model") String deviceModel
    );


    /**
     * Sends its payload in the single data field, with is_encrypted as an int flag, instead of as
     * separate form fields.
     */
    @FormUrlEncoded
    @Headers("X-Api-Version: 2.0.1")
    @POST("smart_tv/account/trial_subscribe")
    Observable<VegaObject> checkTrial(@Field("data") String data,
                                      @Field("is_encrypted") int encrypted,
                                      @Field("device_model") String deviceModel
    );

    /**
     * Returns the key as a String payload. Like validateDevice, it carries no version header.
     */
    @GET("auth/get_random_key")
    Observable<VegaObject<String>> getRandomKey();

    @FormUrlEncoded
    @Headers("X-Api-Version: 2.0.1")
    @POST("smart_tv/account/auth_for_box_f1")
    Observable<VegaObject<Account>> logInF1(
            @FieldMap Map<String, String> accountInfo
    );

    /**
     * Uses the same path as logIn but posts the payload as one data field with an is_encrypted
     * flag. It parses the response payload as a String instead of an Account.
     */
    @FormUrlEncoded
    @Headers("X-Api-Version: 2.0.1")
    @POST("smart_tv/account/auth_for_box")
    Observable<VegaObject<String>> logInEncrypted(
            @Field("data") String data,
            @Field("is_encrypted") int encrypted,
            @Field("device_model") String deviceModel
    );

    @FormUrlEncoded
    @Headers("X-Api-Version: 2.0.1")
    @POST("smart_tv/account/auth_for_box")
    Observable<VegaObject<Account>> logIn(@FieldMap Map<String, String> accountInfo);

    @GET("smart_tv/menu/main")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<Menu>>> mainMenu(@Query("version") String version);

    @GET("smart_tv/home")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<HomeRowObject>>> listHome(@Query("version") String version);

    @GET("smart_tv/home/recommendation")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<HomeRowObject>>> listRecommendation();

    @GET("smart_tv/live_channel_schedule/features")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<TvProgram>>> tvFeatures(
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * Posts the content id and type as form fields and parses the payload as a String.
     */
    @FormUrlEncoded
    @POST("smart_tv/vote/check")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<String>> voteCheck(
            @Field("id") int contentId,
            @Field("type") String contentType);

    @FormUrlEncoded
    @POST("smart_tv/vote")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject> vote(
            @Field("action") String action,
            @Field("id") int contentId,
            @Field("type") String contentType);

    /**
     * contentType is a Type, which Retrofit's default conversion sends as its toString value.
     */
    @FormUrlEncoded
    @POST("smart_tv/favorite/make")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject> favourite(@Field("content_id") int contentId,
                                     @Field("content_type") Type contentType,
                                     @Field("action") String action);

    @FormUrlEncoded
    @POST("smart_tv/history/track")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject> historyTrack(@Field("content_id") int contentId,
                                        @Field("content_type") String contentType,
                                        @Field("duration") int duration);

    /**
     * The content id, content type and os_version travel as query parameters. A null String
     * argument drops its parameter.
     */
    @GET("smart_tv/get_streams")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<StreamingData>> getStream(@Query("content_id") int contentId,
                                                    @Query("content_type") String contentType,
                                                    @Query("os_version") String osVersion);

    /**
     * tvChannels, tvProgramRecordeds, filmList and programList all hit
     * smart_tv/menu/{id}/contents. They differ only in the element type the JSON list is parsed
     * into, so the method chosen has to match what that menu holds.
     */
    @GET("smart_tv/menu/{id}/contents")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<Channel>>> tvChannels(@Path("id") int id,
                                                     @Query("limit") int limit,
                                                     @Query("offset") int offset);

    @GET("smart_tv/menu/{id}/contents")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<TvProgram>>> tvProgramRecordeds(@Path("id") int id,
                                                               @Query("limit") int limit,
                                                               @Query("offset") int offset);

    @GET("smart_tv/live_channel/features")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<Channel>>> tvHotChannels(
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    @GET("smart_tv/favorite/lists")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<Channel>>> tvFavChannels(@Query("type") String type,
                                                        @Query("limit") int limit,
                                                        @Query("offset") int offset);

    /**
     * All channel ids travel together in the single live_channel_ids string.
     */
    @GET("smart_tv/live_channel_schedule/get_broadcast_by_live_channel")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<TvProgram>>> currentPrograms(@Query("live_channel_ids") String ids);

    @GET("smart_tv/menu/live_follow_provider/subs")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<Menu>>> liveTvMenuByProvider();

    @GET("smart_tv/menu/{id}/contents")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<Film>>> filmList(@Path("id") int menuId,
                                                @Query("limit") int limit,
                                                @Query("offset") int offset);


    @GET("smart_tv/menu/{id}/contents")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<Program>>> programList(@Path("id") int menuId,
                                                      @Query("limit") int limit,
                                                      @Query("offset") int offset);

    @GET("smart_tv/film/{id}")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<Film>> filmDetail(@Path("id") int filmId);

    @GET("smart_tv/show/{id}")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<Program>> programDetail(@Path("id") int programId);

    @GET("smart_tv/clip/{id}")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<Video>> clipDetail(@Path("id") int clipId);

    @GET("smart_tv/live_channel/{id}")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<Channel>> tvChannelDetail(@Path("id") int id);

    @GET("smart_tv/live_channel_schedule/{id}")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<TvProgram>> tvProgramDetail(@Path("id") int id);

    @GET("smart_tv/live_channel_schedule/lists")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<TvProgram>>> liveSchedule(@Query("live_channel_id") int liveTvId);

    @GET("smart_tv/film/may_be_enjoy")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<Film>>> filmSuggest(@Query("id") int id);

    @GET("smart_tv/show/may_be_enjoy")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<Program>>> programSuggest(@Query("id") int id);

    /**
     * getFavourite and getHisDuration each take their content identifiers as one contents string.
     * The first parses a List of Suggest and the second an ArrayList of Suggest.
     */
    @GET("smart_tv/favorite/exists")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<Suggest>>> getFavourite(@Query("contents") String ids);

    @GET("smart_tv/history/exists")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<ArrayList<Suggest>>> getHisDuration(@Query("contents") String ids);

    /**
     * Season lists come wrapped in VegaListObject, unlike the VegaObject envelope used by most
     * calls.
     */
    @GET("smart_tv/show/{id}/seasons")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaListObject<List<Season>>> programSeason(@Path("id") int id);

    /**
     * programInSeason, clipInSeason and filmSeriesFilmInSeason share smart_tv/lists/{id}/clips,
     * paged by limit and offset. They parse the VegaObjectList into Program, Video or Film
     * respectively.
     */
    @GET("smart_tv/lists/{id}/clips")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObjectList<Program>> programInSeason(@Path("id") int seasonId,
                                                        @Query("limit") int limit,
                                                        @Query("offset") int offset);

    @GET("smart_tv/lists/{id}/clips")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObjectList<Video>> clipInSeason(@Path("id") int seasonId,
                                                   @Query("limit") int limit,
                                                   @Query("offset") int offset);

    @GET("smart_tv/film/{id}/seasons")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaListObject<List<Season>>> filmSeriesSeason(@Path("id") int id);

    @GET("smart_tv/lists/{id}/clips")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObjectList<Film>> filmSeriesFilmInSeason(@Path("id") int seasonId,
                                                            @Query("limit") int limit,
                                                            @Query("offset") int offset);

    @POST("smart_tv/account/logout")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject> logOut();

    @GET("smart_tv/account")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<Account>> profile();

    @GET("smart_tv/package")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<PaymentPackage>>> paymentPackages();

    @GET("smart_tv/payment/change_package_confirm")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<PaymentChangeInfo>> paymentChangeInfo(@Query("new_package_id") String packageId);

    @GET("smart_tv/common/cancel_package_reason")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<ArrayList<String>>> questionList();

    @GET("smart_tv/transaction_histories")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<ArrayList<PaymentTransaction>>> paymentHistory();

    @FormUrlEncoded
    @POST("smart_tv/trouble_report/make")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject> reportErr(
            @Field("reason") String reason,
            @Field("content_id") int contentId,
            @Field("content_type") String contentType);

    @GET("smart_tv/trouble_report/lists")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<String>>> listError(
            @Query("limit") int limit,
            @Query("offset") int offset);

    @GET("smart_tv/payment/methods")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<PaymentSetting>>> paymentMethod();

    @GET("smart_tv/notify")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<ArrayList<Notify>>> getNotifyList();

    /**
     * Every entry of info becomes a form field, and the response carries no typed payload.
     */
    @FormUrlEncoded
    @POST("smart_tv/account/package_action")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject> accountPayment(@FieldMap Map<String, String> info);

    @GET("smart_tv/notify/count")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<Notify>> getCountNotify();

    @GET("smart_tv/info/status")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject> getStatus(@Query("version") String version);

    /**
     * Marks a notification through query parameters on a GET, with readState sent as the int
     * is_read.
     */
    @GET("smart_tv/notify/update")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject> updateNotifyStatus(@Query("id") int id,
                                              @Query("is_read") int readState);

    /**
     * The recorded-channel id fills {id}, and the payload is a list of strings for that channel's
     * recorded days.
     */
    @GET("smart_tv/live_channel_record/{id}/days")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<String>>> tvLoggedTimes(@Path("id") int loggedTvId);

    /**
     * The date string is inserted as a path segment. Retrofit URL-encodes it, so a value
     * containing a slash does not add an extra segment.
     */
    @GET("smart_tv/live_channel_record/{id}/day/{date}")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<TvProgram>>> tvLoggedPrograms(@Path("id") int id,
                                                             @Path("date") String date);

    @GET("smart_tv/live_channel_record")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<List<Channel>>> tvLoggedChannels(@Query("limit") int limit,
                                                           @Query("offset") int offset);

    /**
     * Sends platform, os and version as query parameters and parses the payload as a Policy.
     */
    @GET("smart_tv/info/policy")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<Policy>> policy(@Query("platform") String platform,
                                          @Query("os") String os,
                                          @Query("version") String version);

    @GET("smart_tv/common/cfpt")
    @Headers("X-Api-Version: 2.0.1")
    Observable<VegaObject<FingerPrinting>> fingerPrinting();

}
