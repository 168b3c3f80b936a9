/*
 * A ListView adapter that shows order rows from a list it shares with the caller and changes in
 * place. mIndex is fixed at construction and decides the row content. Index 1 shows the amount
 * still to pay and an unpaid label. Other values show the win-bid time and the total quote.
 * addOrUpdate appends or replaces rows and redraws, and each row view keeps its looked-up children
 * in a holder stored in its tag.
 */
package com.norvotia.b.serv.app.ui.my.orders.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.OrderListBean;
import com.norvotia.b.serv.uilts.StringUtils;

import java.util.List;

public class OrderListAdpter extends BaseAdapter{

    private LayoutInflater mInflater;
    /**
     * The caller's list is kept by reference, so a refresh through addOrUpdate clears and refills
     * that same list.
     */
    private List<OrderListBean> mDatas;
    private int mIndex;
    public OrderListAdpter(Context context,List<OrderListBean> data,int index){
        mInflater=LayoutInflater.from(context);
        mDatas=data;
        mIndex=index;
    }

    public void addOrUpdate(List<OrderListBean> beans,boolean isRefresh ){
        // A null or empty batch returns before the refresh clear, so a refresh that brings no rows
        // keeps the old ones on screen.
        if(beans==null) return;
        if(beans !=null &&beans.size()<=0) return;

        if(isRefresh) mDatas.clear();
        mDatas.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public OrderListBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position itself, so ids change whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HoldView holdView=null;
        // A holder is built only when a new row is inflated; recycled rows reuse the one stored in
        // their tag and skip every findViewById call.
        if(convertView==null){
            holdView=new HoldView();
            // Inflated with a null parent, so the ListView supplies the row's layout params.
            convertView=mInflater.inflate(R.layout.list_item_order,null);
            holdView.tvCompanyName=convertView.findViewById(R.id.item_order_company);
            holdView.tvStatus=convertView.findViewById(R.id.item_order_status);
            holdView.tvZZ=convertView.findViewById(R.id.item_order_title);
            holdView.tvCNTime=convertView.findViewById(R.id.item_order_time_cn);
            holdView.tvZBTime=convertView.findViewById(R.id.item_order_time_zb);

            holdView.tvMony=convertView.findViewById(R.id.item_order_price);
            holdView.ivOrderKind=convertView.findViewById(R.id.iv_order_kind);
            convertView.setTag(holdView);
        }else {
            holdView=(HoldView)convertView.getTag();
        }

        holdView.tvCompanyName.setText(mDatas.get(position).getEnterpriseName());
        holdView.tvZZ.setText(mDatas.get(position).getOrderName());
        // Example: a complete-days value of 7 gives "承诺完成时间  7天".
        holdView.tvCNTime.setText(String.format("承诺完成时间  %s天",mDatas.get(position).getCompleteDays()));

        // The status is hidden by default. It is shown only for index 1 with quote status 0 or 2,
        // so recycled rows drop a status shown earlier. Those two set their own unpaid label over
        // the order status.
        holdView.tvStatus.setVisibility(View.GONE);
        holdView.tvStatus.setText(mDatas.get(position).getOrderRealStatus());

        if(mIndex==1){
            // Shows "¥" followed by the amount still to be paid, formatted by StringUtils.m2.
            holdView.tvMony.setText("¥"+ StringUtils.m2(mDatas.get(position).getAmountToBePay()));
            // The win-bid time is hidden on every index 1 row; the other branch sets its
            // visibility both ways because rows are recycled.
            holdView.tvZBTime.setVisibility(View.GONE);
            if(mDatas.get(position).getQuoteStatusInt()==0){  //投标未付款
                holdView.tvStatus.setVisibility(View.VISIBLE);
                holdView.tvStatus.setText("投标未付款");
            }else if(mDatas.get(position).getQuoteStatusInt()==2){
                holdView.tvStatus.setVisibility(View.VISIBLE);
                holdView.tvStatus.setText("应标未付款");
            }
        }else{
            // A null or empty win-bid time hides the line instead of showing a bare label.
            if(!TextUtils.isEmpty(mDatas.get(position).getWinBidTimeStr())){
                holdView.tvZBTime.setVisibility(View.VISIBLE);
                holdView.tvZBTime.setText(String.format("中标时间  %s",mDatas.get(position).getWinBidTimeStr()));
            }else{
                holdView.tvZBTime.setVisibility(View.GONE);
            }
            holdView.tvMony.setText("¥"+StringUtils.m2(mDatas.get(position).getTotalQuoteCash()));
        }

        // Kind 1 hides the icon and any other kind shows it, so a recycled row always gets its
        // visibility reset.
        if(mDatas.get(position).getOrderKind()==1){ //标准订单
            holdView.ivOrderKind.setVisibility(View.GONE);
        }else {
            holdView.ivOrderKind.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    /**
     * Row holder stored as the row view's tag; it is created once per inflated row.
     */
    class HoldView{
        TextView tvCompanyName;  //公司名称
        TextView tvStatus;  //状态
        TextView tvZZ;     //资质
        TextView tvCNTime;   //承诺天数
        TextView tvZBTime;   //中标时间
        TextView tvMony;   //钱
        ImageView ivOrderKind;

    }
}
