// Stand-in for the player SDK's DRM systems enum.
package com.branovex.android.drm;

public enum Drm {
    Widevine,
    Oma
}
