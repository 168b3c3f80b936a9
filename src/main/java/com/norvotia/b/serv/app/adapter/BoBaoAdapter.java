/*
 * Backs a RecyclerView list of notices, one row per NoticeInfoBean.Content, showing its createTime
 * and content text. update replaces the list and addData appends to it; both ignore null and
 * refresh the whole list.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.NoticeInfoBean;

import java.util.ArrayList;
import java.util.List;

public  class BoBaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context ;
    List<NoticeInfoBean.Content> listBean ;
    
    public BoBaoAdapter(Context context) {
        this.context = context ;
        listBean = new ArrayList<NoticeInfoBean.Content>() ;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent and attachToRoot set to false, so the row keeps its XML layout
        // params and RecyclerView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bobao, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every row comes from onCreateViewHolder, so the cast to this adapter's ViewHolder holds.
        viewHolder.setData(position);
    }


    @Override
    public int getItemCount() {
        return listBean.size();
    }


    public class ViewHolder extends  RecyclerView.ViewHolder {

        View itemView ;

        public ViewHolder(View view) {
            super(view);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            this.itemView = view ;
        }

        TextView tv_type = null ;
        TextView tv_time = null ;

        /**
         * Reads the item at the bound position, so listBean must still hold that index.
         */
        public void setData(final int position) {

            tv_time.setText(listBean.get(position).createTime);

            tv_type.setText(listBean.get(position).content);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击暂不跳转，只检查跳转参数
                    TextUtils.isEmpty(listBean.get(position).jumpText);
                }
            });
        }

    }

    /**
     * A null argument keeps the current rows. An empty list clears them.
     */
    public void update(List<NoticeInfoBean.Content> data) {

        if (data != null){
            listBean.clear() ;
            listBean.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the end of the list; a null argument is ignored and no refresh happens.
     */
    public void addData(List<NoticeInfoBean.Content> data) {

        if (data != null){
            listBean.addAll(data);
            notifyDataSetChanged();
        }
    }

}
