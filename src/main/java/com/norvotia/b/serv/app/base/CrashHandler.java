/*
 * Replaces the process-wide uncaught exception handler, so a crash schedules the main screen to
 * reopen and then ends the process. init must run before any crash, because the handler uses the
 * context it stores there. The shared instance is created eagerly when the class loads.
 */
package com.norvotia.b.serv.app.base;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,定时重新打开主页面并结束当前进程.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    // 单例模式
    private static CrashHandler INSTANCE = new CrashHandler();
    private Context mContext;
    // 构造方法
    private CrashHandler() {}
    // 获取单例对象
    public static CrashHandler getInstance() {
        return INSTANCE;
    }
    // 初始化方法
    public void init(Context context) {
        this.mContext = context;
        // 设置默认捕获异常单例
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // The restart runs on a fresh thread. It sets a one-shot RTC alarm 1000 ms past the
        // current wall-clock time to launch MainFragmentActivity, then kills this process. The
        // exception is not passed on to any earlier handler.
        new Thread() {
            @Override
            public void run() {
                // 自启动方法：一秒后重新打开主页面
                Intent i = new Intent(mContext, MainFragmentActivity.class);
                PendingIntent restartintent = PendingIntent.getActivity(mContext, 0, i,
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartintent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }.start();
    }
}
