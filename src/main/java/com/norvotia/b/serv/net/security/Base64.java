/*
 * Decodes with Android's Base64 using DEFAULT flags; malformed input throws
 * IllegalArgumentException.
 */
package com.norvotia.b.serv.net.security;

/**
 * Base64 解码 (推送内容)
 */
public class Base64 {

    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
