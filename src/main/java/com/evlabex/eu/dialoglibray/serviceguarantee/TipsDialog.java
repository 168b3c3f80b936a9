/*
 * Keeps one shared alert dialog with a title, a message and a single OK button, built against
 * whatever Context the caller passes to builder. Each builder call replaces the dialog and its
 * views, so the with* setters and setCancelable act on the dialog from the latest builder call. On
 * the first builder call whose application context is an Application, it registers activity
 * lifecycle callbacks. When the activity last given to builder is destroyed, release dismisses the
 * dialog and drops the context and views. After release, builder must run again before the setters
 * are used.
 */
package com.evlabex.eu.dialoglibray.serviceguarantee;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evlabex.eu.dialoglibray.R;
import com.evlabex.eu.dialoglibray.utils.Util;

/**
 * alert 对话框
 */
public class TipsDialog implements View.OnClickListener {
    /**
     * Last context passed to builder; destroyed activities are compared to it by reference, so a
     * non-activity context never matches and never triggers release.
     */
    private Context context;
    private Dialog dialog;

    Button bt_sure;
    private TextView tv_message;
    private TextView tv_title;
    private String message;
    private String title;

    /**
     * Set only once and never reset, so the lifecycle callbacks are registered at most once for
     * the singleton's lifetime.
     */
    private Application registeredApp;

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only the destruction of the activity currently held in context clears state; other
            // activities finishing leave the dialog as it is.
            if (activity == context) {
                release();
            }
        }
    };

    private TipsDialog() {}

    private void release() {
        // dissmiss runs first because it reads the dialog field; nulling the field first would
        // skip the dismiss.
        dissmiss();
        dialog = null;
        context = null;
        bt_sure = null;
        tv_title = null;
        tv_message = null;
    }

    /**
     * Holder idiom: singleInstance is created when getInstance first touches this class, and JVM
     * class initialization makes that creation happen once across threads.
     */
    private static class TipsDialogHolder {
        private static TipsDialog singleInstance = new TipsDialog();
    }

    public static TipsDialog getInstance() {
        return TipsDialogHolder.singleInstance;
    }

    public TipsDialog builder(Context context) {
        this.context = context;
        Context appContext = context.getApplicationContext();
        // The registeredApp check stops the same callbacks being registered again on every builder
        // call.
        if (registeredApp == null && appContext instanceof Application) {
            registeredApp = (Application) appContext;
            registeredApp.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        bt_sure = (Button) view.findViewById(R.id.bt_sure);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_message = (TextView) view.findViewById(R.id.tv_message);

        bt_sure.setOnClickListener(this);

        dialog = new Dialog(context, R.style.CenterDialogStyle);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        int width = Util.getScreenWidth(context);//屏幕宽度.
        WindowManager.LayoutParams lp = window.getAttributes();
        // Three quarters of the screen width; for example, 1080 px gives 810 px.
        lp.width = 3 * width / 4;
        window.setAttributes(lp);

        dialog.setCancelable(false);
        return this;
    }

    public TipsDialog withTitle(String title) {
        this.title = title;
        // Null or empty input keeps whatever the title view already shows, which is the layout
        // text right after builder.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        return this;
    }

    public TipsDialog withMessage(String message) {
        this.message = message;
        // Same rule as withTitle: empty input leaves the message view unchanged.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        return this;
    }

    public TipsDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public TipsDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        // Because of the isShowing check, repeated show calls do not show the dialog twice.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Does nothing when the dialog has been released or is already hidden, so both release and the
     * OK button can call it.
     */
    public void dissmiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Returns false after release as well as when the dialog is hidden.
     */
    public boolean isShowing() {
        if (dialog == null) {
            return false;
        } else if (!dialog.isShowing()) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_sure) {
            dissmiss();
        }
    }
}
