package cn.jpush.android.api;

/**
 * Part of the JPush stand-in: the names of the events carried by the RECEIVE_MESSAGE broadcast
 * (extra "event") that JPushMessageReceiver turns into its callbacks.
 */
public final class JPushMessageReceiverEvents {
    public static final String EXTRA_EVENT = "event";
    public static final String REGISTER = "register";
    public static final String CONNECTED = "connected";
    public static final String ALIAS = "alias";
    public static final String TAGS = "tags";
    public static final String CHECK_TAG = "check_tag";
    public static final String MOBILE_NUMBER = "mobile_number";
    public static final String NOTIFICATION_SETTINGS = "notification_settings";
    /** extras: "message" */
    public static final String MESSAGE = "message";
    /** extras: "msgId", "notificationExtras" (JSON text) */
    public static final String NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String NOTIFICATION_OPENED = "notification_opened";
    public static final String NOTIFICATION_DISMISSED = "notification_dismissed";
    public static final String MULTI_ACTION = "multi_action";

    private JPushMessageReceiverEvents() {
    }
}
