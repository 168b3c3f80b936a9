/*
 * Binds OrderSearchActivity's history labels, search input and close text view from its layout,
 * and clears them on unbind. The one-argument constructor searches from the window's decor view,
 * so the content view must already be set; otherwise the required lookups throw.
 */
package com.norvotia.b.serv.app.ui.my.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.LabelsView;

/**
 * 订单列表搜索界面
 */
public class OrderSearchActivity_ViewBinding implements Unbinder {
  private OrderSearchActivity target;

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target, View source) {
    this.target = target;

    target.lbHistory = Utils.findRequiredViewAsType(source, R.id.search_order_history, "field 'lbHistory'", LabelsView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.search_order_et, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.search_order_tv, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lbHistory = null;
    target.etSearch = null;
    target.tvSearch = null;
  }
}
