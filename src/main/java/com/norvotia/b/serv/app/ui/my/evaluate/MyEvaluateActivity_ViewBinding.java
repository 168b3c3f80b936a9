/*
 * Links the MyEvaluateActivity view fields to their layout views. The constructor looks up each id
 * under the source view, requires a view of the expected type and assigns it. unbind later nulls
 * every field and can succeed only once.
 */
package com.norvotia.b.serv.app.ui.my.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.lee.pullrefresh.ui.widget.list.PullToRefreshListViewToo;
import com.altetec.smoothtabllebarlibray.SmoothTablleBar;

public class MyEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to reject a second call.
   */
  private MyEvaluateActivity target;

  @UiThread
  public MyEvaluateActivity_ViewBinding(MyEvaluateActivity target) {
    // Without an explicit source view, the lookups run from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEvaluateActivity_ViewBinding(MyEvaluateActivity target, View source) {
    this.target = target;

    // Each lookup requires a view of the stated type; the quoted field name is passed with it to
    // label a failed lookup.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.my_evaluate_ls, "field 'pullToRefreshListView'", PullToRefreshListViewToo.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.my_evaluate_score, "field 'tvScore'", TextView.class);
    target.scoreContatiner = Utils.findRequiredViewAsType(source, R.id.my_evaluate_start_container, "field 'scoreContatiner'", LinearLayout.class);
    target.smoothTablleBar = Utils.findRequiredViewAsType(source, R.id.smoothTablleBar_id, "field 'smoothTablleBar'", SmoothTablleBar.class);
    target.evaluate_empty_layout = Utils.findRequiredViewAsType(source, R.id.evaluate_empty_layout, "field 'evaluate_empty_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEvaluateActivity target = this.target;
    // A second unbind throws here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view field the constructor set, so the activity stops pointing at its views.
    target.myToolbar = null;
    target.pullToRefreshListView = null;
    target.tvScore = null;
    target.scoreContatiner = null;
    target.smoothTablleBar = null;
    target.evaluate_empty_layout = null;
  }
}
