/*
 * Provides digest helpers. encrypt hashes text with any MessageDigest algorithm into lowercase
 * hex, and md5 is its MD5 shortcut. reformMD5 remaps and pads its input before hashing with MD5,
 * then upper-cases the hex. KL and JM apply the same per-character XOR, so either one undoes the
 * other.
 */
package com.norvotia.b.serv.net.security;

import java.security.MessageDigest;

/**
 * MD5加密工具类
 */
public class MD5Util {

	public static final String md5(String source) {
		return encrypt("MD5", source);
	}

	/**
	 * 对字符串进行加密
	 * 
	 * @param algorithm
	 *            加密算法
	 * @param text
	 *            要加密的字符串
	 * @return 十六进制摘要，出错时为空字符串
	 */
	public static String encrypt(String algorithm, String text) {
		try {
			MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
			// Any failure, including a null text or an unknown algorithm, is caught below and
			// yields an empty string instead of an exception.
			messageDigest.update(text.getBytes());
			StringBuffer buf = new StringBuffer();
			byte[] digest = messageDigest.digest();
			for (int i = 0; i < digest.length; i++) {
				int n = digest[i] & 0xff;
				if (n < 0x10)
					buf.append('0');
				buf.append(Integer.toHexString(n));
			}
			return buf.toString();
		} catch (Exception ex) {
			return "";
		}

	}

	/**
	 * 加密规范改造的MD5码算法
	 */
	public static String reformMD5(String strorg) {
		String NM = "EXAMPLEFACTORYAPPMD520000101INEXAMPLETOWERSAMPLEOWNERPRODUCT";
		System.out.println(NM.length());
		// Upper-cases the input and swaps each digit for a symbol, e.g. "5e" becomes "]E".
		String temp = strorg.toUpperCase().replace('0', '~').replace('1', '$').replace('2', '!').replace('3', '@')
				.replace('4', ':').replace('5', ']').replace('6', '[').replace('7', '{').replace('8', '}')
				.replace('9', '`');

		// Left-pads with the start of NM so the hashed text always has NM's length; input longer
		// than NM makes ni negative, and substring then throws.
		int ni = NM.length() - temp.length();
		String nm = NM.substring(0, ni);

		temp = nm + temp;
		StringBuffer buf = new StringBuffer("");
		try {
			MessageDigest md5 = MessageDigest.getInstance("md5");
			md5.update(temp.getBytes());
			byte[] bt = md5.digest();
			// An MD5 digest is 16 bytes; adding 256 to a negative byte, e.g. -1 to 255, gives "ff"
			// before the final upper-casing.
			for (int offset = 0; offset < 16; offset++) {
				int i = bt[offset];
				if (i < 0) {
					i += 256;
				}
				if (i < 16) {
					buf.append("0");
				}
				buf.append(Long.toString(i, 16));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buf.toString().toUpperCase();
	}

	/**
	 * 对字符串进行可逆加密，原理是每个字符都与0x74做异或，再做一次即可还原。
	 */
	public static String KL(String PASSWPRD) {
		char[] chars = PASSWPRD.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			// For example, 'a' (0x61) XOR 0x74 is 0x15, and XOR again gives 0x61 back.
			chars[i] = (char) (chars[i] ^ 0x74);
		}
		return new String(chars);
	}

	/**
	 * 与KL对应的解密函数
	 */
	public static String JM(String PASSWPRD) {
		char[] chars = PASSWPRD.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ 0x74);
		}
		return new String(chars);
	}

	public static void main(String[] args) {
		String block_mac = "00:00:5E:00:53:01";
		System.out.println("00000000-0000-0000-0000-000000000000".length());
		System.out.println("原始：" + block_mac);
		System.out.println("MD5后：" + encrypt("MD5", block_mac));
		System.out.println("改造MD5：" + reformMD5(block_mac));
		System.out.println("MD5后再加密：" + KL(encrypt("MD5", block_mac)));
		System.out.println("解密为MD5后的：" + JM(KL(encrypt("MD5", block_mac))));
	}
}
