/*
 * Generated ButterKnife binding for the login code screen: the constructor looks up four views by
 * id and stores them in the activity's fields, and unbind clears them again.
 */
package com.norvotia.b.serv.app.ui.login.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.norvotia.b.serv.view.widget.verifyeditview.VerifyEditText2;

public class LoginValidateCodeActivity_ViewBinding implements Unbinder {
  private LoginValidateCodeActivity target;

  @UiThread
  public LoginValidateCodeActivity_ViewBinding(LoginValidateCodeActivity target) {
    // The window's decor view is used as the root, so lookups cover the whole layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginValidateCodeActivity_ViewBinding(LoginValidateCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another view type, naming the
    // field in the message.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    target.vet_validate_code = Utils.findRequiredViewAsType(source, R.id.vet_validate_code, "field 'vet_validate_code'", VerifyEditText2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginValidateCodeActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.tv_phone = null;
    target.tv_count_down = null;
    target.vet_validate_code = null;
  }
}
