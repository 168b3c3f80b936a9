package cn.jpush.android.api;

/**
 * Stand-in for the JPush SDK's notification data: its message id and its extras as JSON text.
 */
public class NotificationMessage {
    public String msgId;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationExtras='" + notificationExtras + "'}";
    }
}
