/*
 * Builds a bottom-anchored quotation-entry dialog with two forms: a per-person quote, whose total
 * is count × unit price and is recomputed as either field is typed, and an "other" quote whose
 * total is typed directly. buidler must run before show, because it inflates the layout, binds
 * views, chooses the visible forms from type, fills in the caller's values and then attaches
 * listeners. The field flag tracks the active form (2 people, 3 other) and decides which inputs
 * the confirm button checks and passes to the callback. A successful confirm and a cancel both
 * close the dialog and drop the Dialog reference, so buidler must run again before the next show.
 * Both remark boxes are capped at INPUT_MAX_LENGTH characters and show a live character count.
 */
package com.evlabex.eu.dialoglibray.quotatation;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlabex.eu.dialoglibray.R;
import com.evlabex.eu.dialoglibray.utils.EmojiFilter;
import com.evlabex.eu.dialoglibray.utils.Util;
import com.altetec.smoothtabllebarlibray.ScreenUtils;
import com.altetec.smoothtabllebarlibray.SmoothTablleBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds one Dialog and the views of both forms; every view field is filled by initView and is used
 * only after buidler has run.
 */
public class QuotationNewDialog {
    private Context mContext;
    private Dialog dialog;
    private EditText etNameRy, etNameQt;
    private ImageButton ivClearRy, ivClearQt;
    private TextView tvTotalYuanRy;
    private EditText etPeopleCountRy, etPriceRy, etBeizhuRy, etBeizhuQt;
    private TextView tvBeizhuSizeRy, tvBeizhuSizeQt;
    private TextView tvCancel, tvSure;
    private TextView tvPriceRy, tvPeopleCount, tvPeopleDanweiRy;

    private SmoothTablleBar smoothTablleBar;
    private View viewTop;
    private LinearLayout rlLayoutPeople, rlLayoutAther;

    private QuotationNewDialogCallback quotationNewDialogCallback;
    /**
     * Mode from the caller: 1 shows the tab bar so the user can switch forms, 2 shows only the
     * people form and 3 shows only the other form.
     */
    private int type = 1;
    /**
     * Active form at confirm time, 2 for people and 3 for other; the tab listener changes it, so
     * with type 1 it can differ from type.
     */
    private int flag = 2;
    /**
     * Maximum length of a remark, applied both when text is prefilled and while typing.
     */
    private int INPUT_MAX_LENGTH = 100;
    //为1时名称不可修改
    private int fromType = 0;

    /**
     * Hands results back to the caller; the implementation must be set through
     * setQuotationNewDialogCallback before a confirm or a dismiss, because both call it without a
     * null check.
     */
    public interface QuotationNewDialogCallback {
        /**
         * 确定按钮回调
         */
        void callback(int type, String name, String countMoney, String remark, String peopleCount, String price);

        /**
         * 对话框关闭回调
         */
        void Cancle();
    }

