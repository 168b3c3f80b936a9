/*
 * Binds the widgets of the account verification-code screen into the fields of
 * InputAccountVerifyCodeActivity and clears them again on unbind. The constructor looks up each
 * view by id under a root view; unbind nulls the same fields and may run only once per binding.
 */
package com.norvotia.b.serv.app.ui.my.setting.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class InputAccountVerifyCodeActivity_ViewBinding implements Unbinder {
  private InputAccountVerifyCodeActivity target;

  @UiThread
  public InputAccountVerifyCodeActivity_ViewBinding(InputAccountVerifyCodeActivity target) {
    // The one-argument form uses the window's decor view as the root, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputAccountVerifyCodeActivity_ViewBinding(InputAccountVerifyCodeActivity target, View source) {
    this.target = target;

    // The lookup fails with an exception if the id is missing under the root or the view is not of
    // the given class. The quoted field name is only used in that error message.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.tv_top_text_1 = Utils.findRequiredViewAsType(source, R.id.tv_top_text_1, "field 'tv_top_text_1'", TextView.class);
    target.tv_get_validate_code = Utils.findRequiredViewAsType(source, R.id.tv_get_validate_code, "field 'tv_get_validate_code'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // The field name and the view id differ here: etCode is filled from modify_pwd_verify_code.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.modify_pwd_verify_code, "field 'etCode'", EditText.class);
    target.img_delete_validate_code = Utils.findRequiredViewAsType(source, R.id.img_delete_validate_code, "field 'img_delete_validate_code'", ImageView.class);
    target.modify_phone_btn = Utils.findRequiredViewAsType(source, R.id.modify_phone_btn, "field 'modify_phone_btn'", Button.class);
    target.not_phone_btn = Utils.findRequiredViewAsType(source, R.id.not_phone_btn, "field 'not_phone_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputAccountVerifyCodeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.tv_top_text_1 = null;
    target.tv_get_validate_code = null;
    target.tv_phone = null;
    target.etCode = null;
    target.img_delete_validate_code = null;
    target.modify_phone_btn = null;
    target.not_phone_btn = null;
  }
}
