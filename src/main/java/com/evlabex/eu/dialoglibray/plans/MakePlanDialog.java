/*
 * Shows a bottom-anchored dialog where the user types a plan remark and picks a date, then reports
 * each button tap to the registered TabClickListener as a code plus the shown date, the trimmed
 * remark and, when editing, the plan id. Whether planId is empty sets the mode. In create mode the
 * save button is visible, and make-next reports code 2 and then resets the date to today. In edit
 * mode save is hidden, and make-next is relabelled and reports code 3. Tapping the date text or
 * icon builds a wheel picker that accepts only days from today up to, but not including, the
 * endTime day.
 */
package com.evlabex.eu.dialoglibray.plans;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.wheelviewlib.pickerview.builder.TimePickerBuilder;
import com.example.wheelviewlib.pickerview.listener.CustomListener;
import com.example.wheelviewlib.pickerview.listener.OnTimeSelectListener;
import com.example.wheelviewlib.pickerview.view.TimePickerView;
import com.evlabex.eu.dialoglibray.R;
import com.evlabex.eu.dialoglibray.utils.DateUtil;
import com.evlabex.eu.dialoglibray.utils.EmojiFilter;
import com.evlabex.eu.dialoglibray.utils.Util;
import com.altetec.smoothtabllebarlibray.popupwindow.date.DatePopupMenu;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 创建计划操作对话框
 */
public class MakePlanDialog extends Dialog implements View.OnClickListener {
    /**
     * May stay null; every click branch checks it and then skips the callback, so taps still
     * validate but report nothing.
     */
    private TabClickListener tabClickListener;
    private RelativeLayout rl_dialog_make_plan;
    private Button bt_cancel, bt_save, bt_make_next;
    private TextView tv_choose_time, tv_desc_count;
    private ImageView imageView;
    private TimePickerView pvCustomTime;
    private EditText et_remark;// 编辑内容
    /**
     * Mirror of the edit text, cut to 100 characters by the text watcher and read by the character
     * counter.
     */
    private String remark;
    private Context context;
    /**
     * Null or empty means create mode; any other value switches onCreate and onClick to edit
     * behaviour.
     */
    private String planId;

    /**
     * 初始计划日期 例：2019.03.02
     */
    private String dateStr;
    /**
     * 用户选择完成时间。
     */
    private String endTime;

    // 要备注内容
    private String taskMemo;

    /**
     * The field is read at click time, so the listener can be set before or after the dialog is
     * shown.
     */
    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Uses the default dialog theme; dateStr, endTime and planId stay null, so the dialog opens in
     * create mode.
     */
    public MakePlanDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * @param context
     * @param dateStr 初始显示时间 例如：2019.03.02
     */
    public MakePlanDialog(Context context, String dateStr, String endTime) {
        // Create-mode constructor: planId stays null, so save and make-next are both shown.
        super(context, R.style.CenterDialogStyle);
        this.context = context;
        this.dateStr = dateStr;
        this.endTime = endTime;
    }

    /**
     * 编辑计划弹窗
     * @param context
     * @param planId    任务ID (编辑修改，保存修改时必传)
     * @param taskMemo  任务备注 （编辑修改时必传）
     * @param dateStr    初始显示时间 例如：2019.03.02
     */
    public MakePlanDialog(Context context, String planId, String taskMemo, String dateStr, String endTime) {
        // Edit-mode constructor: a non-empty planId hides the save button and makes make-next
        // report code 3 with this id.
        super(context, R.style.CenterDialogStyle);
        this.context = context;
        this.planId = planId;
        this.taskMemo = taskMemo;
        this.dateStr = dateStr;
        this.endTime = endTime;
    }