    /**
     * 创建报价对话框
     */
    public QuotationNewDialog buidler(Context mContext, int type, String name, String money, String remark, String peopleCount, String price, String unit, String countLabel, int fromType) {
        this.mContext = mContext;
        this.type = type;
        this.fromType = fromType;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_quotation_new, null);
        // An existing Dialog is reused only if no earlier confirm or cancel has cleared it; in
        // that case setContentView replaces its old view tree.
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.CenterDialogStyle);
        }
        dialog.setContentView(view);

        // initView must come first because setTableBar, initData and initListener all use the
        // views it binds, and initView also sets flag from type.
        initView(view);
        setTableBar();
        // Prefilled values are set before initListener adds its watchers, so they do not trigger a
        // total recalculation; the shown total is the countMoney passed in, not count × price.
        initData(name, money, remark, peopleCount, price, unit, countLabel);
        initListener();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        int widthPixels = Util.getScreenWidth(mContext);
        int heightPixels = Util.getScreenHeight(mContext);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = widthPixels;
        // The height is a fixed 500dp converted to pixels, and the width is the full screen width
        // that Util reports.
        params.height = ScreenUtils.dip2px(mContext, 500);

        window.setAttributes(params);

        // The back key can close the dialog, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // Dialog.cancel() also dismisses, so this listener fires after the cancel button, after a
        // successful confirm and after the back key, and the caller always receives Cancle, even
        // after callback.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                quotationNewDialogCallback.Cancle();
            }
        });

        return this;
    }

    private void initView(View view) {
        smoothTablleBar = (SmoothTablleBar) view.findViewById(R.id.smoothtabllebar);
        viewTop = view.findViewById(R.id.view);
        rlLayoutPeople = (LinearLayout) view.findViewById(R.id.ll_layout_people);
        rlLayoutAther = (LinearLayout) view.findViewById(R.id.ll_layout_ather);

        etNameRy = (EditText) view.findViewById(R.id.et_name_ry);
        ivClearRy = (ImageButton) view.findViewById(R.id.iv_clear_ry);
        tvTotalYuanRy = (TextView) view.findViewById(R.id.tv_total_yuan_ry);
        etPeopleCountRy = (EditText) view.findViewById(R.id.et_people_count_ry);
        etPriceRy = (EditText) view.findViewById(R.id.et_price_ry);
        etBeizhuRy = (EditText) view.findViewById(R.id.et_beizhu_ry);
        tvBeizhuSizeRy = (TextView) view.findViewById(R.id.tv_beizhu_size_ry);
        tvPriceRy = (TextView) view.findViewById(R.id.tv_price_ry);
        tvPeopleCount = (TextView) view.findViewById(R.id.tv_people_count);
        tvPeopleDanweiRy = (TextView) view.findViewById(R.id.tv_people_danwei_ry);

        etNameQt = (EditText) view.findViewById(R.id.et_name_qt);
        ivClearQt = (ImageButton) view.findViewById(R.id.iv_clear_qt);
        etTotalYuanQt = (EditText) view.findViewById(R.id.et_total_yuan_qt);
        etBeizhuQt = (EditText) view.findViewById(R.id.et_beizhu_qt);
        tvBeizhuSizeQt = (TextView) view.findViewById(R.id.tv_beizhu_size_qt);

        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);

        // With type 1, the visibility of the two forms is not set here; it stays as the layout
        // defines it until a tab is clicked. Any other type value leaves every visibility and flag
        // = 2 unchanged.
        if (type == 1) {
            flag = 2;
            smoothTablleBar.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            flag = type;
            smoothTablleBar.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
            rlLayoutPeople.setVisibility(View.VISIBLE);
            rlLayoutAther.setVisibility(View.GONE);
        } else if (type == 3) {
            flag = type;
            smoothTablleBar.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
            rlLayoutAther.setVisibility(View.VISIBLE);
            rlLayoutPeople.setVisibility(View.GONE);
        }

        // fromType 1 locks only the people-form name and hides its clear button; the other-form
        // name stays editable.
        if (fromType == 1) {
            ivClearRy.setVisibility(View.GONE);
            etNameRy.setEnabled(false);
        } else {
            etNameRy.setEnabled(true);
            ivClearRy.setVisibility(View.VISIBLE);
        }
    }

    private void initData(String name, String countMoney, String remark, String peopleCount, String price, String unit, String countLabel) {
        // Each value is written only when it is non-empty, so null and "" both keep the layout's
        // default text. Type 1 fills neither form.
        if (type == 2) {
            if (!TextUtils.isEmpty(name)) {
                etNameRy.setText(name);
            }
            if (!TextUtils.isEmpty(countMoney)) {
                tvTotalYuanRy.setText(countMoney);
            }
            if (!TextUtils.isEmpty(peopleCount)) {
                etPeopleCountRy.setText(peopleCount);
            }
            if (!TextUtils.isEmpty(remark)) {
                etBeizhuRy.setText(remark);
            }
            if (!TextUtils.isEmpty(price)) {
                etPriceRy.setText(price);
            }
            // The unit goes both into the count's unit label and into the price label, for example
            // unit "桌" shows "元/桌"; without a unit the price label falls back to per person.
            if (!TextUtils.isEmpty(unit)) {
                tvPeopleDanweiRy.setText(unit);
                tvPriceRy.setText("元/" + unit);
            } else {
                tvPriceRy.setText("元/" + "人");
            }
            //人数标签，如果为空，则默认是人数
            if (!TextUtils.isEmpty(countLabel)) {
                tvPeopleCount.setText(countLabel);
            } else {
                tvPeopleCount.setText("人数");
            }
        } else if (type == 3) {
            if (!TextUtils.isEmpty(name)) {
                etNameQt.setText(name);
            }
            if (!TextUtils.isEmpty(countMoney)) {
                // The other-form total is shown as a whole number: "12.75" parses to 12.75, the
                // int cast drops the fraction toward zero and the field shows "12".
                double countMoney1 = Double.valueOf(countMoney);
                int countMoney2 = (int) countMoney1;
                etTotalYuanQt.setText("" + countMoney2);
            }
            if (!TextUtils.isEmpty(remark)) {
                etBeizhuQt.setText(remark);
            }
        }
    }

    private EditText etTotalYuanQt;

    private void setTableBar() {
        final int screenWidth = ScreenUtils.getScreenWidth(mContext);
        smoothTablleBar.setScreenWidth(screenWidth);

        // The order of these tabs defines the tag values the click listener checks: 0 is the
        // people quote and 1 is the other quote.
        List<String> tabList = new ArrayList<String>();
        tabList.add("人员报价");
        tabList.add("其他报价");

        smoothTablleBar.setCurrentTextSize(16);//当前按钮的文字大小
        smoothTablleBar.isTextViewMaxAndSmall(false);
        smoothTablleBar.setTextOneSelectColor(R.color.color_FF761A);
        smoothTablleBar.setTextDefalteColor(R.color.app_color_49506A);
        smoothTablleBar.initNavFromDataToUI(tabList);
        // The first tab is selected at the start, which matches the default flag = 2.
        smoothTablleBar.onSelectItem(0);


        smoothTablleBar.setOnSmoothTablleBarOnClickListener(new SmoothTablleBar.SmoothTablleBarOnClickListener() {
            @Override
            public void onClick(View v) {
                //返回点击的是第几个位置 从0开始
                //为0，则点击人员报价；反之，其他报价
                if ((Integer) v.getTag() == 0) {
                    // Switching tabs changes only visibility and flag; text typed into the hidden
                    // form is kept.
                    flag = 2;
                    rlLayoutPeople.setVisibility(View.VISIBLE);
                    rlLayoutAther.setVisibility(View.GONE);
                } else {
                    flag = 3;
                    rlLayoutAther.setVisibility(View.VISIBLE);
                    rlLayoutPeople.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() fires the dismiss listener (Cancle), and clearing the reference makes
                // show do nothing until buidler builds a new Dialog.
                dialog.cancel();
                dialog = null;
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the active form is checked; a failed check shows a toast and returns before
                // the dialog is closed.
                if (flag == 2) {
                    String name1 = etNameRy.getText().toString().trim();
                    String money1 = tvTotalYuanRy.getText().toString().trim();
                    String peopleCount = etPeopleCountRy.getText().toString().trim();
                    String price = etPriceRy.getText().toString().trim();
                    String remark1 = etBeizhuRy.getText().toString().trim();
                    if (TextUtils.isEmpty(name1)) {
                        Toast.makeText(mContext, "请输入名称", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // money1 is read from the computed total label, not from an input, so it is
                    // zero whenever the count or the price is empty or zero.
                    if (TextUtils.isEmpty(money1) || Double.valueOf(money1) <= 0) {
                        Toast.makeText(mContext, "请输入金额，不能小于等于0", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The people form passes its values as trimmed text; the total is sent exactly
                    // as displayed.
                    quotationNewDialogCallback.callback(flag, name1, money1, remark1, peopleCount, price);

                } else if (flag == 3) {

                    String name2 = etNameQt.getText().toString().trim();
                    String money2 = etTotalYuanQt.getText().toString().trim();
                    String remark2 = etBeizhuQt.getText().toString().trim();
                    if (TextUtils.isEmpty(name2)) {
                        Toast.makeText(mContext, "请输入名称", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(money2)) {
                        Toast.makeText(mContext, "请输入金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Text that fails to parse counts as 0 here, so for example "." is rejected
                    // with the same message as "0".
                    if (parseOrZero(money2) <= 0) {
                        Toast.makeText(mContext, "请输入金额，不能小于等于0", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The other form has no count, so it sends "" for peopleCount and the
                    // formatted total as both countMoney and price.
                    quotationNewDialogCallback.callback(flag, name2, Util.formatValue(Double.parseDouble(money2)), remark2, "", Util.formatValue(Double.parseDouble(money2)));

                }
                // Runs only after a successful callback; this order means the caller gets callback
                // first and then Cancle from the dismiss listener.
                dialog.cancel();
                dialog = null;

            }
        });

        // Recomputes the total on every price change from the current count and the new price
        // text.
        etPriceRy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String peopleCount = etPeopleCountRy.getText().toString();
                // An empty or unparsable count counts as 0, which gives a total of "0.00".
                Double peopleCount1 = peopleCount.equals("") ? 0 : parseOrZero(peopleCount);
                Double price = s.toString().equals("") ? 0 : parseOrZero(s.toString());
                // The product makes a round trip through a String and is then formatted to two
                // decimals, for example count 3 × price 12.5 = 37.5 gives "37.50".
                String total = formatValue(Double.valueOf(peopleCount1 * price + ""));
                tvTotalYuanRy.setText("" + total);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        etPeopleCountRy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String price = etPriceRy.getText().toString();
                Double price1 = price.equals("") ? 0 : parseOrZero(price);
                // Unlike the price watcher, the new count text is parsed with Double.valueOf
                // directly; only the empty string is mapped to 0.
                Double peopleCount = s.toString().equals("") ? 0 : Double.valueOf(s.toString());
                String total = formatValue(Double.valueOf(price1 * peopleCount + ""));

                tvTotalYuanRy.setText("" + total);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Called after initData, so a prefilled remark longer than the limit is cut here.
        onTextChangedListener(etBeizhuRy, tvBeizhuSizeRy);
        onTextChangedListener(etBeizhuQt, tvBeizhuSizeQt);

        ivClearQt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etNameQt.setText("");
            }
        });
        ivClearRy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etNameRy.setText("");
            }
        });
    }

    /**
     * Prepares one remark box: it trims any existing text to INPUT_MAX_LENGTH, shows its count,
     * installs EmojiFilter and keeps both the limit and the count current while the user types.
     */
    private void onTextChangedListener(final EditText et, final TextView tv) {
        String str1;
        String str = et.getText().toString();
        // For example, a 130-character remark keeps its first 100 characters, and the counter
        // shows "100/100".
        if (str.length() > INPUT_MAX_LENGTH) {
            str1 = str.substring(0, INPUT_MAX_LENGTH);
        } else {
            str1 = str;
        }
        int len = str1.length();
        tv.setText(len + "/" + INPUT_MAX_LENGTH);

        // setFilters replaces any filters the EditText already had; the filter is set before
        // setText so that the prefilled text also passes through it.
        et.setFilters(new InputFilter[]{new EmojiFilter()});
        et.setText(str1);

        // The watcher is added after setText, so the counter for the initial text comes from the
        // explicit setText above.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An overlong edit is replaced by its first INPUT_MAX_LENGTH characters; that
                // setText fires this method again with exactly the limit, and that pass runs the
                // else branch and updates the counter.
                if (s.length() > INPUT_MAX_LENGTH) {
                    //截取最大字数
                    String str = s.toString().subSequence(0, INPUT_MAX_LENGTH).toString();
                    // The comparison stops the nested call from replacing the text over and over,
                    // and the cursor is moved to the end because setText would otherwise put it at
                    // the start.
                    if (!et.getText().toString().equals(str)) {
                        et.setText(str);

                        //设置新的光标所在位置
                        Editable editable = et.getText();
                        et.setSelection(editable.toString().length());
                    }
                } else {
                    // The count is read from the EditText and not from s, although both hold the
                    // same text at this point.
                    tv.setText(et.getText().toString().length() + "/" + INPUT_MAX_LENGTH);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 保留小数点后两位
     *
     * @param value
     * @return
     */
    public static String formatValue(double value) {
        // Always two decimals and at least one integer digit, with no grouping. DecimalFormat
        // rounds half-even: 0.5 gives "0.50", 1234.567 gives "1234.57". The decimal separator
        // is always a point.
        DecimalFormat decimalFormat = new DecimalFormat("###0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return decimalFormat.format(value);
    }

    /**
     * Maps text that is not a number, such as "" or "1.2.3", to 0; only NumberFormatException is
     * caught.
     */
    private static double parseOrZero(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * show
     */
    public void show() {
        // Does nothing before buidler, after a confirm or cancel has cleared the dialog, or while
        // the dialog is already visible.
        if ((dialog != null) && (!dialog.isShowing())) {
            dialog.show();
        }
    }

    /**
     * Must be called before the user can confirm or dismiss, because both paths call this callback
     * directly.
     */
    public void setQuotationNewDialogCallback(QuotationNewDialogCallback quotationNewDialogCallback) {
        this.quotationNewDialogCallback = quotationNewDialogCallback;
    }
}
