/*
 * Routes taps on the close button of BalanceGetSuccActivity to its backPage method, and removes
 * that route on unbind. No fields of the activity are set, so the click is the only thing bound.
 */
package com.norvotia.b.serv.app.ui.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;

public class BalanceGetSuccActivity_ViewBinding implements Unbinder {
  private BalanceGetSuccActivity target;

  private View closeClickView;

  @UiThread
  public BalanceGetSuccActivity_ViewBinding(BalanceGetSuccActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceGetSuccActivity_ViewBinding(final BalanceGetSuccActivity target, View source) {
    this.target = target;

    View view;
    // Only a method is bound, so the view is found but is not cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.txcg_close_btn, "method 'backPage'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target marks the binding as released, so a second unbind throws instead of reaching
    // closeClickView again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
