package cn.ntalker.api.inf.outer;

/**
 * Stand-in for the Xiaoneng chat SDK's unread-message listener.
 */
public interface OnUnreadMsgListener {
    void onUnReadMsg(String siteId, String channel, String fromId, long timestamp, int totalUnreadMsg);
}
