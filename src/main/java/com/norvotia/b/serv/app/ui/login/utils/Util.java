/*
 * Static helpers for showing a result dialog or a toast and for closing a shared progress dialog.
 */
package com.norvotia.b.serv.app.ui.login.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * QQ 登录回调用的提示: 结果对话框, Toast, 关闭进度框
 */
public class Util {

    private static ProgressDialog progressDialog;

    public static void showResultDialog(Activity activity, String msg, String title) {
        // No dialog is shown for a missing or finishing activity, whose window could not show it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setNegativeButton("知道了", null).create().show();
    }

    public static void toastMessage(final Activity activity, final String msg) {
        if (activity == null) {
            return;
        }
        // Posted to the UI thread, so it can be called from callback threads.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Nulled even when it was not showing, so the next dialog starts fresh.
        progressDialog = null;
    }
}
