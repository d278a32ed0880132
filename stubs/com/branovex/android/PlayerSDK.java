// Stand-in for the player SDK's global setup: takes the app's settings and plugins; the stand-in decodes and decrypts nothing, so it uses none of them.
package com.branovex.android;

import android.content.Context;

import com.branovex.android.drm.MemoryKeyStore;

public final class PlayerSDK {

    public static MemoryKeyStore DEFAULT_KEY_STORE;
    public static boolean FORCE_WIDEVINE_L3;
    public static int PLAYBACK_HD_CONTENT;

    private PlayerSDK() {
    }

    public static void init(Context context) {
    }

    public static void register(Object plugin) {
    }

    public static void addLegacyDeviceScreenResolution(String manufacturer, String model) {
    }
}
