/*
 * Looks up the balance screen's toolbar, balance text and its recharge and withdraw buttons by id,
 * stores them in the activity's fields, and nulls them again on unbind. Binding from the activity
 * alone searches its decor view, so its layout must be set first. unbind is allowed once, and a
 * second call throws.
 */
package com.norvotia.b.serv.app.ui.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class MyWalletBalanceActivity_ViewBinding implements Unbinder {
  private MyWalletBalanceActivity target;

  @UiThread
  public MyWalletBalanceActivity_ViewBinding(MyWalletBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletBalanceActivity_ViewBinding(MyWalletBalanceActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type raises an exception naming the field.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.tv_withdraw_available = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_available, "field 'tv_withdraw_available'", TextView.class);
    target.bt_recharge = Utils.findRequiredViewAsType(source, R.id.bt_recharge, "field 'bt_recharge'", Button.class);
    target.bt_withdraw = Utils.findRequiredViewAsType(source, R.id.bt_withdraw, "field 'bt_withdraw'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletBalanceActivity target = this.target;
    // Clearing target first makes any later unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.tv_withdraw_available = null;
    target.bt_recharge = null;
    target.bt_withdraw = null;
  }
}
