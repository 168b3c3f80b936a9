/*
 * Runs the earnings and tasks screen, which shows a monthly sign-in calendar, the user's income
 * figure, a slogan and a list of tasks. onCreate first sets curYear/curMonth in initCalendarView,
 * then sends four POST requests through the presenter, and then prepares the task list. Every
 * reply comes back through getDataSuccess, which picks its handler by the flag string passed with
 * the request. The sign-in calendar reply is accepted only when its flag still matches
 * yearFlag/monthFlag, the month most recently requested. listHeight, set when tasks arrive, is
 * reused whenever the calendar switches between month and week view.
 */
package com.norvotia.b.serv.app.ui.my.invitation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.NoviceAdapter;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.mvp.bean.PromotionInviteDetailBean;
import com.norvotia.b.serv.mvp.bean.PromotionUserSignBean;
import com.norvotia.b.serv.mvp.bean.PromotionUserSignlistBean;
import com.norvotia.b.serv.mvp.bean.SignSloganBean;
import com.norvotia.b.serv.mvp.bean.TaskListBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.uilts.ActivityManagerUtil;
import com.norvotia.b.serv.uilts.DateUtil;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ScreenUtils;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.uilts.UserHelper;
import com.norvotia.b.serv.view.calender.FQMCalendarLayout;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.TitleBarNew;
import com.haibin.calendarview.CalendarView;
import com.evlabex.eu.dialoglibray.dialog.TaskRewardDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Acts as its own NetWorkView for presenter replies and as the calendar's listener for month, week
 * and view-mode changes.
 */
