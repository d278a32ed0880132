// Stand-in for the player SDK's string utilities: playback times as text.
package com.branovex.utils;

import java.util.Locale;

public final class StringUtils {

    private StringUtils() {
    }

    /** Seconds as m:ss, or h:mm:ss from one hour on. */
    public static String stringForTime(int seconds) {
        return stringForTime(seconds, false);
    }

    /** Seconds as m:ss, or h:mm:ss from one hour on or when alwaysShowHours. */
    public static String stringForTime(int seconds, boolean alwaysShowHours) {
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        int secs = seconds % 60;
        if (hours > 0 || alwaysShowHours) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%d:%02d", minutes, secs);
    }
}
