/*
 * Builds a bottom-anchored, full-width, non-cancelable payment-method dialog from the pay-type
 * layout. It has three method rows, a commit button and a cancel image, all handled by this
 * object's onClick. builder(Activity) creates the Dialog and must precede setCancelable,
 * setCanceledOnTouchOutside and show. A tap on a row or on commit reports a code to the
 * OnMyClickListener, and any of these taps, the cancel image included, closes the dialog. Picking
 * a method therefore ends the dialog at once.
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
import android.widget.LinearLayout;

import com.evlabex.eu.dialoglibray.R;

public class SelectPayTypeDialog implements View.OnClickListener {
    Button bt_commit;
    ImageView img_cancel;
    /**
     * These are the codes passed to onClickCommit: 0 for commit, 1 for the ll_wechat row, 2 for
     * the ll_ali row and 3 for the ll_bank_card row.
     */
    private static final int TPPE_COMMIT = 0;
    private static final int TPPE_WECHAT = 1;
    private static final int TPPE_ALIPAY = 2;
    private static final int TPPE_BANKCARD = 3;
    private Dialog dialog;
    private Activity activity;
    OnMyClickListener listener;
    LinearLayout ll_wechat;
    LinearLayout ll_ali;
    LinearLayout ll_bank_card;

    public SelectPayTypeDialog setMyClickListener(OnMyClickListener listener) {
        this.listener = listener;
        return this;
    }

    public SelectPayTypeDialog builder(Activity ctx) {
        this.activity = ctx;
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_select_pay_type, null);
        img_cancel = view.findViewById(R.id.img_cancel);
        bt_commit = view.findViewById(R.id.bt_commit);
        ll_wechat = view.findViewById(R.id.ll_wechat);
        ll_ali = view.findViewById(R.id.ll_ali);
        ll_bank_card = view.findViewById(R.id.ll_bank_card);
        img_cancel.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
        ll_wechat.setOnClickListener(this);
        ll_ali.setOnClickListener(this);
        ll_bank_card.setOnClickListener(this);
        dialog = new Dialog(ctx, R.style.CenterDialogStyle);
        dialog.setContentView(view);
        // Bottom gravity with the full display width lays the dialog across the lower edge of the
        // screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        dialog.setCancelable(false);
        return this;
    }

    public SelectPayTypeDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public SelectPayTypeDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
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
        // The cancel image matches no branch, so it only closes the dialog and the listener is not
        // called for it.
        if (view.getId() == R.id.bt_commit) {
            listener.onClickCommit(TPPE_COMMIT);
        } else if (view.getId() == R.id.ll_wechat) {
            listener.onClickCommit(TPPE_WECHAT);
        } else if (view.getId() == R.id.ll_ali) {
            listener.onClickCommit(TPPE_ALIPAY);
        } else if (view.getId() == R.id.ll_bank_card) {
            listener.onClickCommit(TPPE_BANKCARD);
        }
        // Dismissal comes after the callback, so the listener runs with the dialog still shown.
        dialog.dismiss();
    }

    public interface OnMyClickListener {
        void onClickCommit(int type);
    }
}
