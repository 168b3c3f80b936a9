/*
 * Keeps a static list of registered activities so one flow can close them all at once. Screens
 * join with addActivity and leave with removeActivity. finishAll finishes every one not already
 * finishing and then empties the list.
 */
package com.norvotia.b.serv.uilts;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录 / 支付密码 / 银行卡流程的界面栈: 流程结束时一起关闭
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Duplicates are ignored, so each activity appears once and is finished once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Iterates a copy, because finishing an activity may lead to removeActivity changing the
        // list.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
