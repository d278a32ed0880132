package com.mimenix.cltv.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;

/**
 * Serial number and LAN MAC address of the F1 family boxes. The F1 keeps them in the system
 * properties and eth0; the F1S and F1S1 keep them in their efuse files.
 */
public class BoxF1Util {

    public static boolean isF1() {
        return BoxUtil.isF1();
    }

    /**
     * Returns "" when the property cannot be read.
     */
    public static String getSerialNumber() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            return (String) get.invoke(null, "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getSerialNumberF1s() {
        return readFirstLine("/sys/class/efuse/usid");
    }

    public static String getMacAddress(Context context) {
        return readFirstLine("/sys/class/net/eth0/address");
    }

    public static String getLanMacF1s() {
        return readFirstLine("/sys/class/efuse/mac");
    }

    /**
     * The first line of a system file, trimmed, or "" when the file cannot be read.
     */
    private static String readFirstLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
