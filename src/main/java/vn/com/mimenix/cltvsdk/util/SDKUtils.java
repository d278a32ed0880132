package vn.com.mimenix.cltvsdk.util;

import android.content.Context;
import android.util.Base64;

import com.vn.fa.base.util.DeviceUtil;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import vn.com.mimenix.cltvsdk.R;

/**
 * The "data" and "sign" fields of the account API. The protocol:
 * <ul>
 * <li>data: the fields joined by "|", then "|" and the device id (getData), or the fields alone
 * (getDataOnlyKey), or the device id alone (getDataDefault). Sent as AES/ECB/PKCS5Padding with the
 * 16 MD5 bytes of R.string.client_key as the key, in Base64 without line breaks.</li>
 * <li>sign: lower-case hex MD5 of the plain text given, "|" and client_key; with a request time
 * it goes after the text (getSign) or before it (getSignCurrentimeBefore).</li>
 * </ul>
 */
public class SDKUtils {

    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, 32 characters.
     */
    public static String MD5(String input) {
        return String.format("%032x", new BigInteger(1, md5Bytes(input)));
    }

    public static String getDeviceId(Context context) {
        return DeviceUtil.getDeviceId(context);
    }

    public static String getData(Context context, String data, boolean encrypted) {
        return getDataOnlyKey(context, data + "|" + getDeviceId(context), encrypted);
    }

    public static String getDataDefault(Context context, boolean encrypted) {
        return getDataOnlyKey(context, getDeviceId(context), encrypted);
    }

    public static String getDataOnlyKey(Context context, String data, boolean encrypted) {
        if (!encrypted) return data;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5Bytes(context.getString(R.string.client_key)), "AES"));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getSign(Context context, String data) {
        return MD5(data + "|" + context.getString(R.string.client_key));
    }

    public static String getSign(Context context, String data, String requestTime) {
        return getSign(context, data + "|" + requestTime);
    }

    public static String getSignCurrentimeBefore(Context context, String data, String requestTime) {
        return getSign(context, requestTime + "|" + data);
    }

    public static String getSignOnlyKey(Context context, String data) {
        return getSign(context, data);
    }

    private static byte[] md5Bytes(String input) {
        try {
            return MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
