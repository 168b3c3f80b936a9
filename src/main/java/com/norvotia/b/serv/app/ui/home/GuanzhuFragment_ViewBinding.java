/*
 * Connects the six view fields of a GuanzhuFragment to views in its layout. The constructor looks
 * up each id in the source view and checks its type before assigning it, and unbind sets the same
 * fields back to null.
 */
package com.norvotia.b.serv.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.lee.pullrefresh.ui.widget.list.PullToRefreshListViewToo;
import com.altetec.smoothtabllebarlibray.PriceUpDownView;

public class GuanzhuFragment_ViewBinding implements Unbinder {
  private GuanzhuFragment target;

  @UiThread
  public GuanzhuFragment_ViewBinding(GuanzhuFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_listView_id, "field 'pullToRefreshListView'", PullToRefreshListViewToo.class);
    target.selecltLayout = Utils.findRequiredViewAsType(source, R.id.home_title_id, "field 'selecltLayout'", LinearLayout.class);
    target.bendiYxUpDownView = Utils.findRequiredViewAsType(source, R.id.bendi_youxian_up_down_id, "field 'bendiYxUpDownView'", PriceUpDownView.class);
    target.jiezhiTimePriceUpDownView = Utils.findRequiredViewAsType(source, R.id.jiezhi_time_up_down_id, "field 'jiezhiTimePriceUpDownView'", PriceUpDownView.class);
    target.jingbiaoCountPriceUpDownView = Utils.findRequiredViewAsType(source, R.id.jingbiao_count_up_down_id, "field 'jingbiaoCountPriceUpDownView'", PriceUpDownView.class);
    target.saixuanPriceUpDownView = Utils.findRequiredViewAsType(source, R.id.saixuan_up_down_id, "field 'saixuanPriceUpDownView'", PriceUpDownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuanzhuFragment target = this.target;
    // Unbinding twice is rejected, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
    target.selecltLayout = null;
    target.bendiYxUpDownView = null;
    target.jiezhiTimePriceUpDownView = null;
    target.jingbiaoCountPriceUpDownView = null;
    target.saixuanPriceUpDownView = null;
  }
}
