/*
 * Connects AcceptanceViewActivity's bound view fields to views looked up by id, and unbind sets
 * them back to null.
 */
package com.norvotia.b.serv.app.ui.Inservice.detail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.norvotia.b.serv.view.widget.verifyeditview.NestedGridView;

public class AcceptanceViewActivity_ViewBinding implements Unbinder {
  private AcceptanceViewActivity target;

  @UiThread
  public AcceptanceViewActivity_ViewBinding(AcceptanceViewActivity target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcceptanceViewActivity_ViewBinding(AcceptanceViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails at bind time rather than later.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", NestedGridView.class);
    target.tv_grid_show = Utils.findRequiredViewAsType(source, R.id.tv_grid_show, "field 'tv_grid_show'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcceptanceViewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.tv_name = null;
    target.tv_status = null;
    target.tv_desc = null;
    target.grid_view = null;
    target.tv_grid_show = null;
  }
}
