/*
 * Assigns the activity's seven view fields from its layout and releases them again on unbind. Each
 * lookup matches a view id to a field and fails if the view is absent or of another type. unbind
 * clears the target first and then every field, so a second call is rejected instead of running
 * again.
 */
package com.norvotia.b.serv.app.ui.my.setting;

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

public class ModifyLoginPwdActivity_ViewBinding implements Unbinder {
  private ModifyLoginPwdActivity target;

  @UiThread
  public ModifyLoginPwdActivity_ViewBinding(ModifyLoginPwdActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyLoginPwdActivity_ViewBinding(ModifyLoginPwdActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.modify_phone_ph, "field 'tvPhone'", TextView.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.modify_phone_get_verify_code, "field 'tvGetCode'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.modify_pwd_verify_code, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.modify_pwd_new_pwd, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.modify_pwd_new_pwd_again, "field 'etPwdAgain'", EditText.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.modify_phone_btn, "field 'btnDone'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyLoginPwdActivity target = this.target;
    // Throws on a second call because the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields is what lets a repeated call be detected above.
    this.target = null;

    target.myToolbar = null;
    target.tvPhone = null;
    target.tvGetCode = null;
    target.etCode = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.btnDone = null;
  }
}
