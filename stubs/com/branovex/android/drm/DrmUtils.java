// Stand-in for the player SDK's DRM utilities: the stand-in decrypts nothing, so no DRM system is supported and the app opens its plain streams.
package com.branovex.android.drm;

public final class DrmUtils {

    private DrmUtils() {
    }

    public static boolean isDrmSupported(Drm drm) {
        return false;
    }
}
