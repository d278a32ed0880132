/*
 * Classifies the running device for ClipTV box builds. isBox checks that the app's own package
 * name equals Constant.BOX_PACKAGE, and each model check compares Build.MODEL with a BoxType
 * value's toString. Model checks that take a Context also require isBox, while the no-argument
 * ones look at the model alone. buildVersionLabel combines these checks to pick a launcher package
 * and build a version prefix for analytics labels.
 */
package vn.com.mimenix.cltvsdk.util;

import android.content.Context;
import android.os.Build;

import com.vn.fa.base.util.PakageUtil;

import vn.com.mimenix.cltvsdk.model.BoxType;

public class BoxUtil {

    /**
     * Returns "" for a null context or a non-box app. Otherwise, e.g. a launcher version name of
     * 2.1 and an own version code of 45 give "2.1-45-", and the trailing dash lets callers append
     * the next field directly.
     */
    public static String buildVersionLabel(Context context) {
        if (context == null) return "";

        if (!isBox(context))
            return "";

        String launcherPackage;

        // F1 family boxes run the agency launcher
        if (isF1() || isF1S(context) || isF1S1(context))
            launcherPackage = Constant.AGENCY0_LAUNCHER_PACKAGE;
        else
            launcherPackage = Constant.LAUNCHER_PACKAGE;

        String label = PakageUtil.getVersionName(context, launcherPackage) + "-" + PakageUtil.getVersionCode(context, context.getPackageName());

        label += "-";
        return label;
    }

    public static boolean isBox(Context context) {
        if (context == null || context.getPackageName() == null) return false;

        return context.getPackageName().equals(Constant.BOX_PACKAGE);
    }

    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    public static boolean isF1(Context context) {
        return isBox(context) && Build.MODEL != null && Build.MODEL.equals(BoxType.BOX_F1.toString());
    }

    public static boolean isF0(Context context) {
        return isBox(context) && Build.MODEL != null && Build.MODEL.equals(BoxType.BOX_F0.toString());
    }

    public static boolean isFX(Context context) {
        return isBox(context) && Build.MODEL != null && Build.MODEL.equals(BoxType.BOX_FX.toString());
    }

    public static boolean isF1() {
        return Build.MODEL != null && Build.MODEL.equals(BoxType.BOX_F1.toString());
    }

    public static boolean isF1S(Context context) {
        return isBox(context) && Build.MODEL != null && Build.MODEL.equals(BoxType.BOX_F1S.toString());
    }

    public static boolean isF1S1(Context context) {
        return isBox(context) && Build.MODEL != null && Build.MODEL.equals(BoxType.BOX_F1S1.toString());
    }

    public static boolean isF0() {
        return Build.MODEL != null && Build.MODEL.equals(BoxType.BOX_F0.toString());
    }

    public static boolean isFX() {
        return Build.MODEL != null && Build.MODEL.equals(BoxType.BOX_FX.toString());
    }

    public static boolean isF1S() {
        return Build.MODEL != null && Build.MODEL.equals(BoxType.BOX_F1S.toString());
    }

    public static boolean isF1S1() {
        return Build.MODEL != null && Build.MODEL.equals(BoxType.BOX_F1S1.toString());
    }
}
