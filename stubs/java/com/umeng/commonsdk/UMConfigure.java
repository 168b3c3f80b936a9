package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's common configuration: keeps what the app sets; nothing is sent anywhere.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean initialized;
    private static String channel;
    private static boolean logEnabled;
    private static boolean encryptEnabled;

    /**
     * Only channelName is kept; Umeng's init also registers the app by appKey.
     */
    public static void init(Context context, String appKey, String channelName, int deviceType, String pushSecret) {
        channel = channelName;
        initialized = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }
}
