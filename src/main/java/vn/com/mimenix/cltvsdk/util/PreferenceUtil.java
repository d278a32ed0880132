/*
 * Keeps SDK session data across app restarts: an account JSON string, access and refresh tokens, a
 * phone number, a QR-code login flag and the display width and height, each under its own key in
 * private SharedPreferences. Every static method opens the named store again and reads or writes
 * one key. Most values share one store, but one access token lives in a separate store, so it and
 * the other access token never overwrite each other. Getters return a fixed default ("", false or
 * -1) for a key that was never written, and callers must treat that default as "not saved".
 */
package vn.com.mimenix.cltvsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import vn.com.mimenix.cltvsdk.model.SDKAccountObject;

public class PreferenceUtil {
    /**
     * The string is stored as given, with no check here. getAccountInformation later parses it as
     * JSON into SDKAccountObject, so a malformed value is only caught when it is read back.
     */
    public static void saveAccountInformation(Context context, String account) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("save information", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("save account information", account);
        // commit() writes to disk synchronously and returns whether the write succeeded. That
        // result is ignored, so a failed write goes unnoticed by the caller.
        editor.commit();
    }

    public static void saveAccountClipTVInformation(Context context, String account) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("save information", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("save information cliptv", account);
        editor.commit();
    }

    public static String getAccountClipTVInformation(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("save information", context.MODE_PRIVATE);
        // Returns "" when nothing was saved, so an empty saved value and a missing one look the
        // same.
        return sharedPreferences.getString("save information cliptv", "");
    }

    public static void saveIsLoginQrCode(Context context, boolean isLogin) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("save information", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("QRCode Login", isLogin);
        editor.commit();
    }

    /**
     * Unboxes to a primitive default of false, so the returned Boolean is never null. "Never set"
     * and "set to false" cannot be told apart.
     */
    public static Boolean getIsLoginQrCode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("save information", context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("QRCode Login", false);
    }

    public static void savePhoneNumber(Context context, String phone) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("save information", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("phone number", phone);
        editor.commit();
    }

    public static void saveAccesstokenWithNewPlace(Context context, String accessTokken) {
        // Uses a separate preference file and key from saveAccessToken. getAccessToken never
        // returns this value, and this token must be read with getAccessTokenWithNewPlace.
        SharedPreferences sharedPreferences = context.getSharedPreferences("TOKEN-SDK-NEW-PLACE", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ACCESS-TOKEN-NEW-PLACE", accessTokken);
        editor.commit();
    }

    public static String getAccessTokenWithNewPlace(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TOKEN-SDK-NEW-PLACE", context.MODE_PRIVATE);
        return sharedPreferences.getString("ACCESS-TOKEN-NEW-PLACE", "");
    }

    public static String getPhoneNumber(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("save information", context.MODE_PRIVATE);
        return sharedPreferences.getString("phone number", "");
    }

    /**
     * Returns null in two cases: the key is missing or empty, or parsing throws. For example, a
     * stored "" returns null without invoking Gson.
     */
    public static SDKAccountObject getAccountInformation(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("save information", context.MODE_PRIVATE);
        String value = sharedPreferences.getString("save account information", "");
        if (value.isEmpty()) {
            return null;
        }
        try {
            Gson gson = new Gson();
            // Gson also yields null for the JSON literal null, so callers must null-check even
            // when a value was saved.
            return gson.fromJson(value, SDKAccountObject.class);
        } catch (Exception e) {
            // Any parse failure is swallowed after printing the stack trace. The stored string is
            // left in place, so every later call fails the same way until it is overwritten.
            e.printStackTrace();
            return null;
        }
    }

    public static void saveAccessToken(Context context, String accessToken) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("save information", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("save access token", accessToken);
        editor.commit();
    }

    public static String getAccessToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("save information", context.MODE_PRIVATE);
        return sharedPreferences.getString("save access token", "");
    }

    public static void saveRefreshToken(Context context, String refreshToken) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("save information", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("save refresh token", refreshToken);
        editor.commit();
    }

    public static String getRefreshToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("save information", context.MODE_PRIVATE);
        // Returns "" when no refresh token has been saved.
        return sharedPreferences.getString("save refresh token", "");
    }

    public static void saveWidthDisplay(Context context, int width) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("save information", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("save width", width);
        // apply() updates the in-memory values at once and writes to disk in the background. A
        // getWidthDisplay call right after this already sees the new width.
        editor.apply();
    }

    public static int getWidthDisplay(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("save information", context.MODE_PRIVATE);
        // -1 marks "never saved". A stored width of -1 would look the same as no width.
        return sharedPreferences.getInt("save width", -1);
    }

    public static void saveHeightDisplay(Context context, int heightDisplay) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("save information", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("save height", heightDisplay);
        editor.apply();
    }

    public static int getHeightDisplay(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("save information", context.MODE_PRIVATE);
        // Same -1 sentinel as the width getter. Check both dimensions before using either.
        return sharedPreferences.getInt("save height", -1);
    }
}
