/*
 * Connects the four @BindView fields of AreaSelectActivity1 to their views by id, and clears them
 * again on unbind.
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

public class AreaSelectActivity1_ViewBinding implements Unbinder {
  private AreaSelectActivity1 target;

  @UiThread
  public AreaSelectActivity1_ViewBinding(AreaSelectActivity1 target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaSelectActivity1_ViewBinding(AreaSelectActivity1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so a layout
    // without these views fails here.
    target.tv_select_count = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tv_select_count'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaSelectActivity1 target = this.target;
    // A second unbind call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select_count = null;
    target.tagFlowLayout = null;
    target.myToolbar = null;
    target.recyclerView = null;
  }
}
