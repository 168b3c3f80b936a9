/*
 * Supplies the evaluation rows for the list in MyEvaluateActivity. addOrUpdate puts each page of
 * results into the list held by the adapter, clearing it first on a refresh. It also stores the
 * isEvaluate value that getView uses to show or hide two sections of each row. getView reuses
 * recycled rows through a HoldView kept in the view tag and binds the company, order name, price,
 * score and time. Its button opens EvaluateDetailActivity for that row's order.
 */
package com.norvotia.b.serv.app.ui.my.evaluate;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.my.orders.EvaluateDetailActivity;
import com.norvotia.b.serv.mvp.bean.EvaluateListBeanToo;
import com.norvotia.b.serv.uilts.DateUtil;
import com.norvotia.b.serv.uilts.StringUtils;

import java.util.List;

/**
 * 我的评价
 */
public class MyEvaluateAdapter extends BaseAdapter {

    /**
     * The same list object the caller passed in; addOrUpdate changes it in place rather than
     * replacing it.
     */
    private List<EvaluateListBeanToo.Content.PageVo.Data> mDatas;
    private LayoutInflater mInflater;
    Context context;
    /**
     * Updated on every addOrUpdate and read by getView, so it applies to all rows shown, including
     * rows kept from earlier pages.
     */
    public int isEvaluate;

    public MyEvaluateAdapter(Context context, List<EvaluateListBeanToo.Content.PageVo.Data> datas) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = datas;
    }

    /**
     * isUpdate true empties the rows first. A null mUsers adds nothing, so a refresh with null
     * leaves the list empty.
     */
    public void addOrUpdate(List<EvaluateListBeanToo.Content.PageVo.Data> mUsers, boolean isUpdate, int isEvaluate) {
        this.isEvaluate = isEvaluate;
        if (isUpdate) {
            mDatas.clear();
        }
        if (mUsers != null) {
            mDatas.addAll(mUsers);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public EvaluateListBeanToo.Content.PageVo.Data getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        HoldView holdView = null;
        // A new row is inflated only when no recycled view is offered, and its holder is stored in
        // the view tag for reuse.
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_my_evaluate, null);
            holdView = new HoldView();
            holdView.tvCompanyName = (TextView) view.findViewById(R.id.list_item_evalute_comnaem);
            holdView.tvZZ = (TextView) view.findViewById(R.id.list_item_evalute_zz);
            holdView.tvMoney = (TextView) view.findViewById(R.id.list_item_evalute_money);
            holdView.tvFS = (TextView) view.findViewById(R.id.list_item_my_evalue_fenshu);
            holdView.tvTime = (TextView) view.findViewById(R.id.list_item_my_evalue_time);
            holdView.two_layout = (RelativeLayout) view.findViewById(R.id.two_layout_id);
            holdView.three_layout = (RelativeLayout) view.findViewById(R.id.three_layout_id);
            holdView.show_btn = (TextView) view.findViewById(R.id.show_btn_id);
            view.setTag(holdView);

        } else {
            holdView = (HoldView) view.getTag();
        }

        // isEvaluate 0 hides both sections and any other value shows them. Both branches set
        // visibility because recycled rows keep the state from their last use.
        if(isEvaluate==0){
            holdView.two_layout.setVisibility(View.GONE);
            holdView.three_layout.setVisibility(View.GONE);
        }else {
            holdView.two_layout.setVisibility(View.VISIBLE);
            holdView.three_layout.setVisibility(View.VISIBLE);
        }


        holdView.tvCompanyName.setText(mDatas.get(i).enterpriseName);
        holdView.tvZZ.setText(mDatas.get(i).orderName);
        // The quoted cash goes through StringUtils.m2 and is shown after a yuan sign.
        holdView.tvMoney.setText(String.format("￥%s", StringUtils.m2(mDatas.get(i).serverQuotedCash)));

        holdView.tvFS.setText(mDatas.get(i).score+"");
        // createTimeStr is converted with DateUtil.timeStamp2Date using FORMAT_YYYY_MM_DD_HH_MM_1.
        String time = DateUtil.timeStamp2Date(mDatas.get(i).createTimeStr, DateUtil.FORMAT_YYYY_MM_DD_HH_MM_1);
        holdView.tvTime.setText(String.format("%s", time));

        // The row's item is put in the button tag, so the click handler reads whichever item the
        // recycled button now shows, not a captured position.
        holdView.show_btn.setTag(mDatas.get(i));
        holdView.show_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvaluateListBeanToo.Content.PageVo.Data newDatas=(EvaluateListBeanToo.Content.PageVo.Data)view.getTag();
                Intent detailIntent=new Intent(context,EvaluateDetailActivity.class);
                // The detail screen gets orderNo under EXTRA_ORDER_ID, plus the order name under
                // EXTRA_ORDER_PRODUCT_NAME.
                detailIntent.putExtra("EXTRA_ORDER_ID", newDatas.orderNo);
                detailIntent.putExtra(EvaluateDetailActivity.EXTRA_ORDER_PRODUCT_NAME, newDatas.orderName);
                context.startActivity(detailIntent);
            }
        });

        return view;
    }

    /**
     * Holds a row's child views so getView finds them once per inflated row; tvContent is never
     * assigned in this file.
     */
    class HoldView {
        TextView tvCompanyName;
        TextView tvZZ;
        TextView tvFS;
        TextView tvTime;
        TextView tvMoney;
        RelativeLayout two_layout;
        RelativeLayout three_layout;
        TextView show_btn;
        TextView tvContent;

    }


}
