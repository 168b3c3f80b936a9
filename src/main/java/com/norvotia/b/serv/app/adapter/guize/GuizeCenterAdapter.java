/*
 * Shows a list of agreement entries, one name per row, and opens the tapped entry's page in
 * CommonWebViewActivity. The adapter keeps the caller's list by reference and changes it in place
 * through update and delAdress, with a full refresh after each change. onBindViewHolder stores the
 * bound entry as the row's tag. The click listener, set up once per holder, reads that tag back,
 * so a recycled row always opens the entry it currently shows.
 */
package com.norvotia.b.serv.app.adapter.guize;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.my.invitation.CommonWebViewActivity;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.mvp.bean.GuizeCenterBean;

import java.util.List;

public class GuizeCenterAdapter extends RecyclerView.Adapter<GuizeCenterAdapter.HoderView> {
    private Context mContext;
    private List<GuizeCenterBean.Content> mDatas;

    public GuizeCenterAdapter(Context mContext, List<GuizeCenterBean.Content> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    /**
     * A null list is ignored and no refresh happens. With isClear false the new entries are
     * appended after the current ones; with true they replace them.
     */
    public void update(List<GuizeCenterBean.Content> data, boolean isClear) {
        if(data != null) {
            if(isClear) {
                mDatas.clear();
            }
            mDatas.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void delAdress(int position) {
        // Skips positions past the end: with 3 items, position 3 fails 3 <= 2 and nothing is
        // removed. On an empty list the bound is -1.
        if(position <= mDatas.size()-1){
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public HoderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guize_center,parent, false);
        return new HoderView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HoderView holder, int position) {
        GuizeCenterBean.Content bean= mDatas.get(position);
        holder.tv_time.setText(bean.agreementName);
        holder.itemView.setTag(bean);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class HoderView extends RecyclerView.ViewHolder {
        View itemView;
        TextView tv_time;
        public HoderView(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            this.itemView = itemView;
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GuizeCenterBean.Content bean= (GuizeCenterBean.Content) v.getTag();
                    Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                    // The page address is the GUIZE_CENTER prefix followed directly by the entry's
                    // alias, and the entry's name becomes the screen title.
                    intent.putExtra("htmlUrl", Constant.GUIZE_CENTER + "" + bean.agreementAlias);
                    intent.putExtra("title", bean.agreementName);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
