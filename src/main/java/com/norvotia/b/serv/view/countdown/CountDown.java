/*
 * Countdown timer run by a main-looper Handler. start posts an immediate START report, then a
 * COUNT message every interval; each COUNT subtracts the interval and reports the new time. On
 * reaching zero it marks the timer finished and posts CANCEL 100 ms later, which drops pending
 * messages and calls finish. isCount prevents a second start while running, and isFinished makes
 * the next start begin again from the total time. DefaultCallback shows the seconds on a weakly
 * held TextView.
 */
package com.norvotia.b.serv.view.countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.norvotia.b.serv.constant.Constant;

import java.lang.ref.WeakReference;

public class CountDown {

    private final int MSG_TYPE_START = 1;
    private final int MSG_TYPE_COUNT = 2;
    private final int MSG_TYPE_CANCEL = 3;

    /**
     * Defaults that both constructors overwrite.
     */
    private long mTotalTime = 5000;
    private long mCountdownInterval = 1000;


    private long mCurrentTime = mTotalTime;
    private boolean isCount;
    private boolean isFinished;


    /**
     * Bound to the main looper, so callbacks run on the UI thread even when start or cancel is
     * called from another thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TYPE_START:
                    if (mICallBack != null) {
                        mICallBack.count(mCurrentTime);
                    }
                    break;

                case MSG_TYPE_COUNT:
                    isCount = true;
                    // With total 5000 and interval 1000 the reports are 4000, 3000, 2000, 1000, 0.
                    // With 2500 the third report is -500, and it is sent before the value is
                    // clamped to 0.
                    mCurrentTime = mCurrentTime - mCountdownInterval;
                    if (mICallBack != null) {

                        mICallBack.count(mCurrentTime);
                    }
                    if (mCurrentTime <= 0) {
                        mCurrentTime = 0;
                        isFinished = true;
                        mHandler.sendEmptyMessageDelayed(MSG_TYPE_CANCEL, 100);
                    } else {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_TYPE_COUNT), mCountdownInterval);
                    }
                    break;

                case MSG_TYPE_CANCEL:
                    isCount = false;
                    // Clears ticks still queued so no count arrives after finish.
                    mHandler.removeMessages(MSG_TYPE_COUNT);
                    mHandler.removeMessages(MSG_TYPE_START);
                    if (mICallBack != null) {
                        mICallBack.finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public CountDown(long totalTime, long countdownInterval) {
        mTotalTime = totalTime;
        mCurrentTime = totalTime;
        mCountdownInterval = countdownInterval;

    }

    /**
     * Lets a countdown resume from a partial time; after one run finishes, start still restarts
     * from totalTime.
     */
    public CountDown(long totalTime,long currentTime,long countdownInterval) {
        mTotalTime = totalTime;
        mCurrentTime = currentTime;
        mCountdownInterval = countdownInterval;
    }




    public void start() {
        if (isCount) {
            return;
        }
        // Set before any message is handled, so a second start call made in the same frame returns
        // early.
        isCount = true;
        if (isFinished) {
            isFinished = false;
            mCurrentTime = mTotalTime;
        }
        mHandler.sendEmptyMessage(MSG_TYPE_START);
        // The first decrement comes one interval after the immediate START report.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_TYPE_COUNT),mCountdownInterval);
    }

    public void cancel() {
        // The time is reset before CANCEL is handled. CANCEL does not set isFinished, so the next
        // start begins from this reset value.
        mCurrentTime = mTotalTime;
        mHandler.sendEmptyMessage(MSG_TYPE_CANCEL);
    }

    private ICallBack mICallBack;

    public void setICallBack(ICallBack callBack) {
        this.mICallBack = callBack;
    }

    public long getCurrentTime() {
        return mCurrentTime;
    }

    /**
     * Takes effect on the next COUNT tick, which subtracts from this value.
     */
    public void setCurrentTime(long currentTime) {
        this.mCurrentTime = currentTime;
    }

    public interface ICallBack {
         void count(long currentTime);

        void finish();
    }

    public static class DefaultCallback implements ICallBack {
        /**
         * A weak reference, so queued handler messages do not keep a discarded view alive.
         */
        private WeakReference<TextView> textView;

        public DefaultCallback(TextView textView) {
            this.textView = new WeakReference<>(textView);
        }

        @Override
        public void count(long currentTime) {
            TextView textView = this.textView.get();
            if (textView != null) {
                textView.setClickable(false);
                // Integer division drops the fraction: 4500 ms shows as 4.
                textView.setText((currentTime / 1000) + "s后重新发送");
            }
        }

        @Override
        public void finish() {
            TextView textView = this.textView.get();
            if (textView != null) {
                textView.setClickable(true);
                textView.setText("重新获取验证码");
                // The shared exit timestamp is cleared only while the TextView still exists.
                Constant.CURRENT_EXIT_TIME_MILL = 0;
            }
        }
    }


}
