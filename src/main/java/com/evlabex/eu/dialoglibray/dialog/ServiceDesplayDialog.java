/*
 * Builds a centred, non-cancelable dialog that collects a day count and a reason, and hands both
 * to an OnMyClickListener once the count passes validation. builder(Context) must run first,
 * because it inflates the layout, binds the views and creates the Dialog that setCancelable,
 * setCanceledOnTouchOutside, setCompleteTime, show and dissmiss act on. Both buttons route through
 * this object's onClick, which either closes the dialog or validates and commits. A text watcher
 * on the reason field keeps a live n/30 character counter.
 */
package com.evlabex.eu.dialoglibray.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evlabex.eu.dialoglibray.R;
import com.evlabex.eu.dialoglibray.utils.Util;

public class ServiceDesplayDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    Button bt_pay;
    Button bt_back;
    private EditText etReason;
    private EditText etTime;
    private TextView tvCount;
    private TextView tvCompleteTime;

    public ServiceDesplayDialog setMyClickListener(OnMyClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Receives the commit callback; setMyClickListener returns this so it can be chained with
     * builder.
     */
    OnMyClickListener listener;

    public interface OnMyClickListener {
        void onClickCommit(String time,String reason);
    }

    public ServiceDesplayDialog builder(Context ctx) {
        this.context = ctx;
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_display_service, null);
        bt_pay = view.findViewById(R.id.btn_close);
        bt_back = view.findViewById(R.id.bt_commit);
        etReason = view.findViewById(R.id.et_reason);
        etTime = view.findViewById(R.id.et_time);
        tvCount = view.findViewById(R.id.tv_count);
        tvCompleteTime = view.findViewById(R.id.tv_complete_time);
        bt_pay.setOnClickListener(this);
        bt_back.setOnClickListener(this);
        dialog = new Dialog(ctx, R.style.CenterDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        int with = Util.getScreenWidth(ctx);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is three quarters of the screen width in integer arithmetic: a 1080-pixel screen
        // gives 1080 * 3 / 4 = 810.
        lp.width = with * 3 / 4;
        dialogWindow.setAttributes(lp);
        // Starts non-cancelable, so back press leaves it open; setCancelable can relax this after
        // builder.
        dialog.setCancelable(false);
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the current length over 30. For example, "late delivery" (13
                // characters) shows 13/30, and clearing the field resets it to 0/30.
                if (TextUtils.isEmpty(charSequence)) {
                    tvCount.setText("0/30");
                } else {
                    tvCount.setText(charSequence.length() + "/30");
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return this;
    }

    public ServiceDesplayDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public ServiceDesplayDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }

    /**
     * 设置预计完成时间
     */
    public ServiceDesplayDialog setCompleteTime(String time) {
        // A null or empty time keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(time))
            tvCompleteTime.setText(time);
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dissmiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_close) {
            dialog.dismiss();
        } else if (view.getId() == R.id.bt_commit) {
            // The reason is trimmed, so surrounding spaces are dropped, while the day count is
            // passed on as the raw string.
            String reason = etReason.getText().toString().trim();
            String time = etTime.getText().toString();
            // Accepts only counts from 1 to 364: "0" and "365" both show the toast and keep the
            // dialog open, while "30" passes and commits.
            if (TextUtils.isEmpty(time) || Integer.parseInt(time) <= 0 || Integer.parseInt(time) >= 365) {
                Toast.makeText(context, "所填天数需大于0小于365", Toast.LENGTH_SHORT).show();
                return;
            }
            listener.onClickCommit(time,reason);
            dialog.dismiss();
        }
    }
}
