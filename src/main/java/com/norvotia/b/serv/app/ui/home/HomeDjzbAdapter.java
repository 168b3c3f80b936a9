/*
 * Fills each home-list row from a ProductCenterListBean.Content.Data item: text fields, deposit
 * visibility, a running count-up in the date view and a collapsible description. BaseQuickAdapter
 * calls convert on every bind. convert first stops whatever timer the reused row view still runs,
 * then starts a new one and stores it in countUpMap, the only state shared across binds. The
 * expand/collapse layout is deferred with post so that it reads the wrapped line count.
 */
package com.norvotia.b.serv.app.ui.home;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.ProductCenterListBean;
import com.norvotia.b.serv.uilts.BidStringUtils;
import com.norvotia.b.serv.uilts.CountUpTimer;
import com.norvotia.b.serv.uilts.DateUtil;

import java.util.List;

/**
 * Binds one list row per item. Each row view keeps its own count-up, which a new bind of that
 * view replaces.
 */
public class HomeDjzbAdapter extends BaseQuickAdapter<ProductCenterListBean.Content.Data, BaseViewHolder> {

    /**
     * One live timer per row view, keyed by its time TextView's hashCode. A row's timer is
     * cancelled before that view is bound again, and all by cancelAllTimers, which the owning
     * fragment calls when it is destroyed.
     */
    private SparseArray<CountUpTimer> countUpMap = new SparseArray<>();


    public HomeDjzbAdapter(int layoutResId, @Nullable List<ProductCenterListBean.Content.Data> data) {
        super(layoutResId, data);
    }

    /**
     * Stops every stored timer and empties the map, so no timer keeps writing into row views;
     * later binds simply start fresh timers.
     */
    public void cancelAllTimers() {
        for (int i = 0; i < countUpMap.size(); i++) {
            countUpMap.valueAt(i).cancel();
        }
        countUpMap.clear();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ProductCenterListBean.Content.Data item) {
        // A null item leaves the row as its previous bind left it, including any timer still
        // running.
        if (item == null) {
            return;
        }
        // deposit is a string parsed with Double.parseDouble, so a null or non-numeric value
        // throws here; price is turned into a string first and parsed the same way.
        helper.setText(R.id.djzb_name, item.orderName).setText(R.id.djzb_time, DateUtil.getDateToString(item.auditTime))
                .setText(R.id.djzb_address, item.dealAddress).setText(R.id.djzb_desc, item.orderMemo)
                .setText(R.id.djzb_price, "￥" + BidStringUtils.formatValue(Double.parseDouble(item.deposit)))
                .setText(R.id.djzb_total, "￥" + BidStringUtils.formatValue(Double.parseDouble(String.valueOf(item.price))));

        // A deposit of 0 or less hides the deposit block with INVISIBLE, which keeps its space so
        // the row height stays the same; for example "0.00" parses to 0.0 and hides it.
        if (Double.parseDouble(item.deposit) <= 0) {
            helper.getView(R.id.zbbzj_ll).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.zbbzj_ll).setVisibility(View.VISIBLE);
        }

        // Reset first so a reused view never shows the previous row's count when no new timer
        // starts.
        helper.setText(R.id.zbdj_date, "00:00:00");
        // The key is the TextView's hash, so a reused view finds and cancels the timer from its
        // last bind, whichever item that was.
        int hashCode = helper.getView(R.id.zbdj_date).hashCode();
        CountUpTimer countUpTimer = countUpMap.get(hashCode);
        if (countUpTimer != null) countUpTimer.cancel();
        // Only a positive auditTime starts a timer; it is divided by 1000 before it is handed to
        // CountUpTimer, so 90000 becomes 90.
        if (Long.valueOf(item.auditTime) > 0) {
            countUpTimer = new CountUpTimer((Long.valueOf(item.auditTime)) / 1000, 1000, 1) {
                @Override
                public void onTickStr(String str) {
                    helper.setText(R.id.zbdj_date, "" + str);
                }

                @Override
                public void onTickLong(long time) {

                }

                @Override
                public void onFinish() {

                }
            }.start();
            countUpMap.put(hashCode, countUpTimer);
        } else {
            helper.setText(R.id.zbdj_date, "00:00:00");
        }

        /**
         * 可展开 textview
         */
        helper.addOnClickListener(R.id.next_expend_text_btn_parent_id);
        // Clicks on the button's parent go to the adapter's child-click listener; the layout below
        // reads only item.isExpend.
        final TextView descView = helper.getView(R.id.djzb_desc);
        final ImageView next_expend_text_btn = helper.getView(R.id.next_expend_text_btn_id);
        // Posted so it runs after the TextView is laid out; before that, getLineCount does not
        // reflect the wrapped text.
        descView.post(new Runnable() {
            @Override
            public void run() {
                if (item.isExpend) {
                    // The memo's character count is the line cap: text cannot wrap into more lines
                    // than it has characters, so a 40-character memo gets 40 lines and shows in
                    // full.
                    int lineCount = item.orderMemo.length();
                    descView.setEllipsize(TextUtils.TruncateAt.END);
                    descView.setMaxLines(lineCount);

                    // 布局参数
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Expanded, the button sits at the bottom centre; collapsed, it is only
                    // centred and uses the other drawable.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    next_expend_text_btn.setLayoutParams(layoutParams);
                    next_expend_text_btn.setBackgroundResource(R.drawable.ic_expend_img_nomle);
                } else {

                    descView.setEllipsize(TextUtils.TruncateAt.END);
                    descView.setMaxLines(2);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    next_expend_text_btn.setLayoutParams(layoutParams);
                    next_expend_text_btn.setBackgroundResource(R.drawable.ic_expend_img_press);
                }

                // Only a one-line description hides the button; any other line count shows it.
                if (descView.getLineCount() == 1) {
                    helper.getView(R.id.next_expend_text_btn_id).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.next_expend_text_btn_id).setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
