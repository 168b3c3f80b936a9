/*
 * Connects TaskOneFragment's four @BindView fields to views in its layout: the constructor finds
 * each view by id under the given root and assigns it, and unbind sets those fields back to null.
 */
package com.norvotia.b.serv.app.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class TaskOneFragment_ViewBinding implements Unbinder {
    private TaskOneFragment target;

    @UiThread
    public TaskOneFragment_ViewBinding(TaskOneFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or holds another view type, and the
        // quoted field name appears in that error.
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.content_global_layout = Utils.findRequiredViewAsType(source, R.id.content_global_layout_id, "field 'content_global_layout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TaskOneFragment target = this.target;
        // Works once only: target is cleared before the fields, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCalendarView = null;
        target.calendarLayout = null;
        target.recyclerView = null;
        target.content_global_layout = null;
    }
}
