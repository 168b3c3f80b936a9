/*
 * Shows the start-service prompt, whose text and buttons depend on a status of 0, 1 or 2, along
 * with a formatted guarantee amount. builder inflates and wires the views and must run before
 * withStatus, withServicePrice or show, which write to them. Tapping the commit button or the
 * center cancel button reports the current status through OnMyClickListener. The bottom cancel and
 * the top close only dismiss, and any of the four taps closes the dialog.
 */
package com.evlabex.eu.dialoglibray.startservice;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlabex.eu.dialoglibray.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 开始服务的时候的dialog
 */
public class StartServiceTipsDialog implements View.OnClickListener {

    private Activity activity;
    private Dialog dialog;

    ImageView img_top_dismiss;
    TextView tv_top;

    Button btCancelOverdue;
    Button bt_cancel_center;

    Button btCommitOverdue;
    TextView tv_title;
    TextView tv_promise_guarantee;
    TextView tv_desc;


    OnMyClickListener listener;

    /**
     * Last value passed to withStatus; if withStatus was never called it stays 0, and onClick
     * reports that value.
     */
    private int status;
    private String title;
    private String servicePrice;
    private String description;


    public interface OnMyClickListener {
        void onClickCommit(int type);//type 为当前的 status
    }

    public StartServiceTipsDialog setMyClickListener(OnMyClickListener listener) {
        this.listener = listener;
        return this;
    }

    public StartServiceTipsDialog builder(Activity context) {
        this.activity = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_start_service, null);

        img_top_dismiss = (ImageView) view.findViewById(R.id.img_top_dismiss);//顶部关闭

        btCancelOverdue = (Button) view.findViewById(R.id.bt_cancel_overdue);//底部 取消按钮控件
        bt_cancel_center = (Button) view.findViewById(R.id.bt_cancel_center);//中间 取消按钮控件

        btCommitOverdue = (Button) view.findViewById(R.id.bt_commit_overdue);//确定

        tv_title = (TextView) view.findViewById(R.id.tv_title);//中部 提示
        tv_promise_guarantee = (TextView) view.findViewById(R.id.tv_promise_guarantee);//担保金额
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        tv_top = (TextView) view.findViewById(R.id.tv_top);//顶部 提示

        btCancelOverdue.setOnClickListener(this);
        bt_cancel_center.setOnClickListener(this);

        btCommitOverdue.setOnClickListener(this);
        img_top_dismiss.setOnClickListener(this);

        dialog = new Dialog(context);
        // This must come before setContentView, because Android rejects a window feature requested
        // after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        dialog.setCancelable(false);
        return this;
    }

    public StartServiceTipsDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public StartServiceTipsDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    //根据 status (0, 1, 2) 切换提示文字和按钮
    public StartServiceTipsDialog withStatus(int status) {
        this.status = status;

        // Status 0 shows only the center cancel button, and tapping it still reports status 0 to
        // the listener.
        if (status == 0) {
            tv_title.setText("若您未支付履约保证金，将视为您自动放弃竞标。");//根据支付状态改变中间的提示语言
            bt_cancel_center.setVisibility(View.VISIBLE);
            btCancelOverdue.setVisibility(View.GONE);
            btCommitOverdue.setVisibility(View.GONE);

            tv_top.setVisibility(View.VISIBLE);

        } else if (status == 1) {
            // Status 1 switches to the bottom cancel/commit pair and gives the commit button a
            // payment label.
            tv_title.setText("履约保证金金额可以无限增加，您增加的金额将视为较高诚意。");
            bt_cancel_center.setVisibility(View.GONE);
            btCancelOverdue.setVisibility(View.VISIBLE);
            btCommitOverdue.setVisibility(View.VISIBLE);

            btCommitOverdue.setText("确定服务,去支付");

            tv_top.setVisibility(View.VISIBLE);

        } else if (status == 2) {//开始服务
            // Status 2 also shows the cancel/commit pair, hides the top tip and relabels commit to
            // start the service.
            tv_title.setText("您已支付完成本次项目履约保证金，可以点击开始服务制定项目计划表。");
            bt_cancel_center.setVisibility(View.GONE);
            btCancelOverdue.setVisibility(View.VISIBLE);
            btCommitOverdue.setVisibility(View.VISIBLE);

            tv_top.setVisibility(View.GONE);

            btCommitOverdue.setText("开始服务");
        }
        // Any other status leaves the views as inflated, or as set by an earlier withStatus call.
        return this;
    }

    public StartServiceTipsDialog withTitle(String title) {
        this.title = title;

        return this;
    }

    public StartServiceTipsDialog withServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;

        // Shown floored to two decimals through m2; for example, "12.349" displays as "12.34".
        tv_promise_guarantee.setText(m2(servicePrice));
        return this;
    }

    public StartServiceTipsDialog withDescription(String description) {
        this.description = description;

        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {

        // For each status only one of these two buttons is visible, so the status value reported
        // already tells which one was tapped.
        if (v.getId() == R.id.bt_commit_overdue) {
            listener.onClickCommit(status);
        } else if (v.getId() == R.id.bt_cancel_center) {
            listener.onClickCommit(status);
        }

        // Runs for every click, including the bottom cancel and the top close, which notify no
        // listener.
        dialog.dismiss();
    }

    /**
     * 格式化金额，保留两位小数并向下取整
     */
    public String m2(String price) {
        // Null gives "0.00" directly; a string that Double cannot parse leaves result at 0, which
        // also gives "0.00".
        if (price == null) {
            return "0.00";
        }
        double result = 0;
        try {
            result = Double.valueOf(price);
        } catch (Exception e) {

        }
        DecimalFormat df = new DecimalFormat("#0.00");
        // FLOOR rounds toward negative infinity, so "12.349" gives "12.34" and "-3.456" gives
        // "-3.46"; the pattern keeps at least one integer digit, so 0.5 gives "0.50".
        df.setRoundingMode(RoundingMode.FLOOR);
        String s = df.format(result);
        System.out.println(s);
        return s;
    }
}
