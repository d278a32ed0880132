/*
 * Wraps an installed app's ApplicationInfo and lazily loads its label and icon through the package
 * manager. mMounted records whether the APK at sourceDir existed at the last check. getIcon and
 * loadLabel share that flag, so a call to either can make the other reload.
 */
package com.mimenix.cltv.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import java.io.File;

public class AppModel {
    private final Context mContext;
    private final ApplicationInfo mInfo;
    private final File mApkFile;
    private String mAppLabel;
    private Drawable mIcon;
    private boolean mMounted;

    public AppModel(Context context, ApplicationInfo info) {
        mContext = context;
        mInfo = info;
        mApkFile = new File(info.sourceDir);
    }

    public ApplicationInfo getAppInfo() {
        return mInfo;
    }

    public String getApplicationPackageName() {
        return getAppInfo().packageName;
    }

    public String getLabel() {
        return mAppLabel;
    }

    public Drawable getIcon() {
        // A missing cache with the APK present loads and returns the icon without setting
        // mMounted. A cached icon with mMounted false reloads if the APK now exists, and a cached
        // icon while mounted is returned as is. Every other case returns the system default icon
        // and keeps any stale cache.
        if (mIcon == null) {
            if (mApkFile.exists()) {
                mIcon = mInfo.loadIcon(mContext.getPackageManager());
                return mIcon;
            } else {
                mMounted = false;
            }
        } else if (!mMounted) {
            // If the app wasn't mounted but is now mounted, reload
            // its icon.
            if (mApkFile.exists()) {
                mMounted = true;
                mIcon = mInfo.loadIcon(mContext.getPackageManager());
                return mIcon;
            }
        } else {
            return mIcon;
        }

        return mContext.getResources().getDrawable(
                android.R.drawable.sym_def_app_icon);
    }

    public void loadLabel(Context context) {
        // Reloads when there is no label yet or the last check found the APK missing; it falls
        // back to the package name.
        if (mAppLabel == null || !mMounted) {
            if (!mApkFile.exists()) {
                mMounted = false;
                mAppLabel = mInfo.packageName;
            } else {
                mMounted = true;
                CharSequence label = mInfo.loadLabel(context.getPackageManager());
                mAppLabel = label != null ? label.toString() : mInfo.packageName;
            }
        }
    }
}
