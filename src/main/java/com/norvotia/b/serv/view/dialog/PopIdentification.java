/*
 * Shows a bottom sheet prompting identity verification, with title, description and action text
 * chosen from the user's authStatus. builder() inflates the view, fills the text, makes this
 * object the click handler for the finish and verify buttons, and sets up a non-cancelable window,
 * and show() then displays it. The listener must be set before any dismiss, because every dismiss
 * calls listener.Cancle(), including the one that follows onClickCommit().
 */
package com.norvotia.b.serv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.UserAuthModel;
import com.norvotia.b.serv.view.widget.SDAdaptiveTextView;
import com.evlabex.eu.dialoglibray.utils.Util;

public class PopIdentification implements View.OnClickListener {

    private Dialog dialog;
    TextView tvFinish;
    TextView tvGoRenzheng;

    TextView tvShiming;
    SDAdaptiveTextView tvShimingtishi;

    OnMyClickListener listener;
    /**
     * These start empty and keep their last values across builder calls, since only the branch for
     * a status other than 2 assigns them.
     */
    String title = "";
    String desc = "";
    String clickStr = "";

    public PopIdentification setMyClickListener(OnMyClickListener listener) {

        this.listener = listener;
        return this;

    }

    public PopIdentification builder(Context context, String finishText, UserAuthModel userAuthModel) {


        View view = LayoutInflater.from(context).inflate(R.layout.pop_home_identification, null);
        tvFinish = view.findViewById(R.id.tv_finish);
        tvGoRenzheng = view.findViewById(R.id.tv_go_renzheng);

        tvShiming = view.findViewById(R.id.tv_shiming);
        tvShimingtishi = view.findViewById(R.id.tv_shimingtishi);

        tvFinish.setText(finishText);

        // Status 2, a null model or null content skip this block, leaving the layout's own texts
        // and a visible verify button.
        if (userAuthModel != null && userAuthModel.content != null && userAuthModel.content.authStatus != 2) {
            if (userAuthModel.content.authStatus == 1) {
                title = "审核中";
                desc = "您的认证信息正在审核中，请耐心等待";
                clickStr = "点击查看";
                // INVISIBLE hides the verify button but keeps its space, so the layout does not
                // shift.
                tvGoRenzheng.setVisibility(View.INVISIBLE);
            } else if (userAuthModel.content.authStatus == 3) {
                title = "审核失败，请重新认证";
                // A null rejectDesc is concatenated as the text "null".
                desc = "失败原因：" + userAuthModel.content.rejectDesc;
                clickStr = "重新认证";
            } else {
                title = "请完成实名认证";
                desc = "您还没有实名认证，认证完成才能进行操作";
                clickStr = "马上认证";
            }

            tvShiming.setText(title);
            tvGoRenzheng.setText(clickStr);

            // Posted so setAdaptiveText runs from the view's message queue after the view is
            // attached, not during builder.
            tvShimingtishi.post(new Runnable() {
                @Override
                public void run() {
                    tvShimingtishi.setAdaptiveText(desc);
                }
            });
        }

        tvFinish.setOnClickListener(this);
        tvGoRenzheng.setOnClickListener(this);

        // A Dialog is created, and the inflated view attached, only when none is held.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.CenterDialogStyle);
            dialog.setContentView(view);
        }

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        int screenWidth = Util.getScreenWidth(context);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = screenWidth;
        window.setAttributes(params);
        // Back press and outside touches are both ignored, so the two buttons are the only way
        // out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.anim_menu_bottombar);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismiss, whichever button caused it.
                listener.Cancle();
            }
        });

        return this;
    }

    public void show() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_finish) {
            // dismiss() fires the dismiss listener and so Cancle(), and clearing the field makes
            // show() do nothing until builder runs again.
            dialog.dismiss();
            dialog.cancel();
            dialog = null;

        } else if (v.getId() == R.id.tv_go_renzheng) {
            // The listener hears onClickCommit() first, and Cancle() then follows from the dismiss
            // listener.
            listener.onClickCommit();
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface OnMyClickListener {
        //取消监听事件
        void Cancle();

        //点击去认证
        void onClickCommit();
    }

}
