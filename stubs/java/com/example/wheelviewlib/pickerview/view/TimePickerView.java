package com.example.wheelviewlib.pickerview.view;

import android.view.View;

import com.example.wheelviewlib.R;
import com.example.wheelviewlib.pickerview.configure.PickerOptions;
import com.example.wheelviewlib.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Replacement for the maker's picker module: the date/time picker. Its layout holds wheels with the
 * library's ids year, month, day, hour, min, second (inside timepicker); those the type hides are
 * gone. The wheels start at the set date and keep within the range dates (months and days follow
 * the year and month shown); returnData gives the listener the date on the wheels.
 */
public class TimePickerView extends BasePickerView {

    private final WheelView[] wheels = new WheelView[6];
    private final int[] values = new int[6];
    private final Calendar start;
    private final Calendar end;
    private boolean updating;

    public TimePickerView(PickerOptions options) {
        super(options);
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        start = options.startDate != null ? options.startDate : yearStart(1900);
        end = options.endDate != null ? options.endDate : yearStart(2100);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        if (date.before(start)) {
            date = (Calendar) start.clone();
        } else if (date.after(end)) {
            date = (Calendar) end.clone();
        }
        values[0] = date.get(Calendar.YEAR);
        values[1] = date.get(Calendar.MONTH) + 1;
        values[2] = date.get(Calendar.DAY_OF_MONTH);
        values[3] = date.get(Calendar.HOUR_OF_DAY);
        values[4] = date.get(Calendar.MINUTE);
        values[5] = date.get(Calendar.SECOND);
        for (int i = 0; i < 6; i++) {
            final int column = i;
            WheelView wheel = (WheelView) contentView.findViewById(ids[i]);
            wheels[i] = wheel;
            if (wheel == null) {
                continue;
            }
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setLabel(options.labels[i]);
            wheel.isCenterLabel(options.centerLabel);
            wheel.setTextSize(options.textSizeContent);
            wheel.setTextXOffset(options.textXOffsets[i]);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setDividerColor(options.dividerColor);
            wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (!updating) {
                        values[column] = first(column) + index;
                        fillWheels();
                    }
                }
            });
        }
        fillWheels();
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, 0, 1);
        return c;
    }

    private boolean atStart(int column) {
        for (int i = 0; i < column; i++) {
            if (values[i] != field(start, i)) {
                return false;
            }
        }
        return true;
    }

    private boolean atEnd(int column) {
        for (int i = 0; i < column; i++) {
            if (values[i] != field(end, i)) {
                return false;
            }
        }
        return true;
    }

    private static int field(Calendar c, int column) {
        switch (column) {
            case 0:
                return c.get(Calendar.YEAR);
            case 1:
                return c.get(Calendar.MONTH) + 1;
            case 2:
                return c.get(Calendar.DAY_OF_MONTH);
            case 3:
                return c.get(Calendar.HOUR_OF_DAY);
            case 4:
                return c.get(Calendar.MINUTE);
            default:
                return c.get(Calendar.SECOND);
        }
    }

    /** The smallest value a column may take, given the columns before it. */
    private int first(int column) {
        int natural = column == 1 || column == 2 ? 1 : 0;
        return column == 0 ? start.get(Calendar.YEAR) : atStart(column) ? field(start, column) : natural;
    }

    private int last(int column) {
        int natural;
        switch (column) {
            case 0:
                return end.get(Calendar.YEAR);
            case 1:
                natural = 12;
                break;
            case 2:
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[0], values[1] - 1, 1);
                natural = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            case 3:
                natural = 23;
                break;
            default:
                natural = 59;
                break;
        }
        return atEnd(column) ? Math.min(natural, field(end, column)) : natural;
    }

    /** Clamps each value into its range (earlier columns first) and shows the ranges on the wheels. */
    private void fillWheels() {
        updating = true;
        for (int i = 0; i < 6; i++) {
            int lo = first(i);
            int hi = Math.max(lo, last(i));
            values[i] = Math.max(lo, Math.min(values[i], hi));
            if (wheels[i] != null) {
                List<String> items = new ArrayList<>();
                for (int v = lo; v <= hi; v++) {
                    items.add(String.valueOf(v));
                }
                wheels[i].setItems(items);
                wheels[i].setCurrentItem(values[i] - lo);
            }
        }
        updating = false;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
            mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), null);
        }
    }
}
