/*
 * Connects an AuthOneActivity to the views in its layout. The constructor looks up each required
 * view by resource id and stores it in the matching activity field, and unbind clears those fields
 * again. The two-argument constructor does all the lookups; the one-argument form only chooses the
 * window's decor view as the search root. Construction must happen before any code reads these
 * fields, and each binding can be unbound once, since a second call throws.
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

public class AuthOneActivity_ViewBinding implements Unbinder {
  private AuthOneActivity target;

  @UiThread
  public AuthOneActivity_ViewBinding(AuthOneActivity target) {
    // The decor view spans the whole window, so the activity must already have set its content
    // view; otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthOneActivity_ViewBinding(AuthOneActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field text, when the id is missing
    // under source or the view is not of the requested class. A layout lacking any of these twelve
    // ids therefore fails at construction, not later with a null field.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.all_hearder_layout = Utils.findRequiredViewAsType(source, R.id.all_hearder_layout_id, "field 'all_hearder_layout'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_certification = Utils.findRequiredViewAsType(source, R.id.et_certification, "field 'et_certification'", EditText.class);
    target.img_certification_front_bg = Utils.findRequiredViewAsType(source, R.id.img_certification_front_bg, "field 'img_certification_front_bg'", ImageView.class);
    target.img_certification_front_bg_show = Utils.findRequiredViewAsType(source, R.id.img_certification_front_bg_show, "field 'img_certification_front_bg_show'", ImageView.class);
    target.img_certification_operate_bg = Utils.findRequiredViewAsType(source, R.id.img_certification_operate_bg, "field 'img_certification_operate_bg'", ImageView.class);
    target.img_certification_operate_bg_show = Utils.findRequiredViewAsType(source, R.id.img_certification_operate_bg_show, "field 'img_certification_operate_bg_show'", ImageView.class);
    target.img_certification_with_hand_bg = Utils.findRequiredViewAsType(source, R.id.img_certification_with_hand_bg, "field 'img_certification_with_hand_bg'", ImageView.class);
    target.img_certification_with_hand_bg_show = Utils.findRequiredViewAsType(source, R.id.img_certification_with_hand_bg_show, "field 'img_certification_with_hand_bg_show'", ImageView.class);
    target.loginTxtBtn = Utils.findRequiredViewAsType(source, R.id.login_page_btn_id, "field 'loginTxtBtn'", TextView.class);
    target.tip_bottom_lin = Utils.findRequiredViewAsType(source, R.id.tip_bottom_lin, "field 'tip_bottom_lin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling this.target before clearing means a repeated unbind
    // hits the null check and throws instead of clearing twice.
    AuthOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are all null, so any code that runs after unbind must
    // not touch them.
    target.myToolbar = null;
    target.all_hearder_layout = null;
    target.et_name = null;
    target.et_certification = null;
    target.img_certification_front_bg = null;
    target.img_certification_front_bg_show = null;
    target.img_certification_operate_bg = null;
    target.img_certification_operate_bg_show = null;
    target.img_certification_with_hand_bg = null;
    target.img_certification_with_hand_bg_show = null;
    target.loginTxtBtn = null;
    target.tip_bottom_lin = null;
  }
}
