/*
 * Binds SetPayPasswordAgainActivity's toolbar, code widget and submit button. The lookup uses
 * either the window's decor view or a given root. unbind sets all three fields and the target to
 * null and allows only one call.
 */
package com.norvotia.b.serv.app.ui.my.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.norvotia.b.serv.view.widget.verifyeditview.VerifyEditText;

public class SetPayPasswordAgainActivity_ViewBinding implements Unbinder {
  private SetPayPasswordAgainActivity target;

  @UiThread
  public SetPayPasswordAgainActivity_ViewBinding(SetPayPasswordAgainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPasswordAgainActivity_ViewBinding(SetPayPasswordAgainActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.vetCode = Utils.findRequiredViewAsType(source, R.id.verify_pwd_code, "field 'vetCode'", VerifyEditText.class);
    // The submit button is required as well, so a layout without login_page_btn_id fails at bind
    // time. Without this check, the failure would come later, when the input first reaches six
    // characters.
    target.login_page_btn_id = Utils.findRequiredViewAsType(source, R.id.login_page_btn_id, "field 'login_page_btn_id'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPasswordAgainActivity target = this.target;
    // The target is null only after an earlier unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.vetCode = null;
    target.login_page_btn_id = null;
  }
}
