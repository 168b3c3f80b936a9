/*
 * Builds a bottom-anchored, full-width, non-cancelable dialog from the pay-type layout and wires
 * its cancel image and commit button to this object's onClick. builder(Activity) creates the
 * Dialog, so it must come before setCancelable, setCanceledOnTouchOutside and show. A commit press
 * reports 0 to the OnMyClickListener, while a tap on the cancel image matches no branch and only
 * closes the dialog. Either tap dismisses it.
 */
package com.evlabex.eu.dialoglibray.pay;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.evlabex.eu.dialoglibray.R;

public class PayCommitDialog implements View.OnClickListener {
    Button bt_commit;
    ImageView img_cancel;
    private static final int TPPE_COMMIT = 0;
    private static final int TPPE_CANCEL = 1;
    private Dialog dialog;
    private Activity activity;
    OnMyClickListener listener;

    public PayCommitDialog setMyClickListener(OnMyClickListener listener) {
        this.listener = listener;
        return this;
    }

    public PayCommitDialog builder(Activity ctx) {
        this.activity = ctx;
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_select_pay_type, null);
        img_cancel = view.findViewById(R.id.img_cancel);
        bt_commit = view.findViewById(R.id.bt_commit);
        img_cancel.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
        dialog = new Dialog(ctx, R.style.CenterDialogStyle);
        dialog.setContentView(view);
        // BOTTOM gravity plus a width equal to the display width makes the dialog span the
        // screen's lower edge.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Display.getWidth reports the display width in pixels; the display is reached through
        // activity.getWindowManager, which is why builder needs an Activity rather than a plain
        // Context.
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        dialog.setCancelable(false);
        return this;
    }

    public PayCommitDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public PayCommitDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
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
        if (view.getId() == R.id.bt_commit) {
            listener.onClickCommit(TPPE_COMMIT);
        } else if (view.getId() == R.id.ll_wechat) {
            listener.onClickCommit(TPPE_CANCEL);
        }
        dialog.dismiss();
    }

    public interface OnMyClickListener {
        void onClickCommit(int type);
    }
}
