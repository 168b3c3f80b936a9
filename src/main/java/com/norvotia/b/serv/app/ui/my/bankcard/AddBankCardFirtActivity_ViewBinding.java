/*
 * Connects AddBankCardFirtActivity's view fields to the views in its layout and clears them again.
 * The one-argument constructor uses the activity window's decor view as the search root. Each
 * field is found by id and cast to its type; Butter Knife fails when an id is missing, and its
 * error names the field. unbind nulls every field, and a second call throws.
 */
package com.norvotia.b.serv.app.ui.my.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class AddBankCardFirtActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  private AddBankCardFirtActivity target;

  @UiThread
  public AddBankCardFirtActivity_ViewBinding(AddBankCardFirtActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardFirtActivity_ViewBinding(AddBankCardFirtActivity target, View source) {
    this.target = target;

    // The string names the field in Butter Knife's error if the view is missing or of the wrong
    // type.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.add_bank_first_name, "field 'tvName'", TextView.class);
    target.tvBankCode = Utils.findRequiredViewAsType(source, R.id.add_bank_first_bandcode, "field 'tvBankCode'", TextView.class);
    target.tvPeopleCode = Utils.findRequiredViewAsType(source, R.id.add_bank_first_people_code, "field 'tvPeopleCode'", EditText.class);
    target.tvBandPhone = Utils.findRequiredViewAsType(source, R.id.add_bank_first_people_phone, "field 'tvBandPhone'", TextView.class);
    target.tvBandCardType = Utils.findRequiredViewAsType(source, R.id.add_bank_first_bandcode_type, "field 'tvBandCardType'", TextView.class);
    target.tvGetVerify = Utils.findRequiredViewAsType(source, R.id.add_bank_first_get_verify_code, "field 'tvGetVerify'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.add_bank_first_verify_code_et, "field 'etVerifyCode'", EditText.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.add_bank_first_btn, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardFirtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call throws.
    this.target = null;

    target.myToolbar = null;
    target.tvName = null;
    target.tvBankCode = null;
    target.tvPeopleCode = null;
    target.tvBandPhone = null;
    target.tvBandCardType = null;
    target.tvGetVerify = null;
    target.etVerifyCode = null;
    target.btn = null;
  }
}
