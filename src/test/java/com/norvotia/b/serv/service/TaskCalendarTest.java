/*
 * Drives main tab 2's task calendar and the week screen under Robolectric against a backend that
 * records requests. setUp leaves a started work order with one plan ending today, so today's task
 * list holds exactly one row. The tests check the month picker and taps on day cells, a swipe on
 * the week screen, and a return to the month view. They do this by reading the startDate and
 * dayDate of the latest /svc/plan/task/list/date or /svc/plan/task/date request. The last test
 * opens a task's report screen and checks that it sends the task's planId.
 */
package com.norvotia.b.serv.service;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norvotia.b.serv.AppTestSupport;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.Inservice.detail.fragment.PlanReportImageSelectActivity;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.app.ui.task.TaskFragmentNew;
import com.norvotia.b.serv.app.ui.task.TaskWeekActivity;

import com.example.wheelviewlib.wheelview.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import standin.backend.BackendStandIn;

import static com.norvotia.b.serv.service.ServiceOrdersTest.idle;
import static com.norvotia.b.serv.service.ServiceOrdersTest.item;
import static com.norvotia.b.serv.service.ServiceOrdersTest.text;
import static com.norvotia.b.serv.service.ServiceOrdersTest.today;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The task calendar on main tab 2 (today's plans, the week view) and reporting a task
 * from it.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCalendarTest {

    /**
     * The recorded requests show which day or week the calendar asked for.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.backend();
        AppTestSupport.guideSeen();
        String token = AppTestSupport.logIn();
        ServiceSetup.startedWork(token, backend);
        // This plan ends today, so today's list shows it as the single task.
        ServiceSetup.plan(token, today(), "排查仓库消防设施");
    }

    /**
     * Switches to the task tab, finds TaskFragmentNew and waits for its list to hold one task. If
     * the fragment is missing, tasks stays null and the lookup throws.
     */
    private RecyclerView todaysTasks(MainFragmentActivity main) {
        main.findViewById(R.id.main_tab_task).performClick();
        idle();
        TaskFragmentNew tasks = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskFragmentNew) {
                tasks = (TaskFragmentNew) f;
            }
        }
        RecyclerView list = tasks.getView().findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        return list;
    }

    /**
     * Returns the most recent request for a path. With no requests recorded, get(-1) throws.
     */
    private static BackendStandIn.Request last(java.util.List<BackendStandIn.Request> requests) {
        return requests.get(requests.size() - 1);
    }

    @Test
    public void todaysPlanShowsInTheCalendarAndTheWeekOpens() {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        RecyclerView list = todaysTasks(main);
        assertEquals(ServiceSetup.ORDER_NAME, text(item(list, 0), R.id.tv_order_name));
        assertEquals("计划内容：排查仓库消防设施", text(item(list, 0), R.id.tv_plan_content));

        main.findViewById(R.id.img_week).performClick();
        idle();
        Intent week = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskWeekActivity.class.getName(), week.getComponent().getClassName());
        // The week screen receives the selected day in yyyy-MM-dd form, which on first open is
        // today.
        assertEquals(today(), week.getStringExtra("extra_selected_year_month_day"));
        TaskWeekActivity weekly = Robolectric.buildActivity(TaskWeekActivity.class, week).setup().get();
        RecyclerView weekList = weekly.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> weekList.getAdapter() != null && weekList.getAdapter().getItemCount() == 1);
        assertEquals("周计划", text(weekly.getWindow().getDecorView(), R.id.tv_plans_desc));

        // the month picker moves the calendar to another month and asks for its task dates
        main.findViewById(R.id.ll_year_month_day).performClick();
        idle();
        // Picks February when the current month is January and January otherwise, so the calendar
        // always moves to a different month. Calendar.MONTH counts from 0 and the wheel index is
        // month minus 1.
        int month = Calendar.getInstance().get(Calendar.MONTH) == 0 ? 2 : 1;
        ((WheelView) main.findViewById(R.id.month)).setCurrentItem(month - 1);
        main.findViewById(R.id.tv_finish).performClick();
        idle();
        // The ".0" prefix works only because month is 1 or 2, for example 2025.02. The task-date
        // request then starts on 2025-02-01.
        String title = Calendar.getInstance().get(Calendar.YEAR) + ".0" + month;
        assertEquals(title, text(main.getWindow().getDecorView(), R.id.tv_year_month_day));
        assertEquals(title.replace(".", "-") + "-01", last(backend.requests("/svc/plan/task/date")).p("startDate"));
    }

    /** A day tapped in the month view stays the listed day after the week view and back. */
    @Test
    public void weekViewShowsTheTappedDaysWeekAndTheMonthKeepsItsDay() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // a day in another week, still in the month view's six rows (weeks start on Monday)
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // (DAY_OF_WEEK + 5) % 7 turns Sunday=1 into 6 and Monday=2 into 0, giving the Monday-based
        // column of the 1st. Adding the day minus 1 gives today's cell in the 42-cell grid. For
        // example, if the 1st is a Wednesday (4 gives 2), the 15th is cell 16.
        int todayCell = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7 + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        // The shift moves one week forward if that stays within the last cell, 41, and one week
        // back otherwise. From cell 16 the shift is +7, which gives cell 23.
        int shift = todayCell + 7 <= 41 ? 7 : -7, cell = todayCell + shift;
        // The extra hour keeps the shifted date correct across a 23-hour daylight-saving day.
        String day = format.format(new Date(format.parse(today()).getTime() + shift * 86400000L + 3600000L));
        ServiceSetup.plan(AppTestSupport.logIn(), day, "检查喷淋系统");
        ActivityController<MainFragmentActivity> mainScreen = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        MainFragmentActivity main = mainScreen.get();
        RecyclerView list = todaysTasks(main);

        // the day's cell in the month view, tapped on the drawn screen
        View screen = main.getWindow().getDecorView();
        // Drawing the whole window gives the calendar rows their real widths before any tap
        // position is computed.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // Child 0 of the month container is not a week row, so week r sits at child 1 + r. Cell 23
        // gives child 4, column 2.
        View row = ((ViewGroup) ((ViewGroup) main.findViewById(R.id.calendarView)).getChildAt(0)).getChildAt(1 + cell / 7);
        // The tap lands in the centre of the cell's column, for column 2 at 2.5/7 of the row
        // width.
        float x = (cell % 7 + 0.5f) * row.getWidth() / 7;
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 10, 0));
        AppTestSupport.waitFor(() -> day.equals(last(backend.requests("/svc/plan/task/list/date")).p("dayDate")));

        // the week view opens on that day's week (Monday to Sunday)
        main.findViewById(R.id.img_week).performClick();
        // The main screen is paused and stopped as it would be under the week screen, which is
        // built from the captured intent.
        mainScreen.pause().stop();
        ActivityController<TaskWeekActivity> week = Robolectric.buildActivity(TaskWeekActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Calendar monday = Calendar.getInstance();
        monday.setTime(format.parse(day));
        // The same Monday-based formula moves the date back to its week's Monday, the startDate
        // the week screen should ask for.
        monday.add(Calendar.DAY_OF_MONTH, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        AppTestSupport.waitFor(() -> format.format(monday.getTime()).equals(last(backend.requests("/svc/plan/task/list/date")).p("startDate")));
        // The selected day is read through reflection and formatted like day, for comparison.
        com.haibin.calendarview.Calendar marked = ReflectionHelpers.callInstanceMethod(week.get().findViewById(R.id.calendarView), "getSelectedCalendar");
        assertEquals(day, String.format("%d-%02d-%02d", marked.getYear(), marked.getMonth(), marked.getDay()));
        // a swipe along the week's row to the next week
        View weekCalendar = week.get().findViewById(R.id.calendarView);
        // A right-to-left drag near the bottom of the week row, from x 300 to 20, moves to the
        // next week, so the expected Monday moves forward 7 days.
        float y = weekCalendar.getHeight() - 10;
        weekCalendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, y, 0));
        weekCalendar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 150, y, 0));
        weekCalendar.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 20, y, 0));
        monday.add(Calendar.DAY_OF_MONTH, 7);
        AppTestSupport.waitFor(() -> format.format(monday.getTime()).equals(last(backend.requests("/svc/plan/task/list/date")).p("startDate")));
        week.get().findViewById(R.id.img_back).performClick();
        week.pause().stop().destroy();

        // back in the month view, which lists its own day again
        int asked = backend.requests("/svc/plan/task/list/date").size();
        mainScreen.restart().resume();
        AppTestSupport.waitFor(() -> backend.requests("/svc/plan/task/list/date").size() > asked
                && !last(backend.requests("/svc/plan/task/list/date")).p("dayDate").isEmpty());
        idle();
        // The month view asks again for the day tapped earlier and lists that day's plan, not
        // today's.
        assertEquals(day, last(backend.requests("/svc/plan/task/list/date")).p("dayDate"));
        assertEquals("计划内容：检查喷淋系统", text(item(list, 0), R.id.tv_plan_content));
    }

    @Test
    public void taskIsReportedFromTheCalendar() {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        RecyclerView list = todaysTasks(main);
        // Tapping a task opens PlanReportImageSelectActivity, whose report dialog shows as soon as
        // it is set up.
        item(list, 0).performClick();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlanReportImageSelectActivity.class.getName(), next.getComponent().getClassName());

        PlanReportImageSelectActivity report = Robolectric.buildActivity(PlanReportImageSelectActivity.class, next).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("一号仓库已排查");
        dialog.findViewById(R.id.bt_save).performClick();
        AppTestSupport.waitFor(report::isFinishing);
        // The report is sent with the planId the calendar passed in the intent.
        assertEquals(next.getStringExtra("planId"), backend.requests("/svc/plan/report/work/new").get(0).p("planId"));
    }
}
