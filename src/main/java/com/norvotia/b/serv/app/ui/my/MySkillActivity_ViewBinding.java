/*
 * Binds MySkillActivity's toolbar, tag layout, left menu list and submit button to views found by
 * id, and nulls them again on unbind. Every view is required: a missing id or a view of another
 * type throws when the binding is made. No click listener is wired here; the activity registers
 * its own.
 */
package com.norvotia.b.serv.app.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MySkillActivity_ViewBinding implements Unbinder {
  private MySkillActivity target;

  @UiThread
  public MySkillActivity_ViewBinding(MySkillActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySkillActivity_ViewBinding(MySkillActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.lv_menu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lv_menu'", ListView.class);
    target.login_page_btn_id = Utils.findRequiredViewAsType(source, R.id.login_page_btn_id, "field 'login_page_btn_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySkillActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.tagFlowLayout = null;
    target.lv_menu = null;
    target.login_page_btn_id = null;
  }
}
