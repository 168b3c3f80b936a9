/*
 * Binds the pull-to-refresh list and the content layout of InServiceAllFragment by id, and sets
 * both back to null on unbind.
 */
package com.norvotia.b.serv.app.ui.Inservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.lee.pullrefresh.ui.widget.list.PullToRefreshListViewToo;

public class InServiceAllFragment_ViewBinding implements Unbinder {
  private InServiceAllFragment target;

  @UiThread
  public InServiceAllFragment_ViewBinding(InServiceAllFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a layout lacking either id, or holding a view of another type,
    // fails at bind time.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_listView_id, "field 'pullToRefreshListView'", PullToRefreshListViewToo.class);
    target.content_global_layout = Utils.findRequiredViewAsType(source, R.id.content_global_layout_id, "field 'content_global_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InServiceAllFragment target = this.target;
    // Unbinding twice throws; the target is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
    target.content_global_layout = null;
  }
}
