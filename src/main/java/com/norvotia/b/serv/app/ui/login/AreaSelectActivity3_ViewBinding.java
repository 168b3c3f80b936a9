/*
 * Butterknife binder that looks up the four views of AreaSelectActivity3 by id, casts them to
 * their field types and assigns them, failing if any is absent; unbind nulls the same fields and
 * releases the target.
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

public class AreaSelectActivity3_ViewBinding implements Unbinder {
  private AreaSelectActivity3 target;

  @UiThread
  public AreaSelectActivity3_ViewBinding(AreaSelectActivity3 target) {
    // Uses the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaSelectActivity3_ViewBinding(AreaSelectActivity3 target, View source) {
    this.target = target;

    target.tv_select_count = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tv_select_count'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaSelectActivity3 target = this.target;
    // A second unbind is rejected, since the target was released by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select_count = null;
    target.tagFlowLayout = null;
    target.myToolbar = null;
    target.recyclerView = null;
  }
}
