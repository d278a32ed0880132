package vn.com.mimenix.cltvsdk.api;

public class Config {
    /**
     * Not final, so it can be reassigned. SDKBaseRequest.getBaseUrl picks billing for payment
     * requests and TV otherwise.
     */
    public static String BASE_URL_BILLING = "https://billing.example/";
    public static String BASE_URL_TV = "https://account.example/";
}
