/*
 * Keeps one private preferences file of the application as a process-wide singleton with string
 * and int reads and writes. Every write goes through apply, so the new value is visible to the
 * next read at once while the disk write is queued in the background.
 */
package com.norvotia.b.serv.uilts;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装 (token, 手机号, 区域, imei, registrationId ...)
 */
public class SharedPreferencesTool {

    private static final String SHARED_NAME = "serv_shared";
    private static SharedPreferencesTool instance;
    private final SharedPreferences sp;

    private SharedPreferencesTool(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesTool getInstance(Context context) {
        // The cached instance is replaced whenever the application context returns a different
        // SharedPreferences object than the one it holds. Otherwise the same wrapper is reused.
        if (instance == null || instance.sp != context.getApplicationContext().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)) {
            instance = new SharedPreferencesTool(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
