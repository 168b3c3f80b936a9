/*
 * Builds a year/month/day wheel picker set to today's date and wires its buttons to the popup that
 * owns it. getDataPick creates the wheels, so it must run before any listener fires. When a year
 * or month scroll finishes, the day wheel gets a new range from getDay. Confirm formats the chosen
 * date, stores it in result, passes it to the DatePopupMenu callback if one is set, and dismisses;
 * cancel only dismisses.
 */
package com.altetec.smoothtabllebarlibray.popupwindow.date;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.altetec.smoothtabllebarlibray.R;
import com.altetec.smoothtabllebarlibray.popupwindow.date.util.NumericWheelAdapter;
import com.altetec.smoothtabllebarlibray.popupwindow.date.util.OnWheelScrollListener;
import com.altetec.smoothtabllebarlibray.popupwindow.date.util.WheelView;

import java.text.DecimalFormat;
import java.util.Calendar;

public class DateView {
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Must not be null: both buttons call dismiss on it.
     */
    PopupWindow mSecondPOPWindow = null;

    public DateView(Context c, PopupWindow pw) {
        this.context = c;
        this.mSecondPOPWindow = pw;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getDataPick() {
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);

        View view = inflater.inflate(R.layout.datapick, null);

        year = (WheelView) view.findViewById(R.id.year);
        // Years run from 1990 to 2099, so the item index is the year minus 1990, e.g. 2024 is item
        // 34.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1990, 2099);
        year.setAdapter(numericWheelAdapter1);
        year.setLabel("年");
        year.setCyclic(true);// 可循环滚动
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12, "%02d");
        month.setAdapter(numericWheelAdapter2);
        month.setLabel("月");
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        day = (WheelView) view.findViewById(R.id.day);
        // The day range is set for the current month before setCurrentItem, so curDate - 1 always
        // fits within it.
        initDay(curYear, curMonth);
        day.setLabel("日");
        day.setCyclic(true);

        // 设置当前日期
        year.setCurrentItem(curYear - 1990);
        // Month items start at 0 for January, hence the -1.
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);

        Button btnSet = (Button) view.findViewById(R.id.set);
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DecimalFormat df = new DecimalFormat("00");
                String tempMonth = df.format(month.getCurrentItem() + 1);
                String tempDay = df.format(day.getCurrentItem() + 1);
                // DecimalFormat "00" pads to two digits: year item 34, month item 0 and day item 4
                // give "2024-01-05".
                result = (year.getCurrentItem() + 1990) + "-" + tempMonth + "-" + tempDay;

                // The callback is only reached when the owning popup is a DatePopupMenu; any other
                // PopupWindow is just dismissed.
                if (mSecondPOPWindow instanceof DatePopupMenu) {
                    if (((DatePopupMenu) mSecondPOPWindow).datePopupMenuClick != null) {
                        ((DatePopupMenu) mSecondPOPWindow).datePopupMenuClick.onClick(result);
                    }
                }
                mSecondPOPWindow.dismiss();
            }
        });

        Button btnCancel = (Button) view.findViewById(R.id.cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSecondPOPWindow.dismiss();
            }
        });
        return view;
    }

    /**
     * Holds the last confirmed date; it stays empty until confirm is pressed.
     */
    public String result = "";

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int n_year = year.getCurrentItem() + 1990;
            int n_month = month.getCurrentItem() + 1;

            initDay(n_year, n_month);

        }
    };

    private void initDay(int arg1, int arg2) {
        day.setAdapter(new NumericWheelAdapter(1, getDay(arg1, arg2), "%02d"));
    }

    /**
     * A year divisible by 4 gives February 29 days and any other year gives 28, e.g. 2024 gives 29
     * and 2023 gives 28. The listed months have 31 days and all remaining months have 30.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

}