    /**
     * et_remark is assigned only in onCreate, so this works once the dialog has been created.
     */
    public void clearEditText() {
        et_remark.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_make_plan);
        rl_dialog_make_plan = (RelativeLayout) findViewById(R.id.rl_dialog_make_plan);
        bt_cancel = (Button) findViewById(R.id.bt_cancel);
        bt_save = (Button) findViewById(R.id.bt_save);
        bt_make_next = (Button) findViewById(R.id.bt_make_next);
        tv_choose_time = (TextView) findViewById(R.id.tv_choose_time);
        // The date is expected in yyyy.MM.dd form, because initCustomTimePicker parses the shown
        // text with that pattern.
        tv_choose_time.setText(dateStr);
        tv_desc_count = (TextView) findViewById(R.id.tv_desc_count);
        imageView = (ImageView) findViewById(R.id.imageView);
        et_remark = (EditText) findViewById(R.id.et_remark);
        // The text is set before initEditText attaches the watcher, so the remark mirror and the
        // counter are filled by hand below; the cursor goes to the end of the prefilled memo.
        et_remark.setText(taskMemo);
        if (taskMemo != null && taskMemo.length() > 0) {
            remark = taskMemo;
            et_remark.setSelection(taskMemo.length());
            tv_desc_count.setText(taskMemo.length() + "/100");
        }
        initEditText();
        // The create or edit mode is fixed here from planId and is not changed later.
        if (TextUtils.isEmpty(planId)) {
            bt_save.setVisibility(View.VISIBLE);
        } else {
            bt_save.setVisibility(View.GONE);
            bt_make_next.setText("保存");
        }
        bt_cancel.setOnClickListener(this);
        bt_save.setOnClickListener(this);
        bt_make_next.setOnClickListener(this);
        tv_choose_time.setOnClickListener(this);
        imageView.setOnClickListener(this);
        // Back presses and outside taps do not close the dialog, and onClick never dismisses it,
        // so closing is left to the listener.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Anchors the window to the bottom and stretches it to the full screen width reported by
        // Util.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        int width = Util.getScreenWidth(context);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = width;
        window.setAttributes(layoutParams);
        this.setCancelable(false);
    }

    private void initEditText() {
        // setFilters replaces any existing filters, so no length filter applies and the
        // 100-character cap is kept by the watcher instead.
        et_remark.setFilters(new InputFilter[]{new EmojiFilter()});
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Pasting 105 characters keeps the first 100; setText re-enters this method with
                // 100 characters, which passes, the cursor moves to the end, and one toast shows.
                remark = et_remark.getText().toString();
                if (remark.length() > 100) {
                    remark = remark.substring(0, 100);
                    et_remark.setText(remark);
                    et_remark.setSelection(remark.length());
                    Toast.makeText(context, "最多只能输入100个字符", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged has updated remark, so the counter shows the capped
                // length, for example 100/100.
                tv_desc_count.setText(remark.length() + "/" + 100);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Code 0 means cancel and passes the shown date with an empty memo and an empty plan id.
        if (v.getId() == R.id.bt_cancel) {
            if (tabClickListener != null) {
                tabClickListener.onTabClickListener(0, tv_choose_time.getText().toString().trim(), "", "");
            }
        } else if (v.getId() == R.id.bt_save) {
            // The minimum counts untrimmed characters, while the memo passed on is trimmed.
            if (et_remark.length() < 4) {
                Toast.makeText(context, "描述信息最少4个字符", Toast.LENGTH_LONG).show();
                return;
            }
            if (tabClickListener != null) {
                tabClickListener.onTabClickListener(1, tv_choose_time.getText().toString().trim(), et_remark.getText().toString().trim(), "");
            }
        } else if (v.getId() == R.id.bt_make_next) {
            if (et_remark.length() < 4) {
                Toast.makeText(context, "描述信息最少4个字符", Toast.LENGTH_LONG).show();
                return;
            }
            // Create mode reports code 2, then shows today's date so the next plan starts from
            // today; the listener receives the date from before that reset.
            if (TextUtils.isEmpty(planId)) {
                if (tabClickListener != null) {
                    tabClickListener.onTabClickListener(2, tv_choose_time.getText().toString().trim(), et_remark.getText().toString().trim(), "");
                }
                String today = DateUtil.timeStamp2Date(System.currentTimeMillis() + "", DateUtil.FORMAT_point_yyyy_MM_dd);
                tv_choose_time.setText(today);
            } else {
                if (tabClickListener != null) {
                    tabClickListener.onTabClickListener(3, tv_choose_time.getText().toString().trim(), et_remark.getText().toString().trim(), planId);
                }
            }
        } else if (v.getId() == R.id.tv_choose_time || v.getId() == R.id.imageView) {
            // The picker is rebuilt on each tap so that it starts on the date currently shown.
            initCustomTimePicker();
            pvCustomTime.show();
        }
    }

    /**
     * Today's date parts, filled by showDatePickerDialog and used as the initial selection of its
     * date dialog.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;

    /**
     * 弹出Dialog,用于选择日期
     */
    private void showDatePickerDialog() {
        // Builds today as a yyyyMMdd number: March 2, 2019 gives month 2+1=3, "201903" plus "02",
        // so 20190302. Zero padding keeps the width fixed, so numeric order matches date order.
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH);
        int month = currentMonth + 1;
        currentDay = c.get(Calendar.DAY_OF_MONTH);
        String yearMonth = "";
        if (month < 10) {
            yearMonth = String.valueOf(currentYear) + "0" + String.valueOf(month);
        } else {
            yearMonth = String.valueOf(currentYear) + String.valueOf(month);
        }
        String temp = "";
        if (currentDay < 10) {
            temp = "0" + String.valueOf(currentDay);
        } else {
            temp = String.valueOf(currentDay);
        }
        yearMonth += temp;
        // 当前日期的数字 例：20190302
        final long yearMonthDayLong = Long.parseLong(yearMonth);
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, so one is added before padding, in the same way as
                // for today above.
                month = month + 1;
                String yearAndMonth = "";
                if (month < 10) {
                    yearAndMonth = String.valueOf(year) + "0" + String.valueOf(month);
                } else {
                    yearAndMonth = String.valueOf(year) + String.valueOf(month);
                }
                String shineDay = "";
                if (dayOfMonth < 10) {
                    shineDay = "0" + String.valueOf(dayOfMonth);
                } else {
                    shineDay = String.valueOf(dayOfMonth);
                }
                yearAndMonth += shineDay;
                long calendarData = Long.parseLong(yearAndMonth);
                // Any earlier day gives a smaller number, for example 20190301 < 20190302, and is
                // rejected with a toast; today and later days are written as yyyy-MM-dd.
                if (yearMonthDayLong > calendarData) {
                    Toast.makeText(context, "不可选择今天之前的时间", Toast.LENGTH_LONG).show();
                } else {
                    String strMonth;
                    String strDayOfMonth;
                    strMonth = String.valueOf(month);
                    strDayOfMonth = String.valueOf(dayOfMonth);
                    if (month < 10) {
                        strMonth = "0" + month;
                    }
                    if (dayOfMonth < 10) {
                        strDayOfMonth = "0" + dayOfMonth;
                    }
                    tv_choose_time.setText(year + "-" + strMonth + "-" + strDayOfMonth);
                }
            }
        };
        DatePickerDialog dialog = new DatePickerDialog(context, 3, listener, currentYear, currentMonth, currentDay);
        dialog.show();
    }

    /**
     * Builds a new date popup on each call, shows it at the bottom over the given view, and checks
     * the chosen date against the same day range as the wheel picker.
     */
    private void showDateTimePopUpWindow(TextView view, String endTime) {
        DatePopupMenu popupMenu = new DatePopupMenu(context);
        if (popupMenu.isShowing()) {
            popupMenu.dismiss();
        } else {
            popupMenu.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            popupMenu.isShowing();
        }
        popupMenu.setDatePopupMenuClick(new DatePopupMenu.DatePopupMenuClick() {
            @Override
            public void onClick(String str) {
                // Today, the chosen date and endTime are each turned into a yyyy-MM-dd string and
                // back into a long, so they are compared as whole days and not by the current time
                // of day.
                String today = DateUtil.timeStamp2Date(System.currentTimeMillis() + "", DateUtil.FORMAT_yyyy_MM_dd);
                long todayDate = DateUtil.getStringToDate(today, "yyyy-MM-dd");
                long selectDate = DateUtil.getStringToDate(str, "yyyy-MM-dd");
                String end = DateUtil.timeStamp2Date(endTime + "", DateUtil.FORMAT_yyyy_MM_dd);
                long endDate = DateUtil.getStringToDate(end, "yyyy-MM-dd");
                // The end day itself is rejected: with endTime on March 10, March 9 is the last
                // date accepted.
                if (selectDate >= endDate) {
                    Toast.makeText(context, "所选时间不得大于您承诺的服务完成时间。", Toast.LENGTH_LONG).show();
                } else if (selectDate < todayDate) {
                    Toast.makeText(context, "不可以选择今天之前的时间", Toast.LENGTH_LONG).show();
                } else {
                    view.setText(str);
                }
            }
        });
    }

    /**
     * Sets up the wheel picker: starting date, range, custom layout and selection handling.
     */
    private void initCustomTimePicker() {
        //当前显示的日期
        String currentStr = tv_choose_time.getText().toString().trim();
        // Text that does not match yyyy.MM.dd, such as a hyphenated date or an empty view, fails
        // to parse and leaves date null, so the picker then starts at the current time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(currentStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar selectedDate = Calendar.getInstance();//选择器初始日期
        if (date != null) {
            selectedDate.setTime(date);
        }
        Calendar startDate = Calendar.getInstance();
        // This 1970 to 2100 range only limits the wheels; the real today to endTime rule is
        // applied in onTimeSelect.
        startDate.set(1970, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 0, 1);
        //时间选择器
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = getTime(date);
                // Same whole-day check as the popup: the result must be on or after today and
                // strictly before the endTime day.
                String today = DateUtil.timeStamp2Date(System.currentTimeMillis() + "", DateUtil.FORMAT_yyyy_MM_dd);
                long todayDate = DateUtil.getStringToDate(today, "yyyy-MM-dd");
                long selectDate = DateUtil.getStringToDate(time, "yyyy-MM-dd");
                String end = DateUtil.timeStamp2Date(endTime + "", DateUtil.FORMAT_yyyy_MM_dd);
                long endDate = DateUtil.getStringToDate(end, "yyyy-MM-dd");
                if (selectDate >= endDate) {
                    Toast.makeText(context, "所选时间不得大于您承诺的服务完成时间。", Toast.LENGTH_LONG).show();
                } else if (selectDate < todayDate) {
                    Toast.makeText(context, "不可以选择今天之前的时间", Toast.LENGTH_LONG).show();
                } else {
                    // Converts to dotted form, so the next parse of the shown text with yyyy.MM.dd
                    // succeeds.
                    tv_choose_time.setText(time.replace("-", "."));
                }
            }
        })
                .setSubmitText("完成")
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData comes before dismiss so that onTimeSelect receives
                                // the wheel's date before the picker closes.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the picker without calling returnData, so the shown date
                                // stays unchanged.
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.6f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFFD4D4D4)
                .setDecorView(rl_dialog_make_plan)
                .build();
    }

    //格式化时间 yyyy-MM-dd
    private String getTime(Date date) {
        // Formats with hyphens, as DateUtil.getStringToDate is called with the yyyy-MM-dd pattern
        // in onTimeSelect.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * code is 0 for cancel, 1 for save, 2 for make-next in create mode and 3 for save in edit
     * mode; memo is empty for 0, and planId is empty except for 3.
     */
    public interface TabClickListener {
        void onTabClickListener(int code, String date, String memo, String planId);
    }

    /**
     * 输入框控制,检测表情并清除(只能输入中英文和常规键盘上的符号)
     */
    InputFilter inputFilter = new InputFilter() {
        // 只允许字母、数字、汉字和常规标点符号
        String regEx = "[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]";
        // The pattern is a negated character class, so find() succeeds as soon as the source holds
        // any character outside the allowed set.
        Pattern pattern = Pattern.compile(regEx);

        @Override
        public CharSequence filter(CharSequence source, int start, int
                end, Spanned dest, int dstart, int dend) {
            // The whole inserted chunk is dropped on a match: pasting two letters plus one
            // disallowed character removes all three, while returning null keeps the input as
            // typed.
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                return "";
            }
            return null;
        }
    };
}
