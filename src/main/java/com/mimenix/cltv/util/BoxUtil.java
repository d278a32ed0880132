/*
 * Reports facts about the device: its serial number, its MAC address, whether its model matches
 * one of the BoxType variants, and a version label. The model checks compare Build.MODEL with a
 * BoxType constant's text. The overloads that take a Context also require Utils.isBox to return
 * true.
 */
package com.mimenix.cltv.util;

import android.content.Context;
import android.os.Build;

import com.mimenix.cltv.model.BoxType;
import com.vn.fa.base.util.PakageUtil;

public class BoxUtil {


  public static String getSerialNumber() {
    return Build.SERIAL;
  }

  public static String getMacAddress(Context context) {
    return SystemPropertiesProxy.get(context, "ro.boot.mac");
  }

  /**
   * Builds a label that ends in "-". On a box, it is another installed package's version name, a
   * dash, and this app's version code; for example, name "2.1" and code 35 give "2.1-35-".
   * Elsewhere it is only the code, as in "35-". A null context gives an empty string.
   */
  public static String buildVersionLabel(Context context) {
    String version = "";
    if (context == null) {
      return version;
    }

    if (Utils.isBox(context)) {
      // Models F1, F1S and F1S1 take the version name from the first package, and all other box
      // models take it from the second.
      if (isF1() || isF1S(context) || isF1S1(context))
        version = PakageUtil.getVersionName(context, "com.txcz.startcliptv") + "-" + PakageUtil.getVersionCode(context,
            context.getPackageName());
      else
        version = PakageUtil.getVersionName(context, "com.example.developer.panodicdemo") + "-"
            + PakageUtil.getVersionCode(context, context.getPackageName());

      return version + "-";
    } else {
      return PakageUtil.getVersionCode(context, context.getPackageName()) + "-";
    }
  }


  public static boolean isF1(Context context) {
    return (Utils.isBox(context) && Build.MODEL != null && (Build.MODEL.equals(BoxType.BOX_F1.toString())));
  }

  public static boolean isF1S(Context context) {
    return (Utils.isBox(context) && Build.MODEL != null && (Build.MODEL.equals(BoxType.BOX_F1S.toString())));
  }

  public static boolean isF1S1(Context context) {
    return (Utils.isBox(context) && Build.MODEL != null && (Build.MODEL.equals(BoxType.BOX_F1S1.toString())));
  }


  public static boolean isF0(Context context) {
    return (Utils.isBox(context) && Build.MODEL != null && (Build.MODEL.equals(BoxType.BOX_F0.toString())));
  }

  public static boolean isFX(Context context) {
    return (Utils.isBox(context) && Build.MODEL != null && (Build.MODEL.equals(BoxType.BOX_FX.toString())));
  }

  /**
   * These overloads without a Context check only the model and skip Utils.isBox.
   */
  public static boolean isF1() {
    return (Build.MODEL != null && (Build.MODEL.equals(BoxType.BOX_F1.toString())));
  }

  public static boolean isF0() {
    return (Build.MODEL != null && (Build.MODEL.equals(BoxType.BOX_F0.toString())));
  }

  public static boolean isFX() {
    return (Build.MODEL != null && (Build.MODEL.equals(BoxType.BOX_FX.toString())));
  }
}
