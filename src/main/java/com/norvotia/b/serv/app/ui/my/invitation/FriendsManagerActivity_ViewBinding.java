/*
 * ButterKnife view binding for FriendsManagerActivity. It finds seven views by id in a root view
 * and assigns them to the activity's fields. unbind later sets those fields to null and can only
 * be called once.
 */
package com.norvotia.b.serv.app.ui.my.invitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsManagerActivity_ViewBinding implements Unbinder {
  private FriendsManagerActivity target;

  @UiThread
  public FriendsManagerActivity_ViewBinding(FriendsManagerActivity target) {
    // The default root is the window's decor view, so the activity's content view must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsManagerActivity_ViewBinding(FriendsManagerActivity target, View source) {
    this.target = target;

    // The "Required" lookup throws if the id is missing from the layout or the view has a
    // different type. The quoted text names the field in that error.
    target.rlLayoutLaba = Utils.findRequiredViewAsType(source, R.id.rl_layout_laba, "field 'rlLayoutLaba'", RelativeLayout.class);
    target.tvInviteCount = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'tvInviteCount'", TextView.class);
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsManagerActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding no longer points at the
    // activity.
    this.target = null;

    target.rlLayoutLaba = null;
    target.tvInviteCount = null;
    target.tvTodayIncome = null;
    target.tvTotalIncome = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.llNoData = null;
  }
}
