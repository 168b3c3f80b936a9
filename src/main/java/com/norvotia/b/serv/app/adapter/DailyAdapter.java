/*
 * Shows daily tasks in a RecyclerView, each row with a round icon, a title, a description and a
 * claim button. setData replaces the rows and addData appends them. Both redraw the whole list and
 * ignore null or empty input. The holder binds a task by position and forwards claim taps, with
 * the whole task bean, to the listener set through setOnTaskClickListener.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.TaskListBean;
import com.norvotia.b.serv.view.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 日常任务ada
 */

public class DailyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Filled by copying the elements of the lists passed in, so later changes to a caller's list
     * do not reach the adapter.
     */
    private ArrayList<TaskListBean.ContentBean.DailyTaskListBean> mList;

    public DailyAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row use the parent's layout
        // params, while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_novice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // Only one view type exists, so every holder created here is this adapter's ViewHolder.
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.setData(i);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setData(List<TaskListBean.ContentBean.DailyTaskListBean> list) {
        // A null or empty list is ignored, so setData cannot clear the adapter; the old rows stay.
        if (list != null && list.size() > 0) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void addData(List<TaskListBean.ContentBean.DailyTaskListBean> list) {
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDetail, tvLingqu;
        ImageView ivHeader;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHeader = itemView.findViewById(R.id.iv_header);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDetail = itemView.findViewById(R.id.tv_detail);
            tvLingqu = itemView.findViewById(R.id.tv_lingqu);
        }

        public void setData(int i) {
            final TaskListBean.ContentBean.DailyTaskListBean listBean = mList.get(i);
            RequestOptions requestOptions = new RequestOptions();
            // The transform is applied to the task icon before Glide loads it into ivHeader.
            requestOptions.transform(new GlideCircleTransform());
            Glide.with(mContext).load(listBean.getTaskIcon()).apply(requestOptions).into(ivHeader);
            tvTitle.setText(listBean.getTaskTitle());
            tvDetail.setText(listBean.getTaskDesc());
            // completeFlag 0 keeps the button enabled. Any other value disables it, and a disabled
            // view does not deliver the click set below.
            if (listBean.getCompleteFlag() == 0) {
                tvLingqu.setEnabled(true);//设置未使用
                tvLingqu.setBackgroundResource(R.drawable.btn_event);
            } else {
                tvLingqu.setEnabled(false);//设置已使用
                tvLingqu.setBackgroundResource(R.drawable.btn_event2);

            }
            // rewardType 0 labels the reward as cash, and any other value as 猫币. For example,
            // rewardNum 5 with type 0 gives 领5元现金.
            if (listBean.getRewardType() == 0) {
                tvLingqu.setText("领" + listBean.getRewardNum() + "元现金");
            } else {
                tvLingqu.setText("领" + listBean.getRewardNum() + "猫币");

            }

            // Set on each bind and capturing this row's bean, so a recycled row reports the task
            // it currently shows. onTaskClickListener must be set before a row can be tapped.
            tvLingqu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTaskClickListener.onClick(listBean);
                }
            });
        }
    }

    private OnTaskClickListener onTaskClickListener;

    public interface OnTaskClickListener {
        void onClick(TaskListBean.ContentBean.DailyTaskListBean data);
    }

    public void setOnTaskClickListener(OnTaskClickListener onTaskClickListener) {
        this.onTaskClickListener = onTaskClickListener;
    }
}
