/*
 * Shows a centered, full-width dialog using the fixed toast layout; no views are wired up and
 * nothing sets its content from code.
 */
package com.norvotia.b.serv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.norvotia.b.serv.R;

public class JDToastDialog extends Dialog {

    public JDToastDialog(@NonNull Context context) {
        super(context);
    }

    public JDToastDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected JDToastDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toast_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = this.getWindow();
        // These calls run after the pair above and set both flags back to true, so the final state
        // is closable by back press and by outside touch.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setGravity(Gravity.CENTER);
        // Writing MATCH_PARENT back into the window attributes stretches the dialog across the
        // window width.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

    }

}
