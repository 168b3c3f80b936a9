package com.norvotia.b.serv.uilts;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 正计时器：按固定间隔回调 {@link #onTickStr(String)} 或 {@link #onTickLong(long)}。
 */
public abstract class CountUpTimer {

    /**
     * 计时起点（秒级时间戳）
     */
    private final long mMillisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    private final long mCountdownInterval;

    private long mStopTimeInFuture;

    /**
     * boolean representing if the timer was cancelled
     */
    private boolean mCancelled = false;

    int type = 0;

    /**
     * @param millisInFuture    计时起点
     * @param countDownInterval 回调间隔（毫秒）
     * @param type              1 回调 onTickStr，0 回调 onTickLong
     */
    public CountUpTimer(long millisInFuture, long countDownInterval, int type) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
        this.type = type;
    }

    /**
     * Cancel the timer.
     */
    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * Start the timer.
     */
    public synchronized final CountUpTimer start() {
        mCancelled = false;
        // A start value that is zero or below calls onFinish() at once, and no ticks are sent.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }


    /**
     * Callback fired on the per interval with the current UI timeStr string format {@link #updateShow(Long)}.
     */
    public abstract void onTickStr(String timeStr);

    /**
     * Callback fired on the per interval with the current UI timeStr long format.
     */
    public abstract void onTickLong(long timeMillis);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();


    private static final int MSG = 1;


    // 按间隔刷新计时
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // This uses the same lock as start() and cancel(), so a cancel cannot interleave with
            // a tick.
            synchronized (CountUpTimer.this) {
                if (mCancelled) {
                    return;
                }

                String time = null;
                if (type == 1) {
                    // mMillisInFuture is read as a start timestamp in seconds, and the shown value
                    // is the time elapsed since then.
                    time = updateShow(mMillisInFuture);
                    onTickStr(time);
                } else if (type == 0) {
                    onTickLong(System.currentTimeMillis() - mMillisInFuture * 1000);
                }
                // The message reposts itself every interval until cancel() removes it. Only
                // start() calls onFinish().
                sendMessageDelayed(obtainMessage(MSG), mCountdownInterval);
            }
        }
    };

    /**
     * The output is HH时MM分SS秒 elapsed, with hours wrapping at 24. For example, 3725 s gives
     * "01时02分05秒" and 90000 s gives "01时00分00秒".
     */
    public String updateShow(Long temp) {

        long l = System.currentTimeMillis() / 1000 - temp;
        // 小于0则返回0
        if (l < 0) {
            // A start time in the future returns a bare "0", not the formatted string.
            return "0";
        }

        long s = l % 60;
        l = l / 60;
        long m = l % 60;
        l = l / 60;
        long h = l % 24;
        // 格式化数字，显示为00时00分00秒的格式

        String _h = String.valueOf(h);
        String _m = String.valueOf(m);
        String _s = String.valueOf(s);

        // Each field is below 60 (or 24), so it has at most two digits. This takes the last digit,
        // and the next line takes the tens digit or pads with "0".
        String _h_ = _h.substring(_h.length() - 1, _h.length());
        String _m_ = _m.substring(_m.length() - 1, _m.length());
        String _s_ = _s.substring(_s.length() - 1, _s.length());

        _h = _h.length() >= 2 ? _h.substring(_h.length() - 2, _h.length() - 1) : "0";
        _m = _m.length() >= 2 ? _m.substring(_m.length() - 2, _m.length() - 1) : "0";
        _s = _s.length() >= 2 ? _s.substring(_s.length() - 2, _s.length() - 1) : "0";

        return _h + _h_ + "时" + _m + _m_ + "分" + _s + _s_ + "秒";
    }
}
