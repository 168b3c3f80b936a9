/*
 * Shows the product entries of a ZBFNBean quote as a list whose rows each contain their own nested
 * list. For each row, convert sets the product name as the title, gives the row's inner
 * RecyclerView a vertical layout manager and a new ZFNItemAdapter over that product's fee lines,
 * and turns on its load animation.
 */
package com.norvotia.b.serv.app.ui.home.detail.newdetail;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvotia.b.serv.R;

import java.util.List;

public class ZBFNInfoAdapter extends BaseQuickAdapter<ZBFNBean.ContentBean.QuoteDetail4TransferSBCVoListBean,BaseViewHolder> {
    /**
     * Overwritten on every convert call, so these two fields refer only to the row bound most
     * recently.
     */
    private RecyclerView recyclerView;
    private ZFNItemAdapter adapter;


    public ZBFNInfoAdapter(@Nullable List<ZBFNBean.ContentBean.QuoteDetail4TransferSBCVoListBean> list) {
        // The list may be null; each row is inflated from R.layout.zbfn_item.
        super(R.layout.zbfn_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZBFNBean.ContentBean.QuoteDetail4TransferSBCVoListBean item) {
        // A null entry leaves the row's title and nested list as they were last set.
        if (item==null){
            return;
        }
        helper.setText(R.id.zbfn_item_title,item.getProductName());
        recyclerView= (RecyclerView) helper.getView(R.id.zbfn_item_rv);
        // A new layout manager and adapter are made on every bind, including when a recycled row
        // is bound again, so the inner list always matches the current item.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new ZFNItemAdapter(item.getQuoteFee4TransferVoList());
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);



    }
}
