// Stand-in for TCL's device-info library: answers as a device that is not a TCL TV (no TCL ids).
package com.tcl.deviceinfo;

public class TDeviceInfo {

    private static final TDeviceInfo INSTANCE = new TDeviceInfo();

    public static TDeviceInfo getInstance() {
        return INSTANCE;
    }

    public String getDeviceID() {
        return "";
    }

    public String getProjectID() {
        return "";
    }

    public String getClientType(String projectId) {
        return "";
    }
}
