/*
 * Connects QuotationNewActivity to its layout views. The constructor looks up thirteen views by id
 * and stores them in the activity's fields. It also registers a debounced click listener on three
 * more views, each of which calls the activity's onViewClicked. Those three views are kept in this
 * binding so that unbind can remove their listeners. After unbind the activity's view fields are
 * null, and a second call throws.
 */
package com.norvotia.b.serv.app.ui.home.quotation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;

public class QuotationNewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private QuotationNewActivity target;
    /**
     * Kept only so unbind can detach the click listener from these views.
     */
    private View view2131296864;
    private View view2131297821;
    private View view2131297551;

    /**
     * Uses the window's decor view as the root, so it must run after the content view is set for
     * the lookups to succeed.
     */
    @UiThread
    public QuotationNewActivity_ViewBinding(QuotationNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuotationNewActivity_ViewBinding(final QuotationNewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is
        // missing under source or the view has another type.
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvTotlePrice = Utils.findRequiredViewAsType(source, R.id.tv_totle_price, "field 'tvTotlePrice'", TextView.class);
        target.tvRealMakeMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_make_money, "field 'tvRealMakeMoney'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.etChengnuoCompleteTime = Utils.findRequiredViewAsType(source, R.id.et_chengnuo_complete_time, "field 'etChengnuoCompleteTime'", EditText.class);
        target.tvOverduePromise = Utils.findRequiredViewAsType(source, R.id.tv_overdue_promise, "field 'tvOverduePromise'", TextView.class);
        target.tvDescCount = Utils.findRequiredViewAsType(source, R.id.tv_desc_count, "field 'tvDescCount'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.img_check_protocol = Utils.findRequiredViewAsType(source, R.id.img_check_protocol, "field 'img_check_protocol'", ImageView.class);
        target.rl_check_protocol = Utils.findRequiredViewAsType(source, R.id.rl_check_protocol, "field 'rl_check_protocol'", LinearLayout.class);
        target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvCompleteTime'", TextView.class);
        target.et_commit_info = Utils.findRequiredViewAsType(source, R.id.et_commit_info, "field 'et_commit_info'", EditText.class);
        target.tv_commit_count = Utils.findRequiredViewAsType(source, R.id.tv_commit_count, "field 'tv_commit_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_real_income, "method 'onViewClicked'");
        view2131296864 = view;
        // DebouncingOnClickListener drops a click that follows another before the main thread has
        // handled the first, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three views share onViewClicked, so the activity has to tell them apart by
                // the view it is passed.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete_edit, "method 'onViewClicked'");
        view2131297821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_service_promise_days, "method 'onViewClicked'");
        view2131297551 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuotationNewActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCount = null;
        target.tvTotlePrice = null;
        target.tvRealMakeMoney = null;
        target.recyclerView = null;
        target.etChengnuoCompleteTime = null;
        target.tvOverduePromise = null;
        target.tvDescCount = null;
        target.etRemark = null;
        target.img_check_protocol = null;
        target.rl_check_protocol = null;
        target.tvCompleteTime = null;
        target.et_commit_info = null;
        target.tv_commit_count = null;

        // Removing the listeners drops their references to the activity, so these views no longer
        // reach it after unbind.
        view2131296864.setOnClickListener(null);
        view2131296864 = null;
        view2131297821.setOnClickListener(null);
        view2131297821 = null;
        view2131297551.setOnClickListener(null);
        view2131297551 = null;
    }
}
