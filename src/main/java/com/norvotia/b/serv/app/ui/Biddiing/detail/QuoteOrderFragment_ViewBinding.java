/*
 * Binds the nine view fields of QuoteOrderFragment to views looked up by id in the inflated root,
 * and sets them back to null on unbind.
 */
package com.norvotia.b.serv.app.ui.Biddiing.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;

public class QuoteOrderFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind; null here marks the bindings as cleared.
   */
  private QuoteOrderFragment target;

  /**
   * Runs on the main thread, as UiThread states, because it reads views from the layout.
   */
  @UiThread
  public QuoteOrderFragment_ViewBinding(QuoteOrderFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws at bind time, with
    // the field name in the message.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_promise_service_days = Utils.findRequiredViewAsType(source, R.id.tv_promise_service_days, "field 'tv_promise_service_days'", TextView.class);
    target.tv_overdue_promise_period = Utils.findRequiredViewAsType(source, R.id.tv_overdue_promise_period, "field 'tv_overdue_promise_period'", TextView.class);
    target.ll_project_quote_price = Utils.findRequiredViewAsType(source, R.id.ll_project_quote_price, "field 'll_project_quote_price'", LinearLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_platform_service_price_left = Utils.findRequiredViewAsType(source, R.id.tv_platform_service_price_left, "field 'tv_platform_service_price_left'", TextView.class);
    target.tv_platform_service_price_right = Utils.findRequiredViewAsType(source, R.id.tv_platform_service_price_right, "field 'tv_platform_service_price_right'", TextView.class);
    target.tv_tax_price_right = Utils.findRequiredViewAsType(source, R.id.tv_tax_price_right, "field 'tv_tax_price_right'", TextView.class);
    target.tv_real_make_money = Utils.findRequiredViewAsType(source, R.id.tv_real_make_money, "field 'tv_real_make_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuoteOrderFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the target first, then nulls each field so the fragment holds no views once its view
    // is torn down.
    this.target = null;

    target.tv_status = null;
    target.tv_promise_service_days = null;
    target.tv_overdue_promise_period = null;
    target.ll_project_quote_price = null;
    target.tv_total = null;
    target.tv_platform_service_price_left = null;
    target.tv_platform_service_price_right = null;
    target.tv_tax_price_right = null;
    target.tv_real_make_money = null;
  }
}
