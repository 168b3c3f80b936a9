/*
 * Binds the five view fields of PayPasswordManagerActivity to views in its layout and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view, and
 * unbind may run only once per binding.
 */
package com.norvotia.b.serv.app.ui.my.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class PayPasswordManagerActivity_ViewBinding implements Unbinder {
  private PayPasswordManagerActivity target;

  @UiThread
  public PayPasswordManagerActivity_ViewBinding(PayPasswordManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasswordManagerActivity_ViewBinding(PayPasswordManagerActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field type; a missing view fails with a
    // message naming the field.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.ll_set_pay_password = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_password, "field 'll_set_pay_password'", LinearLayout.class);
    target.ll_pay_password_been_set = Utils.findRequiredViewAsType(source, R.id.ll_pay_password_been_set, "field 'll_pay_password_been_set'", LinearLayout.class);
    target.ll_fix_pay_password = Utils.findRequiredViewAsType(source, R.id.ll_fix_pay_password, "field 'll_fix_pay_password'", LinearLayout.class);
    target.ll_forget_pay_password = Utils.findRequiredViewAsType(source, R.id.ll_forget_pay_password, "field 'll_forget_pay_password'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPasswordManagerActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.myToolbar = null;
    target.ll_set_pay_password = null;
    target.ll_pay_password_been_set = null;
    target.ll_fix_pay_password = null;
    target.ll_forget_pay_password = null;
  }
}
