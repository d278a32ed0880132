/*
 * Keeps typed key-value settings in one injected SharedPreferences instance, with a put and a get
 * overload for each of String, int, float and boolean, picked by the type of the value or default
 * passed.
 */
package com.mimenix.cltv.data.local;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SharedPrefsHelper {

    public static String PREF_KEY_ACCESS_TOKEN = "access-token";

    private SharedPreferences mSharedPreferences;

    @Inject
    public SharedPrefsHelper(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public void put(String key, String value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a get
        // right after a put already sees the new value.
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public void put(String key, float value) {
        mSharedPreferences.edit().putFloat(key, value).apply();
    }

    public void put(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public String get(String key, String defaultVal) {
        return mSharedPreferences.getString(key, defaultVal);
    }

    /**
     * A key stored under a different type makes SharedPreferences throw ClassCastException rather
     * than return the default.
     */
    public Integer get(String key, int defaultVal) {
        return mSharedPreferences.getInt(key, defaultVal);
    }

    public Float get(String key, float defaultVal) {
        return mSharedPreferences.getFloat(key, defaultVal);
    }

    public Boolean get(String key, boolean defaultVal) {
        return mSharedPreferences.getBoolean(key, defaultVal);
    }

    public void deleteSavedData(String key) {
        mSharedPreferences.edit().remove(key).apply();
    }

}
