/*
 * Lists tasks, each with an optional section header, an icon, a title, a description and a claim
 * button. setData replaces the tasks and addData appends more. Binding goes through the holder's
 * setData. For each row it decides whether the section header and end marker show, sets the
 * button's enabled state and label, and wires the button to the OnTaskClickListener with that
 * row's bean.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.TaskListBean;
import com.norvotia.b.serv.view.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class NoviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<TaskListBean.ContentBean.NewTaskListBean> mList;

    private Context mContext;

    private OnTaskClickListener onTaskClickListener;

    public NoviceAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_novice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(position);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * A null or empty list is ignored: the old rows stay and no rebind runs.
     */
    public void setData(List<TaskListBean.ContentBean.NewTaskListBean> list) {
        if (list!=null && list.size()>0) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }


    public void addData(List<TaskListBean.ContentBean.NewTaskListBean> list) {
        if (list!=null && list.size()>0) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }


     class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivHeader;

        TextView tvTitle;
        TextView tvDetail;
        TextView tvLingqu;
        TextView tvEnd;
        TextView tvItemTitle;

        LinearLayout llLayoutTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            ivHeader = itemView.findViewById(R.id.iv_header);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDetail = itemView.findViewById(R.id.tv_detail);
            tvLingqu = itemView.findViewById(R.id.tv_lingqu);
            tvEnd = itemView.findViewById(R.id.tv_end);
            tvItemTitle = itemView.findViewById(R.id.tv_item_title);
            llLayoutTitle = itemView.findViewById(R.id.ll_layout_title);
        }

        public void setData(int position) {

             final TaskListBean.ContentBean.NewTaskListBean listBean = mList.get(position);

            // Rows flagged by isNewTask hide the header; any other row shows one, titled with the
            // novice_task string at position 0 and the daily_task string everywhere else.
            if (listBean.isNewTask()) {
                llLayoutTitle.setVisibility(View.GONE);
            } else {
                if (position==0) {
                    tvItemTitle.setText(mContext.getResources().getString(R.string.novice_task));
                } else {
                    tvItemTitle.setText(mContext.getResources().getString(R.string.daily_task));
                }

                llLayoutTitle.setVisibility(View.VISIBLE);
            }

            // Only the last row shows the end marker, e.g. position 4 of 5 rows; setting GONE on
            // the others also resets recycled rows.
            if(position==mList.size()-1){
                tvEnd.setVisibility(View.VISIBLE);
            }else {
                tvEnd.setVisibility(View.GONE);
            }

            // Each icon goes through GlideCircleTransform before display.
            RequestOptions options = new RequestOptions();
            options.transform(new GlideCircleTransform());

            Glide.with(mContext)
                    .load(listBean.getTaskIcon())
                    .apply(options)
                    .into(ivHeader);
            tvTitle.setText(listBean.getTaskTitle());
            tvDetail.setText(listBean.getTaskDesc());

            // completeFlag 0 enables the button with the btn_event background; any other value
            // disables it with btn_event2, and a disabled view does not deliver taps to the click
            // listener below.
            if (listBean.getCompleteFlag() == 0) {
                tvLingqu.setEnabled(true);
                tvLingqu.setBackgroundResource(R.drawable.btn_event);
            } else {
                tvLingqu.setEnabled(false);
                tvLingqu.setBackgroundResource(R.drawable.btn_event2);
            }


            // rewardType 0 picks the first label wording and any other value the second; both
            // embed rewardNum, e.g. 5.
            if (listBean.getRewardType()==0) {
                tvLingqu.setText("领"+listBean.getRewardNum()+"元现金");
            } else {
                tvLingqu.setText("领"+listBean.getRewardNum()+"猫币");
            }

            // listBean is final, so the listener sends the bean of the row bound here; a listener
            // must be set before any tap, since it is called without a null check.
            tvLingqu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTaskClickListener.onClick(listBean);
                }
            });


        }
    }


    /**
     * Replaces any previous listener.
     */
    public void setOnTaskClickListener(OnTaskClickListener onTaskClickListener) {
        this.onTaskClickListener =onTaskClickListener;
    }

    public interface OnTaskClickListener {
        void onClick(TaskListBean.ContentBean.NewTaskListBean listBean);
    }
}
