package com.mimenix.cltv.util;

import java.lang.reflect.Method;

/**
 * Network details written into the sign-in logs.
 */
public class NetworkUtil {

    /**
     * The DNS servers of the device, comma-separated, e.g. "8.8.8.8,8.8.4.4"; "" when none can be
     * read.
     */
    public static String getDns() {
        StringBuilder dns = new StringBuilder();
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            for (String key : new String[]{"net.dns1", "net.dns2"}) {
                String server = (String) get.invoke(null, key);
                if (server != null && server.length() > 0) {
                    if (dns.length() > 0) dns.append(",");
                    dns.append(server);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dns.toString();
    }
}
