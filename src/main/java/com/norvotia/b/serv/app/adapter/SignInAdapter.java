/*
 * Shows a row of sign-in days in a RecyclerView, one item per Content entry held in mList. Callers
 * fill the list through setData, which replaces it, or addData, which appends to it, and each call
 * redraws the whole list. Binding reads signFlag, signDate and week from the entry at that
 * position and styles the item by whether that day is signed.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.PromotionUserSignlistBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  签到
 */

public class SignInAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Owned by the adapter and changed only through setData and addData, so getItemCount and
     * binding read the same list.
     */
    private ArrayList<PromotionUserSignlistBean.Content> mList;

    public SignInAdapter(Context context) {
        this.mContext=context;
        mList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_singin, parent, false);
        return new SignInAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SignInAdapter.ViewHolder vh = (ViewHolder) holder;
        vh.setData(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * A null or empty list returns early, so the items already shown stay in place rather than
     * being cleared.
     */
    public void setData(List<PromotionUserSignlistBean.Content> list) {
        if(null==list || list.size()<=0){
            return;
        }
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current items and keeps those already shown; a null or empty list does
     * nothing.
     */
    public void addData(List list) {
        if(null==list || list.size()<=0){
            return;
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout llLayoutTop;
        TextView  tvDay;
        ImageView  ivTag;
        TextView tvWeek;

        public ViewHolder(View itemView) {
            super(itemView);
            llLayoutTop = (LinearLayout) itemView.findViewById(R.id.ll_layout_top);
            tvDay = (TextView) itemView.findViewById(R.id.tv_day);
            ivTag= (ImageView)itemView. findViewById(R.id.iv_tag);
            tvWeek= (TextView) itemView.findViewById(R.id.tv_week);
        }

        /**
         * Styles the item for the entry at position; a field that is empty leaves its view as the
         * recycled holder last set it.
         */
        public void setData(int position) {

            PromotionUserSignlistBean.Content content=mList.get(position);


            // Only "0" (not signed: dark day text, light top bar) and "1" (signed: white day text,
            // theme-coloured top bar, a different tag drawable) change the style; any other value
            // keeps the previous look.
            if(!TextUtils.isEmpty(content.signFlag)){
                if("0".equals(content.signFlag)){
                    //未签
                    tvDay.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    ivTag.setBackgroundResource(R.drawable.qianbao);
                    llLayoutTop.setBackgroundColor(mContext.getResources().getColor(R.color.color_F1F1F1));
                }else if("1".equals(content.signFlag)){
                    //已签
                    tvDay.setTextColor(mContext.getResources().getColor(R.color.white));
                    ivTag.setBackgroundResource(R.drawable.duihao);
                    llLayoutTop.setBackgroundColor(mContext.getResources().getColor(R.color.app_theme_color_text_FF971A));
                }
            }

            if(!TextUtils.isEmpty(content.signDate)){
                tvDay.setText(""+content.signDate);
            }

            if(!TextUtils.isEmpty(content.week)){
                tvWeek.setText(""+content.week);
            }

        }
    }

}
