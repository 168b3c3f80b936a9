package cn.ntalker.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.ntalker.api.inf.outer.OnUnreadMsgListener;
import cn.ntalker.manager.bean.ChatParamsBody;
import cn.ntalker.manager.inf.outer.NtalkerCoreCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Xiaoneng (Ntalker) customer-chat SDK. No chat service exists here: it keeps the
 * site id, the signed-in user and the chats asked for; login succeeds once initSDK has run (else
 * fails with 1001, not initialised); startChat answers 1001 before initSDK, else 0.
 * The unread-count listener hears only what a test passes to notifyUnread.
 */
public class Ntalker {

    public static final int ERROR_NOT_INITIALIZED = 1001;

    private static final Ntalker INSTANCE = new Ntalker();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<String> chats = new ArrayList<>();
    private String siteId;
    private String userId;
    private String userName;
    private OnUnreadMsgListener unreadMsgListener;

    public static Ntalker getInstance() {
        return INSTANCE;
    }

    public void enableDebug(boolean debug) {
    }

    public int initSDK(Context context, String siteId) {
        this.siteId = siteId;
        return 0;
    }

    public void login(final String userId, final String userName, final NtalkerCoreCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (siteId == null) {
                    callback.failed(ERROR_NOT_INITIALIZED);
                    return;
                }
                Ntalker.this.userId = userId;
                Ntalker.this.userName = userName;
                callback.successed();
            }
        });
    }

    public boolean logout() {
        boolean wasIn = userId != null;
        userId = null;
        userName = null;
        return wasIn;
    }

    public String getUserId() {
        return userId;
    }

    public void setOnUnreadMsgListener(OnUnreadMsgListener listener) {
        unreadMsgListener = listener;
    }

    public int startChat(Context context, ChatParamsBody body) {
        if (siteId == null) {
            return ERROR_NOT_INITIALIZED;
        }
        chats.add(body == null ? null : body.templateId);
        return 0;
    }

    /** Template ids of the chats asked for since start. */
    public List<String> getStartedChats() {
        return new ArrayList<>(chats);
    }

    /** A test's call: the chat service reports unread messages from a customer-service agent. */
    public void notifyUnread(String fromId, int totalUnread) {
        if (unreadMsgListener != null) {
            unreadMsgListener.onUnReadMsg(siteId, "", fromId, System.currentTimeMillis(), totalUnread);
        }
    }
}
