/*
 * Connects QuotationOrderDetailNewActivity to its layout. The constructor looks up thirty-two
 * views by id under the source root and assigns them to the activity's fields, and unbind sets
 * each of those fields back to null. No click listeners are set here, so unbind only clears
 * fields. The binding holds the activity until unbind, and a second unbind throws.
 */
package com.norvotia.b.serv.app.ui.home.quotation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class QuotationOrderDetailNewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null here to refuse a second call.
     */
    private QuotationOrderDetailNewActivity target;

    @UiThread
    public QuotationOrderDetailNewActivity_ViewBinding(QuotationOrderDetailNewActivity target) {
        // Looks views up under the window's decor view, so this must run after the activity's
        // content view is set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuotationOrderDetailNewActivity_ViewBinding(QuotationOrderDetailNewActivity target, View source) {
        // Every lookup below is required: a missing id or a view of another class throws
        // IllegalStateException, so the layout must hold all thirty-two ids with these types.
        this.target = target;

        // The toolbar is bound as MyToolbar, so the R.id.toolbar view in the layout must be that
        // class or a subclass.
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
        target.tv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
        target.tv_item_count = Utils.findRequiredViewAsType(source, R.id.tv_item_count, "field 'tv_item_count'", TextView.class);
        target.tv_baojia_price = Utils.findRequiredViewAsType(source, R.id.tv_baojia_price, "field 'tv_baojia_price'", TextView.class);
        target.tv_plate_price = Utils.findRequiredViewAsType(source, R.id.tv_plate_price, "field 'tv_plate_price'", TextView.class);
        target.tv_tax_price = Utils.findRequiredViewAsType(source, R.id.tv_tax_price, "field 'tv_tax_price'", TextView.class);
        target.tv_real_income = Utils.findRequiredViewAsType(source, R.id.tv_real_income, "field 'tv_real_income'", TextView.class);
        // The ll_ and rl_ fields are bound as LinearLayout or RelativeLayout, and the layout's
        // views must be exactly those classes or subclasses.
        target.ll_project_quote_price = Utils.findRequiredViewAsType(source, R.id.ll_project_quote_price, "field 'll_project_quote_price'", LinearLayout.class);
        target.tv_promise_service_days = Utils.findRequiredViewAsType(source, R.id.tv_promise_service_days, "field 'tv_promise_service_days'", TextView.class);
        target.tv_overdue_promise_price = Utils.findRequiredViewAsType(source, R.id.tv_overdue_promise_price, "field 'tv_overdue_promise_price'", TextView.class);
        target.ll_bid_guarantee_price = Utils.findRequiredViewAsType(source, R.id.ll_bid_guarantee_price, "field 'll_bid_guarantee_price'", LinearLayout.class);
        target.tv_bid_1 = Utils.findRequiredViewAsType(source, R.id.tv_bid_1, "field 'tv_bid_1'", TextView.class);
        target.tv_bid_2 = Utils.findRequiredViewAsType(source, R.id.tv_bid_2, "field 'tv_bid_2'", TextView.class);
        target.tv_bid_3 = Utils.findRequiredViewAsType(source, R.id.tv_bid_3, "field 'tv_bid_3'", TextView.class);
        target.tv_bid_4 = Utils.findRequiredViewAsType(source, R.id.tv_bid_4, "field 'tv_bid_4'", TextView.class);
        target.img_real_income = Utils.findRequiredViewAsType(source, R.id.img_real_income, "field 'img_real_income'", ImageView.class);
        target.img_real_income2 = Utils.findRequiredViewAsType(source, R.id.img_real_income2, "field 'img_real_income2'", ImageView.class);
        target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
        target.tv_protocol2 = Utils.findRequiredViewAsType(source, R.id.tv_protocol2, "field 'tv_protocol2'", TextView.class);
        target.ll_protocol1 = Utils.findRequiredViewAsType(source, R.id.ll_protocol1, "field 'll_protocol1'", LinearLayout.class);
        target.ll_protocol2 = Utils.findRequiredViewAsType(source, R.id.ll_protocol2, "field 'll_protocol2'", LinearLayout.class);
        target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
        target.img_check_protocol = Utils.findRequiredViewAsType(source, R.id.img_check_protocol, "field 'img_check_protocol'", ImageView.class);
        target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
        // The field name differs from its id: rl_check_top is the view with id rl_check_protocol,
        // and here it must be a RelativeLayout.
        target.rl_check_top = Utils.findRequiredViewAsType(source, R.id.rl_check_protocol, "field 'rl_check_top'", RelativeLayout.class);
        target.tv_pay_total_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_total_price, "field 'tv_pay_total_price'", TextView.class);
        // The only EditText in this binding; every other text field is a TextView.
        target.et_service_guarantee_price = Utils.findRequiredViewAsType(source, R.id.et_service_guarantee_price, "field 'et_service_guarantee_price'", EditText.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
        target.rlAgreeHetong = Utils.findRequiredViewAsType(source, R.id.rl_agree_hetong, "field 'rlAgreeHetong'", RelativeLayout.class);
        target.ivAgreeHetong = Utils.findRequiredViewAsType(source, R.id.iv_agree_hetong, "field 'ivAgreeHetong'", ImageView.class);
        target.imgHetong = Utils.findRequiredViewAsType(source, R.id.img_hetong, "field 'imgHetong'", ImageView.class);
        target.tv_yongjin_bili = Utils.findRequiredViewAsType(source, R.id.tv_yongjin_bili, "field 'tv_yongjin_bili'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuotationOrderDetailNewActivity target = this.target;
        // A repeated call throws IllegalStateException rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first releases the activity from this binding, and any later
        // unbind then hits the check above.
        this.target = null;

        // From here on, activity code that reads these fields gets null.
        target.myToolbar = null;
        target.tv_order_name = null;
        target.tv_item_count = null;
        target.tv_baojia_price = null;
        target.tv_plate_price = null;
        target.tv_tax_price = null;
        target.tv_real_income = null;
        target.ll_project_quote_price = null;
        target.tv_promise_service_days = null;
        target.tv_overdue_promise_price = null;
        target.ll_bid_guarantee_price = null;
        target.tv_bid_1 = null;
        target.tv_bid_2 = null;
        target.tv_bid_3 = null;
        target.tv_bid_4 = null;
        target.img_real_income = null;
        target.img_real_income2 = null;
        target.tv_protocol = null;
        target.tv_protocol2 = null;
        target.ll_protocol1 = null;
        target.ll_protocol2 = null;
        target.img_check = null;
        target.img_check_protocol = null;
        target.rl_check = null;
        target.rl_check_top = null;
        target.tv_pay_total_price = null;
        target.et_service_guarantee_price = null;
        target.tvPay = null;
        target.rlAgreeHetong = null;
        target.ivAgreeHetong = null;
        target.imgHetong = null;
        target.tv_yongjin_bili = null;
    }
}
