/*
 * Unlike the SDK, whose own service feeds the receiver, this stub builds every callback's
 * arguments only from the broadcast's extras. A missing extra therefore falls back to a default,
 * such as errorCode 0 (success) or notifications taken as on, and onMultiActionClicked receives
 * the broadcast intent itself.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.JPushMessageReceiverEvents;
import cn.jpush.android.api.NotificationMessage;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Stand-in for the JPush SDK's message receiver: turns the RECEIVE_MESSAGE broadcast (extra
 * "event", see JPushMessageReceiverEvents) into the callback of that name. The operation results
 * have empty default bodies that subclasses may call.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra(JPushMessageReceiverEvents.EXTRA_EVENT);
        if (event == null) {
            return;
        }
        switch (event) {
            case JPushMessageReceiverEvents.REGISTER:
                onRegister(context, intent.getStringExtra("registrationId"));
                break;
            case JPushMessageReceiverEvents.CONNECTED:
                onConnected(context, intent.getBooleanExtra("connected", false));
                break;
            case JPushMessageReceiverEvents.ALIAS:
                onAliasOperatorResult(context, result(intent));
                break;
            case JPushMessageReceiverEvents.TAGS:
                onTagOperatorResult(context, result(intent));
                break;
            case JPushMessageReceiverEvents.CHECK_TAG:
                onCheckTagOperatorResult(context, result(intent));
                break;
            case JPushMessageReceiverEvents.MOBILE_NUMBER:
                onMobileNumberOperatorResult(context, result(intent));
                break;
            case JPushMessageReceiverEvents.NOTIFICATION_SETTINGS:
                onNotificationSettingsCheck(context, intent.getBooleanExtra("isOn", true), intent.getIntExtra("source", 0));
                break;
            case JPushMessageReceiverEvents.MESSAGE:
                CustomMessage message = new CustomMessage();
                message.message = intent.getStringExtra("message");
                onMessage(context, message);
                break;
            case JPushMessageReceiverEvents.NOTIFICATION_ARRIVED:
                onNotifyMessageArrived(context, notification(intent));
                break;
            case JPushMessageReceiverEvents.NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, notification(intent));
                break;
            case JPushMessageReceiverEvents.NOTIFICATION_DISMISSED:
                onNotifyMessageDismiss(context, notification(intent));
                break;
            case JPushMessageReceiverEvents.MULTI_ACTION:
                onMultiActionClicked(context, intent);
                break;
            default:
                break;
        }
    }

    private static JPushMessage result(Intent intent) {
        ArrayList<String> tags = intent.getStringArrayListExtra("tags");
        return new JPushMessage(intent.getIntExtra("sequence", 0), intent.getStringExtra("alias"),
                tags == null ? null : new LinkedHashSet<>(tags), intent.getIntExtra("errorCode", 0));
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage m = new NotificationMessage();
        m.msgId = intent.getStringExtra("msgId");
        m.notificationExtras = intent.getStringExtra("notificationExtras");
        return m;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
