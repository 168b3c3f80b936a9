/*
 * Lists income records, each showing a date, a source name and a signed amount. setData replaces
 * the records and addData appends another page. Each bind goes through the holder's setData, which
 * reads the record at that position from the adapter's list.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.PromotionUserIncomeBean;

import java.util.ArrayList;
import java.util.List;

public class MyIncomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<PromotionUserIncomeBean.ContentBean.IncomeListBean> mList;

    public MyIncomeAdapter( Context context) {
        this.mContext = context;

        mList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_income,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(position);
    }

    @Override
    public int getItemCount() {

        return mList.size();
    }

    /**
     * Replaces all records; the list must be non-null, and an empty one clears the rows.
     */
    public void setData(List<PromotionUserIncomeBean.ContentBean.IncomeListBean> list){
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<PromotionUserIncomeBean.ContentBean.IncomeListBean> list){
        // Null or empty pages are ignored and cause no rebind.
        if (list!=null && list.size()>0) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvNumber;

        TextView tvFrom;

        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);

            tvNumber = itemView.findViewById(R.id.tv_number);
            tvFrom = itemView.findViewById(R.id.tv_from);
            tvTime = itemView.findViewById(R.id.tv_time);
        }

        public void setData(int position) {
            // Dashes in the date become dots, e.g. text shaped "yyyy-MM-dd" turns into
            // "yyyy.MM.dd".
            String s = mList.get(position).getInviteDate().replace("-", ".");
            tvTime.setText(s);
            tvFrom.setText(mList.get(position).getBussName());

            // An amount holding a minus sign is shown as given in dark grey; any other amount gets
            // a "+" prefix in the theme color, e.g. "-5.00" stays "-5.00" and "5.00" becomes
            // "+5.00".
            if (mList.get(position).getAmount().contains("-")) {
                tvNumber.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                tvNumber.setText(mList.get(position).getAmount());
            } else {
                tvNumber.setText("+" + mList.get(position).getAmount());
                tvNumber.setTextColor(mContext.getResources().getColor(R.color.app_theme_color_text_FF971A));
            }

        }
    }

}
