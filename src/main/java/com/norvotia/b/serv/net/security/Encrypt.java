/*
 * Provides hex digests, Android Base64 helpers and a JWT-style string builder. Encrypt hashes a
 * string with a named MessageDigest and passes the bytes to bytes2Hex. getJwtString reuses Encrypt
 * with SHA-256 to form its third segment, and main only prints sample outputs.
 */
package com.norvotia.b.serv.net.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密类
 *
 */
public class Encrypt {
	/**
	 * 按指定摘要算法加密，算法为空时使用SHA-256
	 *
	 * @param enValue
	 *            要加密的字符串
	 * @param way
	 *            摘要算法名称
	 * @return 十六进制摘要，算法不存在时为null
	 */
	public static String Encrypt(String enValue, String way) {
		// Uses the platform default charset, so the digest depends on how the device encodes
		// non-ASCII text; a null enValue throws here, outside the try.
		byte[] bt = enValue.getBytes();
		MessageDigest md = null;
		String strDes = null;
		try {
			// A null or empty algorithm name falls back to SHA-256; an unknown name makes
			// getInstance throw, and the method returns null.
			if (way == null || way.equals("")) {
				md = MessageDigest.getInstance("SHA-256");
			} else {
				md = MessageDigest.getInstance(way);
			}
			md.update(bt);
			strDes = bytes2Hex(md.digest()); // to HexString
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
		return strDes;
	}

	/**
	 * 字节数组转十六进制字符串
	 */
	public static String bytes2Hex(byte[] bts) {
		String des = "";

		String tmp = null;
		for (int i = 0; i < bts.length; i++) {
			// Masking with 0xFF maps a negative byte into 0-255, e.g. -1 becomes 255 and "ff"; a
			// byte of 10 gives "a", padded to "0a", so each byte yields two hex characters.
			tmp = Integer.toHexString(bts[i] & 0xFF);
			if (tmp.length() == 1) {
				des += "0";
			}
			des += tmp;
		}
		return des;
	}

	// Anroid 需使用 android.util.Base64加密
	public static String encodeBase64String(String user_password) throws UnsupportedEncodingException {
		// NO_WRAP leaves out line breaks, so the result is a single line.
		String temp_base64_base_byte = android.util.Base64
				.encodeToString(user_password.getBytes("UTF-8"), android.util.Base64.NO_WRAP);
		return temp_base64_base_byte;
	}

	public static String decodeBase64String(String base64String) throws UnsupportedEncodingException {
		byte[] bt_user_password = android.util.Base64.decode(base64String, android.util.Base64.NO_WRAP);
		return new String(bt_user_password);

	}

	/**
	 * 使用header.payload.signature 也就是header.payload.(header.payload).key 加密算法，获得 JWT字符串
	 *
	 * @param base64_header
	 *            header 需要提前做好Base64编码
	 * @param base64_payload
	 *            payload 需要提前做好Base64编码
	 * @param key
	 *            key
	 * @return JWT字符串
	 */
	public static String getJwtString(String base64_header, String base64_payload, String key) {
		System.out.println("header_64:" + base64_header);
		System.out.println("payload_64:" + base64_payload);

		System.out.println("\n\n");
		// The third segment is the hex SHA-256 of header, payload and key joined by dots, not a
		// Base64 value.
		return base64_header + "." + base64_payload + "."
				+ Encrypt(base64_header + "." + base64_payload + "." + key, "SHA-256");

	}

	public static void main(String[] args) {
		try {
			System.out.println(Encrypt("mima123465", "SHA-256"));
			System.out.println(encodeBase64String("admin:admin"));

			System.out.println(Encrypt("123dafd", "MD5"));

			System.out.println(com.slt.slthttp.security.MD5Util.md5("123dafd"));

			System.out.println(Encrypt("mima123465","SHA-1"));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
