/*
 * Imitates haibin CalendarView with one fixed grid of six WeekView rows rather than swipeable
 * pages: every selection, paging step or setting change rebuilds all rows at once through refresh,
 * and the week view only hides the rows that do not hold the selected day. The listeners are then
 * called in order: select, year, month, week.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for haibin CalendarView: a bar of weekday names over six week rows (month view) or
 * over the one row holding the selected day (week view). Days carry the scheme marks set with
 * setSchemeDate. A tap selects a day (one of another month turns to that month); scrollToPre/Next
 * (or a horizontal swipe, while scrollable) page by month or by week and select the first day of
 * the new month (today in today's month) or the same weekday; scrollToCalendar/scrollToCurrent
 * select a date. Each change tells the listeners: onCalendarSelect(day, isClick), onMonthChange,
 * onYearChange, onWeekChange (week view) and, once laid out, onViewChange when CalendarLayout
 * switches views.
 * Dates lie in 1971-01-01 .. 2055-12-31; a day beyond goes to the out-of-range callbacks. The
 * layout attribute week_view names a WeekView subclass (with a Context constructor) for the rows.
 */
public class CalendarView extends FrameLayout {

    /**
     * The range is fixed in this stub, whereas the library reads min_year and max_year from the
     * layout and lets setRange change them at run time.
     */
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final LinearLayout weekBar;
    private final List<WeekView> rows = new ArrayList<>();
    private final Calendar today;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    /** 1 = weeks start on Sunday, 2 = on Monday (java.util.Calendar day numbers) */
    private int weekStart = java.util.Calendar.SUNDAY;
    private boolean monthView = true;
    private boolean monthViewScrollable = true;
    private boolean weekViewScrollable = true;
    private boolean preventLongPressedSelected;
    private final GestureDetector swipeDetector;

