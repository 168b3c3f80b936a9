/*
 * Fills three view fields of a TaskTowFragment from a root view and nulls them again on unbind.
 * Each lookup throws if its id is absent or the view has a different type. A layout change that
 * drops or retypes any of the three ids therefore fails at bind time instead of leaving a null
 * field.
 */
package com.norvotia.b.serv.app.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetec.smoothtabllebarlibray.PriceUpDownView;
import com.lee.pullrefresh.ui.widget.list.PullToRefreshListViewToo;
import com.norvotia.b.serv.R;

/**
 * ButterKnife binding for TaskTowFragment (its @BindView had no binding class, which left the
 * views null). A missing or wrongly typed view throws when binding.
 */
public class TaskTowFragment_ViewBinding implements Unbinder {
  private TaskTowFragment target;

  /**
   * There is no single-argument form. The caller passes the fragment's inflated root view, since a
   * fragment has no window of its own to search.
   */
  @UiThread
  public TaskTowFragment_ViewBinding(TaskTowFragment target, View source) {
    this.target = target;

    target.comlpDownView = Utils.findRequiredViewAsType(source, R.id.compl_up_down_id, "field 'comlpDownView'", PriceUpDownView.class);
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_listView_id, "field 'pullToRefreshListView'", PullToRefreshListViewToo.class);
    target.content_global_layout = Utils.findRequiredViewAsType(source, R.id.content_global_layout_id, "field 'content_global_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskTowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.comlpDownView = null;
    target.pullToRefreshListView = null;
    target.content_global_layout = null;
  }
}
