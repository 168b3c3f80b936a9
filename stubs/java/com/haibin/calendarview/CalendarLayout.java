package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Replacement for haibin CalendarView's CalendarLayout: a vertical container whose CalendarView
 * (found among its descendants) it expands to the month view or shrinks to the week view.
 * mCalendarShowMode limits that: CALENDAR_SHOW_MODE_BOTH, ONLY_WEEK_VIEW or ONLY_MONTH_VIEW (a
 * subclass that sets it then calls shrink() or expand() to show the view the mode allows).
 */
public class CalendarLayout extends LinearLayout {

    protected static final int CALENDAR_SHOW_MODE_BOTH_MONTH_WEEK_VIEW = 0;
    protected static final int CALENDAR_SHOW_MODE_ONLY_WEEK_VIEW = 1;
    protected static final int CALENDAR_SHOW_MODE_ONLY_MONTH_VIEW = 2;

    protected int mCalendarShowMode = CALENDAR_SHOW_MODE_BOTH_MONTH_WEEK_VIEW;
    protected CalendarView mCalendarView;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCalendarView = find(this);
    }

    private static CalendarView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView found = find((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public boolean isExpand() {
        return mCalendarView == null || mCalendarView.isMonthView();
    }

    /** Shows the month view; false when the mode allows only the week view. */
    public boolean expand() {
        if (mCalendarView == null || mCalendarShowMode == CALENDAR_SHOW_MODE_ONLY_WEEK_VIEW) {
            return false;
        }
        mCalendarView.setMonthView(true);
        return true;
    }

    /** Shows the week view; false when the mode allows only the month view. */
    public boolean shrink() {
        if (mCalendarView == null || mCalendarShowMode == CALENDAR_SHOW_MODE_ONLY_MONTH_VIEW) {
            return false;
        }
        mCalendarView.setMonthView(false);
        return true;
    }
}
