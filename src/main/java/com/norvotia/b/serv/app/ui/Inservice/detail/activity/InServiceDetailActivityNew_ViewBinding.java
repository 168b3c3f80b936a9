/*
 * Implements the ButterKnife view binding for InServiceDetailActivityNew: the constructor fills
 * the activity's seven view fields from the layout, and unbind sets them back to null.
 */
package com.norvotia.b.serv.app.ui.Inservice.detail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class InServiceDetailActivityNew_ViewBinding implements Unbinder {
    private InServiceDetailActivityNew target;

    @UiThread
    public InServiceDetailActivityNew_ViewBinding(InServiceDetailActivityNew target) {
        // With no root view given, the activity window's decor view is used, so every view in the
        // content layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InServiceDetailActivityNew_ViewBinding(InServiceDetailActivityNew target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a required id is missing or has a different view type,
        // so the binding fails at once instead of leaving a null field.
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
        target.tv_start_service_time = Utils.findRequiredViewAsType(source, R.id.tv_start_service_time, "field 'tv_start_service_time'", TextView.class);
        target.tv_promise_done_time = Utils.findRequiredViewAsType(source, R.id.tv_promise_done_time, "field 'tv_promise_done_time'", TextView.class);
        target.fl_fragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'fl_fragment'", FrameLayout.class);
        target.tvPostpone = Utils.findRequiredViewAsType(source, R.id.tv_postpone, "field 'tvPostpone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InServiceDetailActivityNew target = this.target;
        // A second unbind is rejected because target is cleared just below, which makes unbind
        // single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.myToolbar = null;
        target.ll_top = null;
        target.tv_product_name = null;
        target.tv_start_service_time = null;
        target.tv_promise_done_time = null;
        target.fl_fragment = null;
        target.tvPostpone = null;
    }
}
