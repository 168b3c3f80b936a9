/*
 * Finds each of ServBaseInfoActivity's bound views by id, checks its type and assigns it to the
 * matching field. The root view is either the one given or the window's decor view. unbind clears
 * these fields once. findRequiredViewAsType fails when an id is missing or its view has another
 * type, so the layout ids and these field types must stay in step.
 */
package com.norvotia.b.serv.app.ui.my.servinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class ServBaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ServBaseInfoActivity target;

  @UiThread
  public ServBaseInfoActivity_ViewBinding(ServBaseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServBaseInfoActivity_ViewBinding(ServBaseInfoActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.tv_service_self_aoth_status = Utils.findRequiredViewAsType(source, R.id.tv_service_self_aoth_status, "field 'tv_service_self_aoth_status'", TextView.class);
    target.iv_real_income = Utils.findRequiredViewAsType(source, R.id.iv_real_income, "field 'iv_real_income'", ImageView.class);
    target.tv_service_header = Utils.findRequiredViewAsType(source, R.id.tv_service_header_id, "field 'tv_service_header'", ImageView.class);
    target.img_switch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'img_switch'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", TextView.class);
    target.commit_Btn = Utils.findRequiredViewAsType(source, R.id.commit_id, "field 'commit_Btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServBaseInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected even while the activity object is
    // still held.
    target.myToolbar = null;
    target.tv_service_self_aoth_status = null;
    target.iv_real_income = null;
    target.tv_service_header = null;
    target.img_switch = null;
    target.tv_username = null;
    target.et_email = null;
    target.tv_location = null;
    target.et_address = null;
    target.commit_Btn = null;
  }
}
