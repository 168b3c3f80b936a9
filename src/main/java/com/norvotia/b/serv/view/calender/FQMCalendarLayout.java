package com.norvotia.b.serv.view.calender;

import android.content.Context;
import android.util.AttributeSet;

import com.haibin.calendarview.CalendarLayout;

/**
 * 日历容器：可限定只显示月视图或只显示周视图
 */
public class FQMCalendarLayout extends CalendarLayout {

    public FQMCalendarLayout(Context context) {
        super(context);
    }

    public FQMCalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 0: month and week view (expand/shrink both allowed), 1: only the week view, 2: only the
     * month view. The calendar switches to the view the mode allows at once.
     */
    public void setCalendarShowMode(int mode) {
        mCalendarShowMode = mode;
        if (mode == CALENDAR_SHOW_MODE_ONLY_WEEK_VIEW) {
            shrink();
        } else if (mode == CALENDAR_SHOW_MODE_ONLY_MONTH_VIEW) {
            expand();
        }
    }
}
