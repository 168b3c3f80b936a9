/*
 * Builds and shows a plain Dialog in code: a white, centered column with the title, the reward
 * prefixed by a plus sign in orange, and a dismiss row. A click on that row or a touch outside the
 * dialog closes it.
 */
package com.evlabex.eu.dialoglibray.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Reward popup of a completed task (sign-in, first tender browse): the title and the reward won;
 * a tap closes it.
 */
public class TaskRewardDialog {

    public static void showTaskRewardDialog(Activity activity, String title, String reward) {
        // Nothing is shown for a null or finishing activity, since a dialog cannot be attached to
        // a window that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xffffffff);
        // 20dp in pixels, used as padding around the column; the dismiss row gets half of it
        // above.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        // setTextSize with one argument takes sp, so these sizes follow the user's font scale.
        titleView.setTextSize(16);
        titleView.setTextColor(0xff333333);
        TextView rewardView = new TextView(activity);
        // String concatenation turns a null reward into the text "+null".
        rewardView.setText("+" + reward);
        rewardView.setTextSize(20);
        rewardView.setTextColor(0xffff761a);
        TextView ok = new TextView(activity);
        ok.setText("知道了");
        ok.setPadding(padding, padding / 2, padding, 0);
        layout.addView(titleView);
        layout.addView(rewardView);
        layout.addView(ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
