/*
 * Binds each fee entry of a quote's transfer detail list into one row of the zbfn_item_item
 * layout. Each row shows the entry's charge name and its price, formatted by BidStringUtils and
 * prefixed with a fixed character.
 */
package com.norvotia.b.serv.app.ui.home.detail.newdetail;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.uilts.BidStringUtils;

import java.util.List;

public class ZFNItemAdapter extends BaseQuickAdapter<ZBFNBean.ContentBean.QuoteDetail4TransferSBCVoListBean.QuoteFee4TransferVoListBean, BaseViewHolder> {
    public ZFNItemAdapter(@Nullable List<ZBFNBean.ContentBean.QuoteDetail4TransferSBCVoListBean.QuoteFee4TransferVoListBean> data) {
        super(R.layout.zbfn_item_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZBFNBean.ContentBean.QuoteDetail4TransferSBCVoListBean.QuoteFee4TransferVoListBean item) {
        // A null entry returns at once, so a recycled row keeps whatever name and price it showed
        // before.
        if(item==null){
            return;
        }

        // setText returns the holder, so both text views are filled in one chained call.
        helper.setText(R.id.zbfn_item_name,item.getChargeName())
                .setText(R.id.zbfn_item_price,"\uffe5"+ BidStringUtils.formatValue(item.getPrice()));


    }
}
