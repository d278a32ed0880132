/*
 * Declares Retrofit GET calls, each returning an RxJava Observable of the parsed response, plus
 * file-server base URLs built from one system property.
 */
package com.mimenix.cltv.data.remote;

import com.mimenix.cltv.model.AppStoreStatus;
import com.mimenix.cltv.model.ListVersionApp;
import com.mimenix.cltv.model.Menu;
import com.mimenix.cltv.model.VersionApp;
import com.vn.fa.base.model.VegaObject;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AppEndPoints {

    /**
     * Each constant reads the cltv.files.url property once when the interface is initialised,
     * falling back to the built-in default; the later ones append a subfolder, so a property value
     * X gives X + "f1s/" for the F1S endpoint.
     */
    String SECOND_API_ENDPOINT = System.getProperty("cltv.files.url", "http://files.example/tvbox/file/");
    String SECOND_API_ENDPOINT_F1S = System.getProperty("cltv.files.url", "http://files.example/tvbox/file/") + "f1s/";
    String SECOND_API_ENDPOINT_F1S1 = System.getProperty("cltv.files.url", "http://files.example/tvbox/file/") + "f1s1/";
    String SECOND_API_AGENCY_ENDPOINT = System.getProperty("cltv.files.url", "http://files.example/tvbox/file/") + "agency/agency";
    String SECOND_API_ENDPOINT_S905X = System.getProperty("cltv.files.url", "http://files.example/tvbox/file/") + "s905x/";

    /**
     * The path is relative to the Retrofit base URL; appId 5 requests api/app/app_list_5.json.
     */
    @GET("api/app/app_list_{id}.json")
    Observable<List<VersionApp>> appList(@Path("id") int appId);

    @GET("sony/appstore.json")
    Observable<AppStoreStatus> getAppStoreStatus();

    @GET("api/app/menu.json")
    Observable<VegaObject<List<Menu>>> appMenuSub();

    @GET("api/app/home_game.json")
    Observable<ListVersionApp> homeGames();

    @GET("api/app/youtube_app.json")
    Observable<VersionApp> youtubeApp();

    @GET("other_app.json")
    Observable<List<VersionApp>> listOtherApp();

    @GET("launcher1.json")
    Observable<VersionApp> launcher();
}
