/*
 * Encodes a string's bytes as URL-safe Base64, and returns an empty string for null or empty
 * input.
 */
package com.mimenix.cltv.player.util;

import android.util.Base64;

public class StringUtil {
    public static String getBase64(String input) {
        if (input == null || input.length() == 0) return "";
        byte[] data = input.getBytes();
        return Base64.encodeToString(data, Base64.URL_SAFE);
    }
}
