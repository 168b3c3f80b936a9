/*
 * Shows a centered, full-width informational dialog from a fixed layout, and its image button
 * closes it. All setup runs in onCreate, which Dialog calls on the first show(), so the image
 * field is set only from that point on.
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
import android.widget.ImageView;

import com.norvotia.b.serv.R;

public class DJZBInfoDialog extends Dialog {

    private ImageView djzb_know;

    public DJZBInfoDialog(@NonNull Context context) {
        super(context);
    }

    public DJZBInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DJZBInfoDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_djzb_info);
        // This is the only view looked up here, and its click listener, attached at the end of
        // onCreate, just dismisses the dialog.
        djzb_know = findViewById(R.id.djzb_know);

        Window window = this.getWindow();
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setGravity(Gravity.CENTER);
        // Reading the window attributes, changing the width and writing them back widens the
        // dialog to the full window width, while gravity CENTER keeps it centered vertically.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        djzb_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
