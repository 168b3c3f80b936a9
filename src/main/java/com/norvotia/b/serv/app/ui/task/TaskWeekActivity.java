/*
 * Shows the week view by hosting a TaskFragmentNew built from a date passed in the launching
 * intent.
 */
package com.norvotia.b.serv.app.ui.task;

import android.os.Bundle;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.BaseActivity;

/**
 * 周计划：任务日历的周模式，打开选中日期所在的那一周
 */
public class TaskWeekActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_week);
        // Skipped on recreation, because the fragment manager restores the existing fragment and
        // adding again would put a second copy in the container.
        if (savedInstanceState == null) {
            // "yyyy-MM-dd", the day selected in the month calendar
            String selectedYearMonthDay = getIntent().getStringExtra("extra_selected_year_month_day");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_task_week, TaskFragmentNew.getInstance(selectedYearMonthDay))
                    .commit();
        }
    }
}
