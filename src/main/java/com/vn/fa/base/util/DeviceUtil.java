package com.vn.fa.base.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {

    /**
     * The device's Android id, or null when the system has none.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
