/*
 * Binds the activity's view fields by id. The constructor looks up each required view under a root
 * view and assigns it to the matching package-visible field, and unbind sets every one of them
 * back to null. The one-argument constructor uses the window's decor view as the root. Each lookup
 * passes a field description that Utils.findRequiredViewAsType can use to report a missing or
 * wrongly typed view.
 */
package com.norvotia.b.serv.app.ui.my.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class ForgetPayPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ForgetPayPasswordActivity target;

  @UiThread
  public ForgetPayPasswordActivity_ViewBinding(ForgetPayPasswordActivity target) {
    // Uses the whole window's decor view, so every id below must exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPayPasswordActivity_ViewBinding(ForgetPayPasswordActivity target, View source) {
    this.target = target;

    // These ids must match the activity's @BindView annotations. Some ids differ from the field
    // names: for example, edit_input_card is found under edit_input_card_id and phone_txt under
    // phone_id.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.txt_shenfen = Utils.findRequiredViewAsType(source, R.id.txt_shenfen, "field 'txt_shenfen'", TextView.class);
    target.txt_set_pay_password = Utils.findRequiredViewAsType(source, R.id.txt_set_pay_password, "field 'txt_set_pay_password'", TextView.class);
    target.first_layout = Utils.findRequiredViewAsType(source, R.id.first_layout, "field 'first_layout'", LinearLayout.class);
    target.phone_txt = Utils.findRequiredViewAsType(source, R.id.phone_id, "field 'phone_txt'", TextView.class);
    target.modify_pwd_verify_code = Utils.findRequiredViewAsType(source, R.id.modify_pwd_verify_code, "field 'modify_pwd_verify_code'", EditText.class);
    target.img_delete_validate_code = Utils.findRequiredViewAsType(source, R.id.img_delete_validate_code, "field 'img_delete_validate_code'", ImageView.class);
    target.tv_get_validate_code = Utils.findRequiredViewAsType(source, R.id.tv_get_validate_code, "field 'tv_get_validate_code'", TextView.class);
    target.edit_input_card = Utils.findRequiredViewAsType(source, R.id.edit_input_card_id, "field 'edit_input_card'", EditText.class);
    target.img_delete_card_code = Utils.findRequiredViewAsType(source, R.id.img_delete_card_code, "field 'img_delete_card_code'", ImageView.class);
    target.next_page_btn = Utils.findRequiredViewAsType(source, R.id.next_page_btn_id, "field 'next_page_btn'", TextView.class);
    target.two_layout = Utils.findRequiredViewAsType(source, R.id.two_layout, "field 'two_layout'", LinearLayout.class);
    target.first_password = Utils.findRequiredViewAsType(source, R.id.first_password, "field 'first_password'", EditText.class);
    target.second_password = Utils.findRequiredViewAsType(source, R.id.second_password, "field 'second_password'", EditText.class);
    target.commit_page_btn = Utils.findRequiredViewAsType(source, R.id.commit_page_btn_id, "field 'commit_page_btn'", TextView.class);
    target.img_delete_password_code = Utils.findRequiredViewAsType(source, R.id.img_delete_password_code, "field 'img_delete_password_code'", ImageView.class);
    target.img_delete_password2_code = Utils.findRequiredViewAsType(source, R.id.img_delete_password2_code, "field 'img_delete_password2_code'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPayPasswordActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its activity reference before clearing the fields, so it no longer holds
    // the activity.
    this.target = null;

    // After this, any code that still touches these fields, such as a late countdown tick, sees
    // null.
    target.myToolbar = null;
    target.txt_shenfen = null;
    target.txt_set_pay_password = null;
    target.first_layout = null;
    target.phone_txt = null;
    target.modify_pwd_verify_code = null;
    target.img_delete_validate_code = null;
    target.tv_get_validate_code = null;
    target.edit_input_card = null;
    target.img_delete_card_code = null;
    target.next_page_btn = null;
    target.two_layout = null;
    target.first_password = null;
    target.second_password = null;
    target.commit_page_btn = null;
    target.img_delete_password_code = null;
    target.img_delete_password2_code = null;
  }
}
