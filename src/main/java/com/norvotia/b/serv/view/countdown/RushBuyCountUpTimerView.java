/*
 * Count-up display of the time elapsed since a given start, shown as hours, minutes and seconds
 * with one TextView per digit from the view_countuptimer layout. start stores the start time,
 * draws once and schedules a java.util.Timer that fires every second. Each tick posts to a Handler
 * so that updateShow changes the views on the thread that created the view. stop cancels the
 * timer, and start calls it first, so at most one timer runs.
 */
package com.norvotia.b.serv.view.countdown;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.uilts.DensityUtils;

import java.util.Timer;
import java.util.TimerTask;

public class RushBuyCountUpTimerView extends LinearLayout {

        private Timer timer;
        private Context context;
        private TextView tv_hour_decade;
        private TextView tv_hour_unit;
        private TextView tv_min_decade;
        private TextView tv_min_unit;
        private TextView tv_sec_decade;
        private TextView tv_sec_unit;
        private LinearLayout ll_outer;

        /**
         * Compared against currentTimeMillis / 1000 in updateShow, so this value must be in
         * seconds despite its name.
         */
        private long startTimeMillis;

        @SuppressLint("HandlerLeak")
        private Handler handler = new Handler(){
            @Override
            public void handleMessage(Message msg){
                updateShow(startTimeMillis);
            };
        };
        public RushBuyCountUpTimerView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.context = context;
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rootView = mInflater.inflate(R.layout.view_countuptimer, this);
            ll_outer = rootView.findViewById(R.id.ll_outer);
            ll_outer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            tv_hour_decade = rootView.findViewById(R.id.tv_hour_decade);
            tv_hour_unit = rootView.findViewById(R.id.tv_hour_unit);
            tv_min_decade =  rootView.findViewById(R.id.tv_min_decade);
            tv_min_unit =  rootView.findViewById(R.id.tv_min_unit);
            tv_sec_decade =  rootView.findViewById(R.id.tv_sec_decade);
            tv_sec_unit =  rootView.findViewById(R.id.tv_sec_unit);
        }

        public void start(long startTimeMillis){
            this.startTimeMillis = startTimeMillis;
            updateShow(startTimeMillis);
            // Cancels any earlier timer, so the null check below always passes and ticks never
            // double up.
            stop();
            if(timer == null){
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                }, 1000, 1000);
            }
        }

        public void stop(){
            if(timer != null){
                timer.cancel();
                timer = null;
            }
        }

        public void updateShow (Long startTimeMillis) {
            long currentTimeMillis = System.currentTimeMillis();
            // Example: at 1,000,100,000 ms with a start of 1,000,000 s, the result is 100 s, shown
            // as 00:01:40.
            long seconds = (currentTimeMillis / 1000) - startTimeMillis;
            // A start time in the future leaves the digits as they were instead of showing
            // negatives.
            if(seconds < 0){
                return;
            }
            // Hours are taken modulo one day, so 25 hours elapsed shows as 01.
            long hours = (seconds % (60 * 60 * 24)) / (60 * 60);
            long minutes = (seconds % (60 * 60)) / 60;
            long second = seconds % 60;

            String hour_str = String.valueOf(hours);
            String min_str = String.valueOf(minutes);
            String sec_str = String.valueOf(second);
            // The unit box gets the last digit; the tens box gets the second-to-last digit or "0",
            // so 7 shows as 0 7 and 40 as 4 0.
            tv_hour_unit.setText(hour_str.substring(hour_str.length() - 1, hour_str.length()));
            tv_min_unit.setText(min_str.substring(min_str.length() - 1, min_str.length()));
            tv_sec_unit.setText(sec_str.substring(sec_str.length() - 1, sec_str.length()));
            if(hour_str.length() >=2){
                tv_hour_decade.setText(hour_str.substring(hour_str.length() - 2, hour_str.length() - 1));
            }else{
                tv_hour_decade.setText("0");
            }
            if(min_str.length() >=2){
                tv_min_decade.setText(min_str.substring(min_str.length() - 2, min_str.length() - 1));
            }else{
                tv_min_decade.setText("0");
            }
            if(sec_str.length() >=2){
                tv_sec_decade.setText(sec_str.substring(sec_str.length() - 2, sec_str.length() - 1));
            }else{
                tv_sec_decade.setText("0");
            }
        }

    /**
     * Styles a digit box with 4dp by 2dp padding, 1dp side margins and white text; the cast
     * requires the view's layout params to be LinearLayout params.
     */
    private void setText(TextView textView, String text){
        textView.setPadding(DensityUtils.dip2px(context,4), DensityUtils.dip2px(context, 2),
                DensityUtils.dip2px(context,4), DensityUtils.dip2px(context, 2));
        LayoutParams params = (LayoutParams) textView.getLayoutParams();
        params.leftMargin = DensityUtils.dip2px(context, 1);
        params.rightMargin= DensityUtils.dip2px(context, 1);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setText(text);
    }
}
