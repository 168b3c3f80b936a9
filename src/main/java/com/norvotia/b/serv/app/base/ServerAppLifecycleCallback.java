/*
 * Keeps ActivityManagerUtil's list in step with the activities that exist: each one is added on
 * creation and removed on destruction, and the other lifecycle events are ignored.
 */
package com.norvotia.b.serv.app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.norvotia.b.serv.uilts.ActivityManagerUtil;

/**
 * 应用内所有界面的生命周期: 创建时记入 ActivityManagerUtil, 销毁时移除 (退出登录 / 退出应用时统一关闭)
 */
public class ServerAppLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Added at creation, before the activity shows, so it stays in the list for its whole
        // life.
        ActivityManagerUtil.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Pairs with the add above, so a destroyed activity is not kept in the list.
        ActivityManagerUtil.getInstance().removeActivity(activity);
    }
}
