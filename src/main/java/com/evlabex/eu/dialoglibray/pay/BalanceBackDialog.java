/*
 * Builds a non-cancelable dialog from the balance-back layout with two buttons. It reports the
 * pressed button to an OnMyClickListener as 0 for bt_pay or 1 for bt_back, then closes itself.
 * builder(Activity) must run before setCancelable, setCanceledOnTouchOutside or show, since it
 * creates the Dialog they use. No window width is set here, so the size comes from the layout and
 * the CenterDialogStyle theme.
 */
package com.evlabex.eu.dialoglibray.pay;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.evlabex.eu.dialoglibray.R;

public class BalanceBackDialog implements View.OnClickListener {
    private static final int TPPE_PAY = 0;
    Button bt_pay;
    Button bt_back;
    private static final int TPPE_BACK = 1;
    private Dialog dialog;
    private Activity activity;
    OnMyClickListener listener;

    public BalanceBackDialog setMyClickListener(OnMyClickListener listener) {
        this.listener = listener;
        return this;
    }

    public BalanceBackDialog builder(Activity ctx) {
        this.activity = ctx;
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_balance_back, null);
        bt_pay = view.findViewById(R.id.bt_pay);
        bt_back = view.findViewById(R.id.bt_back);
        bt_pay.setOnClickListener(this);
        bt_back.setOnClickListener(this);
        dialog = new Dialog(ctx, R.style.CenterDialogStyle);
        dialog.setContentView(view);
        // Starts non-cancelable; calling setCancelable(true) afterwards lets back press dismiss
        // it.
        dialog.setCancelable(false);
        return this;
    }

    public BalanceBackDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public BalanceBackDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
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
        // Dismisses after notifying, so the listener sees the dialog still open.
        dialog.dismiss();
    }

    public interface OnMyClickListener {
        void onClickCommit(int type);
    }
}
