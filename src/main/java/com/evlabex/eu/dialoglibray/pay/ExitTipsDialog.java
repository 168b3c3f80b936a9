/*
 * Builds a centred, non-cancelable exit-tips dialog three quarters of the screen wide. It forwards
 * presses of its two buttons to an OnMyClickListener as 0 for bt_pay and 1 for bt_back, then
 * closes. builder(Context) creates the views and the Dialog, so it must precede setCancelable,
 * setCanceledOnTouchOutside and show. dissmiss lets the caller close it from outside without a
 * button press.
 */
package com.evlabex.eu.dialoglibray.pay;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.evlabex.eu.dialoglibray.R;
import com.evlabex.eu.dialoglibray.utils.Util;

public class ExitTipsDialog implements View.OnClickListener {
    private static final int TPPE_PAY = 0;
    Button bt_pay;
    Button bt_back;
    private static final int TPPE_BACK = 1;
    private Context context;
    private Dialog dialog;

    public ExitTipsDialog setMyClickListener(OnMyClickListener listener) {
        this.listener = listener;
        return this;
    }

    OnMyClickListener listener;

    public interface OnMyClickListener {
        void onClickCommit(int type);
    }

    public ExitTipsDialog builder(Context ctx) {
        this.context = ctx;
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_exit, null);
        bt_pay = view.findViewById(R.id.bt_pay);
        bt_back = view.findViewById(R.id.bt_back);
        bt_pay.setOnClickListener(this);
        bt_back.setOnClickListener(this);
        dialog = new Dialog(ctx, R.style.CenterDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        int with = Util.getScreenWidth(ctx);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = with * 3 / 4;
        dialogWindow.setAttributes(lp);
        // Starts non-cancelable, so back press leaves it open until a button or dissmiss closes
        // it.
        dialog.setCancelable(false);
        return this;
    }

    public ExitTipsDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public ExitTipsDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Guards both a missing dialog (builder not yet called) and one already closed, so calling it
     * twice or before show does nothing.
     */
    public void dissmiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_pay) {
            listener.onClickCommit(TPPE_PAY);
        } else if (view.getId() == R.id.bt_back) {
            listener.onClickCommit(TPPE_BACK);
        }
        // Dismisses after the callback, so work done in onClickCommit runs while the dialog is
        // still on screen.
        dialog.dismiss();
    }
}
