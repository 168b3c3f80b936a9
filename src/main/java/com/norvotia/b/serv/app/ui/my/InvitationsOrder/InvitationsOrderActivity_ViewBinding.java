/*
 * Looks up the activity's four @BindView views in a root view and stores them in its fields, and
 * unbind clears them again. The one-argument constructor uses the window's decor view as that
 * root. unbind may run only once per binding object.
 */
package com.norvotia.b.serv.app.ui.my.InvitationsOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvitationsOrderActivity_ViewBinding implements Unbinder {
  private InvitationsOrderActivity target;

  @UiThread
  public InvitationsOrderActivity_ViewBinding(InvitationsOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationsOrderActivity_ViewBinding(InvitationsOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has a different type, so layout changes must keep these ids and types.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_yy_order_list, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcOrderList = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_yy_order_rc, "field 'rcOrderList'", RecyclerView.class);
    target.content_global_layout = Utils.findRequiredViewAsType(source, R.id.content_global_layout_id, "field 'content_global_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationsOrderActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of silently nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.smartRefreshLayout = null;
    target.rcOrderList = null;
    target.content_global_layout = null;
  }
}
