// Stand-in for the player SDK's constants: the video size filters the app puts in the open() Bundle.
package com.branovex.android;

import android.graphics.Point;

public final class SdkConsts {

    /** Limit video to the display's size. */
    public static final Point VIDEO_SIZE_FILTER_AUTO = new Point(-1, -1);
    /** No size limit. */
    public static final Point VIDEO_SIZE_FILTER_NONE = new Point(Integer.MAX_VALUE, Integer.MAX_VALUE);

    private SdkConsts() {
    }
}
