/*
 * Binds the six @BindView fields of ServInfomationActivity to views looked up by id, and clears
 * them again in unbind.
 */
package com.norvotia.b.serv.app.ui.my.servinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class ServInfomationActivity_ViewBinding implements Unbinder {
  private ServInfomationActivity target;

  @UiThread
  public ServInfomationActivity_ViewBinding(ServInfomationActivity target) {
    // Uses the window's decor view as the root that the ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServInfomationActivity_ViewBinding(ServInfomationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the layout or has the wrong type,
    // and names the field in the error.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_service_area = Utils.findRequiredViewAsType(source, R.id.tv_service_area, "field 'tv_service_area'", TextView.class);
    target.tv_service_self_introduction_parent = Utils.findRequiredViewAsType(source, R.id.tv_service_self_introduction_parent, "field 'tv_service_self_introduction_parent'", LinearLayout.class);
    target.tv_service_self_introduction = Utils.findRequiredViewAsType(source, R.id.tv_service_self_introduction, "field 'tv_service_self_introduction'", TextView.class);
    target.my_follow_conner = Utils.findRequiredViewAsType(source, R.id.my_follow_conner, "field 'my_follow_conner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServInfomationActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.tv_location = null;
    target.tv_service_area = null;
    target.tv_service_self_introduction_parent = null;
    target.tv_service_self_introduction = null;
    target.my_follow_conner = null;
  }
}
