/*
 * Connects the activity's toolbar, RecyclerView and SmartRefreshLayout fields to their views by
 * resource id, following the ButterKnife binding pattern. unbind nulls those fields again. A
 * required view that is missing or of the wrong type makes findRequiredViewAsType throw while
 * binding.
 */
package com.norvotia.b.serv.app.ui.my.guize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyGuizeCenterActivity_ViewBinding implements Unbinder {
  private MyGuizeCenterActivity target;

  @UiThread
  public MyGuizeCenterActivity_ViewBinding(MyGuizeCenterActivity target) {
    // Uses the window's decor view as the root, so all three ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGuizeCenterActivity_ViewBinding(MyGuizeCenterActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.rcAdress = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_adress_list_rc, "field 'rcAdress'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_adress_list_sr, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGuizeCenterActivity target = this.target;
    // A second unbind call throws, because the first call clears target; clearing it before
    // nulling the fields makes the check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.rcAdress = null;
    target.smartRefreshLayout = null;
  }
}
