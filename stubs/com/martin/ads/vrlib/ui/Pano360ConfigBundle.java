// Stand-in for the 360-video renderer's launch bundle: takes the settings and shows nothing.
package com.martin.ads.vrlib.ui;

import android.app.Activity;
import android.util.Log;

public class Pano360ConfigBundle {

    private String filePath;

    public static Pano360ConfigBundle newInstance() {
        return new Pano360ConfigBundle();
    }

    public Pano360ConfigBundle setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /**
     * Ignores the flag, unlike the library, which passes it to its player.
     */
    public Pano360ConfigBundle setPlaneModeEnabled(boolean planeModeEnabled) {
        return this;
    }

    public Pano360ConfigBundle setRemoveHotspot(boolean removeHotspot) {
        return this;
    }

    public void startEmbeddedActivity(Activity activity) {
        Log.i("Pano360", "360 renderer stand-in: nothing shown for " + filePath);
    }
}
