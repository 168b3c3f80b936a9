/*
 * Draws a row of seven day cells through the subclass's hooks and passes a tap or long press on a
 * cell to the CalendarView. In this stub the text paints use fixed colors and a 14sp size, the
 * selected background uses a fixed color, and the row measures itself 46dp high whatever the
 * parent allows. The library takes these values from the CalendarView's attributes instead.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for haibin CalendarView's week row: draws seven days side by side through the
 * subclass's hooks (selected background, scheme mark, text) with the paints and cell sizes given
 * here, and reports taps and long presses on a day to its CalendarView. The calendar shows one row
 * in week mode and six rows in month mode; a custom row class is named by the CalendarView's
 * week_view attribute.
 */
public abstract class WeekView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected final Paint mCurMonthTextPaint = textPaint(0xFF111111);
    protected final Paint mOtherMonthTextPaint = textPaint(0xFFBBBBBB);
    protected final Paint mCurDayTextPaint = textPaint(0xFFFF761A);
    protected final Paint mSchemeTextPaint = textPaint(0xFF111111);
    protected final Paint mSelectedTextPaint = textPaint(Color.WHITE);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private CalendarView calendarView;
    private List<Calendar> days = new ArrayList<>();
    private float touchX;

    public WeekView(Context context) {
        super(context);
        mSelectedPaint.setColor(0x80FF761A);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setStyle(Paint.Style.FILL);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Calendar day = dayAt(touchX);
                if (day != null && calendarView != null) {
                    calendarView.onDayLongClicked(day);
                }
                return day != null;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar day = dayAt(touchX);
                if (day != null && calendarView != null) {
                    calendarView.onDayClicked(day);
                }
            }
        });
    }

    private Paint textPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        return p;
    }

    void setup(CalendarView view, List<Calendar> weekDays) {
        calendarView = view;
        days = weekDays;
        invalidate();
    }

    List<Calendar> getDays() {
        return days;
    }

    private Calendar dayAt(float x) {
        if (mItemWidth <= 0 || days.isEmpty()) {
            return null;
        }
        int index = (int) (x / mItemWidth);
        return index >= 0 && index < days.size() ? days.get(index) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (46 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight();
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2;
        onPreviewHook();
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            int x = i * mItemWidth;
            boolean hasScheme = day.hasScheme();
            boolean selected = isSelected(day);
            if (hasScheme) {
                boolean drawScheme = !selected || onDrawSelected(canvas, day, x, true);
                if (drawScheme) {
                    mSchemePaint.setColor(day.getSchemeColor());
                    onDrawScheme(canvas, day, x);
                }
            } else if (selected) {
                onDrawSelected(canvas, day, x, false);
            }
            onDrawText(canvas, day, x, hasScheme, selected);
        }
    }

    protected boolean isSelected(Calendar calendar) {
        return calendarView != null && calendar.equals(calendarView.getSelectedCalendar());
    }

    /** Called before a row is drawn, once the cell sizes are known. */
    protected void onPreviewHook() {
    }

    /** Draws the selected day's background; true lets the scheme mark be drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
