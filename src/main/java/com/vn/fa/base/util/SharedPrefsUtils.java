/*
 * Each method opens the default shared preferences for the given context and reads or writes one
 * key. Writers use commit, which saves to disk before returning and returns whether the write
 * succeeded.
 */
package com.vn.fa.base.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes single values in the app's default shared preferences.
 */
public class SharedPrefsUtils {

    /**
     * A missing key gives null.
     */
    public static String getStringPreference(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    /**
     * Writing a null value removes the key, so a later read gives null again.
     */
    public static boolean setStringPreference(Context context, String key, String value) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * defaultValue is returned when the key is missing.
     */
    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static boolean setBooleanPreference(Context context, String key, boolean value) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * A key stored under another type throws ClassCastException instead of giving the default.
     */
    public static int getIntegerPreference(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static boolean setIntegerPreference(Context context, String key, int value) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
    }

    /**
     * Same rule as the other readers: the default only for a missing key, ClassCastException for
     * another stored type.
     */
    public static long getLongPreference(Context context, String key, long defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defaultValue);
    }

    public static boolean setLongPreference(Context context, String key, long value) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).commit();
    }
}
