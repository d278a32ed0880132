// Stand-in for the player SDK's DRM configuration base type (passed in the open() Bundle).
package com.branovex.android.drm;

import android.os.Parcelable;

public abstract class DrmConfiguration implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
