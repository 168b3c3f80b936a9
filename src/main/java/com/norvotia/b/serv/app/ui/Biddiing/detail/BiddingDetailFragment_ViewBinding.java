/*
 * Connects BiddingDetailFragment's annotated fields to views in its layout, and its copy action to
 * a click. The constructor looks up each id in the source view and assigns the result to the
 * matching field. It then attaches a debouncing listener to order_detail_copy2 that calls
 * copyOrderNO. unbind reverses this by nulling every field and detaching the listener. It can run
 * only once per binding, because a second call finds target already null and throws
 * IllegalStateException.
 */
package com.norvotia.b.serv.app.ui.Biddiing.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.home.detail.newdetail.view.ProjectOrderDetailItemView;
import com.norvotia.b.serv.app.ui.home.detail.newdetail.view.ScrollViewEndView;

public class BiddingDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private BiddingDetailFragment target;

  /**
   * Holds the copy view so that unbind can remove its click listener.
   */
  private View view7f080ae6;

  /**
   * Must run on the UI thread, since it reads views and sets a listener.
   */
  @UiThread
  public BiddingDetailFragment_ViewBinding(final BiddingDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw, and
    // the quoted field name goes into that error message. Every field is assigned on its own, so
    // the order of lookups has no effect.
    target.fl_publish_bid_no = Utils.findRequiredViewAsType(source, R.id.fl_publish_bid_no, "field 'fl_publish_bid_no'", FrameLayout.class);
    target.project_order_detail_header_layout = Utils.findRequiredViewAsType(source, R.id.project_order_detail_header_layout, "field 'project_order_detail_header_layout'", LinearLayout.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.itemFabushijian = Utils.findRequiredViewAsType(source, R.id.project_order_bidding_time, "field 'itemFabushijian'", ProjectOrderDetailItemView.class);
    target.itemFabudiqu = Utils.findRequiredViewAsType(source, R.id.project_order_bidding_diqu, "field 'itemFabudiqu'", ProjectOrderDetailItemView.class);
    target.itemBanlidizhi = Utils.findRequiredViewAsType(source, R.id.project_order_bidding_banlidizhi, "field 'itemBanlidizhi'", ProjectOrderDetailItemView.class);
    target.itemBaozhengjinjina = Utils.findRequiredViewAsType(source, R.id.project_order_bidding_zhaobiaobaozhengjin, "field 'itemBaozhengjinjina'", ProjectOrderDetailItemView.class);
    target.itemZhaobiaocishu = Utils.findRequiredViewAsType(source, R.id.project_order_bidding_zhaobiaocishu, "field 'itemZhaobiaocishu'", ProjectOrderDetailItemView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.project_order_beizhi_tv, "field 'tvBeizhu'", TextView.class);
    target.itemFabuzhe = Utils.findRequiredViewAsType(source, R.id.project_order_kehuxinxi_fabuzhe, "field 'itemFabuzhe'", ProjectOrderDetailItemView.class);
    target.itemXinyongdaima = Utils.findRequiredViewAsType(source, R.id.project_order_kehuxinxi_xinyongdaima, "field 'itemXinyongdaima'", ProjectOrderDetailItemView.class);
    target.itemZhuceshijian = Utils.findRequiredViewAsType(source, R.id.project_order_kehuxinxi_zhuceshijian, "field 'itemZhuceshijian'", ProjectOrderDetailItemView.class);
    target.itemZhucezijin = Utils.findRequiredViewAsType(source, R.id.project_order_kehuxinxi_zhucezijin, "field 'itemZhucezijin'", ProjectOrderDetailItemView.class);
    target.itemZhucedizhi = Utils.findRequiredViewAsType(source, R.id.project_order_kehuxinxi_zhucedizhi, "field 'itemZhucedizhi'", ProjectOrderDetailItemView.class);
    target.itemGongsiguimo = Utils.findRequiredViewAsType(source, R.id.project_order_kehuxinxi_gongsiguimo, "field 'itemGongsiguimo'", ProjectOrderDetailItemView.class);
    target.itemFarenxingming = Utils.findRequiredViewAsType(source, R.id.project_order_kehuxinxi_farenxingming, "field 'itemFarenxingming'", ProjectOrderDetailItemView.class);
    target.itemLianxiren = Utils.findRequiredViewAsType(source, R.id.project_order_kehuxinxi_lianxiren, "field 'itemLianxiren'", ProjectOrderDetailItemView.class);
    target.itemLianxirenDianhua = Utils.findRequiredViewAsType(source, R.id.project_order_kehuxinxi_lianxirendianhau, "field 'itemLianxirenDianhua'", ProjectOrderDetailItemView.class);
    target.itemLianxirenDress = Utils.findRequiredViewAsType(source, R.id.project_order_kehuxinxi_lianxirenAdress, "field 'itemLianxirenDress'", ProjectOrderDetailItemView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.project_order_detail_header_text = Utils.findRequiredViewAsType(source, R.id.project_order_detail_header_text_id, "field 'project_order_detail_header_text'", TextView.class);
    target.project_order_detail_header_time = Utils.findRequiredViewAsType(source, R.id.project_order_detail_header_timer_id, "field 'project_order_detail_header_time'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_bid_time = Utils.findRequiredViewAsType(source, R.id.tv_bid_time, "field 'tv_bid_time'", TextView.class);
    target.ll_bid_time = Utils.findRequiredViewAsType(source, R.id.ll_bid_time, "field 'll_bid_time'", LinearLayout.class);
    // The separator lines are looked up as plain View, so no type check is made for them.
    target.view_line_bid_time = Utils.findRequiredView(source, R.id.view_line_bid_time, "field 'view_line_bid_time'");
    target.tv_win_time = Utils.findRequiredViewAsType(source, R.id.tv_win_time, "field 'tv_win_time'", TextView.class);
    target.ll_win_time = Utils.findRequiredViewAsType(source, R.id.ll_win_time, "field 'll_win_time'", LinearLayout.class);
    target.view_line_win_time = Utils.findRequiredView(source, R.id.view_line_win_time, "field 'view_line_win_time'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.project_order_project_sctollview, "field 'nestedScrollView'", ScrollViewEndView.class);
    view = Utils.findRequiredView(source, R.id.order_detail_copy2, "method 'copyOrderNO'");
    view7f080ae6 = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
    // double tap copies the order number once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyOrderNO();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingDetailFragment target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the binding no longer refers to the fragment.
    this.target = null;

    // Nulling the fields drops the fragment's references to the bound views; using any of them
    // after unbind gives a NullPointerException.
    target.fl_publish_bid_no = null;
    target.project_order_detail_header_layout = null;
    target.tv_order_num = null;
    target.itemFabushijian = null;
    target.itemFabudiqu = null;
    target.itemBanlidizhi = null;
    target.itemBaozhengjinjina = null;
    target.itemZhaobiaocishu = null;
    target.tvBeizhu = null;
    target.itemFabuzhe = null;
    target.itemXinyongdaima = null;
    target.itemZhuceshijian = null;
    target.itemZhucezijin = null;
    target.itemZhucedizhi = null;
    target.itemGongsiguimo = null;
    target.itemFarenxingming = null;
    target.itemLianxiren = null;
    target.itemLianxirenDianhua = null;
    target.itemLianxirenDress = null;
    target.recyclerView = null;
    target.project_order_detail_header_text = null;
    target.project_order_detail_header_time = null;
    target.tv_order_time = null;
    target.tv_bid_time = null;
    target.ll_bid_time = null;
    target.view_line_bid_time = null;
    target.tv_win_time = null;
    target.ll_win_time = null;
    target.view_line_win_time = null;
    target.nestedScrollView = null;

    // The listener is removed from the view itself, because the view keeps a reference to it while
    // the binding holds none.
    view7f080ae6.setOnClickListener(null);
    view7f080ae6 = null;
  }
}
