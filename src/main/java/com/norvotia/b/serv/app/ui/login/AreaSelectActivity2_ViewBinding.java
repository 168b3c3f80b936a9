/*
 * Binds the four annotated views of AreaSelectActivity2: the constructors look each id up in the
 * source view (the window's decor view by default) and assign it to the matching field, failing if
 * a view is missing, and unbind sets those fields back to null.
 */
package com.norvotia.b.serv.app.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AreaSelectActivity2_ViewBinding implements Unbinder {
  private AreaSelectActivity2 target;

  @UiThread
  public AreaSelectActivity2_ViewBinding(AreaSelectActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaSelectActivity2_ViewBinding(AreaSelectActivity2 target, View source) {
    this.target = target;

    target.tv_select_count = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tv_select_count'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaSelectActivity2 target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select_count = null;
    target.tagFlowLayout = null;
    target.myToolbar = null;
    target.recyclerView = null;
  }
}
