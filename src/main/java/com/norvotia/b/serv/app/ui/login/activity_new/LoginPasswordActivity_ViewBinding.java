/*
 * Connects the login screen's widgets to the activity's fields and later disconnects them. Either
 * constructor finds each view by id under a root view, with the one-argument form using the
 * window's decor view, and casts it to the field's type. unbind sets the same fields and the
 * stored target to null.
 */
package com.norvotia.b.serv.app.ui.login.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class LoginPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginPasswordActivity target;

  @UiThread
  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
    // Delegates with the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is absent or the view
    // has another type.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.login_input_phone_number_edit = Utils.findRequiredViewAsType(source, R.id.login_input_phone_number_btn_id, "field 'login_input_phone_number_edit'", EditText.class);
    target.login_input_password_edit = Utils.findRequiredViewAsType(source, R.id.login_input_password_btn_id, "field 'login_input_password_edit'", EditText.class);
    target.login_eye = Utils.findRequiredViewAsType(source, R.id.login_eye, "field 'login_eye'", ToggleButton.class);
    target.login_msm_check_btn = Utils.findRequiredViewAsType(source, R.id.login_msm_check_btn_id, "field 'login_msm_check_btn'", TextView.class);
    target.login_wangji_password_btn = Utils.findRequiredViewAsType(source, R.id.login_wangji_password_btn_id, "field 'login_wangji_password_btn'", TextView.class);
    target.login_page_btn = Utils.findRequiredViewAsType(source, R.id.login_page_btn_id, "field 'login_page_btn'", TextView.class);
    target.tv_protocol_new = Utils.findRequiredViewAsType(source, R.id.tv_protocol_new, "field 'tv_protocol_new'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPasswordActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the activity.
    this.target = null;

    target.myToolbar = null;
    target.login_input_phone_number_edit = null;
    target.login_input_password_edit = null;
    target.login_eye = null;
    target.login_msm_check_btn = null;
    target.login_wangji_password_btn = null;
    target.login_page_btn = null;
    target.tv_protocol_new = null;
  }
}
