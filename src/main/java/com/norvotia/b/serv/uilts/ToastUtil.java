/*
 * Shows one toast at a time: each new message cancels any toast still showing, so rapid messages
 * replace each other instead of queuing.
 */
package com.norvotia.b.serv.uilts;

import android.content.Context;
import android.widget.Toast;

/**
 * 复用一个 Toast
 */
public class ToastUtil {

    private static ToastUtil instance;
    private Toast toast;

    public static synchronized ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    public void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the stored toast from holding on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
