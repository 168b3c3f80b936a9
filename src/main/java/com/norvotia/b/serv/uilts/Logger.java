/*
 * Thin wrappers over android.util.Log, one for each of five levels. Each forwards the tag and
 * message only while the compile-time constant LOG_ENABLE is true, so setting it to false silences
 * all five.
 */
package com.norvotia.b.serv.uilts;

import android.util.Log;

/**
 * Log日志工具类，管理log信息的打印和输出级别
 *
 */
public class Logger {

    private static final boolean LOG_ENABLE = true;

    public static void i(String tag, String msg) {
        if (LOG_ENABLE)
            Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (LOG_ENABLE)
            Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (LOG_ENABLE)
            Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (LOG_ENABLE)
            Log.w(tag, msg);
    }
    public static void e(String tag, String msg) {
        if (LOG_ENABLE)
            Log.e(tag, msg);
    }
}
