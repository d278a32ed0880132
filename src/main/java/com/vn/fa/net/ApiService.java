/*
 * Builds a Retrofit instance on a new OkHttp client for one base URL, reading JSON with Gson and
 * returning calls as RxJava 2 Observables; create then turns an annotated interface into its
 * endpoint. Each build makes its own client, so separate instances do not share OkHttp
 * connections.
 */
package com.vn.fa.net;

import com.vn.fa.base.util.FaLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes Retrofit endpoint interfaces for one base URL: JSON through Gson, calls as RxJava
 * Observables.
 */
public class ApiService {
    private final Retrofit retrofit;

    private ApiService(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public static class Builder {
        private String baseUrl;
        private boolean logging;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder logging(boolean logging) {
            this.logging = logging;
            return this;
        }

        /**
         * baseUrl must be set: Retrofit rejects a null URL and one whose path does not end in a
         * slash.
         */
        public ApiService build() {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            // With logging on, an interceptor writes one line before each request (method and URL)
            // and one after (status code and URL) through FaLog, which stays silent until
            // FaLog.init(true).
            if (logging) {
                client.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        FaLog.d("ApiService", "--> " + request.method() + " " + request.url());
                        // proceed sends the request on and returns the answer; an IOException from
                        // it passes out without the second line.
                        Response response = chain.proceed(request);
                        FaLog.d("ApiService", "<-- " + response.code() + " " + request.url());
                        return response;
                    }
                });
            }
            return new ApiService(new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build());
        }
    }
}
