/*
 * Keeps a process-wide list of open activities so screens can be finished in groups: all but the
 * main screen, all but one class, chosen classes only, or every one at logout or exit. Activities
 * join through addActivity and leave through removeActivity or the finish methods. The list is a
 * CopyOnWriteArrayList, so the for-each loops walk a snapshot and may remove entries while
 * iterating. appExit also saves local data through LocalUploadUtil and ends the process, while
 * appExitLogin only finishes screens and blanks the stored user token.
 */
package com.norvotia.b.serv.uilts;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.app.ui.my.pay.SelectRechargeTypeActivity;
import com.norvotia.b.serv.baidulocal.LocalUploadUtil;
import com.norvotia.b.serv.net.Gloable.GloableConstans;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Activity 统一管理类
 */

public class ActivityManagerUtil {

    /**
     * Kept in insertion order, so the last element is normally the most recently added screen;
     * addActivity skips duplicates.
     */
    private CopyOnWriteArrayList<Activity> mActivities = new CopyOnWriteArrayList<Activity>();

    private ActivityManagerUtil() {
    }

    /**
     * The holder class is loaded only on the first getInstance call, which creates the single
     * instance lazily without explicit locking.
     */
    private static class ACTIVITY_INSTANCE {
        static ActivityManagerUtil INSTANCE = new ActivityManagerUtil();
    }

    public static ActivityManagerUtil getInstance() {
        return ACTIVITY_INSTANCE.INSTANCE;
    }

    // 添加Activity
    public void addActivity(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (mActivities.contains(activity)) {
            mActivities.remove(activity);
        }
    }

    // 移除Activity
    public void removeActivityCurList() {
        try {
            // Iterating a copy-on-write snapshot means the remove below does not disturb the loop;
            // MainFragmentActivity and null entries stay in the list.
            for (Activity activity : mActivities) {
                if (activity != null && !(activity instanceof MainFragmentActivity)) {
                    activity.finish();
                    mActivities.remove(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 程序退出
    public void appExit() {
        try {
            // Local data is saved before any screen closes; if this throws, the finally block
            // still clears the list and exits with status 0.
            LocalUploadUtil.getInsatnce().toLoacal();
            for (Activity activity : mActivities) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mActivities.clear();
            System.exit(0);
        }
    }

    /**
     * 退出登录时,关闭所有Acivity
     */
    public void appExitLogin(Context context) {
        try {
            for (Activity activity : mActivities) {
                if (activity != null) {
                    activity.finish();
                }
            }
            //清空本地的用户信息数据
            SharedPreferencesTool.getInstance(context).putString(GloableConstans.GLOABLE_USER_TOKEN, "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The list is emptied even if finishing or writing the token fails, so the manager
            // holds no screens after logout.
            mActivities.clear();
        }
    }

    public Activity getSelectRechargeTypeActivity() {
        for (Activity activity : mActivities) {
            if (activity != null) {
                if (activity instanceof SelectRechargeTypeActivity) {
                    return activity;
                }
            }
        }
        return null;

    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            mActivities.remove(activity);
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        try {
            for (Activity activity : mActivities) {
                // Matches the exact runtime class only, so subclasses of cls stay open; each match
                // is removed and finished through finishActivity(Activity).
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取打开二级界面的activity
     */
    public Activity activityList() {
        // Returns the element just before the last one, e.g. with three registered screens it
        // returns index 1; with fewer than two it returns null.
        int size = mActivities.size() - 2;
        if (size < 0) {
            return null;
        } else {
            return mActivities.get(size);
        }
    }

    /**
     * 结束除指定类以外的所有Activity
     */
    public void finishAllActivity(Class<?> cls) {
        // Every non-null screen whose exact class differs from cls is finished, then the whole
        // list is cleared, so the kept screen stays open but is no longer tracked.
        int size = mActivities.size();
        for (int i = 0; i < size; i++) {

            if (mActivities.get(i) != null
                    && !mActivities.get(i).getClass().equals(cls)) {
                mActivities.get(i).finish();
            }
        }
        mActivities.clear();
    }

    /**
     * 结束除 MainFragmentActivity 以外的所有Activity
     */
    public void finishAllActivity() {
        // Same walk as above but with an instanceof test, so subclasses of MainFragmentActivity
        // also stay open; the list is cleared afterwards either way.
        int size = mActivities.size();
        for (int i = 0; i < size; i++) {

            if (mActivities.get(i) != null) {
                Activity activity = mActivities.get(i);
                if (activity != null
                        && !(activity instanceof MainFragmentActivity)) {
                    mActivities.get(i).finish();
                }
            }
        }
        mActivities.clear();
    }

    // 移除Activity
    public void removeActivityCurList(Class[] cls) {
        try {
            for (Activity activity : mActivities) {
                if (activity != null && !(activity instanceof MainFragmentActivity)) {

                    // Uses == on Class objects, an exact-class match; MainFragmentActivity is
                    // skipped even if it appears in cls.
                    for (int i = 0; i < cls.length; i++) {
                        Class className = cls[i];
                        if (activity.getClass() == className) {
                            activity.finish();
                            mActivities.remove(activity);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否存在 HomeActivity
     */
    public boolean isExistMainActivity(final Context context, final Class<?> className) {

        // If no component resolves for the intent, false is returned without querying running
        // tasks.
        Intent intent = new Intent(context, className);
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager()); // 声明一个组件实例
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only up to ten running tasks are checked, and a match requires className to be the
            // base activity of a task.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); // 获取整个应用程序的栈
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 判断当前lancher是否在栈中
                    return true; // 说明它已经启动了
                }
            }
        }
        return false; // 说明没有启动
    }
}
