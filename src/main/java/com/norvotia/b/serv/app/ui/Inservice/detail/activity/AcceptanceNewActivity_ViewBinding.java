/*
 * Connects AcceptanceNewActivity's annotated fields to views in its layout. The constructor looks
 * up each view by id under the given root and assigns it with a type check, and a missing view
 * fails the lookup with the field's name. unbind nulls every field and can run only once.
 */
package com.norvotia.b.serv.app.ui.Inservice.detail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.norvotia.b.serv.view.widget.verifyeditview.NestedGridView;

public class AcceptanceNewActivity_ViewBinding implements Unbinder {
  private AcceptanceNewActivity target;

  @UiThread
  public AcceptanceNewActivity_ViewBinding(AcceptanceNewActivity target) {
    // The window's decor view serves as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcceptanceNewActivity_ViewBinding(AcceptanceNewActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark_medo, "field 'et_remark'", EditText.class);
    target.tvtip = Utils.findRequiredViewAsType(source, R.id.tv_remark_medo_tip, "field 'tvtip'", TextView.class);
    target.ll_select_done_or_not = Utils.findRequiredViewAsType(source, R.id.ll_select_done_or_not, "field 'll_select_done_or_not'", LinearLayout.class);
    target.tv_done_or_not = Utils.findRequiredViewAsType(source, R.id.tv_done_or_not, "field 'tv_done_or_not'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.icon_array_gridview_id, "field 'gridView'", NestedGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcceptanceNewActivity target = this.target;
    // A second call finds target null and throws, so each binding unbinds once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.et_remark = null;
    target.tvtip = null;
    target.ll_select_done_or_not = null;
    target.tv_done_or_not = null;
    target.gridView = null;
  }
}
