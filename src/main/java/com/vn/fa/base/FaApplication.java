package com.vn.fa.base;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.vn.fa.net.ApiService;

/**
 * Application base: keeps the running instance, starts the image pipeline (Fresco) whose caches
 * the app clears, and makes the API endpoints for the base URL the app gives.
 */
public abstract class FaApplication extends Application {
    protected static FaApplication instance;

    public static FaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
    }

    public abstract String getBaseUrl();

    public abstract boolean isLogging();

    public <T> T getApi(Class<T> service) {
        return new ApiService.Builder()
                .baseUrl(getBaseUrl())
                .logging(isLogging())
                .build()
                .create(service);
    }
}
