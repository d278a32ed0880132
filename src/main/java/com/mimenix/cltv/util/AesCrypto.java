/*
 * Encrypts text to lowercase hex and back with AES in CBC mode without padding, using the
 * constructor's key and a fixed IV string. Because the cipher adds no padding, encrypt first pads
 * the text with spaces to a multiple of 16 bytes, and decrypt trims trailing spaces from its
 * result. Both methods reject null or empty input. Both turn any cipher failure into an Exception
 * whose message starts with "[encrypt]" or "[decrypt]".
 */
package com.mimenix.cltv.util;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
	private String iv = "aaaaaaaaaaaaaaaa";
	private IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
	private SecretKeySpec keyspec;
	private Cipher cipher;

	public AesCrypto(String key) {
		// The key bytes use the platform default charset, and their count must be an AES key size
		// for init to succeed later.
		keyspec = new SecretKeySpec(key.getBytes(), "AES");

		try {
			// If this fails, cipher stays null, and encrypt and decrypt then throw their bracketed
			// exception.
			cipher = Cipher.getInstance("AES/CBC/NoPadding");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
	}

	public String encrypt(String plainText) throws Exception {
		if (plainText == null || plainText.length() == 0)
			throw new Exception("Empty string");

		byte[] encrypted = null;
		try {
			cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
			encrypted = cipher.doFinal(padString(plainText).getBytes());
		} catch (Exception e) {
			throw new Exception("[encrypt] " + e.getMessage());
		}
		return bytesToHex(encrypted);
	}

	public String decrypt(String cipherText) throws Exception {
		if (cipherText == null || cipherText.length() == 0)
			throw new Exception("Empty string");

		byte[] decrypted = null;
		try {
			cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
			decrypted = cipher.doFinal(hexToBytes(cipherText));
		} catch (Exception e) {
			throw new Exception("[decrypt] " + e.getMessage());
		}
		// Strips every trailing space, which removes the padding that padString added.
		return new String(decrypted).replaceAll(" +$", "");
	}

	public static String bytesToHex(byte[] data) {
		if (data == null) {
			return null;
		}

		int len = data.length;
		String str = "";
		for (int i = 0; i < len; i++) {
			// Bytes below 16 get a leading zero so each byte gives two digits; for example, 0x0A
			// becomes "0a".
			if ((data[i] & 0xFF) < 16)
				str = str + "0"
						+ java.lang.Integer.toHexString(data[i] & 0xFF);
			else
				str = str + java.lang.Integer.toHexString(data[i] & 0xFF);
		}
		return str;
	}

	public static byte[] hexToBytes(String str) {
		if (str == null) {
			return null;
		} else if (str.length() < 2) {
			return null;
		} else {
			// An odd length drops the last character. parseInt gives 0 to 255 and the byte cast
			// wraps, so "ff" becomes -1.
			int len = str.length() / 2;
			byte[] buffer = new byte[len];
			for (int i = 0; i < len; i++) {
				buffer[i] = (byte) Integer.parseInt(
						str.substring(i * 2, i * 2 + 2), 16);
			}
			return buffer;
		}
	}

	/**
	 * Always adds 1 to 16 spaces. A 20-byte text gets 12 spaces to reach 32, and a 16-byte text
	 * gets a full 16, also reaching 32.
	 */
	private static String padString(String source) {
		char paddingChar = ' ';
		int size = 16;
		int x = source.getBytes().length % size;
		int padLength = size - x;
		for (int i = 0; i < padLength; i++) {
			source += paddingChar;
		}
		return source;
	}
}
