package com.mimenix.cltv.data.retrofitqnet;

import com.mimenix.cltv.model.QnetPing;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Endpoints for a stream session. Ping and refresh send every map entry as a query parameter; end
 * sends only the stream token.
 */
public interface ApiQnetService {
    /**
     * ping tracking stream
     * @param headers: key, value
     * @return object QnetPing
     */
    @GET("/csl/ping")
    Call<QnetPing> getPingQnet(@QueryMap Map<String, String> headers);


    /**
     * refresh token stream
     * @param headers: key, value
     * @return object QnetPing
     */
    @GET("/csl/refresh")
    Call<QnetPing> getRefreshTokenQnet(@QueryMap Map<String, String> headers);

    /**
     * stop stream
     * @param token: stream token
     * @return object ResponseBody
     */
    @GET("/csl/end")
    Call<ResponseBody> getEndStreamQnet(@Query("token") String token);
    }
