/*
 * Receives JPush SDK callbacks and acts on a few of them. A custom message is rebroadcast inside
 * the app. An opened notification has its extras parsed into a JpushBean2 and routed to a screen
 * through ServiceHelper. Arrivals and opens are counted through MyMobclickAgent using the push
 * msgId. Mobile-number results go to TagAliasOperatorHelper, and the other callbacks only log or
 * defer to the base class.
 */
package com.norvotia.b.serv.app.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.norvotia.b.serv.app.point.MyMobclickAgent;
import com.google.gson.Gson;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "MyJPushMessageReceiver";

    /**
     * Only the message text is rebroadcast, under the extra "message"; setPackage limits delivery
     * to receivers inside this app's own package.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);

        String messge = customMessage.message;

        Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        msgIntent.setPackage(context.getPackageName());
        msgIntent.putExtra("message", messge);
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);

        try {
            // The notification extras JSON becomes the bean and is given the push msgId, so
            // navigation and the click statistic use the same id. Any exception in these steps,
            // including a null bean from empty extras, ends in the catch below, which only logs,
            // so no screen opens and no click is counted.
            JpushBean2 jpushBean = new Gson().fromJson(message.notificationExtras,JpushBean2.class);
            jpushBean.setMsgId(message.msgId);
            Log.e("TAG","推送数据= "+jpushBean.toString());
            ServiceHelper.startActivityWithAppIsRuning(context,jpushBean);
            //统计推送点击率
            MyMobclickAgent.noti_msg_click_through_rate(context,jpushBean.getMsgId());

        }catch (Exception e){
            e.getMessage();
            Log.e("TAG","推送异常"+e.getMessage());
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
    }

    /**
     * The arrival statistic is keyed by the same msgId that the open path later attaches to the
     * bean.
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);

        //统计推送达到率
        MyMobclickAgent.noti_arrival_rate(context,message.msgId);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e("TAG","onAliasOperatorResult=="+jPushMessage.getAlias());
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        // The result goes to the shared TagAliasOperatorHelper instance before the base class
        // receives it.
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);

        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
}
