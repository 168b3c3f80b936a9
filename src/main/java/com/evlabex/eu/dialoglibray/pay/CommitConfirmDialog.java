/*
 * Builds a centred, non-cancelable commit confirmation dialog three quarters of the screen wide.
 * Presses of its two buttons reach an OnMyClickListener as 0 for bt_pay or 1 for bt_back. builder
 * creates the Dialog that the setters and show use, so it comes before them; show does nothing if
 * builder never ran. Each button click notifies the listener and then dismisses the dialog.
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

public class CommitConfirmDialog implements View.OnClickListener {
    /**
     * The listener receives these plain ints, so its handling must match 0 for pay and 1 for back.
     */
    private static final int TPPE_PAY = 0;
    Button bt_pay;
    Button bt_back;
    private static final int TPPE_BACK = 1;
    private Dialog dialog;
    private Context activity;
    OnMyClickListener listener;

    public CommitConfirmDialog setMyClickListener(OnMyClickListener listener) {
        this.listener = listener;
        return this;
    }

    public CommitConfirmDialog builder(Context ctx) {
        this.activity = ctx;
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_commit, null);
        bt_pay = view.findViewById(R.id.bt_pay);
        bt_back = view.findViewById(R.id.bt_back);
        bt_pay.setOnClickListener(this);
        bt_back.setOnClickListener(this);
        dialog = new Dialog(ctx, R.style.CenterDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        int with = Util.getScreenWidth(ctx);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer width: a 1080-pixel screen gives 1080 * 3 / 4 = 810 pixels.
        lp.width = with * 3 / 4;
        dialogWindow.setAttributes(lp);
        dialog.setCancelable(false);
        return this;
    }

    public CommitConfirmDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public CommitConfirmDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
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
        dialog.dismiss();
    }

    public interface OnMyClickListener {
        void onClickCommit(int type);
    }
}
