/*
 * Builds a centred, non-cancelable confirmation dialog whose title and first content line can be
 * replaced, and reports which of its two buttons was pressed as an int code. builder(Context) must
 * be called before the other methods, since it creates the views and the Dialog they use. setTitle
 * and setContent1Text write straight into the inflated views. Each button routes to onClick, which
 * notifies the listener and then dismisses.
 */
package com.evlabex.eu.dialoglibray.dialog.gloable;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evlabex.eu.dialoglibray.R;
import com.evlabex.eu.dialoglibray.utils.Util;

/**
 * 提交并确认, 仅确认提示
 */
public class CommitDefaultsConfirmDialog implements View.OnClickListener {
    /**
     * These are the codes passed to onClickCommit: 0 for the bt_pay button and 1 for the bt_back
     * button, which is declared below.
     */
    private static final int TPPE_PAY = 0;
    Button bt_pay;
    Button bt_back;
    private static final int TPPE_BACK = 1;
    private Dialog dialog;
    private Context activity;
    OnMyClickListener listener;
    TextView titleText = null,content1Text = null;

    public CommitDefaultsConfirmDialog setMyClickListener(OnMyClickListener listener) {
        this.listener = listener;
        return this;
    }

    public CommitDefaultsConfirmDialog builder(Context ctx) {
        this.activity = ctx;
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_default_commit, null);
        titleText = view.findViewById(R.id.title);
        content1Text = view.findViewById(R.id.content1);
        bt_pay = view.findViewById(R.id.bt_pay);
        bt_back = view.findViewById(R.id.bt_back);
        bt_pay.setOnClickListener(this);
        bt_back.setOnClickListener(this);
        dialog = new Dialog(ctx, R.style.CenterDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        int with = Util.getScreenWidth(ctx);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is three quarters of the screen, so a 720-pixel screen gives 540.
        lp.width = with * 3 / 4;
        dialogWindow.setAttributes(lp);
        dialog.setCancelable(false);
        return this;
    }

    public CommitDefaultsConfirmDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public CommitDefaultsConfirmDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_pay) {
            listener.onClickCommit(TPPE_PAY);
        } else if (view.getId() == R.id.bt_back) {
            listener.onClickCommit(TPPE_BACK);
        }
        // Dismissal follows the callback, so the listener runs while the dialog is still showing.
        dialog.dismiss();
    }

    public interface OnMyClickListener {
        void onClickCommit(int type);
    }

    /**
     * Changes the title text in place and works before or after show, as long as builder has run.
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setContent1Text(String content1) {
        content1Text.setText(content1);
    }
}
