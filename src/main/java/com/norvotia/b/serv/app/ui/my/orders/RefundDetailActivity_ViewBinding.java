/*
 * Butter Knife view binding for RefundDetailActivity. The constructor fills each bound field by
 * looking up its id in a source view, and unbind later nulls the same fields. The one-argument
 * form searches the window's decor view, so it has to run after setContentView has inflated the
 * layout.
 */
package com.norvotia.b.serv.app.ui.my.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here marks the bindings as already cleared.
   */
  private RefundDetailActivity target;

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // The decor view is the root of the whole window, so ids from the content layout are found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.tksqcg_layout = Utils.findRequiredViewAsType(source, R.id.tksqcg_layout, "field 'tksqcg_layout'", LinearLayout.class);
    target.tksqcg_time_tv = Utils.findRequiredViewAsType(source, R.id.tksqcg_time_tv, "field 'tksqcg_time_tv'", TextView.class);
    // The divider fields are declared as plain View, so they are looked up without a type cast.
    target.line1 = Utils.findRequiredView(source, R.id.lint_1, "field 'line1'");
    target.kfshcg_layout = Utils.findRequiredViewAsType(source, R.id.kfshcg_layout, "field 'kfshcg_layout'", LinearLayout.class);
    target.kfshcg_time_tv = Utils.findRequiredViewAsType(source, R.id.kfshcg_time_tv, "field 'kfshcg_time_tv'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.lint_2, "field 'line2'");
    target.tkcg_layout = Utils.findRequiredViewAsType(source, R.id.tkcg_layout, "field 'tkcg_layout'", LinearLayout.class);
    target.tkcg_time_tv = Utils.findRequiredViewAsType(source, R.id.tkcg_time_tv, "field 'tkcg_time_tv'", TextView.class);
    target.tvRefundTotal = Utils.findRequiredViewAsType(source, R.id.refund_total_maney, "field 'tvRefundTotal'", TextView.class);
    target.refundMoneyLauout = Utils.findRequiredViewAsType(source, R.id.refund_total_maney_layout, "field 'refundMoneyLauout'", FrameLayout.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.refund_iten_container, "field 'itemContainer'", LinearLayout.class);
    target.lxkhLayout = Utils.findRequiredViewAsType(source, R.id.refund_lxkh, "field 'lxkhLayout'", LinearLayout.class);
    target.lxkLayout = Utils.findRequiredViewAsType(source, R.id.refund_lxfh, "field 'lxkLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailActivity target = this.target;
    // unbind may run only once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views so they are not kept alive
    // through it.
    target.myToolbar = null;
    target.tksqcg_layout = null;
    target.tksqcg_time_tv = null;
    target.line1 = null;
    target.kfshcg_layout = null;
    target.kfshcg_time_tv = null;
    target.line2 = null;
    target.tkcg_layout = null;
    target.tkcg_time_tv = null;
    target.tvRefundTotal = null;
    target.refundMoneyLauout = null;
    target.itemContainer = null;
    target.lxkhLayout = null;
    target.lxkLayout = null;
  }
}