public class MyMissionActivity extends MvpActivity<NetWorkPresenter> implements
        NetWorkView, CalendarView.OnWeekChangeListener,
        CalendarView.OnViewChangeListener, CalendarView.OnMonthChangeListener {
    @BindView(R.id.tv_signin)
    TextView tvSignin;
    @BindView(R.id.rv_novice)
    RecyclerView rvNovice;
    @BindView(R.id.tv_income_num)
    TextView tvIncomeNum;
    @BindView(R.id.tv_sign_sologn)
    TextView tvSignSologn;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout)
    FQMCalendarLayout calendarLayout;
    @BindView(R.id.tv_year_month_day)
    TextView tvYearMonthDay;
    @BindView(R.id.tv_count_bf)
    TextView tvCountBf;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    NoviceAdapter noviceAdapter;
    /**
     * yearFlag and monthFlag hold the month of the last sign-in calendar request, with monthFlag
     * running from 1 to 12; they build the scheme dates and the expected reply flag.
     */
    private int yearFlag;
    private int monthFlag;
    /**
     * Today's date as read in initCalendarView; curMonth is 1-based.
     */
    private int curMonth;
    private int curYear;
    private int curDay;
    /**
     * Task list height in pixels, computed in setTaskData; it stays 0 until the task list reply
     * arrives.
     */
    private int listHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mission);
        TitleBarNew titleBarNew = new TitleBarNew(mActivity);
        titleBarNew.setTitleText(getResources().getString(R.string.make_income));
        titleBarNew.setTitleRight(getResources().getString(R.string.income_explain));
        titleBarNew.setRootBarBackGround(getResources().getColor(R.color.color_48588B));
        titleBarNew.setRightTexTListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IncomeExplainActivity.startIncomeExplainActivity(mActivity,1);
            }
        });
        // Must come before requestAll, because requestAll reads curYear and curMonth, which would
        // otherwise still be 0.
        initCalendarView();
        requestAll();
        initRecyclerView();
    }

    /**
     * 所有的页面请求
     */
    private void requestAll(){
        // 日历
        promotionUserSignList(curYear, curMonth);
        // 邀请详情 -->收益
        promotionInviteDetail();
        // 任务列表 -->去完成
        promotionTaskList();
        // 口号
        promotionSignSlogin();
    }

    /**
     * 列表
     */
    private void initRecyclerView() {
        rvNovice.setNestedScrollingEnabled(false);
        rvNovice.setLayoutManager(new LinearLayoutManager(mActivity));
        noviceAdapter = new NoviceAdapter(mActivity);
        rvNovice.setAdapter(noviceAdapter);
        noviceAdapter.setOnTaskClickListener(new NoviceAdapter.OnTaskClickListener() {
            @Override
            public void onClick(TaskListBean.ContentBean.NewTaskListBean newTaskListBean) {
                // Type 0 opens the task URL in a web view with userId and token appended; '&' is
                // used when the URL already has a query, so "a?x=1" becomes
                // "a?x=1&userId=…&token=…" and "a" becomes "a?userId=…&token=…".
                if (newTaskListBean.getTaskUrlType()==0){
                    String userId = UserHelper.getUserInfo().content.id;
                    String token = SharedPreferencesTool.getInstance(MyMissionActivity.this).getString(GloableConstans.GLOABLE_USER_TOKEN, "");
                    Intent intent = new Intent(mActivity, CommonWebViewActivity.class);
                    intent.putExtra("share", true);
                    if (newTaskListBean.getTaskUrl().contains("?")) {
                        intent.putExtra("htmlUrl", newTaskListBean.getTaskUrl() + "&userId=" + userId + "&token=" + token);
                    } else {
                        intent.putExtra("htmlUrl", newTaskListBean.getTaskUrl() + "?userId=" + userId + "&token=" + token);
                    }
                    intent.putExtra("title", newTaskListBean.getTaskTitle());
                    MyMissionActivity.this.startActivity(intent);
                }else{
                    // Any other type switches the running main activity to page 0 and calls
                    // ActivityManagerUtil.finishAllActivity with MainFragmentActivity.class.
                    MainFragmentActivity mainFragmentActivity = MainFragmentActivity.getCurMainActivity();
                    mainFragmentActivity.goToPager(0);
                    ActivityManagerUtil.getInstance().finishAllActivity(MainFragmentActivity.class);
                }
            }
        });
    }

    //======================================网络请求start==============================================

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    /**
     * Loading callbacks are left empty, so no progress indicator is shown for these requests.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.translucentStatusBar(this);
    }

    /**
     * Sign-in sends the sign request, the arrows page the calendar by one month, and the expand
     * row toggles the calendar layout.
     */
    @OnClick({R.id.tv_signin, R.id.iv_left,
            R.id.iv_right, R.id.rl_layout_expand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_signin:
                promotionUserSign();
                break;
            case R.id.iv_left:
                mCalendarView.scrollToPre();
                break;
            case R.id.iv_right:
                mCalendarView.scrollToNext();
                break;
            case R.id.rl_layout_expand:
                // When collapsed it only expands; when expanded it shrinks and then scrolls back
                // to today so the week view shows the current week.
                if (!calendarLayout.isExpand()) {
                    calendarLayout.expand();
                    return;
                }
                calendarLayout.shrink();
                mCalendarView.scrollToCurrent();
                break;
        }
    }

    /**
     * Each branch is an independent equality test against the flag given when the request was
     * sent, so an unknown flag is ignored. A JSONException is only printed, and the affected view
     * keeps its old content.
     */
    @Override
    public void getDataSuccess(String data, String flag) {
        try {
            if ("/promotion/user/sign".equals(flag)) {
                PromotionUserSignBean signBean = JsonParser.getInstance().parserJson(data, PromotionUserSignBean.class);
                // After a successful sign-in, reloads the calendar for the month on screen and the
                // income total, then shows the reward dialog with the returned content.
                promotionUserSignList(yearFlag, monthFlag);
                promotionInviteDetail();
                String strtext = "签到成功";
                TaskRewardDialog.showTaskRewardDialog(mActivity,strtext,signBean.content);
            }
            // The flag carries an unpadded year and month, for example "#…-7". A reply for a month
            // the user has since paged away from no longer matches yearFlag/monthFlag and is
            // dropped.
            if (("/promotion/user/V2/sign/list#" + yearFlag + "-" + monthFlag).equals(flag)) {
                PromotionUserSignlistBean signlistBean = JsonParser.getInstance().parserJson(data, PromotionUserSignlistBean.class);
                initCalendarData(signlistBean.content);

            }
            if ("/promotion/invite/detail".equals(flag)) {
                PromotionInviteDetailBean promotionInviteDetailBean = JsonParser.getInstance().parserJson(data, PromotionInviteDetailBean.class);
                // A missing amount is shown as "0" rather than leaving the previous text.
                if (promotionInviteDetailBean.content.integralAmount==null){
                    tvIncomeNum.setText("0");
                }else{
                    tvIncomeNum.setText(promotionInviteDetailBean.content.integralAmount);
                }
            }
            if ("/promotion/task/list".equals(flag)) {
                TaskListBean taskListBean = JsonParser.getInstance().parserJson(data, TaskListBean.class);
                setTaskData(taskListBean);
            }
            if ("/promotion/sign/slogan".equals(flag)) {
                SignSloganBean signSloganBean = JsonParser.getInstance().parserJson(data, SignSloganBean.class);
                // An empty slogan leaves the text view as it was.
                if (!TextUtils.isEmpty(signSloganBean.content))
                 tvSignSologn.setText(signSloganBean.content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDataFail(String err, String flag) {
        // Shows the error text for every failed request, whichever flag it came from.
        ToastUtil.getInstance().showToast(mActivity, "" + err);
    }

    /*------------------------------------------签到start--------------------------------------------*/
    //口号
    private void promotionSignSlogin(){
        Map<String, String> params = new HashMap<>();
        mvpPresenter.loadDataPostJson(mActivity,
                BaseServicesAPI.baseUrl
                        + "/promotion/sign/slogan",
                params, "/promotion/sign/slogan");
    }
    //签到
    private void promotionUserSign() {
        Map<String, String> params = new HashMap<>();
        mvpPresenter.loadDataPostJson(mActivity,
                BaseServicesAPI.baseUrl
                        + "/promotion/user/sign",
                params, "/promotion/user/sign");
    }

    //签到日历
    private void promotionUserSignList(int year, int month) {
        // Stored before sending so that getDataSuccess can match the reply flag for this month.
        yearFlag = year;
        monthFlag = month;
        Map<String, String> params = new HashMap<>();
        String strMonth;
        String strDay;
        String strYear = String.valueOf(year);
        // The day count from DateUtil.getDays gives the last day used in the end date.
        int day = DateUtil.getDays(strYear, String.valueOf(month));
        // Pads to two digits: month 3 with a 31-day count gives startDate "YYYY-03-01" and endDate
        // "YYYY-03-31".
        if (month > 9) {
            strMonth = month + "";
        } else {
            strMonth = "0" + month;
        }
        if (day > 9) {
            strDay = day + "";
        } else {
            strDay = "0" + day;
        }
        String startDate = strYear + "-" + strMonth + "-01";
        String endDate = strYear + "-" + strMonth + "-" + strDay;
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        mvpPresenter.loadDataPostJson(mActivity,
                BaseServicesAPI.baseUrl
                        + "/promotion/user/V2/sign/list" ,
                params, "/promotion/user/V2/sign/list#" + year + "-" + month);
    }

    /**
     * 收益
     */
    private void promotionInviteDetail() {
        Map<String, String> params = new HashMap<>();
        mvpPresenter.loadDataPostJson(mActivity,
                BaseServicesAPI.baseUrl
                        + "/promotion/invite/detail" ,
                params, "/promotion/invite/detail");
    }
    /*------------------------------------------签到end--------------------------------------------*/
    /*------------------------------------------任务列表start--------------------------------------------*/
    private void promotionTaskList(){
        Map<String, String> params = new HashMap<>();
        mvpPresenter.loadDataPostJson(mActivity,
                BaseServicesAPI.baseUrl
                        + "/promotion/task/list" ,
                params, "/promotion/task/list");
    }

    /**
     * Flattens new tasks, then daily tasks, into one list. In each group the first item gets
     * setNewTask(false) and the rest get true. If content is null, the list and listHeight are
     * left unchanged.
     */
    private void setTaskData(TaskListBean taskData) {
        if (taskData.getContent() != null) {
            List<TaskListBean.ContentBean.NewTaskListBean> taskList = new ArrayList<>();
            List<TaskListBean.ContentBean.NewTaskListBean> dailyTaskList = taskData.getContent().getDailyTaskList();
            List<TaskListBean.ContentBean.NewTaskListBean> newTaskList = taskData.getContent().getNewTaskList();
            if (newTaskList != null && newTaskList.size() > 0) {
                for (int i = 0; i < newTaskList.size(); i++) {
                    if (i == 0) {
                        newTaskList.get(i).setNewTask(false);
                    } else {
                        newTaskList.get(i).setNewTask(true);
                    }
                    taskList.add(newTaskList.get(i));
                }
            }
            if (dailyTaskList != null && dailyTaskList.size() > 0) {
                for (int i = 0; i < dailyTaskList.size(); i++) {
                    if (i == 0) {
                        dailyTaskList.get(i).setNewTask(false);
                    } else {
                        dailyTaskList.get(i).setNewTask(true);
                    }
                    taskList.add(dailyTaskList.get(i));
                }
            }
            // Height is 56dp per row plus 125dp: 4 tasks give 4×56+125 = 349dp, converted to
            // pixels. A fixed height is set because nested scrolling is off for this list.
            listHeight = taskList.size() * ScreenUtils.dip2px(mActivity,56)+ScreenUtils.dip2px(mActivity,125);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listHeight);
            rvNovice.setLayoutParams(params);
            noviceAdapter.setData(taskList);
        }

    }
    /*------------------------------------------任务列表end--------------------------------------------*/

    /*------------------------------------------日历start--------------------------------------------*/
    private void initCalendarView() {
        // Calendar.MONTH is zero-based, so 1 is added to match the 1-based months used everywhere
        // else here.
        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        curMonth = calendar.get(Calendar.MONTH) + 1;
        curDay = calendar.get(Calendar.DAY_OF_MONTH);
        mCalendarView.setOnWeekChangeListener(this);
        mCalendarView.setOnViewChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        // Weeks start on Sunday, and show mode 0 is handed to FQMCalendarLayout.
        mCalendarView.setWeekStarWithSun();
        calendarLayout.setCalendarShowMode(0);
    }

    /**
     * Marks each returned day with a scheme and counts the signed days. signDate must be a plain
     * day-of-month number, because it is combined with yearFlag/monthFlag. A flag of "0" marks an
     * unsigned day, "1" marks a signed day and is counted, and any other flag is skipped.
     */
    protected void initCalendarData(List<PromotionUserSignlistBean.Content> signlistBeans) {
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        int count = 0;
        for (int i = 0; i < signlistBeans.size(); i++) {
            String type;
            int color;
            PromotionUserSignlistBean.Content bean = signlistBeans.get(i);
            int day = Integer.valueOf(bean.signDate);
            String strFlag = bean.signFlag;
            if ("0".equals(strFlag)) {//未签到
                type = "0";
                color = 0xffe2ba8c;
                // The map key is the scheme calendar's toString, so a day listed twice keeps its
                // last entry.
                map.put(getSchemeCalendar(yearFlag, monthFlag, day, color, type).toString(),
                        getSchemeCalendar(yearFlag, monthFlag, day, color, type));
            } else if ("1".equals(strFlag)) {//已签到
                type = "1";
                color = 0xff68d3a6;
                count++;
                map.put(getSchemeCalendar(yearFlag, monthFlag, day, color, type).toString(),
                        getSchemeCalendar(yearFlag, monthFlag, day, color, type));
            }
        }
        mCalendarView.setSchemeDate(map);
        StringBuilder builder = new StringBuilder();
        // The span runs from just after "到" up to "次", which covers exactly the digits of count,
        // so a count of 12 colours and enlarges "12".
        builder.append("您本月已经累积签到" + count + "次");
        SpannableString spannableString = new SpannableString(builder.toString());
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff761a)), builder.toString().indexOf("到") + 1, builder.toString().indexOf("次"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), builder.toString().indexOf("到") + 1, builder.toString().indexOf("次"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same text goes to both count views; onViewChange decides which one is visible.
        tvCount.setText(spannableString);
        tvCountBf.setText(spannableString);
        // Disables swiping between pages of the month and week views.
        mCalendarView.setMonthViewScrollable(false);
        mCalendarView.setWeekViewScrollable(false);
    }

    /**
     * Builds a library calendar cell for the given date, with the scheme colour and the scheme
     * text ("0" or "1" here) that the calendar draws.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * In month view the header, arrows and tvCount are shown, and the list is given 1.5×
     * listHeight (for example 600px becomes 900px). Week view hides them, shows tvCountBf and goes
     * back to listHeight.
     */
    @Override
    public void onViewChange(boolean isMonthView) {
        if (isMonthView) {
            //当前为月视图
            tvYearMonthDay.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.VISIBLE);
            tvCountBf.setVisibility(View.GONE);
            ivLeft.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
            ivExpand.setImageDrawable(getResources().getDrawable(R.drawable.icon_jiantou_top));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listHeight+listHeight/2);
            rvNovice.setLayoutParams(params);
        } else {
            //周视图
            tvYearMonthDay.setVisibility(View.GONE);
            tvCount.setVisibility(View.GONE);
            tvCountBf.setVisibility(View.VISIBLE);
            ivLeft.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
            ivExpand.setImageDrawable(getResources().getDrawable(R.drawable.icon_jiantou_bottom));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listHeight);
            rvNovice.setLayoutParams(params);
        }
    }

    /**
     * Only logs the visible week; no data is loaded here.
     */
    @Override
    public void onWeekChange(List<com.haibin.calendarview.Calendar> weekCalendars) {
        Log.e("TAG", "weekCalendars==" + weekCalendars);

    }

    /**
     * Sets the header to a zero-padded year-month such as "YYYY-07". It then requests sign-ins for
     * the newly shown month, which also moves yearFlag/monthFlag.
     */
    @Override
    public void onMonthChange(int year, int month) {
        Log.e("TAG", "===");
        String strMonth;
        if (month > 9) {
            strMonth = month + "";
        } else {
            strMonth = "0" + month;
        }
        tvYearMonthDay.setText(year + "-" + strMonth);
        promotionUserSignList(year, month);
    }
    /*------------------------------------------日历end--------------------------------------------*/

}
