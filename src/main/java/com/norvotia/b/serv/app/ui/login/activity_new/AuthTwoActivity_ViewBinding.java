/*
 * Connects an AuthTwoActivity to the fourteen views of its form, such as image views, a switch
 * icon, text inputs and several labels. The constructor resolves each view by resource id under a
 * root view and assigns it to the activity's matching field. unbind nulls those fields and
 * detaches the binding. The fields may be used only after construction and before unbind, and
 * unbind works once per binding.
 */
package com.norvotia.b.serv.app.ui.login.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class AuthTwoActivity_ViewBinding implements Unbinder {
  private AuthTwoActivity target;

  @UiThread
  public AuthTwoActivity_ViewBinding(AuthTwoActivity target) {
    // Uses the window's decor view as the root, so the activity must have set its content view
    // first, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthTwoActivity_ViewBinding(AuthTwoActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw IllegalStateException
    // naming the quoted field, and the lookups after it are not run.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.img_picture_bg = Utils.findRequiredViewAsType(source, R.id.img_picture_bg, "field 'img_picture_bg'", ImageView.class);
    target.img_picture_bg_show = Utils.findRequiredViewAsType(source, R.id.img_picture_bg_show, "field 'img_picture_bg_show'", ImageView.class);
    target.img_switch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'img_switch'", ImageView.class);
    target.ll_outer = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'll_outer'", RelativeLayout.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.login_page_btn = Utils.findRequiredViewAsType(source, R.id.login_page_btn_id, "field 'login_page_btn'", TextView.class);
    // et_year is requested as a TextView, so the view under this id may be a TextView or any
    // subclass of it, such as an EditText.
    target.et_year = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'et_year'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'et_introduce'", EditText.class);
    target.tv_desc_count = Utils.findRequiredViewAsType(source, R.id.tv_desc_count, "field 'tv_desc_count'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_service_area = Utils.findRequiredViewAsType(source, R.id.tv_service_area, "field 'tv_service_area'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target first makes a second unbind reach the check and throw rather than clear
    // the fields again.
    AuthTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity's view fields are null
    // after unbind returns.
    target.myToolbar = null;
    target.img_picture_bg = null;
    target.img_picture_bg_show = null;
    target.img_switch = null;
    target.ll_outer = null;
    target.tv_sex = null;
    target.login_page_btn = null;
    target.et_year = null;
    target.et_address = null;
    target.et_email = null;
    target.et_introduce = null;
    target.tv_desc_count = null;
    target.tv_location = null;
    target.tv_service_area = null;
  }
}
