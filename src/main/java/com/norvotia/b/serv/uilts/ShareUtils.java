package com.norvotia.b.serv.uilts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.norvotia.b.serv.event.OnResponseListener;

/**
 * 分享: 打开系统的分享面板, 结果通知 OnResponseListener
 */
public class ShareUtils {

    private static OnResponseListener listener;

    public static void setListener(OnResponseListener onResponseListener) {
        listener = onResponseListener;
    }

    public static void shareBuilder(Activity activity, String url, String title, String description) {
        share(activity, url, title, description);
    }

    public static void sharePoP(Activity activity, String url, String title, String description, int iconRes) {
        share(activity, url, title, description);
    }

    private static void share(Activity activity, String url, String title, String description) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
        boolean shared;
        try {
            activity.startActivity(Intent.createChooser(intent, title));
            shared = true;
        } catch (ActivityNotFoundException e) {
            shared = false;
        }
        // The result comes later, as a share SDK's does, so a listener set right after the call hears it.
        final boolean result = shared;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (result) {
                    listener.onSuccess();
                } else {
                    listener.onCancel();
                }
            }
        });
    }
}
