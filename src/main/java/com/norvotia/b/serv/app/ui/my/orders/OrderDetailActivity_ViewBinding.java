/*
 * Binds the views of an OrderDetailActivity layout to that activity's fields, attaches one click
 * handler, and later undoes both. The constructor looks up each view by id under the source view
 * and stores it on the target. The view with id refu_btn_id is not stored on the activity; it is
 * kept in this object and given a debounced listener that calls target.getDataAgain(). unbind()
 * sets the target's fields to null, removes that listener and drops the kept button. Like the
 * other bindings, unbind() may be called only once per instance.
 */
package com.norvotia.b.serv.app.ui.my.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Null afterwards, and unbind() uses that null to
   * reject a repeat call.
   */
  private OrderDetailActivity target;

  /**
   * Held only so unbind() can detach the click listener. The activity has no field for this view,
   * so this is the only reference the binding keeps to it.
   */
  private View refuBtn;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches the whole window from the decor view, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Scratch reference used only for the one view that gets a listener.
    View view;
    // Each lookup is required. A missing id throws IllegalStateException whose message carries the
    // quoted field text, and a view of a different class than named fails the type check. Layout
    // ids and field types must match.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.order_data_layout, "field 'dataLayout'", RelativeLayout.class);
    target.dataemptyLayout = Utils.findRequiredViewAsType(source, R.id.order_data_empty_layout, "field 'dataemptyLayout'", FrameLayout.class);
    target.imgOrderStatus = Utils.findRequiredViewAsType(source, R.id.item_order_status_img, "field 'imgOrderStatus'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.item_order_status_tv, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderStatusDre = Utils.findRequiredViewAsType(source, R.id.item_order_status_tv_dre, "field 'tvOrderStatusDre'", TextView.class);
    target.comInfoLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_cm_name_layout, "field 'comInfoLayout'", LinearLayout.class);
    target.comPeopleLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_cm_people_name_layout, "field 'comPeopleLayout'", LinearLayout.class);
    target.comAdressLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_cm_adress_layout, "field 'comAdressLayout'", LinearLayout.class);
    target.tvComName = Utils.findRequiredViewAsType(source, R.id.order_detail_cm_name_tv, "field 'tvComName'", TextView.class);
    target.tvComNameLabel = Utils.findRequiredViewAsType(source, R.id.order_detail_cm_name_label, "field 'tvComNameLabel'", TextView.class);
    target.tvComPeople = Utils.findRequiredViewAsType(source, R.id.order_detail_cm_people_name_tv, "field 'tvComPeople'", TextView.class);
    target.tvComPeopleLable = Utils.findRequiredViewAsType(source, R.id.order_detail_cm_people_name_label, "field 'tvComPeopleLable'", TextView.class);
    target.tvComAdress = Utils.findRequiredViewAsType(source, R.id.order_detail_cm_adress_tv, "field 'tvComAdress'", TextView.class);
    target.tvComAdressLabel = Utils.findRequiredViewAsType(source, R.id.order_detail_cm_adress_label, "field 'tvComAdressLabel'", TextView.class);
    target.tvCnName = Utils.findRequiredViewAsType(source, R.id.order_detail_cn_name, "field 'tvCnName'", TextView.class);
    target.tvCnTime = Utils.findRequiredViewAsType(source, R.id.order_detail_cn_time, "field 'tvCnTime'", TextView.class);
    target.tvCnYQTime = Utils.findRequiredViewAsType(source, R.id.order_detail_cn_yqi_time, "field 'tvCnYQTime'", TextView.class);
    target.tvCnYQFK = Utils.findRequiredViewAsType(source, R.id.order_detail_cn_yqi_fakuan, "field 'tvCnYQFK'", TextView.class);
    target.tvMAXCnYQTime = Utils.findRequiredViewAsType(source, R.id.order_detail_cn_max_yqi_time, "field 'tvMAXCnYQTime'", TextView.class);
    target.lxPeopleLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_cn_connect_phone_layout, "field 'lxPeopleLayout'", LinearLayout.class);
    target.lxkhLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_cn_connect_kehu_layout, "field 'lxkhLayout'", LinearLayout.class);
    // Bound as a plain View with no class check, so any kind of view may carry this id.
    target.viewKefu = Utils.findRequiredView(source, R.id.view_kefu, "field 'viewKefu'");
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.order_detail_order_code, "field 'tvOrderId'", TextView.class);
    target.tvOrderIdCopy = Utils.findRequiredViewAsType(source, R.id.order_detail_order_code_fz, "field 'tvOrderIdCopy'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_detail_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.orderTbTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_order_toubiao_time_layout, "field 'orderTbTimeLayout'", LinearLayout.class);
    target.tvOrderTbTime = Utils.findRequiredViewAsType(source, R.id.order_detail_order_toubiao_time, "field 'tvOrderTbTime'", TextView.class);
    target.tvOrderZbTime = Utils.findRequiredViewAsType(source, R.id.order_detail_order_zhongbiao_time, "field 'tvOrderZbTime'", TextView.class);
    target.tvOrderTbbzjzfTime = Utils.findRequiredViewAsType(source, R.id.order_detail_order_tbbzj_time, "field 'tvOrderTbbzjzfTime'", TextView.class);
    target.tvOrderFwbzjzfTime = Utils.findRequiredViewAsType(source, R.id.order_detail_order_fwbzj_time, "field 'tvOrderFwbzjzfTime'", TextView.class);
    target.tvOrderFwksTime = Utils.findRequiredViewAsType(source, R.id.order_detail_order_fwks_time, "field 'tvOrderFwksTime'", TextView.class);
    target.tvTuikuanTime = Utils.findRequiredViewAsType(source, R.id.order_detail_order_tuikuan_time, "field 'tvTuikuanTime'", TextView.class);
    target.tvTuikuanSuccTime = Utils.findRequiredViewAsType(source, R.id.order_detail_order_tuikuan_succ_time, "field 'tvTuikuanSuccTime'", TextView.class);
    target.zbTimeLayoyut = Utils.findRequiredViewAsType(source, R.id.order_detail_order_zhongbiao_time_layout, "field 'zbTimeLayoyut'", LinearLayout.class);
    target.tbbzjzfTimeLayoyut = Utils.findRequiredViewAsType(source, R.id.order_detail_order_tbbzj_time_layout, "field 'tbbzjzfTimeLayoyut'", LinearLayout.class);
    target.fwbzjTimeLayoyut = Utils.findRequiredViewAsType(source, R.id.order_detail_order_fwbzj_time_layout, "field 'fwbzjTimeLayoyut'", LinearLayout.class);
    target.ksfwTimeLayoyut = Utils.findRequiredViewAsType(source, R.id.order_detail_order_fwks_time_layout, "field 'ksfwTimeLayoyut'", LinearLayout.class);
    target.tuikuanTimeLayoyut = Utils.findRequiredViewAsType(source, R.id.order_detail_order_tuikuan_time_layout, "field 'tuikuanTimeLayoyut'", LinearLayout.class);
    target.tuikuansuccTimeLayoyut = Utils.findRequiredViewAsType(source, R.id.order_detail_order_tuikuan_succ_time_layout, "field 'tuikuansuccTimeLayoyut'", LinearLayout.class);
    target.fwwcTimeLayoyut = Utils.findRequiredViewAsType(source, R.id.order_detail_order_fwen_time_layout, "field 'fwwcTimeLayoyut'", LinearLayout.class);
    target.tvfwwcime = Utils.findRequiredViewAsType(source, R.id.order_detail_order_fw_time, "field 'tvfwwcime'", TextView.class);
    target.tvfwwcimeLable = Utils.findRequiredViewAsType(source, R.id.order_detail_order_fw_time_label, "field 'tvfwwcimeLable'", TextView.class);
    target.tvTbbzjJE = Utils.findRequiredViewAsType(source, R.id.order_detail_order_tbbzj, "field 'tvTbbzjJE'", TextView.class);
    target.tvFwbzjJE = Utils.findRequiredViewAsType(source, R.id.order_detail_order_fwbzj, "field 'tvFwbzjJE'", TextView.class);
    target.tvxfJE = Utils.findRequiredViewAsType(source, R.id.order_detail_order_sxje, "field 'tvxfJE'", TextView.class);
    target.tvBtn1 = Utils.findRequiredViewAsType(source, R.id.order_detail_btn1, "field 'tvBtn1'", TextView.class);
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.order_detail_btn2, "field 'tvBtn2'", TextView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_btn_layout, "field 'btnLayout'", FrameLayout.class);
    target.tvBzjDetail = Utils.findRequiredViewAsType(source, R.id.tv_bzj_detail, "field 'tvBzjDetail'", TextView.class);
    target.tvOrderGopay = Utils.findRequiredViewAsType(source, R.id.tv_order_gopay, "field 'tvOrderGopay'", TextView.class);
    // The description names the method rather than a field, so a missing refu_btn_id is reported
    // against getDataAgain.
    view = Utils.findRequiredView(source, R.id.refu_btn_id, "method 'getDataAgain'");
    refuBtn = view;
    // ButterKnife's DebouncingOnClickListener turns itself off after a click and turns back on
    // once the main thread has processed a re-enable it posts. A fast double tap therefore calls
    // getDataAgain() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls through the captured constructor parameter, not this.target, so it does not depend
        // on whether unbind() has run. Removing the listener is what stops it.
        target.getDataAgain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Fails on a second unbind(). That also protects the refuBtn call below, which would otherwise
    // hit a null reference the second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field reset so that any later call is caught by the check above.
    this.target = null;

    // After this reset, activity code that uses these views gets a NullPointerException, so such
    // code must not run after unbind().
    target.myToolbar = null;
    target.dataLayout = null;
    target.dataemptyLayout = null;
    target.imgOrderStatus = null;
    target.tvOrderStatus = null;
    target.tvOrderStatusDre = null;
    target.comInfoLayout = null;
    target.comPeopleLayout = null;
    target.comAdressLayout = null;
    target.tvComName = null;
    target.tvComNameLabel = null;
    target.tvComPeople = null;
    target.tvComPeopleLable = null;
    target.tvComAdress = null;
    target.tvComAdressLabel = null;
    target.tvCnName = null;
    target.tvCnTime = null;
    target.tvCnYQTime = null;
    target.tvCnYQFK = null;
    target.tvMAXCnYQTime = null;
    target.lxPeopleLayout = null;
    target.lxkhLayout = null;
    target.viewKefu = null;
    target.tvOrderId = null;
    target.tvOrderIdCopy = null;
    target.tvOrderCreateTime = null;
    target.orderTbTimeLayout = null;
    target.tvOrderTbTime = null;
    target.tvOrderZbTime = null;
    target.tvOrderTbbzjzfTime = null;
    target.tvOrderFwbzjzfTime = null;
    target.tvOrderFwksTime = null;
    target.tvTuikuanTime = null;
    target.tvTuikuanSuccTime = null;
    target.zbTimeLayoyut = null;
    target.tbbzjzfTimeLayoyut = null;
    target.fwbzjTimeLayoyut = null;
    target.ksfwTimeLayoyut = null;
    target.tuikuanTimeLayoyut = null;
    target.tuikuansuccTimeLayoyut = null;
    target.fwwcTimeLayoyut = null;
    target.tvfwwcime = null;
    target.tvfwwcimeLable = null;
    target.tvTbbzjJE = null;
    target.tvFwbzjJE = null;
    target.tvxfJE = null;
    target.tvBtn1 = null;
    target.tvBtn2 = null;
    target.btnLayout = null;
    target.tvBzjDetail = null;
    target.tvOrderGopay = null;

    // The listener holds the activity, so it must be detached here; leaving it on the view would
    // keep the activity reachable from the view. This step is separate from the field reset above
    // because refuBtn is not a field on the activity.
    refuBtn.setOnClickListener(null);
    // Drops this binding's own hold on the button, so after unbind() no reference from this object
    // leads back to the layout or the activity.
    refuBtn = null;
  }
}
