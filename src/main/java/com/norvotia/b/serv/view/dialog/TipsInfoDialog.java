/*
 * Shows a centered, full-width dialog with a text message and a confirm button that closes it. The
 * text view is found only in onCreate, which Dialog runs on the first show(). So setTipsInfo works
 * only after show() has been called, and before that the field is null.
 */
package com.norvotia.b.serv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norvotia.b.serv.R;

public class TipsInfoDialog extends Dialog {

    private TextView tips_info_tv;
    private TextView tip_info_commit;

    public TipsInfoDialog(@NonNull Context context) {
        super(context);
    }

    public TipsInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TipsInfoDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Can be called again while the dialog is showing to replace the message, since it writes
     * straight to the view found in onCreate.
     */
    public void setTipsInfo(String info) {
        tips_info_tv.setText(info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_info);
        tips_info_tv = findViewById(R.id.tips_info_tv);
        tip_info_commit = findViewById(R.id.tip_commit);

        Window window = this.getWindow();
        // Back press and outside touch both close it, as the confirm button does.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // The confirm button only dismisses and notifies no one.
        tip_info_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
