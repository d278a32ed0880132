/*
 * Reads the device ID and client type from the TDeviceInfo singleton, but only when Utils.isTCL
 * accepts the context. Otherwise, or on any exception from the library, both methods return an
 * empty string.
 */
package com.mimenix.cltv.util;

import android.content.Context;

import com.tcl.deviceinfo.TDeviceInfo;
import com.vn.fa.base.util.FaLog;

public class TclUtil {

    public static String getUuId(Context context) {
        if (!Utils.isTCL(context)) {
            return "";
        }
        try {
            String deviceID = TDeviceInfo.getInstance().getDeviceID();
            FaLog.e("Deviceid-" + deviceID);
            return deviceID;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDeviceType(Context context) {
        if (!Utils.isTCL(context)) {
            return "";
        }
        try {
            TDeviceInfo info = TDeviceInfo.getInstance();
            // The client type is looked up by the project ID read from the same singleton
            // instance.
            String clientType = info.getClientType(info.getProjectID());
            FaLog.e("clientType-" + clientType);
            return clientType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
