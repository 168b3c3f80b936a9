package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for Baidu Mobile Statistics: keeps the configuration the app sets; nothing is traced
 * or sent anywhere.
 */
public class StatService {
    private static boolean debugOn;
    private static String appKey;
    private static String channel;
    private static boolean startType;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setStartType(boolean onStart) {
        startType = onStart;
    }

    public static void autoTrace(Context context) {
    }

    public static void setAppChannel(Context context, String appChannel, boolean saveChannel) {
        channel = appChannel;
    }
}
