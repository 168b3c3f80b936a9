/*
 * Checks whether the user has notifications enabled for this app. When they are off, it shows a
 * dialog whose button opens the app's system settings page. One shared instance is created lazily
 * through a holder class. checkOpenNotifySettingDialog calls checkOpenNotifySetting and, on the
 * button, openSetting.
 */
package com.norvotia.b.serv.app.push;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 检查是否打开通知消息设置，没有打开要去打开
 */

public class NotificationHelper {
    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";

    private NotificationHelper() {

    }

    public static NotificationHelper getInstace() {
        return NOTIFYINSTANCE.notificationHelper;
    }

    /**
     * The JVM initializes this holder once, on the first getInstace call, which creates the single
     * instance without explicit locking.
     */
    private static class NOTIFYINSTANCE {
        public static NotificationHelper notificationHelper = new NotificationHelper();
    }

    /**
     * Does nothing when notifications are already on. An AlertDialog needs a context that can show
     * windows, normally an Activity. The only button is registered as the negative button, and
     * back or an outside tap cancels, which just dismisses.
     */
    public void checkOpenNotifySettingDialog(final Context context, boolean showDialog) {
        if (!checkOpenNotifySetting(context)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("");
            builder.setMessage("你还没有打开通知消息，你将收不到通知消息，请去打开");
            builder.setNegativeButton("去打开", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    openSetting(context);
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    public boolean checkOpenNotifySetting(Context context) {
        // The application context is used, so the result reflects the app-level notification
        // switch.
        boolean areNotificationEnabled = NotificationManagerCompat.from(context.getApplicationContext()).areNotificationsEnabled();
        return areNotificationEnabled;
    }

    /**
     * Opens the system application-details screen for this package through a "package:<name>" URI.
     * The intent carries no NEW_TASK flag, so the context passed in should be an Activity.
     */
    public void openSetting(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.startActivity(new Intent()
                    .setAction(SETTINGS_ACTION)
                    .setData(Uri.fromParts("package", context.getApplicationContext().getPackageName(), null)));
        } else {
            context.startActivity(new Intent()
                    .setAction(SETTINGS_ACTION)
                    .setData(Uri.fromParts("package", context.getApplicationContext().getPackageName(), null)));
        }
    }
}
