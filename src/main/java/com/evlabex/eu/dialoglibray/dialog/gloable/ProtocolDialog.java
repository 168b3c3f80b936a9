/*
 * Shows a full-width, centred dialog with a title, a SpannableString body whose clickable spans
 * respond to taps, and cancel and confirm text buttons. create inflates the layout, fills it and
 * shows it at once; the button handlers read protocolDialogInterface at click time, so it must be
 * set before a button is tapped. Neither button closes the dialog by itself: the caller does that
 * through dimissDialog, which also drops the reference, so a second call does nothing.
 */
package com.evlabex.eu.dialoglibray.dialog.gloable;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evlabex.eu.dialoglibray.R;
import com.evlabex.eu.dialoglibray.utils.Util;

public class ProtocolDialog {

    private Dialog dialog;
    private ProtocolDialogInterface protocolDialogInterface;

    public void setProtocolDialogInterface(ProtocolDialogInterface protocolDialogInterface) {
        this.protocolDialogInterface = protocolDialogInterface;
    }

    public ProtocolDialog create(Activity activity, String title, SpannableString content) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_protocol, null);
        dialog = new Dialog(activity, R.style.CenterDialogStyle);
        dialog.setContentView(view);
        // Outside taps and back press are both blocked, so the dialog stays until the caller
        // closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Dialog 标题
        TextView titleID = (TextView) view.findViewById(R.id.title_id);
        // Dialog 内容
        TextView contentID = (TextView) view.findViewById(R.id.content_id);
        // 取消
        TextView cancel = (TextView) view.findViewById(R.id.dialog_cancel);
        // 确定
        TextView sure = (TextView) view.findViewById(R.id.dialog_sure);
        titleID.setText(title);
        contentID.setText(content);
        //点击时不显示高亮背景
        contentID.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
        //开始响应点击事件
        contentID.setMovementMethod(LinkMovementMethod.getInstance());

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        //获取屏幕宽度
        int width = Util.getScreenWidth(activity);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        dialogWindow.setAttributes(lp);

        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the dialog work without a callback, in which case taps on
                // either button do nothing.
                if (protocolDialogInterface != null) {
                    protocolDialogInterface.cancelOnClick(v);
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (protocolDialogInterface != null) {
                    protocolDialogInterface.sureOnClick(v);
                }
            }
        });
        return this;
    }


    public void dimissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface ProtocolDialogInterface {
        void cancelOnClick(View v);

        void sureOnClick(View v);
    }
}
