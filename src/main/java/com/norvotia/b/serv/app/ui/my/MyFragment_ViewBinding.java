/*
 * Butter Knife binding for MyFragment. The constructor looks up 22 views by id under the given
 * source view and assigns each to its matching fragment field, and unbind sets all of them back to
 * null. Every lookup is required, so a layout missing any of these ids makes binding fail at
 * construction instead of leaving a null field. Each typed lookup also fails if the view found has
 * another class.
 */
package com.norvotia.b.serv.app.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Only a form with an explicit source view exists, so the caller must supply the root to search;
   * lookups never fall back to a window.
   */
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when a lookup fails. Ids and field
    // names need not match, as here smartRefreshLayout_home feeds smartRefreshLayout.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_home, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Bound with findRequiredView and no type, so the field receives a plain View with no class
    // check.
    target.status_bar_layout = Utils.findRequiredView(source, R.id.status_bar_layout_id, "field 'status_bar_layout'");
    target.img_setting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'img_setting'", ImageView.class);
    // msgRightLayout comes from img_message_right_layout and is checked as a RelativeLayout, not
    // an ImageView.
    target.msgRightLayout = Utils.findRequiredViewAsType(source, R.id.img_message_right_layout, "field 'msgRightLayout'", RelativeLayout.class);
    target.tv_message_count = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tv_message_count'", TextView.class);
    target.tv_auth_status = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tv_auth_status'", TextView.class);
    target.img_head_picture = Utils.findRequiredViewAsType(source, R.id.img_head_picture, "field 'img_head_picture'", ImageView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.tv_account_balance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tv_account_balance'", TextView.class);
    target.tv_frozen_fund = Utils.findRequiredViewAsType(source, R.id.tv_frozen_fund, "field 'tv_frozen_fund'", TextView.class);
    target.tv_expected_revenue = Utils.findRequiredViewAsType(source, R.id.tv_expected_revenue, "field 'tv_expected_revenue'", TextView.class);
    target.tv_tixianzhong = Utils.findRequiredViewAsType(source, R.id.tv_tixianzhong, "field 'tv_tixianzhong'", TextView.class);
    target.ll_4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll_4'", LinearLayout.class);
    // Each of the four count blocks, guan_zhu, zhong_biao, jing_biao and servicing, binds a
    // TextView for the number followed by its LinearLayout.
    target.tv_count_guan_zhu = Utils.findRequiredViewAsType(source, R.id.tv_count_guan_zhu, "field 'tv_count_guan_zhu'", TextView.class);
    target.llLayoutGuanZhuCount = Utils.findRequiredViewAsType(source, R.id.ll_layout_guan_zhu_count, "field 'llLayoutGuanZhuCount'", LinearLayout.class);
    target.tv_count_zhong_biao = Utils.findRequiredViewAsType(source, R.id.tv_count_zhong_biao, "field 'tv_count_zhong_biao'", TextView.class);
    target.llLayoutZhongBiaoCount = Utils.findRequiredViewAsType(source, R.id.ll_layout_zhong_biao_count, "field 'llLayoutZhongBiaoCount'", LinearLayout.class);
    target.tv_count_jing_biao = Utils.findRequiredViewAsType(source, R.id.tv_count_jing_biao, "field 'tv_count_jing_biao'", TextView.class);
    target.llLayoutJingBiaoCount = Utils.findRequiredViewAsType(source, R.id.ll_layout_jing_biao_count, "field 'llLayoutJingBiaoCount'", LinearLayout.class);
    target.tv_count_servicing = Utils.findRequiredViewAsType(source, R.id.tv_count_servicing, "field 'tv_count_servicing'", TextView.class);
    target.llLayoutServicingCount = Utils.findRequiredViewAsType(source, R.id.ll_layout_servicing_count, "field 'llLayoutServicingCount'", LinearLayout.class);
    // The id carries an _id suffix that the field name drops.
    target.recycler_tools_view = Utils.findRequiredViewAsType(source, R.id.recycler_tools_view_id, "field 'recycler_tools_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Calling unbind twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are released in the same order they were bound, leaving the fragment with no
    // references to these views after this call.
    target.smartRefreshLayout = null;
    target.status_bar_layout = null;
    target.img_setting = null;
    target.msgRightLayout = null;
    target.tv_message_count = null;
    target.tv_auth_status = null;
    target.img_head_picture = null;
    target.tv_nick_name = null;
    target.tv_account_balance = null;
    target.tv_frozen_fund = null;
    target.tv_expected_revenue = null;
    target.tv_tixianzhong = null;
    target.ll_4 = null;
    target.tv_count_guan_zhu = null;
    target.llLayoutGuanZhuCount = null;
    target.tv_count_zhong_biao = null;
    target.llLayoutZhongBiaoCount = null;
    target.tv_count_jing_biao = null;
    target.llLayoutJingBiaoCount = null;
    target.tv_count_servicing = null;
    target.llLayoutServicingCount = null;
    target.recycler_tools_view = null;
  }
}
