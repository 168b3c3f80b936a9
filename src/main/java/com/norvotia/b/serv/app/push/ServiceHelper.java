/*
 * Routes a tapped push according to whether the app is running. isAppAlive classifies the recent
 * tasks. When the app is absent, startActivityWithAppIsRuning cold-starts the launcher activity
 * with the bean as an extra; otherwise skipNotify opens TestActivity directly. A separate helper
 * registers a notification channel on Android O and later. Both launch paths depend on the
 * hard-coded package name.
 */
package com.norvotia.b.serv.app.push;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.List;

/**
 * 推送相关
 */
public final class ServiceHelper {
    /**
     * Used both to match running tasks and to look up the launch intent, so it has to equal the
     * installed package name.
     */
    static String packageName = "com.norvotia.b.serv";
    static String TAG = com.norvotia.b.serv.app.push.ServiceHelper.class.getSimpleName();

    public static String EXTAR_SKIP_PARAMS_DATA = "extar_skip_params_data";
    public static String EXTAR_SKIP_IS_NOTIFY = "extar_skip_is_notify";

    /**
     * @param context 上下文
     * @return 返回应用处于后台的层级  返回0 不在前面  返回1，顶层运行 返回2，处于后台运行
     */
    public static int isAppAlive(Context context, String packageName) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Example: tasks [this app, other] give 1, [other, this app] give 2, and no task from this
        // package gives 0. Since API 21, getRunningTasks reports only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(20);
        //Activity末端 是本包名的
        if (!runningTasks.isEmpty() && runningTasks.get(0).topActivity.getPackageName().equals(packageName)) {
            return 1;
        }
        for (ActivityManager.RunningTaskInfo info : runningTasks) {
            if (info.topActivity.getPackageName().equals(packageName)) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * 判断程序是否处于运行中
     * @param context
     * @param jpushBean
     *
     */
    public static void startActivityWithAppIsRuning(Context context, JpushBean2 jpushBean) {
        int isAppAlive = isAppAlive(context, packageName);
        //应用未运行
        if (isAppAlive == 0) {
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
            //应用未启动  启动应用  启动闪屏 默认intent.category–>android.intent.category.LAUNCHER
            //如果应用已在后台运行,系统会自动把该应用放到前台,同时,传入的intent会被忽略
            launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // The launched screen receives EXTAR_SKIP_IS_NOTIFY=true plus the serialized bean
            // under EXTAR_SKIP_PARAMS_DATA, for it to read after start-up.
            launchIntentForPackage.putExtra(EXTAR_SKIP_IS_NOTIFY, true);
            launchIntentForPackage.putExtra(EXTAR_SKIP_PARAMS_DATA, jpushBean);
            context.startActivity(launchIntentForPackage);
        } else {
            // Values 1 and 2 both go here, so a foreground or background app gets TestActivity
            // directly.
            skipNotify(context, jpushBean);
        }
    }

    public static void skipNotify(Context context, JpushBean2 bean) {
        Intent intent1 = new Intent(context, TestActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(TestActivity.EXTRA_DATA_PARAMS, bean);
        intent1.putExtras(bundle);
        // NEW_TASK is needed because the context is usually a receiver's, not an Activity's.
        // CLEAR_TOP closes activities above an existing TestActivity in that task.
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }

    /**
     * TargetApi only silences lint; NotificationChannel exists from API 26, so callers must check
     * the SDK level first.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void createNotificationChannel(Activity activity, String channelId,
                                                 String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }
}
