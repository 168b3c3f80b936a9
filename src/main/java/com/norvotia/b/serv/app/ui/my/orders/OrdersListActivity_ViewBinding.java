/*
 * Binds OrdersListActivity's toolbar, tab layout and view pager from its layout, and nulls all
 * three fields on unbind. Each lookup fails at once if its id is missing or the view has another
 * type. The one-argument constructor searches from the window's decor view.
 */
package com.norvotia.b.serv.app.ui.my.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

/**
 * 订单列表
 */
public class OrdersListActivity_ViewBinding implements Unbinder {
  private OrdersListActivity target;

  @UiThread
  public OrdersListActivity_ViewBinding(OrdersListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdersListActivity_ViewBinding(OrdersListActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.tbOrder = Utils.findRequiredViewAsType(source, R.id.orders_tab, "field 'tbOrder'", TabLayout.class);
    target.vpOrderList = Utils.findRequiredViewAsType(source, R.id.orders_vp, "field 'vpOrderList'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersListActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.tbOrder = null;
    target.vpOrderList = null;
  }
}
