/*
 * Binds the views of a project order detail screen to fields of a ProjectOrderDetailFragment and
 * wires four clickable views to its methods. The constructor looks up each view by id inside the
 * given root, checks its type and stores it on the fragment. It attaches a
 * DebouncingOnClickListener to each clickable view and keeps that view in a field of its own.
 * unbind() later clears every fragment field and detaches those listeners, and it may run only
 * once per binding.
 */
package com.norvotia.b.serv.app.ui.home.detail.newdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.home.detail.newdetail.view.ProjectOrderDetailItemView;
import com.norvotia.b.serv.app.ui.home.detail.newdetail.view.ScrollViewEndView;
import com.norvotia.b.serv.view.countdown.RushBuyCountUpTimerView;
import com.norvotia.b.serv.view.number.RiseNumberTextView;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class ProjectOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; it is set to null by the first unbind() call, and
   * that null is what makes a second call fail.
   */
  private ProjectOrderDetailFragment target;

  /**
   * Holds the view whose clicks call toKefu, so unbind() can remove its listener.
   */
  private View view2131297375;

  /**
   * Holds the view whose clicks call changeGuanzhu, kept for listener removal in unbind().
   */
  private View view2131297373;

  /**
   * Holds the view whose clicks call toBidding, kept for listener removal in unbind().
   */
  private View view2131297371;

  /**
   * Holds the view whose clicks call copyOrderNO; it has no matching field on the fragment, so
   * this reference is the only one unbind() can use.
   */
  private View view2131297264;

  /**
   * Must run on the main thread. Every lookup is required: if an id is missing from the source
   * layout, or the view has a different type, Butter Knife's Utils throws, and the quoted
   * description string names the field in that error.
   */
  @UiThread
  public ProjectOrderDetailFragment_ViewBinding(final ProjectOrderDetailFragment target,
      View source) {
    this.target = target;

    // Reused for each view that also gets a click listener, because such a view is needed both for
    // the field and for setOnClickListener.
    View view;
    target.rbcutv = Utils.findRequiredViewAsType(source, R.id.rbcutv, "field 'rbcutv'", RushBuyCountUpTimerView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.project_order_detail_root, "field 'rootview'", FrameLayout.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    // Looked up with no type, so the field gets a plain View and no cast is checked.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.receipt_title = Utils.findRequiredViewAsType(source, R.id.receipt_title, "field 'receipt_title'", LinearLayout.class);
    target.scrollViewRoot = Utils.findRequiredViewAsType(source, R.id.project_order_project_sctollview, "field 'scrollViewRoot'", ScrollViewEndView.class);
    target.tvBiddingNumber = Utils.findRequiredViewAsType(source, R.id.project_order_detail_bidding_number, "field 'tvBiddingNumber'", RiseNumberTextView.class);
    target.itemBiddingNo = Utils.findRequiredViewAsType(source, R.id.project_order_bidding_number, "field 'itemBiddingNo'", TextView.class);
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
    target.project_order_detail_buttom_jiedan = Utils.findRequiredViewAsType(source, R.id.project_order_detail_buttom_jiedan, "field 'project_order_detail_buttom_jiedan'", TextView.class);
    target.butonLayout = Utils.findRequiredViewAsType(source, R.id.project_order_detail_buttom_root, "field 'butonLayout'", LinearLayout.class);
    // The description names both the field and the method, so a lookup failure names both. The
    // view is found once, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.project_order_detail_buttom_kefu_layout, "field 'lianxikefuLayout' and method 'toKefu'");
    target.lianxikefuLayout = Utils.castView(view, R.id.project_order_detail_buttom_kefu_layout, "field 'lianxikefuLayout'", FrameLayout.class);
    view2131297375 = view;
    // The listener captures the constructor's final target, not this.target. Clearing the field in
    // unbind() does not stop clicks from reaching the fragment; only detaching the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap calls toKefu once.
        target.toKefu();
      }
    });
    view = Utils.findRequiredView(source, R.id.project_order_detail_buttom_guanzhu_layout, "field 'guanzhuLayout' and method 'changeGuanzhu'");
    target.guanzhuLayout = Utils.castView(view, R.id.project_order_detail_buttom_guanzhu_layout, "field 'guanzhuLayout'", FrameLayout.class);
    view2131297373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeGuanzhu();
      }
    });
    target.imgGuanzhu = Utils.findRequiredViewAsType(source, R.id.project_order_detail_buttom_guanzhu_img, "field 'imgGuanzhu'", ImageView.class);
    // Same pattern as above: find once, cast to TextView for tobBaojia, then forward clicks to
    // toBidding.
    view = Utils.findRequiredView(source, R.id.project_order_detail_buttom_baojia, "field 'tobBaojia' and method 'toBidding'");
    target.tobBaojia = Utils.castView(view, R.id.project_order_detail_buttom_baojia, "field 'tobBaojia'", TextView.class);
    view2131297371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBidding();
      }
    });
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.llLayoutTime = Utils.findRequiredViewAsType(source, R.id.ll_layout_time, "field 'llLayoutTime'", LinearLayout.class);
    target.order_info_ll = Utils.findRequiredViewAsType(source, R.id.order_info_ll, "field 'order_info_ll'", LinearLayout.class);
    target.order_info_view = Utils.findRequiredView(source, R.id.order_info_view, "field 'order_info_view'");
    target.receipt_zb_title = Utils.findRequiredViewAsType(source, R.id.receipt_zb_title, "field 'receipt_zb_title'", TextView.class);
    target.order_zb_ll = Utils.findRequiredViewAsType(source, R.id.order_zb_ll, "field 'order_zb_ll'", LinearLayout.class);
    target.order_zb_tv = Utils.findRequiredViewAsType(source, R.id.order_zb_tv, "field 'order_zb_tv'", TextView.class);
    target.order_zb_view = Utils.findRequiredView(source, R.id.order_zb_view, "field 'order_zb_view'");
    target.order_ll = Utils.findRequiredViewAsType(source, R.id.order_ll, "field 'order_ll'", LinearLayout.class);
    target.zbfa_ll = Utils.findRequiredViewAsType(source, R.id.zbfa_ll, "field 'zbfa_ll'", LinearLayout.class);
    target.xmbj_price = Utils.findRequiredViewAsType(source, R.id.xmbj_price, "field 'xmbj_price'", TextView.class);
    target.ptfwf_price = Utils.findRequiredViewAsType(source, R.id.ptfwf_price, "field 'ptfwf_price'", TextView.class);
    target.xmys_price = Utils.findRequiredViewAsType(source, R.id.xmys_price, "field 'xmys_price'", TextView.class);
    target.sjys_price = Utils.findRequiredViewAsType(source, R.id.sjys_price, "field 'sjys_price'", TextView.class);
    target.xmys = Utils.findRequiredViewAsType(source, R.id.xmys, "field 'xmys'", TextView.class);
    target.fn_rv = Utils.findRequiredViewAsType(source, R.id.fn_rv, "field 'fn_rv'", RecyclerView.class);
    target.fw_day = Utils.findRequiredViewAsType(source, R.id.fw_day, "field 'fw_day'", TextView.class);
    target.yqcn_tv = Utils.findRequiredViewAsType(source, R.id.yqcn_tv, "field 'yqcn_tv'", TextView.class);
    target.lybzj_price = Utils.findRequiredViewAsType(source, R.id.lybzj_price, "field 'lybzj_price'", TextView.class);
    target.ptfwf = Utils.findRequiredViewAsType(source, R.id.ptfwf, "field 'ptfwf'", TextView.class);
    target.ptdd_bottom_ll = Utils.findRequiredViewAsType(source, R.id.ptdd_bottom_ll, "field 'ptdd_bottom_ll'", LinearLayout.class);
    target.djzb_bottom_ll = Utils.findRequiredViewAsType(source, R.id.djzb_bottom_ll, "field 'djzb_bottom_ll'", LinearLayout.class);
    target.bjfy_total = Utils.findRequiredViewAsType(source, R.id.bjfy_total, "field 'bjfy_total'", TextView.class);
    target.bjfy_number = Utils.findRequiredViewAsType(source, R.id.bjfy_number, "field 'bjfy_number'", TextView.class);
    target.bjfy_sjys = Utils.findRequiredViewAsType(source, R.id.bjfy_sjys, "field 'bjfy_sjys'", TextView.class);
    target.xmbj_number = Utils.findRequiredViewAsType(source, R.id.xmbj_number, "field 'xmbj_number'", TextView.class);
    target.ll_bid_djzb = Utils.findRequiredViewAsType(source, R.id.ll_bid_djzb, "field 'll_bid_djzb'", LinearLayout.class);
    target.ll_bid_count = Utils.findRequiredViewAsType(source, R.id.ll_bid_count, "field 'll_bid_count'", LinearLayout.class);
    target.fwf_iv = Utils.findRequiredViewAsType(source, R.id.fwf_iv, "field 'fwf_iv'", ImageView.class);
    target.xmys_tips_iv = Utils.findRequiredViewAsType(source, R.id.xmys_tips_iv, "field 'xmys_tips_iv'", ImageView.class);
    target.sjys_iv = Utils.findRequiredViewAsType(source, R.id.sjys_iv, "field 'sjys_iv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This view is bound only for its click handler, so the description names just the method and
    // no castView step follows.
    view = Utils.findRequiredView(source, R.id.order_detail_copy, "method 'copyOrderNO'");
    view2131297264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyOrderNO();
      }
    });
  }

  /**
   * Subclasses that override unbind() must call super, or the fragment fields and listeners stay
   * set.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProjectOrderDetailFragment target = this.target;
    // A second unbind(), or one after the binding was cleared, fails here instead of failing on a
    // null field further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step throws, the binding counts as
    // released.
    this.target = null;

    target.rbcutv = null;
    target.rootview = null;
    target.myToolbar = null;
    target.view = null;
    target.receipt_title = null;
    target.scrollViewRoot = null;
    target.tvBiddingNumber = null;
    target.itemBiddingNo = null;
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
    target.project_order_detail_buttom_jiedan = null;
    target.butonLayout = null;
    target.lianxikefuLayout = null;
    target.guanzhuLayout = null;
    target.imgGuanzhu = null;
    target.tobBaojia = null;
    target.tvOrderStatus = null;
    target.llLayoutTime = null;
    target.order_info_ll = null;
    target.order_info_view = null;
    target.receipt_zb_title = null;
    target.order_zb_ll = null;
    target.order_zb_tv = null;
    target.order_zb_view = null;
    target.order_ll = null;
    target.zbfa_ll = null;
    target.xmbj_price = null;
    target.ptfwf_price = null;
    target.xmys_price = null;
    target.sjys_price = null;
    target.xmys = null;
    target.fn_rv = null;
    target.fw_day = null;
    target.yqcn_tv = null;
    target.lybzj_price = null;
    target.ptfwf = null;
    target.ptdd_bottom_ll = null;
    target.djzb_bottom_ll = null;
    target.bjfy_total = null;
    target.bjfy_number = null;
    target.bjfy_sjys = null;
    target.xmbj_number = null;
    target.ll_bid_djzb = null;
    target.ll_bid_count = null;
    target.fwf_iv = null;
    target.xmys_tips_iv = null;
    target.sjys_iv = null;
    target.recyclerView = null;

    // Removing each listener drops the anonymous listener that holds the fragment, so the view
    // tree no longer keeps the fragment reachable. The view field is then cleared as well.
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
    view2131297373.setOnClickListener(null);
    view2131297373 = null;
    view2131297371.setOnClickListener(null);
    view2131297371 = null;
    view2131297264.setOnClickListener(null);
    view2131297264 = null;
  }
}
