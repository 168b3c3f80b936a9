/*
 * Counts elapsed time upward from a start time in epoch seconds and reports it once per second as
 * a string to a tick listener. start reports immediately, cancels any running Timer, then
 * schedules a Timer task every 1000 ms after a 1000 ms delay. The task only posts an empty
 * message, and the Handler, bound to the thread that created this object, calls updateShow there.
 * stop cancels the Timer and drops pending messages.
 */
package com.norvotia.b.serv.uilts;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class CountUpUtils {

    private CountUpFinishListener countUpFinishListener;
    private Timer timer;
    private CountUpTickListener countUpTickListener;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            updateShow(startTime);
        }
    };
    public long startTime;

    public CountUpUtils(long startTime) {
        this.startTime = startTime;
    }

    public void updateShow(Long temp) {

        // Elapsed whole seconds since temp; a start time in the future gives a negative value and
        // no callback.
        long l = System.currentTimeMillis() / 1000 - temp;
        // 小于0则不回调
        if (l < 0) {
            return;
        }

        // Splits into hours, minutes and seconds with hours taken mod 24, so a day or more wraps;
        // e.g. 3725 seconds gives "01时02分05秒".
        long s = l % 60;
        l = l / 60;
        long m = l % 60;
        l = l / 60;
        long h = l % 24;

        String _h = String.valueOf(h);
        String _m = String.valueOf(m);
        String _s = String.valueOf(s);

        String _h_ = _h.substring(_h.length() - 1, _h.length());
        String _m_ = _m.substring(_m.length() - 1, _m.length());
        String _s_ = _s.substring(_s.length() - 1, _s.length());

        // Each field is padded to two digits by taking its last digit and the one before it, or
        // "0" when it has a single digit.
        _h = _h.length() >= 2 ? _h.substring(_h.length() - 2, _h.length() - 1) : "0";
        _m = _m.length() >= 2 ? _m.substring(_m.length() - 2, _m.length() - 1) : "0";
        _s = _s.length() >= 2 ? _s.substring(_s.length() - 2, _s.length() - 1) : "0";
        String time = _h + _h_ + "时" + _m + _m_ + "分" + _s + _s_ + "秒";
        if (countUpTickListener != null) {
            countUpTickListener.onCountUpTickListener(time);
        }
    }

    public interface CountUpFinishListener {
        void onCountUpFinishListener();
    }

    public void setCountUpFinishListener(CountUpFinishListener countUpFinishListener) {
        this.countUpFinishListener = countUpFinishListener;
    }

    public interface CountUpTickListener {
        void onCountUpTickListener(String time);
    }

    public void setCountUpTickListener(CountUpTickListener countUpTickListener) {
        this.countUpTickListener = countUpTickListener;
    }

    public void start() {
        updateShow(startTime);
        // Called before creating a Timer so repeated start calls never leave two timers running.
        stop();
        if (timer == null) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            };
            timer.schedule(task, 1000, 1000);// 间隔一秒
        }

    }

    public void stop() {
        if (timer != null) {
            // Timer.cancel() drops scheduled runs, and any message already posted to the handler
            // is removed so no further tick is delivered.
            timer.cancel();
            timer = null;
            handler.removeMessages(0);
        }
    }
}
