package com.slt.slthttp.security;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Replacement for the slthttp module's MD5Util: the MD5 digest of a text as 32 lower-case hex digits.
 */
public class MD5Util {

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
