/*
 * A broadcast receiver for JPush intents whose only lasting effect is to keep the device
 * registration ID in SharedPreferences under "registrationId". It writes that key when a
 * registration broadcast arrives. It writes it again when a connection broadcast reports
 * connected, taking the ID from JPushInterface. Message, notification and rich-push broadcasts are
 * matched but ignored, and open broadcasts only log.
 */
package com.norvotia.b.serv.app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.norvotia.b.serv.uilts.SharedPreferencesTool;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    private Context mContext;
    public static String ACTION_BROAD_RECEIVE_MSG_OPEN = "action_broad_receive_msg_open";

    @Override
    public void onReceive(Context context, Intent intent) {

        mContext = context;

        // Every exception is swallowed by the empty catch, for example a null extras bundle
        // reaching getString. A failed broadcast therefore leaves the stored ID unchanged.
        try {
            Bundle bundle = intent.getExtras();

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                SharedPreferencesTool.getInstance(mContext).putString("registrationId", regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                //自定义消息不处理
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                //通知到达不处理
            } else if (ACTION_BROAD_RECEIVE_MSG_OPEN.equals(intent.getAction()) ||
                    "cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                //自定义广播 和系统consumer 本用于拓展。
                Log.e(TAG, "自定义消息点击");
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                //RICH PUSH 回调不处理
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // The extra defaults to false when absent, so the stored ID is only refreshed when
                // the broadcast confirms a connection.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                if (connected) {
                    String regId = JPushInterface.getRegistrationID(mContext);
                    SharedPreferencesTool.getInstance(mContext).putString("registrationId", regId);
                }
            }
        } catch (Exception e) {

        }

    }
}
