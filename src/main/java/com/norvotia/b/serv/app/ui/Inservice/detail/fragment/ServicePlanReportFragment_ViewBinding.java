/*
 * Connects the fragment's two RecyclerView fields to views in the inflated layout and sets them
 * back to null on unbind. ButterKnife.bind in the fragment's binderView creates this binding and
 * returns it as the Unbinder.
 */
package com.norvotia.b.serv.app.ui.Inservice.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;

public class ServicePlanReportFragment_ViewBinding implements Unbinder {
  private ServicePlanReportFragment target;

  @UiThread
  public ServicePlanReportFragment_ViewBinding(ServicePlanReportFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or the view is not a RecyclerView, and
    // names the field in the message.
    target.recyclerViewCheck = Utils.findRequiredViewAsType(source, R.id.rc_plan_report_check, "field 'recyclerViewCheck'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_plan_report, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePlanReportFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCheck = null;
    target.recyclerView = null;
  }
}
