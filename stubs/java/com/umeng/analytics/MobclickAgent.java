package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng analytics: keeps the signed-in profile and the events the app records, in
 * memory; nothing is sent anywhere.
 */
public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    private static final List<String> EVENTS = new ArrayList<>();
    private static PageMode pageMode;
    private static String profile;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onProfileSignIn(String userId) {
        profile = userId;
    }

    public static void onProfileSignOff() {
        profile = null;
    }

    public static String getProfile() {
        return profile;
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        synchronized (EVENTS) {
            EVENTS.add(eventId + (map == null ? "" : new HashMap<>(map).toString()));
        }
    }

    /** The events recorded so far, as "eventId{key=value, ...}". */
    public static List<String> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
