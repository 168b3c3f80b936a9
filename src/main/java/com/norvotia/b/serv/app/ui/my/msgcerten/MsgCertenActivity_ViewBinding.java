/*
 * Looks up the three views that MsgCertenActivity reads as fields, assigns them, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, so the
 * activity's layout must be set before binding.
 */
package com.norvotia.b.serv.app.ui.my.msgcerten;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.altetec.smoothtabllebarlibray.SmoothTablleBar;

public class MsgCertenActivity_ViewBinding implements Unbinder {
  private MsgCertenActivity target;

  @UiThread
  public MsgCertenActivity_ViewBinding(MsgCertenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCertenActivity_ViewBinding(MsgCertenActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class, so a
    // bound field is never left null.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.smoothTablleBar = Utils.findRequiredViewAsType(source, R.id.smoothTablleBar_id, "field 'smoothTablleBar'", SmoothTablleBar.class);
    target.vpMsgCerten = Utils.findRequiredViewAsType(source, R.id.msgcern_viewpger_content_id, "field 'vpMsgCerten'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCertenActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binder no longer holds the
    // activity.
    this.target = null;

    target.myToolbar = null;
    target.smoothTablleBar = null;
    target.vpMsgCerten = null;
  }
}
