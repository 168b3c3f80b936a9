/*
 * Renders invitation order rows from a list the adapter holds, and opens the order detail screen
 * when a row is tapped. The activity changes the rows only through addOrUpdate, which replaces
 * them on refresh or appends them on load-more, then redraws everything. Each HoderView finds its
 * views once, and at click time it reads the order from mDatas by its current adapter position.
 */
package com.norvotia.b.serv.app.ui.my.InvitationsOrder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.Inservice.detail.activity.InServiceDetailActivityNew;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.mvp.bean.InvitationsOrderResponseBean;
import com.norvotia.b.serv.uilts.DateUtil;
import com.norvotia.b.serv.uilts.ToastUtil;

import java.util.List;

public class InvitationsOrderAdapter extends RecyclerView.Adapter<InvitationsOrderAdapter.HoderView> {
    private Context mContext;
    private List<InvitationsOrderResponseBean.ContentBean.DataBean> mDatas;

    /**
     * The given list is kept and mutated in place by addOrUpdate, so it must support clear and
     * addAll. The activity passes a fresh ArrayList.
     */
    public InvitationsOrderAdapter(Context mContext, List<InvitationsOrderResponseBean.ContentBean.DataBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    public void addOrUpdate(List<InvitationsOrderResponseBean.ContentBean.DataBean> data, boolean isRefresh) {
        // Null or empty input is ignored even when isRefresh is true, so old rows stay visible.
        // The activity covers an empty refresh by hiding the list itself.
        if (data != null && data.size() > 0) {
            if (isRefresh) {
                mDatas.clear();
            }
            mDatas.addAll(data);
            // Rebinds every row, including rows that were already shown before an append.
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public InvitationsOrderAdapter.HoderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_item_yy_order, parent, false);
        InvitationsOrderAdapter.HoderView viewHolder = new InvitationsOrderAdapter.HoderView(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull InvitationsOrderAdapter.HoderView holder, int position) {
        holder.tvCompanyName.setText(mDatas.get(position).getCustomerName());
        holder.tvZZ.setText(mDatas.get(position).getOrderName());
        holder.tvCNTime.setText(String.format("承诺完成时间  %s天", mDatas.get(position).getCompleteDays()));
        // The win-bid time string is converted by DateUtil using its FORMAT_YYYY_MM_DD_HH_MM
        // pattern before it is placed in the label.
        holder.tvZBTime.setText(String.format("中标时间  %s", DateUtil.timeStamp2Date(mDatas.get(position).getWinBidTimeStr(), DateUtil.FORMAT_YYYY_MM_DD_HH_MM)));
        holder.tvMony.setText(String.format("￥%s", mDatas.get(position).getTotalQuoteCash()));
        // workStatus 0 gets one background and every other value the other one. The label text
        // comes separately from Constant.ORDER.getWorkStatus for the same value.
        if (mDatas.get(position).getWorkStatus() == 0) {
            holder.tvStatus.setBackgroundResource(R.drawable.shape_bg_ff761a);
        } else {
            holder.tvStatus.setBackgroundResource(R.drawable.shape_bg_a3aac3);
        }
        holder.tvStatus.setText(Constant.ORDER.getWorkStatus(mDatas.get(position).getWorkStatus()));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class HoderView extends RecyclerView.ViewHolder {

        LinearLayout rootView;
        TextView tvCompanyName;
        TextView tvZZ;
        TextView tvCNTime;
        TextView tvZBTime;
        TextView tvMony;
        TextView tvStatus;

        public HoderView(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            tvCompanyName = view.findViewById(R.id.item_order_company);
            tvZZ = view.findViewById(R.id.item_order_title);
            tvCNTime = view.findViewById(R.id.item_order_time_cn);
            tvZBTime = view.findViewById(R.id.item_order_time_zb);
            tvMony = view.findViewById(R.id.item_order_price);
            tvStatus = view.findViewById(R.id.item_order_status);
            rootView = view.findViewById(R.id.item_order_layout);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured in onBindViewHolder,
                    // so rows cleared or appended since binding cannot open the wrong order.
                    // NO_POSITION means the holder is no longer tied to a row, so the tap is
                    // ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    InvitationsOrderResponseBean.ContentBean.DataBean bean = mDatas.get(position);
                    if (bean != null) {
                        // The detail screen receives only the order number, under the extra key
                        // "orderNo".
                        Intent intent = new Intent(mContext, InServiceDetailActivityNew.class);
                        intent.putExtra("orderNo", bean.getOrderNo());
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.getInstance().showToast(mContext, "无法获取数据");
                    }
                }
            });
        }
    }
}
