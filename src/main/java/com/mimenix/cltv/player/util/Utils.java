package com.mimenix.cltv.player.util;

import android.content.res.Resources;

public class Utils {

    /**
     * Converts with the screen's own density; negative values give negative pixels.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
