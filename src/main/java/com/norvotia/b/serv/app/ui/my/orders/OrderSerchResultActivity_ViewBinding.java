/*
 * Binds OrderSerchResultActivity's toolbar from the layout and clears it on unbind. The
 * one-argument form searches from the window's decor view, so setContentView must have run first.
 */
package com.norvotia.b.serv.app.ui.my.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

/**
 * 我的订单搜索结果界面
 */
public class OrderSerchResultActivity_ViewBinding implements Unbinder {
  private OrderSerchResultActivity target;

  @UiThread
  public OrderSerchResultActivity_ViewBinding(OrderSerchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSerchResultActivity_ViewBinding(OrderSerchResultActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSerchResultActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
  }
}
