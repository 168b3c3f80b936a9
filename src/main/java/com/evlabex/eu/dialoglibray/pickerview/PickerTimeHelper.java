/*
 * Wraps a wheel picker that shows only year and month, built with the wheel library's
 * TimePickerBuilder and a custom layout, and forwards the chosen Date to an IResultCalback. The
 * four-argument constructor only stores the context, the optional container and the preset year
 * and month, so the picker is built on the first showPickerDiaolog. The one-argument constructor
 * builds the picker at once. The callback field is read at selection time, so setting it any time
 * before the user submits is enough.
 */
package com.evlabex.eu.dialoglibray.pickerview;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wheelviewlib.pickerview.builder.TimePickerBuilder;
import com.example.wheelviewlib.pickerview.listener.CustomListener;
import com.example.wheelviewlib.pickerview.listener.OnTimeSelectListener;
import com.example.wheelviewlib.pickerview.view.TimePickerView;
import com.evlabex.eu.dialoglibray.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PickerTimeHelper {

    private Context mContext;
    private ViewGroup mDecorView;

    public void setIResultCalback(IResultCalback mIResultCalback) {
        this.mIResultCalback = mIResultCalback;
    }

    private IResultCalback mIResultCalback;
    private int year;
    /**
     * One-based month, turned into Calendar's zero-based index when the picker is built.
     */
    private int month;

    public PickerTimeHelper(Context mContext, ViewGroup mDecorView, int year, int month) {
        this.mContext = mContext;
        this.mDecorView = mDecorView;
        this.year = year;
        this.month = month;
    }

    /**
     * Builds at once, preset to the current year and month, with no decor view, so the builder's
     * default container is used.
     */
    public PickerTimeHelper(Context mContext) {
        this.mContext = mContext;
        Calendar now = Calendar.getInstance();
        this.year = now.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding one keeps month one-based, like the other
        // constructor's argument.
        this.month = now.get(Calendar.MONTH) + 1;
        initCustomTimePicker(mContext);
    }

    public void showPickerDiaolog(){
        // Builds lazily for the four-argument constructor; later calls reuse the same picker
        // instance.
        if (pvCustomTime == null){
            initCustomTimePicker(mContext);
        }

        pvCustomTime.show();
    }

    private TimePickerView pvCustomTime;

    private void initCustomTimePicker(Context context) {
        // Calendar 的月份从 0 开始，范围为 0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The range bounds use zero-based months too, so index 0 is the first month of the year
        // and 11 the last.
        startDate.set(1990, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 11, 30);

        // Preselects the first day of the preset month, e.g. month 3 becomes index 2.
        selectedDate.set(year,month-1,1);
        //时间选择器 ，自定义布局
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (mIResultCalback != null){
                    mIResultCalback.onTimeSelect(date,v);
                }
            }

        }).setSubmitText("确定")
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time_1, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancle);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // These handlers read the pvCustomTime field at tap time, after
                                // build() has assigned it. Submit calls returnData and then
                                // closes; cancel only closes, without returnData.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.6f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xffd4d4d4);
        // Without a decor view the builder keeps its own default container.
        if (mDecorView != null) {
            timePickerBuilder.setDecorView(mDecorView);
        }
        pvCustomTime = timePickerBuilder.build();
    }

    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Formats as a four-digit year, a two-digit month and a two-digit day joined by hyphens;
        // the raw milliseconds are logged first.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public interface IResultCalback{
        void onTimeSelect(Date date, View v);
    }
}
