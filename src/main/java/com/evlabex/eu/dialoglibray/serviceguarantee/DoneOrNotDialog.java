/*
 * Shows a full-width dialog anchored to the bottom of the screen, in which the user toggles one of
 * two choice views and then commits or cancels. The picked option lives in checkPosition, which
 * only onClick changes. Tapping tv_done or tv_undone highlights it and clears the other, tapping
 * the highlighted one again clears both, and commit passes the value to the listener. builder must
 * run first, since setCancelable and setCanceledOnTouchOutside use dialog directly; show skips the
 * call while dialog is still null.
 */
package com.evlabex.eu.dialoglibray.serviceguarantee;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.evlabex.eu.dialoglibray.R;

/**
 * 操作状态弹窗
 * 1-已完成
 * 2-未完成
 */
public class DoneOrNotDialog implements View.OnClickListener {

    private Activity activity;
    private Dialog dialog;

    TextView btCancelUndone;
    TextView btCommitUndone;
    TextView tv_done;
    TextView tv_undone;
    OnMyClickListener listener;
    /**
     * -1 means nothing is picked, 1 the tv_done option and 2 the tv_undone option; these are the
     * values onClickCommit receives.
     */
    private int checkPosition = -1;

    public DoneOrNotDialog setMyClickListener(OnMyClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnMyClickListener {
        void onClickCommit(int state);
    }

    /**
     * Inflates the layout, routes clicks from all four views to onClick and sizes the window, then
     * returns this so the setters can be chained after it.
     */
    public DoneOrNotDialog builder(Activity activity) {
        this.activity = activity;

        View view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_done_or_not, null);

        tv_done = (TextView) view.findViewById(R.id.tv_done);
        tv_undone = (TextView) view.findViewById(R.id.tv_undone);
        btCancelUndone = (TextView) view.findViewById(R.id.bt_cancel_undone);
        btCommitUndone = (TextView) view.findViewById(R.id.bt_commit_undone);

        btCancelUndone.setOnClickListener(this);
        btCommitUndone.setOnClickListener(this);
        tv_done.setOnClickListener(this);
        tv_undone.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(activity, R.style.CenterDialogStyle);
        dialog.setContentView(view);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        WindowManager.LayoutParams p = dialog.getWindow()
                .getAttributes(); // 获取对话框当前的参数值
        // getWidth is in pixels, so the dialog spans the whole default display.
        p.width = d.getWidth(); // 宽度设置为屏幕

        dialog.getWindow().setAttributes(p); // 设置生效

        // Starts non-cancelable so the back key does not close it; setCancelable can change that
        // afterwards.
        dialog.setCancelable(false);
        return this;
    }

    public DoneOrNotDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    public DoneOrNotDialog setCanceledOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
        return this;
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Each option toggles: from -1 or 2 a tap on tv_done selects 1, and from 1 it clears to
        // -1. Trace: starting at -1, tapping done gives 1, tapping undone gives 2, and tapping
        // undone again gives -1 with both views white.
        if (v.getId() == R.id.tv_done) {
            if (checkPosition == -1) {
                tv_done.setBackgroundColor(Color.parseColor("#B9BFD9"));
                tv_undone.setBackgroundColor(Color.parseColor("#ffffff"));
                checkPosition = 1;
            } else if (checkPosition == 1) {
                tv_done.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_undone.setBackgroundColor(Color.parseColor("#ffffff"));
                checkPosition = -1;
            } else if (checkPosition == 2) {
                tv_done.setBackgroundColor(Color.parseColor("#B9BFD9"));
                tv_undone.setBackgroundColor(Color.parseColor("#ffffff"));
                checkPosition = 1;
            }
        } else if (v.getId() == R.id.tv_undone) {
            if (checkPosition == -1) {
                tv_done.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_undone.setBackgroundColor(Color.parseColor("#B9BFD9"));
                checkPosition = 2;
            } else if (checkPosition == 1) {
                tv_done.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_undone.setBackgroundColor(Color.parseColor("#B9BFD9"));
                checkPosition = 2;
            } else if (checkPosition == 2) {
                tv_done.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_undone.setBackgroundColor(Color.parseColor("#ffffff"));
                checkPosition = -1;
            }
        } else if (v.getId() == R.id.bt_commit_undone) {
            // With a listener set and nothing picked, a toast shows and the dialog stays open;
            // with no listener the dialog closes whatever the pick.
            if (listener != null) {
                if (checkPosition == -1) {
                    Toast.makeText(activity, "请先选择", Toast.LENGTH_LONG).show();
                    return;
                }
                listener.onClickCommit(checkPosition);
            }
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }


}
