/*
 * Shows a month calendar with its planned days marked, and lists the tasks of the selected day
 * below it. Selecting a day builds a zero-padded yyyy-MM-dd string, stores it in the static
 * curDate that TaskTowFragment reads, and passes it to the parent TaskFragment for its title. A
 * selection made by the calendar itself asks the server which days of that month have plans. That
 * reply marks the calendar and then requests a day's task list, while a tapped day requests its
 * list directly. Replies reach getDataSuccess or getDataFail, which use apiPath to tell them apart
 * and refill listtask for the adapter.
 */
package com.norvotia.b.serv.app.ui.task;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.TaskListAdapter;
import com.norvotia.b.serv.app.base.MvpFragment;
import com.norvotia.b.serv.mvp.bean.PlanQueryDateModelBean;
import com.norvotia.b.serv.mvp.bean.TaskStateModelBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 日程任务
 */

public class TaskOneFragment extends MvpFragment<NetWorkPresenter> implements NetWorkView, View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnCalendarLongClickListener, CalendarView.OnYearChangeListener {

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initRe, so recyclerViewOnItemListner has to run after it, which is the order
     * initDataView uses.
     */
    TaskListAdapter taskListAdapter = null;

    /**
     * Backing list handed to TaskListAdapter; each day-list reply clears it and refills it in
     * place, then notifies the adapter.
     */
    List<TaskStateModelBean.Content.ContentList> listtask = new ArrayList<>();

    @BindView(R.id.content_global_layout_id)
    LinearLayout content_global_layout;

    /**
     * Set when the user taps the network-error view; the next month-date reply then uses the
     * stored year, month and day instead of today's, and clears the flag.
     */
    boolean isDataFail = false;
    /**
     * Parts of the last selected date, with month and day padded to two digits by
     * onCalendarSelect; empty until the first selection.
     */
    String year = "";
    String month = "";
    String day = "";
    /**
     * Static, so it outlives this instance and is read by TaskTowFragment to choose the month it
     * queries; it stays empty until a day is selected.
     */
    public static String curDate = "";//yyyy-MM-dd

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected View loadLayout() {
        // The inflated root is kept and reused, so a later call to loadLayout does not inflate the
        // layout again.
        if (rootViewParent == null) {
            rootViewParent = getLayoutInflater().inflate(R.layout.task_one_fragement, null);
        }
        return rootViewParent;
    }

    @Override
    protected Unbinder binderView(View rootViewParent) {
        return ButterKnife.bind(this, rootViewParent);
    }

    @Override
    protected void initViewListerner() {
    }

