package com.example.wheelviewlib.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.wheelviewlib.pickerview.configure.PickerOptions;

/**
 * Replacement for the maker's picker module: inflates the custom layout (handing it to the
 * CustomListener), and shows it at the bottom of a dimmed layer added to the decor view (the
 * activity's content unless one was set) or, as a dialog, in a Dialog. A tap on the dimmed part
 * dismisses it.
 */
public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final View contentView;
    private final FrameLayout rootView;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        if (options.layoutRes == 0) {
            throw new IllegalStateException("the picker needs its layout: setLayoutRes");
        }
        rootView = new FrameLayout(options.context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView = LayoutInflater.from(options.context).inflate(options.layoutRes, rootView, false);
        contentView.setClickable(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView.addView(contentView, lp);
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        }
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (mPickerOptions.isDialog) {
            dialog = new Dialog(mPickerOptions.context);
            dialog.setContentView(rootView);
            dialog.show();
            return;
        }
        ViewGroup decor = mPickerOptions.decorView;
        if (decor == null && mPickerOptions.context instanceof Activity) {
            decor = (ViewGroup) ((Activity) mPickerOptions.context).getWindow().getDecorView()
                    .findViewById(android.R.id.content);
        }
        if (decor != null) {
            decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : rootView.getParent() != null;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** Delivers the wheels' current value to the select listener. */
    public abstract void returnData();
}
