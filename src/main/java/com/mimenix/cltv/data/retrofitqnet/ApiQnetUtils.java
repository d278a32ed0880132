/*
 * Creates the ApiQnetService from the Retrofit client, using a base URL that the cltv.qnet.url
 * system property can override.
 */
package com.mimenix.cltv.data.retrofitqnet;

/**
 * Api utility class
 * <p>
 */

public class ApiQnetUtils {
    private static final String BASE_URL = System.getProperty("cltv.qnet.url", "https://api.stream.example");

    private ApiQnetUtils() {}

    public static ApiQnetService getAPIService() {
        return RetrofitQnetClient.getClient(BASE_URL).create(ApiQnetService.class);
    }
}
