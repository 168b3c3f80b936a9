/*
 * Shows the user's plan tasks next to a calendar, either for one selected day (month mode) or for
 * one selected week (week-only mode), split into an unfinished tab and a finished tab. Each
 * calendar selection, week change, month picker or week picker first sets the year, month and
 * week-range fields. Then requestSvc_plan_task_date asks which days of that month have tasks, and
 * getDataSuccess colours those days and follows up with a task-list request for curDate or for the
 * stored week range. The list response is filtered by currentPosition as it stands when the
 * response arrives, and updateTextStyle is what sets it. The mode is fixed by the factory method
 * and read once in onCreate. cardItem holds every week WeekDataUtil lists for January 2018 to
 * December 2020, for the week picker and the week-number lookups.
 */
package com.norvotia.b.serv.app.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.wheelviewlib.pickerview.builder.OptionsPickerBuilder;
import com.example.wheelviewlib.pickerview.listener.CustomListener;
import com.example.wheelviewlib.pickerview.listener.OnOptionsSelectChangeListener;
import com.example.wheelviewlib.pickerview.listener.OnOptionsSelectListener;
import com.example.wheelviewlib.pickerview.view.OptionsPickerView;
import com.example.wheelviewlib.wheelview.interfaces.IPickerViewData;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.TaskListAdapterNew;
import com.norvotia.b.serv.app.base.MvpFragment;
import com.norvotia.b.serv.mvp.bean.SvcPlanTaskDate;
import com.norvotia.b.serv.mvp.bean.TaskListModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.WeekDataUtil;
import com.norvotia.b.serv.view.calender.FQMCalendarLayout;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.haibin.calendarview.CalendarView;
import com.evlabex.eu.dialoglibray.pickerview.PickerTimeHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 任务
 */

