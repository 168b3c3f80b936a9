/*
 * Builds a bottom-anchored, full-width dialog that asks for an email address and reports the
 * result through AgreementCallback. Save checks that the address is non-empty and passes
 * Util.checkEmail before calling callback, and it leaves the dialog open. Every dismissal, whether
 * from the close icon, the back key or dimiss, calls Cancle. The caller must set the callback
 * before the dialog can be saved or dismissed, since both paths call it without a null check.
 */
package com.evlabex.eu.dialoglibray.quotatation;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlabex.eu.dialoglibray.R;
import com.evlabex.eu.dialoglibray.utils.Util;

/**
 * 协议书
 */
public class DownLoadAgreementDialog {

    private Dialog dialog;
    private AgreementCallback agreementCallback;

    public DownLoadAgreementDialog buidler(final Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_download_agreement, null);
        if (dialog == null) {
            dialog = new Dialog(context, R.style.CenterDialogStyle);
            dialog.setContentView(contentView);
        }

        TextView tvSave = (TextView) contentView.findViewById(R.id.tv_save);
        final EditText etEmail = (EditText) contentView.findViewById(R.id.et_email);
        ImageView ivCancel = (ImageView) contentView.findViewById(R.id.iv_cancel);
        Util.emailLimit(etEmail);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        int width = Util.getScreenWidth(context);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = width;
        win.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // Runs on every dismissal, so Cancle also follows a successful save once the host closes
        // the dialog with dimiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                agreementCallback.Cancle();
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel triggers the dismiss listener above, and clearing the field makes show a
                // no-op until buidler is called again.
                dialog.cancel();
                dialog = null;
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str_email = etEmail.getText().toString().trim();
                // A blank or whitespace-only entry gets a prompt and a malformed one gets a format
                // message; both return without calling callback.
                if (TextUtils.isEmpty(str_email)) {
                    Toast.makeText(context, "请输入电子邮件地址", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    if (!Util.checkEmail(str_email)) {
                        Toast.makeText(context, "邮箱格式不正确！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    agreementCallback.callback(str_email);
                }
            }
        });

        return this;
    }


    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dimiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface AgreementCallback {
        void Cancle();

        void callback(String email);
    }

    public void setAgreementCallback(AgreementCallback agreementCallback) {
        this.agreementCallback = agreementCallback;
    }
}
