/*
 * Connects OrderLiistFragment's three view fields to views in its layout and clears them again.
 * The constructor finds each id under the given root view and casts it, and fails at once if a
 * required view is absent or has the wrong type. unbind nulls the same fields and can run only
 * once for each binding.
 */
package com.norvotia.b.serv.app.ui.my.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 我的订单列表
 */
public class OrderLiistFragment_ViewBinding implements Unbinder {
  private OrderLiistFragment target;

  @UiThread
  public OrderLiistFragment_ViewBinding(OrderLiistFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_yy_order_list, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list_view, "field 'orderList'", ListView.class);
    target.content_global_layout = Utils.findRequiredViewAsType(source, R.id.content_global_layout_id, "field 'content_global_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLiistFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.orderList = null;
    target.content_global_layout = null;
  }
}
