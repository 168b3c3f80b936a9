/*
 * Connects AddBankCardSecondActivity's toolbar and button to their layout views by id, and nulls
 * them again on unbind. A second unbind call throws IllegalStateException.
 */
package com.norvotia.b.serv.app.ui.my.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class AddBankCardSecondActivity_ViewBinding implements Unbinder {
  private AddBankCardSecondActivity target;

  @UiThread
  public AddBankCardSecondActivity_ViewBinding(AddBankCardSecondActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardSecondActivity_ViewBinding(AddBankCardSecondActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.add_bank_sencod_btn, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardSecondActivity target = this.target;
    // A cleared target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.btn = null;
  }
}
