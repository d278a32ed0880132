/*
 * Base URLs are read once from JVM system properties, with built-in defaults.
 */
package vn.com.mimenix.cltvsdk.api;

public class Config {
    public static String BASE_URL_BILLING = System.getProperty("cltv.billing.url", "https://billing.example/");
    public static String BASE_URL_TV = System.getProperty("cltv.id.url", "https://account.example/");
}
