/*
 * Butter Knife binder for the add-area screen that finds its five views from a root view and
 * stores them in the activity's fields. No click listeners are attached here; the activity wires
 * those itself in setListener after setContentView. The single-argument constructor uses the
 * window decor view as the root. unbind nulls every field, and calling it a second time throws.
 */
package com.norvotia.b.serv.app.ui.my.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;

public class AddAreaInfoActivity_ViewBinding implements Unbinder {
  private AddAreaInfoActivity target;

  @UiThread
  public AddAreaInfoActivity_ViewBinding(AddAreaInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAreaInfoActivity_ViewBinding(AddAreaInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks a view with this id or if it has a
    // different type.
    target.ll_service_area = Utils.findRequiredViewAsType(source, R.id.ll_service_area, "field 'll_service_area'", LinearLayout.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_service_area = Utils.findRequiredViewAsType(source, R.id.tv_service_area, "field 'tv_service_area'", TextView.class);
    target.bt_save = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'bt_save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAreaInfoActivity target = this.target;
    // Guards against double unbind; target is cleared before the fields so that a repeat call is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_service_area = null;
    target.ll_location = null;
    target.tv_location = null;
    target.tv_service_area = null;
    target.bt_save = null;
  }
}
