/*
 * Binds SettingActivity's annotated view fields with ButterKnife. The constructor looks up each
 * view by id under a root view, checks its type and assigns it to the matching field. unbind later
 * sets every field back to null. Each instance serves one activity and can be unbound only once.
 */
package com.norvotia.b.serv.app.ui.my.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, lookups start from the window's decor view, so this must run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type, and its
    // message names the field, such as 'myToolbar'.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.ll_fix_phone = Utils.findRequiredViewAsType(source, R.id.ll_fix_phone, "field 'll_fix_phone'", LinearLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.ll_fix_password = Utils.findRequiredViewAsType(source, R.id.ll_fix_password, "field 'll_fix_password'", LinearLayout.class);
    target.ll_bind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'll_bind'", LinearLayout.class);
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.ll_clear_cache = Utils.findRequiredViewAsType(source, R.id.ll_clear_cache, "field 'll_clear_cache'", LinearLayout.class);
    target.tv_clear_cache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tv_clear_cache'", TextView.class);
    target.ll_current_version = Utils.findRequiredViewAsType(source, R.id.ll_current_version, "field 'll_current_version'", LinearLayout.class);
    target.tv_current_version = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tv_current_version'", TextView.class);
    target.ll_current_yinsi = Utils.findRequiredViewAsType(source, R.id.ll_current_yinsi, "field 'll_current_yinsi'", LinearLayout.class);
    target.tv_login_out = Utils.findRequiredViewAsType(source, R.id.tv_login_out, "field 'tv_login_out'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // The target is set to null on the first unbind, so a second call fails here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views once they are no
    // longer in use.
    target.myToolbar = null;
    target.ll_fix_phone = null;
    target.tv_phone = null;
    target.ll_fix_password = null;
    target.ll_bind = null;
    target.ll_message = null;
    target.ll_clear_cache = null;
    target.tv_clear_cache = null;
    target.ll_current_version = null;
    target.tv_current_version = null;
    target.ll_current_yinsi = null;
    target.tv_login_out = null;
  }
}
