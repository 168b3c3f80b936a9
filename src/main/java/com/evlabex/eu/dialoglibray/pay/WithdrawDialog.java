/*
 * Shows a centered withdrawal dialog that cannot be cancelled by default, in which the user types
 * an amount. It checks the amount against a minimum and a maximum and hands the accepted whole
 * amount to OnMyClickListener. The constructor stores the limits, builder inflates the layout,
 * wires the clicks and the text watcher and creates the Dialog, and show then displays it.
 * setCancelable, setCanceledOnTouchOutside and isShowing use the dialog with no null check, so
 * builder must run before them. The hint is built from the minimum inside builder, so withMinMoney
 * called later changes the checks but not the hint.
 */
package com.evlabex.eu.dialoglibray.pay;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlabex.eu.dialoglibray.R;
import com.evlabex.eu.dialoglibray.utils.Util;

import java.text.DecimalFormat;

public class WithdrawDialog implements View.OnClickListener {


    public interface  OnMyClickListener {
        /**
         * Receives the amount only after it passed both limit checks, already truncated to an int.
         */
        void onClickCommit(int money);

    }

    private Context context;
    private Dialog dialog;

    OnMyClickListener listener;
    TextView tv_withdraw;
    TextView tv_withdraw_all;
    EditText et_money;
    ImageView imageDelete;

    private double withdrawMinMoney;
    private double withdrawMaxMoney;

    public WithdrawDialog(Context context, double withdrawMinMoney, double withdrawMaxMoney) {
        this.context = context;
        this.withdrawMinMoney = withdrawMinMoney;
        this.withdrawMaxMoney = withdrawMaxMoney;
    }

    public WithdrawDialog setMyClickListener(OnMyClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Replaces the constructor's context; the dialog, the toasts and the screen-width lookup all
     * use this one.
     */
    public WithdrawDialog builder(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw, null);
        tv_withdraw = (TextView) view.findViewById(R.id.tv_withdraw);
        tv_withdraw_all = (TextView) view.findViewById(R.id.tv_withdraw_all);
        et_money = (EditText) view.findViewById(R.id.et_money);
        imageDelete = (ImageView) view.findViewById(R.id.imageDelete);

        tv_withdraw.setOnClickListener(this);
        tv_withdraw_all.setOnClickListener(this);
        imageDelete.setOnClickListener(this);

        // Always two decimals, so a minimum of 5 shows in the hint as 5.00.
        DecimalFormat df = new DecimalFormat("###0.00");
        String s = df.format(withdrawMinMoney);
        et_money.setHint("最小提现金额" + s);
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String inputText = et_money.getText().toString().toString();
                // Empty text or a lone dot counts as zero, which keeps a leading dot from reaching
                // the parse; only the upper limit is checked while typing.
                double inputMoney = !TextUtils.isEmpty(inputText) && !".".equals(inputText) ? Double.valueOf(inputText) : 0;
                if (inputMoney > withdrawMaxMoney) {
                    Toast.makeText(context, "输入金额超出可提现金额，请重新填写", Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog = new Dialog(context, R.style.CenterDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        int screenWidth = Util.getScreenWidth(context);
        WindowManager.LayoutParams params = window.getAttributes();
        // Three quarters of the screen width, e.g. 1080 px gives 810 px.
        params.width = screenWidth * 3 / 4;
        window.setAttributes(params);
        // Not cancelable by default; setCancelable after builder can loosen this.
        dialog.setCancelable(false);
        return this;

    }

    public WithdrawDialog withMinMoney(double money) {
        this.withdrawMinMoney = money;
        return this;
    }

    public WithdrawDialog withMaxMoney(double money) {
        this.withdrawMaxMoney = money;
        return this;
    }

    public WithdrawDialog setCancelable(boolean bool) {
        dialog.setCancelable(bool);
        return this;
    }

    public WithdrawDialog setCanceledOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dissmiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_withdraw_all) {//全部提现
            // Fills in the maximum as a decimal string, e.g. 100.5 becomes "100.5", which the
            // commit branch then truncates to 100.
            et_money.setText(String.valueOf(withdrawMaxMoney));
        } else if (v.getId() == R.id.tv_withdraw) {//提现
            String inputText = et_money.getText().toString().toString();
            // 输入可能带小数（如“全部提现”填入的金额），按小数解析后取整
            int inputMoney = !TextUtils.isEmpty(inputText) && !".".equals(inputText) ? (int) Double.parseDouble(inputText) : 0;
            // The truncated int is compared with the double limits, so a minimum of 10.5 rejects
            // an entry of 10.9, because it becomes 10.
            if (inputMoney > withdrawMaxMoney) {
                Toast.makeText(context, "输入金额超出可提现金额，请重新填写", Toast.LENGTH_LONG).show();
                return;
            }
            if (inputMoney < withdrawMinMoney) {
                Toast.makeText(context, "输入金额小于最低提现金额，请重新填写", Toast.LENGTH_LONG).show();
                return;
            }
            // Reached only when both checks pass, and a listener must be set by then. The dialog
            // stays open here, so closing it is left to the listener or the close button.
            listener.onClickCommit(inputMoney);

        } else if (v.getId() == R.id.imageDelete) {//关闭按钮
            // Closes without calling the listener.
            dialog.dismiss();
        }
    }
}
