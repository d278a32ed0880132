/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, using a key derived once in
 * the constructor and a fixed IV. The key is the 16-byte MD5 digest of SEED_16_CHARACTER's UTF-8
 * bytes. encrypt returns Base64 text and decrypt takes that text back. Both share one Cipher that
 * each call reinitializes, and both return an empty string on any failure.
 */
package com.mimenix.cltv.util;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES128 {
    // chuoi key

    public static final String SEED_16_CHARACTER = "YOUR_16_CHAR_KEY";
    private Cipher cipher;
    private SecretKeySpec key;
    private AlgorithmParameterSpec spec;

    public AES128() {

        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            final byte[] digestOfPassword = md.digest(SEED_16_CHARACTER.getBytes("UTF-8"));
            final byte[] keyBytes = new byte[16];
            // MD5 yields exactly 16 bytes, the AES-128 key length, so the whole digest is copied.
            System.arraycopy(digestOfPassword, 0, keyBytes, 0, 16);

            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            key = new SecretKeySpec(keyBytes, "AES");
            spec = getIV();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the 16-byte IV used in both directions. It never changes, so decrypt needs no IV from
     * the caller.
     */
    public AlgorithmParameterSpec getIV() {
        final byte[] ivBytes = {0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30,
                0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30};
        return new IvParameterSpec(ivBytes);
    }

    public String encrypt(String str) {
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key, spec);
            byte[] encrypted = cipher.doFinal(str.getBytes("UTF-8"));
            String enc = new String(encrypted, "UTF-8");
            // Base64.DEFAULT wraps long output across lines, so the returned string may contain
            // line breaks.
            return new String(Base64.encode(encrypted, Base64.DEFAULT), "UTF-8")
                    ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String decrypt(String base64Str) {

        try {
            cipher.init(Cipher.DECRYPT_MODE, key, spec);
            byte[] encryptedBytes = Base64.decode(base64Str, Base64.DEFAULT);
            byte[] decrypted = cipher.doFinal(encryptedBytes);
            return new String(decrypted, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }
}
