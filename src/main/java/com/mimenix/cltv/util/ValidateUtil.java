package com.mimenix.cltv.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signatures of the requests that the API checks.
 */
public class ValidateUtil {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, 32 characters.
     */
    public static String MD5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(input.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs a device validation: the MD5 of the device fields and the server's random key joined
     * by "|", followed by the secret, e.g. MD5("dev1|android|box|2.0|key123" + secret).
     */
    public static String generateSignKey(String secret, String deviceId, String os, String platform,
                                         String version, String randomKey) {
        return MD5(deviceId + "|" + os + "|" + platform + "|" + version + "|" + randomKey + secret);
    }
}
