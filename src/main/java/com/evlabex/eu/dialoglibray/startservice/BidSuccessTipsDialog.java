/*
 * Shows a fixed bid-success notice with a single close view, sized to 90% of the screen width and
 * non-cancelable by default. builder creates the dialog and must come before setCancelable,
 * setCanceledOnTouchOutside and show; tapping the close view only dismisses the dialog.
 */
package com.evlabex.eu.dialoglibray.startservice;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evlabex.eu.dialoglibray.R;
import com.evlabex.eu.dialoglibray.utils.Util;

public class BidSuccessTipsDialog implements View.OnClickListener {

    Activity context;
    private Dialog dialog;

    TextView btCancelOverdue;
    OnMyClickListener listener;

    public interface OnMyClickListener {
        void onClickCommit();
    }

    public BidSuccessTipsDialog setMyClickListener(OnMyClickListener listener) {
        this.listener = listener;
        return this;
    }

    public BidSuccessTipsDialog builder(Activity context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bid_success, null);
        btCancelOverdue = (TextView) view.findViewById(R.id.bt_cancel_overdue);

        btCancelOverdue.setOnClickListener(this);

        dialog = new Dialog(context, R.style.CenterDialogStyle);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        int width = Util.getScreenWidth(context);//屏幕宽度.
        WindowManager.LayoutParams lp = window.getAttributes();
        // Nine tenths of the screen width, using integer division; for example, 1085 px gives 976
        // px.
        lp.width = 9 * width / 10;
        window.setAttributes(lp);

        dialog.setCancelable(false);
        return this;
    }

    public BidSuccessTipsDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public BidSuccessTipsDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * btCancelOverdue is the only view registered with this listener, so every call here means
     * that view was tapped.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }


}
