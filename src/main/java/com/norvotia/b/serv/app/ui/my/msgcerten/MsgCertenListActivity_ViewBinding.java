/*
 * Binds the toolbar and the pull-to-refresh list of MsgCertenListActivity to its fields by view
 * id, and nulls them again on unbind. The one-argument constructor searches the activity's decor
 * view.
 */
package com.norvotia.b.serv.app.ui.my.msgcerten;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.lee.pullrefresh.ui.widget.list.PullToRefreshListViewToo;

public class MsgCertenListActivity_ViewBinding implements Unbinder {
  private MsgCertenListActivity target;

  @UiThread
  public MsgCertenListActivity_ViewBinding(MsgCertenListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCertenListActivity_ViewBinding(MsgCertenListActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    // A missing view, or one of another class, makes this throw instead of leaving the field null,
    // so the layout must contain both ids.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_listView_id_msg_list, "field 'pullToRefreshListView'", PullToRefreshListViewToo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCertenListActivity target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.pullToRefreshListView = null;
  }
}