    private void recyclerViewOnItemListner() {
        taskListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void initDataView() {
        // 设置日期点击事件
        mCalendarView.setOnCalendarSelectListener(this);
        // 设置年份变化事件
        mCalendarView.setOnYearChangeListener(this);
        //长按事件
        mCalendarView.setOnCalendarLongClickListener(this, false);
        initRe();

        //添加无数据显示界面
        initGlobalNoDataLayout(300);

        recyclerViewOnItemListner();
    }

    private void initData() {

        // Builds fixed marks, each keyed by its Calendar's toString so every day gets one entry;
        // setSchemeDate then applies the whole map to the calendar view.
        Map<String, Calendar> map = new HashMap<>();
        map.put(getSchemeCalendar(2018, 9, 3, 0xFF40DB25, "假").toString(),
                getSchemeCalendar(2018, 9, 3, 0xFF40DB25, "假"));
        map.put(getSchemeCalendar(2018, 9, 6, 0xFFe69138, "事").toString(),
                getSchemeCalendar(2018, 9, 6, 0xFFe69138, "事"));
        map.put(getSchemeCalendar(2018, 9, 9, 0xFFdf1356, "议").toString(),
                getSchemeCalendar(2018, 9, 9, 0xFFdf1356, "议"));
        map.put(getSchemeCalendar(2018, 9, 13, 0xFFedc56d, "记").toString(),
                getSchemeCalendar(2018, 9, 13, 0xFFedc56d, "记"));
        map.put(getSchemeCalendar(2018, 9, 14, 0xFFedc56d, "记").toString(),
                getSchemeCalendar(2018, 9, 14, 0xFFedc56d, "记"));
        map.put(getSchemeCalendar(2018, 9, 15, 0xFFaacc44, "假").toString(),
                getSchemeCalendar(2018, 9, 15, 0xFFaacc44, "假"));
        map.put(getSchemeCalendar(2018, 9, 18, 0xFFbc13f0, "记").toString(),
                getSchemeCalendar(2018, 9, 18, 0xFFbc13f0, "记"));
        map.put(getSchemeCalendar(2018, 9, 25, 0xFF13acf0, "假").toString(),
                getSchemeCalendar(2018, 9, 25, 0xFF13acf0, "假"));
        map.put(getSchemeCalendar(2018, 9, 27, 0xFF13acf0, "多").toString(),
                getSchemeCalendar(2018, 9, 27, 0xFF13acf0, "多"));
        mCalendarView.setSchemeDate(map);
    }

    private void initRe() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        taskListAdapter = new TaskListAdapter(listtask);
        recyclerView.setAdapter(taskListAdapter);
        taskListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void getDataSuccess(String result, String apiPath) {
        try {
            // The date-query reply is a list of yyyy-MM-dd strings naming the days of the month
            // that have plans; an empty or missing list ends here and no day list is requested.
            if ("/svc/plan/query/date".equals(apiPath)) {
                PlanQueryDateModelBean modelBean = (PlanQueryDateModelBean) JsonParser.getInstance().parserJson(result, PlanQueryDateModelBean.class);
                if (modelBean != null && modelBean.content != null && modelBean.content.size() > 0) {
                    List<String> planDateList = modelBean.content;
                    initCalendarData(planDateList);
                    String cur_year = mCalendarView.getCurYear() + "";
                    String cur_month = mCalendarView.getCurMonth() + "";
                    String cur_day = mCalendarView.getCurDay() + "";
                    // getCurMonth and getCurDay give plain numbers, so single digits get a leading
                    // zero, e.g. 9 becomes "09", to match the yyyy-MM-dd form.
                    if (Integer.valueOf(cur_month) < 10) {
                        cur_month = "0" + cur_month;
                    }
                    if (Integer.valueOf(cur_day) < 10) {
                        cur_day = "0" + cur_day;
                    }
                    // After a retry from the error view, each stored part of the last selected
                    // date replaces today's part, but only if that part is non-empty.
                    if (isDataFail) {
                        if (!TextUtils.isEmpty(year)) {
                            cur_year = year;
                        }
                        if (!TextUtils.isEmpty(month)) {
                            cur_month = month;
                        }
                        if (!TextUtils.isEmpty(day)) {
                            cur_day = day;
                        }
                        isDataFail = false;
                    }
                    requestSvc_plan_query_day_list(cur_year + "-" + cur_month + "-" + cur_day);
                }
            } else if ("/svc/plan/query/day/list".equals(apiPath)) {
                // The list is cleared before parsing, so a reply without a list leaves it empty
                // and the no-data layout is shown.
                listtask.clear();
                TaskStateModelBean taskTwoModel = (TaskStateModelBean) JsonParser.getInstance().parserJson(result, TaskStateModelBean.class);
                if (taskTwoModel != null && taskTwoModel.content != null && taskTwoModel.content.list != null) {
                    listtask.addAll(taskTwoModel.content.list);
                }
                taskListAdapter.notifyDataSetChanged();

                if (listtask.size() > 0) {
                    showAndHideGlobalNoDataLayout(content_global_layout, false, null, null);
                } else {
                    int resouse = R.drawable.global_nodata_task_icon;
                    showAndHideGlobalNoDataLayout(content_global_layout, true, resouse, "今天还未有工作\n");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDataFail(String result, String apiPath) {
        // A result of "1" shows the network error view with tap-to-retry, and any other failure
        // shows the plain no-data view; either way the adapter's rows are emptied.
        if (result != null && result.equals("1")) {
            View errorView = showAndHideGlobalNoDataWIFILayout(content_global_layout, true, R.drawable.global_nodata_wifi_icon, "网络已走丢，请刷新重试。");
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry requests the stored day's list directly; isDataFail only takes
                    // effect when a later month-date reply arrives.
                    isDataFail = true;
                    requestSvc_plan_query_day_list(year + "-" + month + "-" + day);
                }
            });
        } else {
            int resouse = R.drawable.global_nodata_list_icon;
            showAndHideGlobalNoDataLayout(content_global_layout, true, resouse, "暂无数据显示，请先浏览其他界面。");
        }
        //列表清数据
        if (taskListAdapter != null) {
            taskListAdapter.getData().clear();
            taskListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onYearChange(int year) {
    }


    /**
     * Each entry is split on "-" and its three parts are parsed as numbers, e.g. parts "09" and
     * "06" give month 9 and day 6. Entries that are null or lack "-" are skipped. Every mark uses
     * the same green color and empty text.
     */
    protected void initCalendarData(List<String> list) {
        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();

        Map<String, Calendar> map = new HashMap<>();

        for (int i = 0; i < list.size(); i++) {
            String date = list.get(i);//yyyy-MM-dd
            if (date == null || !date.contains("-")) {
                continue;
            }
            Integer years = 0;
            Integer months = 0;
            Integer days = 0;
            String[] date_arr = date.split("\\-");
            years = Integer.valueOf(date_arr[0]);
            months = Integer.valueOf(date_arr[1]);
            days = Integer.valueOf(date_arr[2]);

            map.put(getSchemeCalendar(years, months, days, 0xFF40DB25, "").toString(),
                    getSchemeCalendar(years, months, days, 0xFF40DB25, ""));
        }
        mCalendarView.setSchemeDate(map);
    }

    /**
     * Builds a calendar day that carries a mark; the color set here applies to that day alone, and
     * text is the mark's label, which is empty for server dates.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Same padding as in getDataSuccess: month 3 becomes "03", while day 12 stays "12".
        year = calendar.getYear() + "";
        month = calendar.getMonth() + "";
        day = calendar.getDay() + "";
        if (Integer.valueOf(month) < 10) {
            month = "0" + month;
        }
        if (Integer.valueOf(day) < 10) {
            day = "0" + day;
        }
        curDate = year + "-" + month + "-" + day;

        // Only a parent of type TaskFragment receives the date for its title.
        Fragment fragment = getParentFragment();
        if (fragment instanceof TaskFragment) {
            TaskFragment frg = (TaskFragment) fragment;
            frg.setDataToTile(calendar.getYear() + "-" + month + "-" + day);
        }
        // isClick separates a user tap, which loads that day's tasks, from a selection made by the
        // calendar itself, which reloads the month's marked dates and then, through
        // getDataSuccess, a day list.
        if (isClick) {
            requestSvc_plan_query_day_list(calendar.getYear() + "-" + month + "-" + day);
        } else {
            requestSvc_plan_query_date();
        }
    }

    /**
     * 根据年月查询有计划的日期
     */
    public void requestSvc_plan_query_date() {
        // Reads the stored year and month, so it relies on onCalendarSelect having run first. The
        // month goes in the URL path as year, "-" and the two-digit month, with an empty parameter
        // map. The last argument is the apiPath key that getDataSuccess matches.
        String yearMonth = year + "-" + month;
        Map<String, Object> params = new HashMap<>();
        mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/svc/plan/query/date/" + yearMonth, params, "/svc/plan/query/date");
    }

    /**
     * 根据年月日查询当天的任务列表
     */
    public void requestSvc_plan_query_day_list(String planDate) {
        // planDate is expected in yyyy-MM-dd form with padded month and day, which is the form
        // onCalendarSelect and getDataSuccess build.
        Map<String, Object> params = new HashMap<>();
        params.put("planDate", planDate);
        mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/svc/plan/query/day/list", params, "/svc/plan/query/day/list");
    }

    @Override
    public void onCalendarLongClick(Calendar calendar) {

    }

    /**
     * 长按日历日期
     * 表示在日历范围外
     */
    @Override
    public void onCalendarLongClickOutOfRange(Calendar calendar) {

    }
}
