/*
 * Encrypts a string with the RSA public key held in PUBLIC_KEY and returns the ciphertext as
 * unwrapped Base64. Both methods decode the key text into an X.509 key spec and build the key
 * through KeyFactory. They then run a PKCS#1 v1.5 cipher over the string's default-charset bytes
 * and Base64-encode the result. They differ only on failure: encryptRSAToString returns the
 * literal "NULL" and encryptRSA returns an empty string.
 */
package com.mimenix.cltv;

import android.util.Base64;
import android.util.Log;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSA {
	/**
	 * Base64 text of an X.509 (SubjectPublicKeyInfo) encoded RSA public key, read again on every
	 * call; the field is public and non-final, so reassigning it changes the key both methods use.
	 */
	public static String PUBLIC_KEY="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtkb96p2sfu6fsCctuiri\n" +
			"UlYikJlgLgw+ljF7sDA3u+cn6mXUO9aIoZlDzKLR0XO5MciwCzLSAvLb+QwJMVce\n" +
			"Nh5iPxzBteXXEZv3xMOlhkbeiRIuykvPUYXky2y9Dzxtpa/ZuwnbCNgqCleSyY4k\n" +
			"i8Luk1O/t2631I4eFS1fpatgLAoHLr2MJ5jZPG41GVM1rc/ePyKTfjyBVvPVPdbm\n" +
			"Qovgj80rCiW2JnDTIpW5JuInHK72UFepVpPYXz9kupUGyNDz3XDDCo099GbAZ2TH\n" +
			"45VWrCYjdsvcsnpsDTRqt9Bsv6pEvI0PnCIZ19SYj0nQAmvrcvKOR+IBDhx8+LWy\n" +
			"7wIDAQAB";
	public static String encryptRSAToString(String str) {
		// Returned when any step throws, including a null str or input too long for one RSA block,
		// because the catch below takes every Exception.
		String code = "NULL";
		try {
			byte[] publicBytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
			Log.e("encryptRSAToString", "Key: "+publicBytes.toString());
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicBytes);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PublicKey pubKey = keyFactory.generatePublic(keySpec);

			// Pins PKCS#1 v1.5 padding, as encryptRSA does, so output does not depend on provider defaults.
			final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, pubKey);
			// PKCS#1 v1.5 allows at most the modulus length minus 11 bytes per block, so longer
			// input makes doFinal throw and the method returns "NULL".
			byte[] cipherText = cipher.doFinal(str.getBytes());

			code = Base64.encodeToString(cipherText, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}
	/**
	 * Same encryption as encryptRSAToString, but only the listed checked crypto exceptions are
	 * caught and give an empty string; an unchecked one, such as a NullPointerException from a
	 * null str, reaches the caller.
	 */
	public static String encryptRSA(String str) {
		byte[] publicBytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(
				publicBytes);
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generatePublic(keySpec));
			byte[] cipherData = cipher.doFinal(str.getBytes());
			return Base64.encodeToString(cipherData, Base64.NO_WRAP);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		}
		return "";
	}
}
