/*
 * Static wrapper around one private SharedPreferences file that stores and reads strings by key.
 */
package com.norvotia.b.serv.uilts;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 不需要 Context 的字符串存储: POSApplication 里 initPreferences 一次
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "serv_preferences";
    /**
     * Null until initPreferences runs, so any get or set before then throws NullPointerException.
     */
    private static SharedPreferences preferences;

    public static void initPreferences(Context context) {
        // Keeps the application context rather than the caller's, so the static field never holds
        // an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void setStringValue(String key, String value) {
        // apply writes to disk in the background, but getStringValue sees the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    public static String getStringValue(String key) {
        // A missing key gives "", not null.
        return preferences.getString(key, "");
    }
}
