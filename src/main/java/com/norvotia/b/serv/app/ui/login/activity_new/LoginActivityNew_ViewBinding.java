/*
 * Binds the twelve views of LoginActivityNew's layout to its fields by resource id and sets those
 * fields to null on unbind. The activity's code is not shown here; this class only writes its
 * fields. A missing view or one of the wrong type makes binding fail, and unbinding twice throws.
 */
package com.norvotia.b.serv.app.ui.login.activity_new;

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

public class LoginActivityNew_ViewBinding implements Unbinder {
  private LoginActivityNew target;

  @UiThread
  public LoginActivityNew_ViewBinding(LoginActivityNew target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivityNew_ViewBinding(LoginActivityNew target, View source) {
    this.target = target;

    target.tv_protocol_new = Utils.findRequiredViewAsType(source, R.id.tv_protocol_new, "field 'tv_protocol_new'", TextView.class);
    target.ll_third_login = Utils.findRequiredViewAsType(source, R.id.ll_third_login, "field 'll_third_login'", LinearLayout.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.tv_top_show = Utils.findRequiredViewAsType(source, R.id.tv_top_show, "field 'tv_top_show'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
    target.img_wechat_login = Utils.findRequiredViewAsType(source, R.id.img_wechat_login, "field 'img_wechat_login'", ImageView.class);
    target.tv_password_login = Utils.findRequiredViewAsType(source, R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
    // Here the field name differs from the id: view et_validate_code goes into etValidateCode, and
    // the error message uses the field name.
    target.etValidateCode = Utils.findRequiredViewAsType(source, R.id.et_validate_code, "field 'etValidateCode'", EditText.class);
    target.imgDeleteValidateCode = Utils.findRequiredViewAsType(source, R.id.img_delete_validate_code, "field 'imgDeleteValidateCode'", ImageView.class);
    target.tvGetValidateCode = Utils.findRequiredViewAsType(source, R.id.tv_get_validate_code, "field 'tvGetValidateCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivityNew target = this.target;
    // target is cleared right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views after unbinding.
    target.tv_protocol_new = null;
    target.ll_third_login = null;
    target.myToolbar = null;
    target.tv_top_show = null;
    target.tv_next = null;
    target.et_phone = null;
    target.img_delete = null;
    target.img_wechat_login = null;
    target.tv_password_login = null;
    target.etValidateCode = null;
    target.imgDeleteValidateCode = null;
    target.tvGetValidateCode = null;
  }
}
