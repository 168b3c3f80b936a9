/*
 * Assigns the toolbar and the four row LinearLayouts of MyInformationActivity from the layout, and
 * sets them back to null on unbind. Each lookup requires a view with that id and of the stated
 * type; otherwise it throws, naming the field in the message. The one-argument constructor uses
 * the activity window's decor view as the search root.
 */
package com.norvotia.b.serv.app.ui.my.servinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class MyInformationActivity_ViewBinding implements Unbinder {
  private MyInformationActivity target;

  @UiThread
  public MyInformationActivity_ViewBinding(MyInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInformationActivity_ViewBinding(MyInformationActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.base_info_linear = Utils.findRequiredViewAsType(source, R.id.base_info_id, "field 'base_info_linear'", LinearLayout.class);
    target.fuwuzhe_info_linear = Utils.findRequiredViewAsType(source, R.id.fuwuzhe_info_id, "field 'fuwuzhe_info_linear'", LinearLayout.class);
    target.shiming_auth_linear = Utils.findRequiredViewAsType(source, R.id.shiming_auth_id, "field 'shiming_auth_linear'", LinearLayout.class);
    target.my_jineng_linear = Utils.findRequiredViewAsType(source, R.id.my_jineng_id, "field 'my_jineng_linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInformationActivity target = this.target;
    // Guards against a second unbind: the first call clears target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity no longer holds references to its views.
    target.myToolbar = null;
    target.base_info_linear = null;
    target.fuwuzhe_info_linear = null;
    target.shiming_auth_linear = null;
    target.my_jineng_linear = null;
  }
}
