/*
 * Looks up the toolbar, the code-entry widget and the forgot-password text by id and stores them
 * in the matching VerifyPwdActivity fields, then nulls those fields on unbind.
 */
package com.norvotia.b.serv.app.ui.my.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.norvotia.b.serv.view.widget.verifyeditview.VerifyEditText;

public class VerifyPwdActivity_ViewBinding implements Unbinder {
  private VerifyPwdActivity target;

  @UiThread
  public VerifyPwdActivity_ViewBinding(VerifyPwdActivity target) {
    // With no source given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPwdActivity_ViewBinding(VerifyPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.vetCode = Utils.findRequiredViewAsType(source, R.id.verify_pwd_code, "field 'vetCode'", VerifyEditText.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.verify_pwd_fogart_pwd, "field 'tvForget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPwdActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.vetCode = null;
    target.tvForget = null;
  }
}
