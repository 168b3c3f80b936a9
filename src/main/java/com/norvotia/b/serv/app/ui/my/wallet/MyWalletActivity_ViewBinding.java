/*
 * Binds the wallet screen's toolbar, balance text views and action rows to fields of a
 * MyWalletActivity, and clears those fields again on unbind. One constructor uses the activity's
 * decor view as the root and the other accepts any root view. Because the decor view is searched,
 * the activity's layout must already be set before binding, or every lookup fails. unbind may run
 * only once: it drops the target and nulls all eleven fields, and a second call throws.
 */
package com.norvotia.b.serv.app.ui.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null means the bindings are already cleared.
   */
  private MyWalletActivity target;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searches the whole window, so the layout must already be inflated into it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so a layout change fails here rather than as a later null.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.tv_account_balance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tv_account_balance'", TextView.class);
    target.tv_withdraw_available = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_available, "field 'tv_withdraw_available'", TextView.class);
    target.tv_freeze_money = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'tv_freeze_money'", TextView.class);
    target.tv_expect_income = Utils.findRequiredViewAsType(source, R.id.tv_expect_income, "field 'tv_expect_income'", TextView.class);
    target.tv_income_total_money = Utils.findRequiredViewAsType(source, R.id.tv_income_total_money, "field 'tv_income_total_money'", TextView.class);
    target.ll_recharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'll_recharge'", LinearLayout.class);
    target.ll_withdraw = Utils.findRequiredViewAsType(source, R.id.ll_withdraw, "field 'll_withdraw'", LinearLayout.class);
    target.ll_my_bank_card = Utils.findRequiredViewAsType(source, R.id.ll_my_bank_card, "field 'll_my_bank_card'", LinearLayout.class);
    target.tv_bank_card_num = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_num, "field 'tv_bank_card_num'", TextView.class);
    target.ll_my_pay_password = Utils.findRequiredViewAsType(source, R.id.ll_my_pay_password, "field 'll_my_pay_password'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the views are released.
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference the constructor set, the same eleven fields in the same order.
    target.myToolbar = null;
    target.tv_account_balance = null;
    target.tv_withdraw_available = null;
    target.tv_freeze_money = null;
    target.tv_expect_income = null;
    target.tv_income_total_money = null;
    target.ll_recharge = null;
    target.ll_withdraw = null;
    target.ll_my_bank_card = null;
    target.tv_bank_card_num = null;
    target.ll_my_pay_password = null;
  }
}
