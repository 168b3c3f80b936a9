/*
 * Fills the three view fields of BoBaoListActivity by looking each one up by id under a source
 * view and casting it to the field's type. unbind later sets them back to null.
 */
package com.norvotia.b.serv.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BoBaoListActivity_ViewBinding implements Unbinder {
  private BoBaoListActivity target;

  @UiThread
  public BoBaoListActivity_ViewBinding(BoBaoListActivity target) {
    // Without an explicit source, the activity's whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoBaoListActivity_ViewBinding(BoBaoListActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.rcAdress = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_adress_list_rc, "field 'rcAdress'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_adress_list_sr, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoBaoListActivity target = this.target;
    // A second unbind throws, because target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.rcAdress = null;
    target.smartRefreshLayout = null;
  }
}
