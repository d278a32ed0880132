/*
 * Writes debug and error lines to the Android log only while the flag set by init is true; it
 * starts false, so nothing is written before init(true).
 */
package com.vn.fa.base.util;

import android.util.Log;

/**
 * Log that writes only after init(true), so release builds stay quiet.
 */
public class FaLog {
    private static final String TAG = "FaLog";
    private static boolean enabled = false;

    public static void init(boolean debug) {
        enabled = debug;
    }

    public static void d(String tag, String message) {
        if (enabled) {
            // String.valueOf turns a null message into the text "null".
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void e(String message) {
        e(TAG, message);
    }

    public static void e(String tag, String message) {
        if (enabled) {
            Log.e(tag, String.valueOf(message));
        }
    }
}
