/*
 * Connects an AuthThreeActivity to the fifteen views it uses, including three tag flow layouts, a
 * list view and a scroll view. Construction resolves every view by resource id from a root view
 * and writes it into the activity's fields. unbind later nulls the same fields and detaches the
 * binding. The fields are valid only between construction and unbind, and unbind can succeed just
 * once per binding.
 */
package com.norvotia.b.serv.app.ui.login.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AuthThreeActivity_ViewBinding implements Unbinder {
  private AuthThreeActivity target;

  @UiThread
  public AuthThreeActivity_ViewBinding(AuthThreeActivity target) {
    // Delegates with the window's decor view as the root, which only works once the activity's
    // content view is in place; before that every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthThreeActivity_ViewBinding(AuthThreeActivity target, View source) {
    this.target = target;

    // If an id is absent or its view has another class, the lookup throws IllegalStateException
    // naming the quoted field. The remaining lookups are then skipped, so the activity is left
    // partly bound.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.ll_scroll = Utils.findRequiredViewAsType(source, R.id.ll_scroll, "field 'll_scroll'", LinearLayout.class);
    target.ll_my_skill_main = Utils.findRequiredViewAsType(source, R.id.ll_my_skill_main, "field 'll_my_skill_main'", LinearLayout.class);
    target.image_skill_main = Utils.findRequiredViewAsType(source, R.id.image_skill_main, "field 'image_skill_main'", ImageView.class);
    target.tv_skill_main = Utils.findRequiredViewAsType(source, R.id.tv_skill_main, "field 'tv_skill_main'", TextView.class);
    // The requested class is checked at runtime, so the views under these ids must be
    // TagFlowLayout instances or subclasses of it, not plain layouts.
    target.tagFlowLayoutTopMain = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_top_main, "field 'tagFlowLayoutTopMain'", TagFlowLayout.class);
    target.ll_my_skill_minor = Utils.findRequiredViewAsType(source, R.id.ll_my_skill_minor, "field 'll_my_skill_minor'", LinearLayout.class);
    target.image_skill_minor = Utils.findRequiredViewAsType(source, R.id.image_skill_minor, "field 'image_skill_minor'", ImageView.class);
    target.tv_skill_minor = Utils.findRequiredViewAsType(source, R.id.tv_skill_minor, "field 'tv_skill_minor'", TextView.class);
    target.tagFlowLayoutTopMinor = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_top_minor, "field 'tagFlowLayoutTopMinor'", TagFlowLayout.class);
    target.lv_menu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lv_menu'", ListView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.login_page_btn = Utils.findRequiredViewAsType(source, R.id.login_page_btn_id, "field 'login_page_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before the fields, so a second unbind on the same binding sees null
    // and throws IllegalStateException.
    AuthThreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulling mirrors the constructor field for field; a field added there but not here would
    // keep its view after unbind.
    target.myToolbar = null;
    target.ll_top = null;
    target.scroll_view = null;
    target.ll_scroll = null;
    target.ll_my_skill_main = null;
    target.image_skill_main = null;
    target.tv_skill_main = null;
    target.tagFlowLayoutTopMain = null;
    target.ll_my_skill_minor = null;
    target.image_skill_minor = null;
    target.tv_skill_minor = null;
    target.tagFlowLayoutTopMinor = null;
    target.lv_menu = null;
    target.tagFlowLayout = null;
    target.login_page_btn = null;
  }
}
