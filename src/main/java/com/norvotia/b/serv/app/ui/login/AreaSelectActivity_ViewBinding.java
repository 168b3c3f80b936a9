/*
 * Butterknife binder for AreaSelectActivity: finds the flow layout, toolbar and list by id, casts
 * each to its field type and assigns it, failing if any is missing; unbind clears those fields and
 * releases the target.
 */
package com.norvotia.b.serv.app.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AreaSelectActivity_ViewBinding implements Unbinder {
  private AreaSelectActivity target;

  @UiThread
  public AreaSelectActivity_ViewBinding(AreaSelectActivity target) {
    // Looks views up from the decor view, so it must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaSelectActivity_ViewBinding(AreaSelectActivity target, View source) {
    this.target = target;

    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaSelectActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagFlowLayout = null;
    target.myToolbar = null;
    target.recyclerView = null;
  }
}
