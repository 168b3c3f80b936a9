/*
 * Shares a web page link. When the WeChat API object exists and WeChat is installed, it sends a
 * webpage message to a chat session; otherwise it opens the system chooser with the title,
 * description and url as text. Both paths end in report, which posts to the main thread and calls
 * the one static listener with onSuccess or onCancel. That listener is shared by all callers and
 * stays set until replaced.
 */
package com.norvotia.b.serv.uilts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.norvotia.b.serv.app.base.POSApplication;
import com.norvotia.b.serv.event.OnResponseListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 分享: 装有微信时经微信 SDK 分享网页到会话, 否则打开系统的分享面板; 结果通知 OnResponseListener
 */
public class ShareUtils {

    /**
     * One listener at a time: a second screen setting its own replaces the first, which then hears
     * nothing.
     */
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
        // mWxApi may be null, so it is checked before isWXAppInstalled is called on it.
        if (POSApplication.mWxApi != null && POSApplication.mWxApi.isWXAppInstalled()) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage message = new WXMediaMessage(webpage);
            message.title = title;
            message.description = description;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The timestamp makes each transaction tag distinct, so a response can be matched to
            // this request.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = message;
            // WXSceneSession targets a chat rather than Moments.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            // sendReq only says whether the request was handed to WeChat, so onSuccess can fire
            // even if the user later cancels inside WeChat.
            report(POSApplication.mWxApi.sendReq(req));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
        boolean shared;
        try {
            // Opening the chooser counts as shared, even if the user then backs out of it.
            activity.startActivity(Intent.createChooser(intent, title));
            shared = true;
        } catch (ActivityNotFoundException e) {
            // Thrown when nothing can handle the intent, and reported as a cancel.
            shared = false;
        }
        report(shared);
    }

    /**
     * The result comes later, as a share SDK's does, so a listener set right after the call hears it.
     */
    private static void report(final boolean result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Read when the post runs, so a listener cleared before then gets no call.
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
