/*
 * Binds MyIncomeActivity's seven annotated views and sends clicks on its two tab views to
 * onViewClicked through debouncing listeners. The constructor must run before the activity touches
 * those fields; unbind clears them, detaches both listeners, and throws if run a second time.
 */
package com.norvotia.b.serv.app.ui.my.invitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyIncomeActivity_ViewBinding implements Unbinder {
  private MyIncomeActivity target;

  /**
   * Held only so unbind can detach the coin tab's listener.
   */
  private View tvTabCoinView;

  private View tvTabMoneyView;

  @UiThread
  public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
    // Searches from the decor view, so the ids must be in the layout already set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomeActivity_ViewBinding(final MyIncomeActivity target, View source) {
    this.target = target;

    View view;
    target.tvIncomeNum = Utils.findRequiredViewAsType(source, R.id.tv_income_num, "field 'tvIncomeNum'", TextView.class);
    // Throws if tv_tab_coin is missing or not a TextView; the one view is both stored in tvTabCoin
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_tab_coin, "field 'tvTabCoin' and method 'onViewClicked'");
    target.tvTabCoin = Utils.castView(view, R.id.tv_tab_coin, "field 'tvTabCoin'", TextView.class);
    tvTabCoinView = view;
    // A tap arriving while an earlier debounced click is still being handled is dropped, so rapid
    // taps do not start two tab reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_money, "field 'tvTabMoney' and method 'onViewClicked'");
    target.tvTabMoney = Utils.castView(view, R.id.tv_tab_money, "field 'tvTabMoney'", TextView.class);
    tvTabMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llLayoutNodata = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llLayoutNodata'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeActivity target = this.target;
    // Stops a second unbind once target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIncomeNum = null;
    target.tvTabCoin = null;
    target.tvTabMoney = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.llLayoutNodata = null;
    target.tvType = null;

    // Detaching the listeners drops the anonymous classes that keep a reference to the activity.
    tvTabCoinView.setOnClickListener(null);
    tvTabCoinView = null;
    tvTabMoneyView.setOnClickListener(null);
    tvTabMoneyView = null;
  }
}
