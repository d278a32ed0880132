/*
 * Reads an installed package's version through PackageManager.getPackageInfo with no extra flags.
 */
package com.vn.fa.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version of an installed package. A package that is not installed gives "" and 0.
 */
public class PakageUtil {

    public static String getVersionName(Context context, String packageName) {
        try {
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            // A package may declare no version name; that case also gives the empty string, so
            // callers never get null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
