package com.mimenix.cltv.data.retrofitqnet;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the QNet API, answers read as JSON with Gson.
 */
public class RetrofitQnetClient {

    private static Retrofit retrofit = null;

    /**
     * The first base URL given is kept; later calls get the same instance.
     */
    public static synchronized Retrofit getClient(String baseUrl) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
