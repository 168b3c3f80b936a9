/*
 * Binds the six view fields of SelectRechargeTypeActivity (the toolbar, three channel icons,
 * commit button and amount field) to views in its layout, and clears them on unbind. The
 * one-argument constructor searches the activity's window decor view.
 */
package com.norvotia.b.serv.app.ui.my.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class SelectRechargeTypeActivity_ViewBinding implements Unbinder {
  private SelectRechargeTypeActivity target;

  @UiThread
  public SelectRechargeTypeActivity_ViewBinding(SelectRechargeTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRechargeTypeActivity_ViewBinding(SelectRechargeTypeActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it; a missing view or a wrong type fails with a
    // message naming the field.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.img_we_chat = Utils.findRequiredViewAsType(source, R.id.img_we_chat, "field 'img_we_chat'", ImageView.class);
    target.img_ali = Utils.findRequiredViewAsType(source, R.id.img_ali, "field 'img_ali'", ImageView.class);
    target.img_bank_card = Utils.findRequiredViewAsType(source, R.id.img_bank_card, "field 'img_bank_card'", ImageView.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    target.et_recharge_money = Utils.findRequiredViewAsType(source, R.id.et_recharge_money, "field 'et_recharge_money'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRechargeTypeActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.myToolbar = null;
    target.img_we_chat = null;
    target.img_ali = null;
    target.img_bank_card = null;
    target.bt_commit = null;
    target.et_recharge_money = null;
  }
}
