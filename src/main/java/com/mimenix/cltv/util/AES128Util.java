/*
 * Static AES helpers in CBC mode with PKCS5 padding that take the key and IV from the caller. The
 * byte methods return null on any failure. The String encrypt wraps the byte version and returns
 * an empty string instead.
 */
package com.mimenix.cltv.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES128Util {

    public static byte[] encrypt(byte[] raw, byte[] skeyBytes, byte [] ivBytes) {
        try {
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            final SecretKeySpec skeySpec = new SecretKeySpec(skeyBytes, "AES");
            // Fits the IV to AES's 16-byte block. A shorter IV is copied and the rest stays zero,
            // and a longer one is cut. For example, an 8-byte IV fills bytes 0 to 7 and leaves
            // bytes 8 to 15 zero.
            byte[] ivBytes1 = new byte[16]; // pads the string to fill the AES128 size
            System.arraycopy(ivBytes, 0, ivBytes1, 0, ivBytes.length <= 16 ? ivBytes.length : 16);
            IvParameterSpec iv = new IvParameterSpec(ivBytes1);
            // The key bytes are used as given, so their length must be a valid AES key size;
            // otherwise init throws and the method returns null.
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            return cipher.doFinal(raw);
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static byte[] decrypt(byte[] raw, byte[] skeyBytes,  byte [] ivBytes) {
        try {
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            final SecretKeySpec skeySpec = new SecretKeySpec(skeyBytes,  "AES");

            // Uses the same IV fitting as encrypt, so decrypt must receive the same IV bytes to
            // recover the data.
            byte[] ivBytes1 = new byte[16];     // pads the string to fill the AES128 size
            System.arraycopy(ivBytes, 0, ivBytes1, 0, ivBytes.length <= 16 ? ivBytes.length : 16);
            IvParameterSpec iv = new IvParameterSpec(ivBytes1);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            return cipher.doFinal(raw);
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    /**
     * Converts all three strings with the platform default charset, which the decrypting side has
     * to match.
     */
    public static String encrypt(String input, String skeyBytes,  String ivBytes) {
        try {
            byte[] eBytes = encrypt(input.getBytes(),skeyBytes.getBytes(),ivBytes.getBytes());
            if(eBytes == null) return "";
            // ISO-8859-1 maps each byte to one char, so getBytes("ISO-8859-1") gives back the
            // exact ciphertext bytes.
            return new String(eBytes, "ISO-8859-1");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
}
