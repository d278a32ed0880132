/*
 * Retrofit service for the logging host; sendLog issues a GET carrying its data string as a query
 * parameter.
 */
package com.mimenix.cltv.data.remote;

import com.vn.fa.base.model.VegaObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LogEndPoints {
    String BASEURL = "https://logs.example/";

    @GET("clip_collect")
    Observable<VegaObject> sendLog(@Query("data") String data);


}