public class TaskFragmentNew extends MvpFragment<NetWorkPresenter> implements NetWorkView, CalendarView.OnCalendarSelectListener, CalendarView.OnCalendarLongClickListener, CalendarView.OnYearChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener {
    /**
     * Selected day as zero-padded yyyy-MM-dd. Month mode sends it as the single dayDate of the
     * list request, and img_week passes it on. It stays empty until a day is selected or the month
     * picker sets it to the first of a month.
     */
    public String curDate = "";
    @BindView(R.id.img_arrow)
    ImageView img_arrow;
    @BindView(R.id.img_week)
    ImageView img_week;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_year_month_day)
    TextView tv_year_month_day;
    @BindView(R.id.status_bar_layout_id)
    View status_bar_layout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.calendarLayout)
    FQMCalendarLayout calendarLayout;
    @BindView(R.id.tv_undone)
    TextView tv_undone;
    @BindView(R.id.tv_done)
    TextView tv_done;
    @BindView(R.id.rl_done)
    RelativeLayout rl_done;
    @BindView(R.id.rl_undone)
    RelativeLayout rl_undone;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_plans_desc)
    TextView tv_plans_desc;
    @BindView(R.id.ll_year_month_day)
    LinearLayout ll_year_month_day;
    @BindView(R.id.rl_outer)
    RelativeLayout rl_outer;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.rl_top_arrow)
    RelativeLayout rl_top_arrow;
    /**
     * Rebuilt by each showPicker call; the picker's own finish and cancel buttons read this field
     * to confirm or dismiss.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * One-based position of the selected weekday within a seven-day week list. onWeekChange reads
     * weekList.get(currentXingQi - 1), so the value must stay between 1 and 7. It keeps 1 when
     * dayForWeek throws.
     */
    int currentXingQi = 1;

    /**
     * Selected tab: 0 is unfinished and 1 is finished. getDataSuccess reads it when the list
     * response arrives to choose which server lists fill listBean, and updateList hands it to the
     * adapter.
     */
    private int currentPosition;
    private TaskListAdapterNew aAdapter;
    /**
     * Rows the adapter shows. The unfinished tab refills this list in place, while the finished
     * tab replaces the reference as a whole, so updateList builds a new adapter to pick up
     * whichever list is current.
     */
    private List<TaskListModel.ContentBean.PlanListBean> listBean = new ArrayList<>();

    /**
     * One entry per week row of the picker, appended by initWeekListData in the order WeekDataUtil
     * returns the days.
     */
    List<CardBean> cardItem = new ArrayList<>();

    private TaskListModel taskListModel;
    /**
     * Year, month and day of the current selection as strings; the month picker, the week picker,
     * onCalendarSelect and initDataView all pad month to two digits. requestSvc_plan_task_date
     * parses year and month, so both must hold digits when it runs.
     */
    String year = "";
    String month = "";
    String day = "";
    boolean isDataFail = false;
    /**
     * Argument key for the mode flag; the second factory sets it true and stores the selected day
     * under a separate literal key.
     */
    private static final String IS_WEEK_ONLY = "is_week_only";

    private boolean isWeekOnly;
    /**
     * Day a week-only instance was opened on, as yyyy-MM-dd; onCalendarSelect overwrites it in
     * week-only mode.
     */
    private String selectedYearMonthDay;

    /**
     * Month mode: no day is passed, so initDataView later fills year, month and day from today's
     * date.
     */
    public static TaskFragmentNew getInstance() {
        TaskFragmentNew v = new TaskFragmentNew();
        Bundle b = new Bundle();
        b.putBoolean(IS_WEEK_ONLY, false);
        v.setArguments(b);
        return v;
    }

    /**
     * Week-only mode. selectedYearMonthDay must be yyyy-MM-dd with three dash-separated parts,
     * since onCreate splits it and reads indexes 0 to 2, and getWeekIndexFromYearMonthDay compares
     * it with zero-padded strings.
     */
    public static TaskFragmentNew getInstance(String selectedYearMonthDay) {
        TaskFragmentNew v = new TaskFragmentNew();
        Bundle b = new Bundle();
        b.putBoolean(IS_WEEK_ONLY, true);
        b.putString("extra_selected_year_month_day", selectedYearMonthDay);
        v.setArguments(b);
        return v;
    }

    /**
     * Reads the mode once. Year, month and day come from the argument only in week-only mode;
     * otherwise initDataView sets them from today.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            isWeekOnly = b.getBoolean(IS_WEEK_ONLY);
            selectedYearMonthDay = b.getString("extra_selected_year_month_day");
            if (isWeekOnly) {
                String[] split = selectedYearMonthDay.split("-");
                year = split[0];
                month = split[1];
                day = split[2];
            }
        }
    }

    /**
     * Tab clicks set currentPosition before sending the request, so the response is filtered for
     * the tab just chosen.
     */
    @OnClick({R.id.rl_done, R.id.rl_undone, R.id.tv_done, R.id.tv_undone, R.id.img_arrow, R.id.img_back, R.id.ll_year_month_day,R.id.img_week})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_done:
            case R.id.tv_done:
                updateTextStyle(1);
                // Week-only mode lists the whole stored week range, and month mode lists only
                // curDate.
                if (isWeekOnly) {
                    requestTaskListData(selectedYearMonthDayStartStr, selectedYearMonthDayEndStr);
                } else {
                    requestTaskListData(curDate);
                }
                break;
            case R.id.rl_undone:
            case R.id.tv_undone:
                updateTextStyle(0);
                if (isWeekOnly) {
                    requestTaskListData(selectedYearMonthDayStartStr, selectedYearMonthDayEndStr);
                } else {
                    requestTaskListData(curDate);
                }
                break;
            // Each click flips the calendar, shrinking it when it is expanded and expanding it
            // otherwise; onViewChange rotates the arrow when the view changes.
            case R.id.img_arrow:
                if (!calendarLayout.isExpand()) {
                    calendarLayout.expand();
                    return;
                }
                calendarLayout.shrink();
                break;
            case R.id.img_back:
                getActivity().finish();
                break;
            case R.id.ll_year_month_day:
                if (isWeekOnly) {
                    String s = tv_year_month_day.getText().toString();
                    // The week-mode title is parsed as 'yyyy.MM 第N周'. Characters 0 to 3 are the
                    // year, 5 and 6 the month, and the single character just before 周 the week
                    // number, so a title ending '.03 第2周' gives month 03 and week 2. Only one
                    // digit of the week number is read.
                    initDataPicker(s.substring(0, 4), s.substring(5, 7), Integer.parseInt(s.substring(s.indexOf("周") - 1, s.indexOf("周"))));
                } else {
                    // The month-mode title is 'yyyy.MM', so splitting on a literal dot gives the
                    // year and month the time picker opens at.
                    String s = tv_year_month_day.getText().toString().trim();
                    PickerTimeHelper pickerTimeHelper = new PickerTimeHelper(getActivity(), rl_outer, Integer.parseInt(s.split("\\.")[0]), Integer.parseInt(s.split("\\.")[1]));

                    pickerTimeHelper.setIResultCalback(new PickerTimeHelper.IResultCalback() {
                        @Override
                        public void onTimeSelect(final Date date, View rootView) {
                            Log.e("onTimeSelect:time", date.toString());
                            // Formatting as yyyy-MM keeps the month zero-padded, in the same form
                            // onCalendarSelect writes.
                            String[] split1 = new SimpleDateFormat("yyyy-MM").format(date).split("-");
                            tv_year_month_day.setText(split1[0] + "." + split1[1]);
                            year = split1[0];
                            month = split1[1];
                            // Moves the calendar to day 1 of the chosen month, resets to the
                            // unfinished tab and requests that month's task days. curDate is set
                            // to the first so that the follow-up list request covers that day.
                            mCalendarView.scrollToCalendar(Integer.parseInt(year), Integer.parseInt(month), 1, true);
                            updateTextStyle(0);
                            curDate = year + "-" + month + "-01";
                            requestSvc_plan_task_date();
                        }
                    });
                    pickerTimeHelper.showPickerDiaolog();
                }
                break;

            // Opens the week view for the selected day; an empty curDate is passed on as it
            // stands.
            case R.id.img_week:
                Intent intent = new Intent(getActivity(), TaskWeekActivity.class);
                intent.putExtra("extra_selected_year_month_day", curDate);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Only 0 and 1 restyle the tabs, and any other value just changes currentPosition. The active
     * tab gets size 16 and the inactive one size 12, and a zero background colour clears the
     * inactive tab's highlight.
     */
    private void updateTextStyle(int position) {
        currentPosition = position;
        if (position == 0) {
            tv_undone.setTextSize(16);
            tv_undone.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_303030));
            tv_undone.setBackgroundResource(R.drawable.icon_bg_orange);

            tv_done.setTextSize(12);
            tv_done.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_a8a8a8));
            tv_done.setBackgroundColor(0);
        } else if (position == 1) {
            tv_undone.setTextSize(12);
            tv_undone.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_a8a8a8));
            tv_undone.setBackgroundColor(0);

            tv_done.setTextSize(16);
            tv_done.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_303030));
            tv_done.setBackgroundResource(R.drawable.icon_bg_green);
        }
    }

    /**
     * Chooses the preselected picker row as the first card whose listed year, month and week
     * number all match. With no match, for example a year outside the range initWeekListData
     * built, the picker opens at row 0.
     */
    private void initDataPicker(String year1, String month1, int weekIndex) {
        int year = Integer.parseInt(year1);
        int month = Integer.parseInt(month1);

        int currentPosition = 0;
        for (int i = 0; i < cardItem.size(); i++) {
            CardBean cardBean = cardItem.get(i);
            if (year == cardBean.currentYear && month == cardBean.currentMonth && cardBean.weekIndex == weekIndex) {
                currentPosition = i;
                break;
            }
        }
        showPicker(cardItem, year1, month1, currentPosition);
    }


    /**
     * Pads a one-digit day so it matches the two-digit day numbers in each card's showContent. It
     * then preselects the first card of that year and month whose text contains the day, and falls
     * back to row 0.
     */
    private void initDataPicker(String yearMonthDay) {
        String[] split = yearMonthDay.split("-");
        String year1 = split[0];
        String month1 = split[1];
        String day1 = split[2];

        if (day1.length() <= 1) {
            day1 = "0" + day1;
        }
        int year = Integer.parseInt(year1);
        int month = Integer.parseInt(month1);


        int currentPosition = 0;
        for (int i = 0; i < cardItem.size(); i++) {
            CardBean cardBean = cardItem.get(i);
            if (year == cardBean.currentYear && month == cardBean.currentMonth && cardBean.showContent.contains(day1)) {
                currentPosition = i;
                break;
            }
        }
        showPicker(cardItem, year1, month1, currentPosition);
    }

    /**
     * Finds the week number of yearMonthDay among the cards listed under its year and month,
     * writes it to the title and scrolls the calendar to that day. When
     * shouldUpdateSelectedYearMonthDay is true, it also sets the stored week range from that
     * week's card. yearMonthDay must be zero-padded yyyy-MM-dd, because it is compared by string
     * equality.
     */
    private void getWeekIndexFromYearMonthDay(String yearMonthDay, boolean shouldUpdateSelectedYearMonthDay) {
        String[] split = yearMonthDay.split("-");
        String year1 = split[0];
        int year = Integer.parseInt(year1);
        String month = split[1];
        int month1 = Integer.parseInt(month);

        String day1 = split[2];
        int day = Integer.parseInt(day1);

        // Stays 1 when no card confirms the date.
        int weekIndex = 1;

        // The contains test on showContent only narrows the search to cards that show that day
        // number; the equality checks below confirm the exact date.
        for (int i = 0; i < cardItem.size(); i++) {
            CardBean cardBean = cardItem.get(i);
            if (cardBean.currentYear == year && month1 == cardBean.currentMonth && cardBean.showContent.contains(day1)) {
                // Each day's string is built from the card's listed year and that day's own month
                // and day number, padded to two digits. A match counts only when that day's flag
                // says its month equals the card's month, so a day from a neighbouring month shown
                // in the row does not decide the week.
                String startTime = cardBean.currentYear + (cardBean.oneMonth > 9 ? "-" + cardBean.oneMonth : "-0" + cardBean.oneMonth) + (cardBean.one > 9 ? "-" + cardBean.one : "-0" + cardBean.one);
                boolean xx = cardBean.realBooleanStart;
                String secondTime = cardBean.currentYear + (cardBean.twoMonth > 9 ? "-" + cardBean.twoMonth : "-0" + cardBean.twoMonth) + (cardBean.two > 9 ? "-" + cardBean.two : "-0" + cardBean.two);
                boolean v = cardBean.realBooleanSecond;
                String thirdTime = cardBean.currentYear + (cardBean.threeMonth > 9 ? "-" + cardBean.threeMonth : "-0" + cardBean.threeMonth) + (cardBean.three > 9 ? "-" + cardBean.three : "-0" + cardBean.three);
                boolean b = cardBean.realBooleanThird;

                String forthTime = cardBean.currentYear + (cardBean.fourMonth > 9 ? "-" + cardBean.fourMonth : "-0" + cardBean.fourMonth) + (cardBean.four > 9 ? "-" + cardBean.four : "-0" + cardBean.four);
                boolean b1 = cardBean.realBooleanForth;

                String fifthTime = cardBean.currentYear + (cardBean.fiveMonth > 9 ? "-" + cardBean.fiveMonth : "-0" + cardBean.fiveMonth) + (cardBean.five > 9 ? "-" + cardBean.five : "-0" + cardBean.five);
                boolean b2 = cardBean.realBooleanFifth;

                String sixTime = cardBean.currentYear + (cardBean.sixMonth > 9 ? "-" + cardBean.sixMonth : "-0" + cardBean.sixMonth) + (cardBean.six > 9 ? "-" + cardBean.six : "-0" + cardBean.six);
                boolean b3 = cardBean.realBooleanSix;

                String sevenTime = cardBean.currentYear + (cardBean.sevenMonth > 9 ? "-" + cardBean.sevenMonth : "-0" + cardBean.sevenMonth) + (cardBean.seven > 9 ? "-" + cardBean.seven : "-0" + cardBean.seven);
                boolean b4 = cardBean.realBooleanSeven;

                // The seven checks run in day order, and the first confirmed day stops the loop
                // with that card's week number.
                if (yearMonthDay.equals(startTime) && xx) {
                    weekIndex = cardBean.weekIndex;
                    break;
                } else if (yearMonthDay.equals(secondTime) && v) {
                    weekIndex = cardBean.weekIndex;
                    break;
                } else if (yearMonthDay.equals(thirdTime) && b) {
                    weekIndex = cardBean.weekIndex;
                    break;
                } else if (yearMonthDay.equals(forthTime) && b1) {
                    weekIndex = cardBean.weekIndex;
                    break;
                } else if (yearMonthDay.equals(fifthTime) && b2) {
                    weekIndex = cardBean.weekIndex;
                    break;
                } else if (yearMonthDay.equals(sixTime) && b3) {
                    weekIndex = cardBean.weekIndex;
                    break;
                } else if (yearMonthDay.equals(sevenTime) && b4) {
                    weekIndex = cardBean.weekIndex;
                    break;
                }
            }
        }

        // This 'yyyy.MM 第N周' format is what the ll_year_month_day click parses back.
        tv_year_month_day.setText(year1 + "." + month + " 第" + weekIndex + "周");
        mCalendarView.scrollToCalendar(year, month1, day, true);

        // The range ends use each end day's own year field from the card rather than the listed
        // year, and the months and days are padded to two digits.
        if (shouldUpdateSelectedYearMonthDay) {
            for (int i = 0; i < cardItem.size(); i++) {
                CardBean cardBean = cardItem.get(i);
                if (weekIndex == cardBean.weekIndex && year == cardBean.currentYear && month1 == cardBean.currentMonth) {
                    int realYearOne = cardBean.realYearOne;
                    int oneMonth = cardBean.oneMonth;
                    String oneMonth1 = oneMonth > 9 ? oneMonth + "" : "0" + oneMonth;
                    int one = cardBean.one;
                    String one1 = one > 9 ? one + "" : "0" + one;
                    selectedYearMonthDayStartStr = realYearOne + "-" + oneMonth1 + "-" + one1;

                    int realYearSeven = cardBean.realYearSeven;
                    int sevenMonth = cardBean.sevenMonth;
                    String sevenMonth1 = sevenMonth > 9 ? sevenMonth + "" : "0" + sevenMonth;
                    int seven = cardBean.seven;
                    String seven1 = seven > 9 ? seven + "" : "0" + seven;
                    selectedYearMonthDayEndStr = realYearSeven + "-" + sevenMonth1 + "-" + seven1;
                    break;
                }
            }
        }

    }


    /**
     * Passes this fragment as the NetWorkView; getDataSuccess tells responses apart by the apiPath
     * tag given with each request.
     */
    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    /**
     * 描述：加载布局
     */
    @Override
    protected View loadLayout() {
        // Inflates the layout once and returns the cached root view on later calls.
        if (rootViewParent == null) {
            rootViewParent = getLayoutInflater().inflate(R.layout.task_list_main_layout_new, null);
        }
        return rootViewParent;
    }

    /**
     * Gives the placeholder view full width and the device's status-bar height, so the content
     * laid out below it clears the status bar.
     */
    private void setHeightToStatusView() {
        // 给View的 布局参数 设置 高
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(getActivity()));
        status_bar_layout.setLayoutParams(mParams);
    }

    @Override
    protected Unbinder binderView(View rootView) {
        return ButterKnife.bind(this, rootView);
    }

    /**
     * 描述：初始界面
     */
    @Override
    protected void initViewListerner() {
        setHeightToStatusView();
    }

    /**
     * Sets the mode-specific header, then wires the calendar, shows an empty list and builds the
     * week cards. The week-only lookup runs last because getWeekIndexFromYearMonthDay searches
     * cardItem, which initWeekListData fills.
     */
    @Override
    protected void initDataView() {
        if (isWeekOnly) {
            img_week.setVisibility(View.GONE);
            img_back.setVisibility(View.VISIBLE);
            rl_top_arrow.setVisibility(View.GONE);
            tv_plans_desc.setText("周计划");
        } else {
            // Month mode starts on today with month and day padded to two digits, for example
            // month 3 becomes '03' and day 5 becomes '05'.
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR) + "";
            int month1 = calendar.get(Calendar.MONTH) + 1;
            month = month1 > 9 ? month1 + "" : "0" + month1;

            day = calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) + "" : "0" + calendar.get(Calendar.DAY_OF_MONTH);

            img_week.setVisibility(View.VISIBLE);
            img_back.setVisibility(View.GONE);
            rl_top_arrow.setVisibility(View.VISIBLE);
            // Rotated to 180 because month mode opens with the full month shown; onViewChange
            // keeps the arrow matched afterwards.
            img_arrow.animate().rotation(180);
            tv_plans_desc.setText("今日计划");
        }
        initCalendarView();
        initGlobalNoDataLayout(300);
        listBean.clear();
        updateList();
        initWeekListData();

        if (isWeekOnly) {
            // currentXingQi keeps 1 if the weekday cannot be computed. onWeekChange later uses it
            // to keep the same weekday selected in each newly shown week.
            try {
                currentXingQi = WeekDataUtil.dayForWeek(selectedYearMonthDay);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // Passing true also sets the stored start and end of the week, which the first
            // week-only list request sends.
            getWeekIndexFromYearMonthDay(selectedYearMonthDay, true);
        }


    }

    /**
     * Groups the day list into weeks of seven. Positions 0 to 5 of each group are held in locals,
     * and position 6 writes one CardBean with all seven days and the accumulated row text. Days
     * left over after the last full group are not written.
     */
    private void initWeekListData() {
        // Fixed range from January 2018 to December 2020. Dates outside it have no card, so
        // lookups there fall back to week 1 or to row 0.
        List<WeekDataUtil.ItemBean> list = WeekDataUtil.getWeekList(2018, 1, 2020, 12);
        StringBuffer sb = new StringBuffer();
        int realYearOne = 0, realYearTwo = 0, realYearThree = 0, realYearFour = 0, realYearFive = 0, realYearSix = 0;
        int oneMonth = 0, twoMonth = 0, threeMonth = 0, fourMonth = 0, fiveMonth = 0, sixMonth = 0;
        int one = 0, two = 0, three = 0, four = 0, five = 0, six = 0;
        boolean realBooleanStart = false, realBooleanSecond = false, realBooleanThird = false, realBooleanForth = false, realBooleanFifth = false, realBooleanSix = false;
        for (int i = 0; i < list.size(); i++) {
            WeekDataUtil.ItemBean bean = list.get(i);
            String dayNumber = bean.number > 9 ? bean.number + "" : "0" + bean.number;
            // The position within the week comes from the list index alone, so each run of seven
            // items is taken as one week.
            int position = i % 7;
            if (position == 0) {
                // Row text opens with the week number, followed by each day's two-digit number,
                // for example ' 第2周 04 05 06 07 08 09 10 '.
                sb.append(" 第" + bean.weekIndex + "周 " + dayNumber + " ");
                realYearOne = bean.realYear;
                oneMonth = bean.realMonth;
                one = bean.number;
                // Each flag is true when that day's own month equals the month the week is listed
                // under.
                realBooleanStart = bean.realMonth == bean.currentMonth;
            } else {
                sb.append(dayNumber + " ");
                if (position == 1) {
                    realYearTwo = bean.realYear;
                    twoMonth = bean.realMonth;
                    two = bean.number;
                    realBooleanSecond = bean.realMonth == bean.currentMonth;
                } else if (position == 2) {
                    realYearThree = bean.realYear;
                    threeMonth = bean.realMonth;
                    three = bean.number;
                    realBooleanThird = bean.realMonth == bean.currentMonth;
                } else if (position == 3) {
                    realYearFour = bean.realYear;
                    fourMonth = bean.realMonth;
                    four = bean.number;
                    realBooleanForth = bean.realMonth == bean.currentMonth;
                } else if (position == 4) {
                    realYearFive = bean.realYear;
                    fiveMonth = bean.realMonth;
                    five = bean.number;
                    realBooleanFifth = bean.realMonth == bean.currentMonth;
                } else if (position == 5) {
                    realYearSix = bean.realYear;
                    sixMonth = bean.realMonth;
                    six = bean.number;
                    realBooleanSix = bean.realMonth == bean.currentMonth;
                } else if (position == 6) {// 所有数值赋值完毕
                    int realYearSeven = bean.realYear;
                    int sevenMonth = bean.realMonth;
                    int seven = bean.number;
                    boolean realBooleanSeven = bean.realMonth == bean.currentMonth;
                    // The card takes its listed year, listed month and week number from the
                    // seventh day's item.
                    cardItem.add(new CardBean(bean.currentYear, bean.currentMonth, realYearOne, realYearTwo, realYearThree, realYearFour, realYearFive, realYearSix, realYearSeven,
                            oneMonth, twoMonth, threeMonth, fourMonth, fiveMonth, sixMonth, sevenMonth,
                            one, two, three, four, five, six, seven,
                            realBooleanStart, realBooleanSecond, realBooleanThird, realBooleanForth, realBooleanFifth, realBooleanSix, realBooleanSeven, bean.weekIndex,
                            sb.toString()));
                    // A new buffer starts the next week's row text.
                    sb = new StringBuffer();
                }
            }
        }
    }

    /**
     * 描述：更新列表
     */
    private void updateList() {
        // Builds a new adapter on each call, so it picks up the current listBean reference and
        // tab. Nested scrolling is turned off here, and the scroll view is then moved back to the
        // top.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        aAdapter = new TaskListAdapterNew(getActivity(), listBean, currentPosition);
        recyclerView.setAdapter(aAdapter);
        nestedScrollView.fling(0);
        nestedScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Each time the fragment resumes, it resets to the unfinished tab and reloads the month's task
     * days; getDataSuccess may then reload the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateTextStyle(0);
        requestSvc_plan_task_date();
    }

    /**
     * Registers this fragment for selection, year, week, long-click and view-change callbacks, and
     * starts each week on Monday.
     */
    private void initCalendarView() {
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnWeekChangeListener(this);
        mCalendarView.setOnCalendarLongClickListener(this, false);
        mCalendarView.setOnViewChangeListener(this);
        mCalendarView.setWeekStarWithMon();
        if (isWeekOnly) {
            //部分周模式
            calendarLayout.setCalendarShowMode(1);
        } else {
            //整月模式
            calendarLayout.setCalendarShowMode(0);
        }
    }

    /**
     * Shows a wheel of all week cards with currentPosition preselected, inside rl_outer rather
     * than as a dialog. year and month only label the header; the confirmed row decides every
     * value the selection sets.
     */
    private void showPicker(final List<CardBean> list, final String year, final String month, int currentPosition) {

        pvCustomOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                //返回的分别是三个级别的选中位置
                CardBean cardBean = list.get(options1);
                // options1 indexes list directly, since the picker is given a single level of
                // rows.
                int currentYear = cardBean.currentYear;
                int currentMonth = cardBean.currentMonth;
                String currentMonth1 = currentMonth > 9 ? currentMonth + "" : "0" + currentMonth;
                int oneMonth = cardBean.oneMonth;
                int sevenMonth = cardBean.sevenMonth;
                int one = cardBean.one;
                int seven = cardBean.seven;

                // Both ends are built with each day's real year and zero-padded month and day,
                // for example "2019-03-04" to "2019-03-10".
                selectedYearMonthDayStartStr = cardBean.realYearOne + "-" + (oneMonth > 9 ? oneMonth + "" : "0" + oneMonth) + "-" + (one > 9 ? one + "" : "0" + one);
                selectedYearMonthDayEndStr = cardBean.realYearSeven + "-" + (sevenMonth > 9 ? sevenMonth + "" : "0" + sevenMonth) + "-" + (seven > 9 ? seven + "" : "0" + seven);

                tv_year_month_day.setText(currentYear + "." + currentMonth1 + " 第" + cardBean.weekIndex + "周");

                // The year and month fields are set before requestSvc_plan_task_date parses them,
                // so the month the chosen week is listed under is the one requested.
                TaskFragmentNew.this.year = currentYear + "";
                TaskFragmentNew.this.month = currentMonth1;

                updateTextStyle(0);
                requestSvc_plan_task_date();
                // Week 1 may begin in the previous month, so the calendar scrolls to day 1 of the
                // month of the week's last day; every later week scrolls to its first day.
                if (cardBean.weekIndex == 1) {
                    mCalendarView.scrollToCalendar(currentYear, sevenMonth, 1, true);
                } else {
                    mCalendarView.scrollToCalendar(currentYear, oneMonth, one, true);
                }

            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Finish passes the current wheel row to onOptionsSelect through
                        // returnData and then closes; cancel closes without selecting.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancle);
                        TextView tv_year_month_show = (TextView) v.findViewById(R.id.tv_year_month_show);
                        tv_year_month_show.setText(year + "年" + month + "月");
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3, View view) {
                        // While the wheel turns, the view the library passes shows the listed year
                        // and month of the row under the wheel, if that view is a TextView.
                        CardBean cardBean = list.get(options1);
                        int currentYear = cardBean.currentYear;
                        int currentMonth = cardBean.currentMonth;
                        String currentMonth1 = currentMonth > 9 ? currentMonth + "" : "0" + currentMonth;
                        if (view instanceof TextView) {
                            ((TextView) view).setText(currentYear + "年" + currentMonth1 + "月");
                        }
                    }
                })
                .setDecorView(rl_outer)
                .isDialog(false)
                .build();
        pvCustomOptions.setPicker(list);//添加数据源
        pvCustomOptions.setSelectOptions(currentPosition);
        pvCustomOptions.show();
    }


    /**
     * Routes each response by the apiPath tag given with its request. Only the JSONException from
     * parsing is caught here.
     */
    @Override
    public void getDataSuccess(String response, String apiPath) {
        try {
            // The month's task dates come back first. Only a non-empty result marks the calendar
            // and then requests the task list. An empty month clears the list, and in month mode
            // sends no second request.
            if ("/svc/plan/task/date".equals(apiPath)) {
                // A null parse result leaves the calendar marks and the list as they were.
                SvcPlanTaskDate svcPlanTaskDate = (SvcPlanTaskDate) JsonParser.getInstance().parserJson(response, SvcPlanTaskDate.class);
                if (svcPlanTaskDate != null) {

                    if (svcPlanTaskDate.content != null && svcPlanTaskDate.content.size() > 0) {
                        initCalendarData(svcPlanTaskDate.content);

                        if (isWeekOnly) {
                            requestTaskListData(selectedYearMonthDayStartStr, selectedYearMonthDayEndStr);
                        } else {
                            requestTaskListData(curDate);
                        }
                    } else {
                        listBean.clear();
                        updateList();
                        if (isWeekOnly) {
                            requestTaskListData(selectedYearMonthDayStartStr, selectedYearMonthDayEndStr);
                        }
                    }

                }
            } else if ("/svc/plan/task/list/date".equals(apiPath)) {
                // The list response is kept in taskListModel; a null model or null content leaves
                // the shown list unchanged.
                taskListModel = (TaskListModel) JsonParser.getInstance().parserJson(response, TaskListModel.class);
                if (taskListModel != null && taskListModel.getContent() != null) {
                    // Unfinished tab: planList rows get status 1 and planOverList rows get status
                    // 2, appended in that order. Both lists must be non-null, because the loops
                    // iterate them directly.
                    if (currentPosition == 0) {
                        List<TaskListModel.ContentBean.PlanListBean> planList = taskListModel.getContent().getPlanList();
                        List<TaskListModel.ContentBean.PlanListBean> planOverList = taskListModel.getContent().getPlanOverList();
                        listBean.clear();
                        for (TaskListModel.ContentBean.PlanListBean bean : planList) {
                            bean.setStatus(1);
                            listBean.add(bean);
                        }
                        for (TaskListModel.ContentBean.PlanListBean bean : planOverList) {
                            bean.setStatus(2);
                            listBean.add(bean);
                        }

                    } else {
                        // Finished tab: the finished list replaces listBean as a whole.
                        listBean = taskListModel.getContent().getPlanFinishList();
                    }

                    // An empty result shows the no-data layout and hides the list without
                    // rebuilding the adapter.
                    if (listBean.size() > 0) {
                        ll_no_data.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        updateList();
                    } else {
                        ll_no_data.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化日历的任务状态数据
     *
     * @param content
     */
    protected void initCalendarData(List<SvcPlanTaskDate.Content> content) {
        // Turns each dated item into a coloured calendar marker. Items whose dayDate is null or
        // has no dash are skipped, and every other dayDate must split into at least three numeric
        // parts. Only status '0' and status '1' get a colour; any other status adds no marker.
        int curYear = mCalendarView.getCurYear();
        int curMonth = mCalendarView.getCurMonth();

        // Keyed by each marker's toString, so a later item that yields the same key replaces the
        // earlier one.
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        for (int i = 0; i < content.size(); i++) {

            SvcPlanTaskDate.Content item = content.get(i);
            if (item.dayDate != null && item.dayDate.contains("-")) {
                Integer year = 0;
                Integer month = 0;
                Integer day = 0;
                String[] split = item.dayDate.split("-");
                year = Integer.valueOf(split[0]);
                month = Integer.valueOf(split[1]);
                day = Integer.valueOf(split[2]);
                if ("0".equals(item.status)) {//待完成 橙色
                    map.put(getSchemeCalendar(year, month, day, 0xffe2ba8c, "").toString(),
                            getSchemeCalendar(year, month, day, 0xffe2ba8c, ""));

                } else if ("1".equals(item.status)) {//已完成 绿色
                    map.put(getSchemeCalendar(year, month, day, 0xff68d3a6, "").toString(),
                            getSchemeCalendar(year, month, day, 0xff68d3a6, ""));
                }

            }


        }
        mCalendarView.setSchemeDate(map);
    }

    /**
     * Builds a marker for one day with the given colour and scheme text; the callers here always
     * pass an empty text.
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

    @Override
    public void getDataFail(String error, String apiPath) {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    /**
     * Stores the selected day padded, for example 2019-3-5 becomes "2019-03-05". Each instance keeps
     * its own curDate, so the week view's days do not replace the month view's; img_week hands it
     * to TaskWeekActivity.
     */
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        year = String.valueOf(calendar.getYear());
        month = String.valueOf(calendar.getMonth());
        day = String.valueOf(calendar.getDay());
        month = Integer.valueOf(month) < 10 ? "0" + month : month;
        day = Integer.valueOf(day) < 10 ? "0" + day : day;
        curDate = year + "-" + month + "-" + day;

        // In week-only mode a selection only records the day, and onWeekChange drives the
        // requests. In month mode the title, tab and task days follow the chosen day, and the list
        // for curDate is requested once the task days arrive.
        if (isWeekOnly) {
            selectedYearMonthDay = curDate;
        } else {
            tv_year_month_day.setText(year + "." + month);
            updateTextStyle(0);
            requestSvc_plan_task_date();
        }

    }

    @Override
    public void onCalendarLongClick(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarLongClickOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onYearChange(int year) {

    }

    /**
     * Start and end of the shown week as zero-padded yyyy-MM-dd. They are null until onWeekChange,
     * the week picker or getWeekIndexFromYearMonthDay with true sets them, and the week-only list
     * requests send them as they stand.
     */
    String selectedYearMonthDayStartStr;//周开始日期
    String selectedYearMonthDayEndStr;//周结束日期

    /**
     * Asks for the task days from the first to the last day of the month held in the year and
     * month fields, with the day count taken from WeekDataUtil. For example, a 30-day month 04
     * gives startDate '-04-01' and endDate '-04-30' after the year.
     */
    public void requestSvc_plan_task_date() {
        int year = Integer.parseInt(this.year);
        int month = Integer.parseInt(this.month);
        int dayCount = WeekDataUtil.getDayCount(year, month);

        Map<String, String> param = new HashMap<>();
        param.put("startDate", this.year + "-" + (month > 9 ? month + "" : "0" + month) + "-" + "01");
        param.put("endDate", this.year + "-" + (month > 9 ? month + "" : "0" + month) + "-" + (dayCount > 9 ? dayCount + "" : "0" + dayCount));
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/svc/plan/task/date", param, "/svc/plan/task/date");
    }

    /**
     * 根据日期请求任务列表
     *
     * @param dayDate
     */
    private void requestTaskListData(String dayDate) {
        // Single-day form that sends only dayDate. Both overloads share the endpoint and the tag,
        // so getDataSuccess handles their responses alike.
        Map<String, String> params = new HashMap<>();
        params.put("dayDate", dayDate);
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/svc/plan/task/list/date", params, "/svc/plan/task/list/date");
    }

    /**
     * 根据日期请求任务列表
     *
     * @param startDate
     * @param endDate
     */
    private void requestTaskListData(String startDate, String endDate) {
        // Range form used in week-only mode; the start and end strings go into the map exactly as
        // stored.
        Map<String, String> param = new HashMap<>();
        param.put("startDate", startDate);
        param.put("endDate", endDate);
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/svc/plan/task/list/date", param, "/svc/plan/task/list/date");
    }


    /**
     * The arrow sits at 180 degrees while the full month shows and returns to 0 when the calendar
     * shrinks to a week.
     */
    @Override
    public void onViewChange(boolean isMonthView) {
        if (isMonthView) {
            img_arrow.animate().rotation(180);
        } else {
            img_arrow.animate().rotation(0);
        }
    }

    /**
     * weekList must hold seven days, because index 0 gives the start of the stored range and index
     * 6 gives its end. In month mode these two fields are the only change.
     */
    @Override
    public void onWeekChange(List<com.haibin.calendarview.Calendar> weekList) {
        int year = weekList.get(0).getYear();
        int month = weekList.get(0).getMonth();
        int day = weekList.get(0).getDay();

        String month1 = month > 9 ? month + "" : "0" + month;
        String day1 = day > 9 ? day + "" : "0" + day;
        selectedYearMonthDayStartStr = year + "-" + month1 + "-" + day1;


        int year7 = weekList.get(6).getYear();
        int month7 = weekList.get(6).getMonth();
        int day7 = weekList.get(6).getDay();

        String month17 = month7 > 9 ? month7 + "" : "0" + month7;
        String day17 = day7 > 9 ? day7 + "" : "0" + day7;
        selectedYearMonthDayEndStr = year7 + "-" + month17 + "-" + day17;

        // Week-only mode reloads the month's task days, and in this mode that always leads to a
        // list request over the new range. It then keeps the same weekday selected: with
        // currentXingQi 3, the third day of the new week is passed on. Passing false keeps the
        // range just taken from weekList.
        if (isWeekOnly) {
            updateTextStyle(0);
            requestSvc_plan_task_date();

            int year1 = weekList.get(currentXingQi - 1).getYear();
            int month2 = weekList.get(currentXingQi - 1).getMonth();
            int day2 = weekList.get(currentXingQi - 1).getDay();

            String month12 = month2 > 9 ? month2 + "" : "0" + month2;
            String day12 = day2 > 9 ? day2 + "" : "0" + day2;

            String selectedYearMonthDay = year1+"-"+month12+"-"+day12;//周几当做选中

            getWeekIndexFromYearMonthDay(selectedYearMonthDay, false);


        }


    }

    /**
     * One picker row for one week. currentYear and currentMonth are the month the week is listed
     * under, and the per-day fields hold the year, month and day number of each of the seven days.
     * Each flag is true when that day's month equals the listed month, and showContent is the row
     * text.
     */
    public class CardBean implements IPickerViewData {

        public int currentYear;
        public int currentMonth;

        public int realYearOne;
        public int realYearTwo;
        public int realYearThree;
        public int realYearFour;
        public int realYearFive;
        public int realYearSix;
        public int realYearSeven;

        public int oneMonth;
        public int twoMonth;
        public int threeMonth;
        public int fourMonth;
        public int fiveMonth;
        public int sixMonth;
        public int sevenMonth;

        public int one;
        public int two;
        public int three;
        public int four;
        public int five;
        public int six;
        public int seven;

        public boolean realBooleanStart;
        public boolean realBooleanSecond;
        public boolean realBooleanThird;
        public boolean realBooleanForth;
        public boolean realBooleanFifth;
        public boolean realBooleanSix;
        public boolean realBooleanSeven;

        public int weekIndex;

        public String showContent;

        /**
         * Stores every value as given; initWeekListData passes the seven days in week order.
         */
        public CardBean(int currentYear, int currentMonth, int realYearOne, int realYearTwo, int realYearThree, int realYearFour, int realYearFive, int realYearSix, int realYearSeven, int oneMonth, int twoMonth, int threeMonth, int fourMonth, int fiveMonth, int sixMonth, int sevenMonth, int one, int two, int three, int four, int five, int six, int seven, boolean realBooleanStart, boolean realBooleanSecond, boolean realBooleanThird, boolean realBooleanForth, boolean realBooleanFifth, boolean realBooleanSix, boolean realBooleanSeven, int weekIndex, String showContent) {

            this.currentYear = currentYear;
            this.currentMonth = currentMonth;

            this.realYearOne = realYearOne;
            this.realYearTwo = realYearTwo;
            this.realYearThree = realYearThree;
            this.realYearFour = realYearFour;
            this.realYearFive = realYearFive;
            this.realYearSix = realYearSix;
            this.realYearSeven = realYearSeven;

            this.oneMonth = oneMonth;
            this.twoMonth = twoMonth;
            this.threeMonth = threeMonth;
            this.fourMonth = fourMonth;
            this.fiveMonth = fiveMonth;
            this.sixMonth = sixMonth;
            this.sevenMonth = sevenMonth;

            this.one = one;
            this.two = two;
            this.three = three;
            this.four = four;
            this.five = five;
            this.six = six;
            this.seven = seven;

            this.realBooleanStart = realBooleanStart;
            this.realBooleanSecond = realBooleanSecond;
            this.realBooleanThird = realBooleanThird;
            this.realBooleanForth = realBooleanForth;
            this.realBooleanFifth = realBooleanFifth;
            this.realBooleanSix = realBooleanSix;
            this.realBooleanSeven = realBooleanSeven;
            this.weekIndex = weekIndex;
            this.showContent = showContent;
        }

        /**
         * The wheel displays this text for the row.
         */
        @Override
        public String getPickerViewText() {
            return showContent;
        }
    }
}