    private OnCalendarSelectListener calendarSelectListener;
    private OnYearChangeListener yearChangeListener;
    private OnMonthChangeListener monthChangeListener;
    private OnWeekChangeListener weekChangeListener;
    private OnViewChangeListener viewChangeListener;
    private OnCalendarLongClickListener longClickListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String weekViewClass = null;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("week_view".equals(attrs.getAttributeName(i))) {
                    weekViewClass = attrs.getAttributeValue(i);
                }
            }
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = new Calendar();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = copy(today);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        weekBar = new LinearLayout(context);
        content.addView(weekBar);
        for (int i = 0; i < 6; i++) {
            WeekView row = newRow(context, weekViewClass);
            rows.add(row);
            content.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        swipeDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)
                        || !(monthView ? monthViewScrollable : weekViewScrollable)) {
                    return false;
                }
                if (velocityX < 0) {
                    scrollToNext();
                } else {
                    scrollToPre();
                }
                return true;
            }
        });
        refresh();
    }

    private static WeekView newRow(Context context, String className) {
        if (className != null) {
            try {
                return (WeekView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                throw new IllegalArgumentException("week_view " + className + " cannot be made", e);
            }
        }
        return new DefaultWeekView(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // let the rows have taps; swipes are watched here
        swipeDetector.onTouchEvent(ev);
        return false;
    }

    // ------------------------------------------------------------------ listeners

    /**
     * As the library does, a new listener is told the selected day (not a click), once the view is
     * laid out: after the caller's own set-up, which may select another day first.
     */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (calendarSelectListener != null) {
                    calendarSelectListener.onCalendarSelect(dayShown(selected), false);
                }
            }
        });
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewChangeListener = listener;
    }

    /** With preventLongPressedSelected false, a long press also selects the day. */
    public void setOnCalendarLongClickListener(OnCalendarLongClickListener listener, boolean preventLongPressedSelected) {
        longClickListener = listener;
        this.preventLongPressedSelected = preventLongPressedSelected;
    }

    // ------------------------------------------------------------------ settings

    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        schemes = schemeDate == null ? new HashMap<String, Calendar>() : schemeDate;
        refresh();
    }

    public void setWeekStarWithSun() {
        weekStart = java.util.Calendar.SUNDAY;
        refresh();
    }

    public void setWeekStarWithMon() {
        weekStart = java.util.Calendar.MONDAY;
        refresh();
    }

    public void setMonthViewScrollable(boolean scrollable) {
        monthViewScrollable = scrollable;
    }

    public void setWeekViewScrollable(boolean scrollable) {
        weekViewScrollable = scrollable;
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    Calendar getSelectedCalendar() {
        return selected;
    }

    boolean isMonthView() {
        return monthView;
    }

    // ------------------------------------------------------------------ navigation

    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        Calendar target = new Calendar();
        target.setYear(year);
        target.setMonth(month);
        target.setDay(day);
        if (!inRange(target)) {
            return;
        }
        // smoothScroll is ignored in this stub, so the selection jumps at once; the library uses
        // it to animate the page turn when true.
        select(target, false);
    }

    public void scrollToCurrent() {
        select(copy(today), false);
    }

    public void scrollToNext() {
        page(1);
    }

    public void scrollToPre() {
        page(-1);
    }

    private void page(int direction) {
        Calendar target;
        if (monthView) {
            int y = selected.getYear();
            int m = selected.getMonth() + direction;
            if (m > 12) {
                m = 1;
                y++;
            } else if (m < 1) {
                m = 12;
                y--;
            }
            target = new Calendar();
            target.setYear(y);
            target.setMonth(m);
            target.setDay(y == today.getYear() && m == today.getMonth() ? today.getDay() : 1);
        } else {
            target = Calendar.ofEpochDay(selected.toEpochDay() + 7L * direction);
        }
        if (inRange(target)) {
            select(target, false);
        }
    }

    /** Switches to the month view (true) or the week view; CalendarLayout calls it. */
    void setMonthView(boolean showMonth) {
        if (monthView == showMonth) {
            return;
        }
        monthView = showMonth;
        // This stub switches views at once with no expand or shrink animation, unlike the library.
        refresh();
        // the listeners hear of the switch once it is laid out, as after the library's animation
        post(new Runnable() {
            @Override
            public void run() {
                if (viewChangeListener != null) {
                    viewChangeListener.onViewChange(monthView);
                }
                if (!monthView && weekChangeListener != null) {
                    weekChangeListener.onWeekChange(currentWeek());
                }
            }
        });
    }

    void onDayClicked(Calendar day) {
        if (!inRange(day)) {
            if (calendarSelectListener != null) {
                calendarSelectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        select(copy(day), true);
    }

    void onDayLongClicked(Calendar day) {
        if (!inRange(day)) {
            if (longClickListener != null) {
                longClickListener.onCalendarLongClickOutOfRange(day);
            }
            return;
        }
        if (!preventLongPressedSelected) {
            select(copy(day), true);
        }
        if (longClickListener != null) {
            longClickListener.onCalendarLongClick(dayShown(day));
        }
    }

    private void select(Calendar target, boolean isClick) {
        Calendar old = selected;
        List<Calendar> oldWeek = currentWeek();
        selected = target;
        refresh();
        Calendar shown = dayShown(target);
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(shown, isClick);
        }
        if (old.getYear() != target.getYear() && yearChangeListener != null) {
            yearChangeListener.onYearChange(target.getYear());
        }
        if ((old.getYear() != target.getYear() || old.getMonth() != target.getMonth()) && monthChangeListener != null) {
            monthChangeListener.onMonthChange(target.getYear(), target.getMonth());
        }
        List<Calendar> week = currentWeek();
        if (!monthView && !week.get(0).equals(oldWeek.get(0)) && weekChangeListener != null) {
            weekChangeListener.onWeekChange(week);
        }
    }

    // ------------------------------------------------------------------ drawing

    private void refresh() {
        weekBar.removeAllViews();
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(getContext());
            name.setGravity(Gravity.CENTER);
            name.setText(WEEK_NAMES[(weekStart - 1 + i) % 7]);
            weekBar.addView(name, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        long first = firstShownDay();
        long selectedDay = selected.toEpochDay();
        for (int r = 0; r < rows.size(); r++) {
            List<Calendar> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                days.add(dayShown(Calendar.ofEpochDay(first + r * 7 + i)));
            }
            WeekView row = rows.get(r);
            row.setup(this, days);
            boolean holdsSelected = selectedDay >= first + r * 7 && selectedDay < first + r * 7 + 7;
            row.setVisibility(monthView || holdsSelected ? VISIBLE : GONE);
        }
    }

    /** The first day of the first row of the month holding the selected day. */
    private long firstShownDay() {
        Calendar first = new Calendar();
        first.setYear(selected.getYear());
        first.setMonth(selected.getMonth());
        first.setDay(1);
        long epoch = first.toEpochDay();
        // 1970-01-01 was a Thursday (java.util.Calendar day 5)
        int dayOfWeek = (int) (((epoch + 4) % 7 + 7) % 7) + 1;
        return epoch - ((dayOfWeek - weekStart + 7) % 7);
    }

    /** The seven days of the row holding the selected day. */
    private List<Calendar> currentWeek() {
        for (WeekView row : rows) {
            if (row.getDays().contains(selected)) {
                return new ArrayList<>(row.getDays());
            }
        }
        return new ArrayList<>(rows.get(0).getDays());
    }

    /** The day with its scheme mark and its today/current-month flags as shown now. */
    private Calendar dayShown(Calendar date) {
        Calendar day = copy(date);
        Calendar scheme = schemes.get(day.toString());
        if (scheme != null) {
            day.setScheme(scheme.getScheme());
            day.setSchemeColor(scheme.getSchemeColor());
        }
        day.setCurrentDay(day.equals(today));
        day.setCurrentMonth(day.getYear() == selected.getYear() && day.getMonth() == selected.getMonth());
        return day;
    }

    private static Calendar copy(Calendar c) {
        Calendar d = new Calendar();
        d.setYear(c.getYear());
        d.setMonth(c.getMonth());
        d.setDay(c.getDay());
        return d;
    }

    private static boolean inRange(Calendar c) {
        return c.getYear() >= MIN_YEAR && c.getYear() <= MAX_YEAR;
    }

    // ------------------------------------------------------------------ listener types

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarLongClickListener {
        void onCalendarLongClickOutOfRange(Calendar calendar);

        void onCalendarLongClick(Calendar calendar);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }
}
