/*
 * Looks up BiddingAllFragment's four @BindView fields by id in the given root view, and sets them
 * back to null on unbind.
 */
package com.norvotia.b.serv.app.ui.Biddiing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BiddingAllFragment_ViewBinding implements Unbinder {
  private BiddingAllFragment target;

  @UiThread
  public BiddingAllFragment_ViewBinding(BiddingAllFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_listView_id, "field 'pullToRefreshListView'", ListView.class);
    target.content_global_layout = Utils.findRequiredViewAsType(source, R.id.content_global_layout_id, "field 'content_global_layout'", LinearLayout.class);
    target.rlLayoutTishi = Utils.findRequiredViewAsType(source, R.id.rl_layout_tishi, "field 'rlLayoutTishi'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_home, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingAllFragment target = this.target;
    // A second unbind throws. Before the fields are cleared, target is set to null so this binding
    // no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
    target.content_global_layout = null;
    target.rlLayoutTishi = null;
    target.smartRefreshLayout = null;
  }
}
