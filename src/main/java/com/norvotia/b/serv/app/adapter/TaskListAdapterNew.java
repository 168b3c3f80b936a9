/*
 * Lists plan tasks in a RecyclerView and routes taps. Tapping a row opens the report image
 * selection screen for that plan, and tapping the arrow opens the service detail screen for the
 * task's order. Each row shows the order title plus a status icon and text chosen from status 0, 1
 * or 2. The list passed to the constructor is kept by reference, and update clears and refills
 * that same object, so the caller's list changes with it.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.Inservice.detail.activity.InServiceDetailActivityNew;
import com.norvotia.b.serv.app.ui.Inservice.detail.fragment.PlanReportImageSelectActivity;
import com.norvotia.b.serv.mvp.bean.TaskListModel;

import java.util.List;

public class TaskListAdapterNew extends RecyclerView.Adapter<TaskListAdapterNew.VH> {

    private Context context;
    private List<TaskListModel.ContentBean.PlanListBean> list;
    /**
     * Fixed at construction; a value of 1 turns row taps off for every row, while the arrow still
     * responds.
     */
    private int currentPosition;

    public TaskListAdapterNew(Context context, List<TaskListModel.ContentBean.PlanListBean> list, int currentPosition) {
        this.context = context;
        this.list = list;
        this.currentPosition = currentPosition;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_list, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
        final TaskListModel.ContentBean.PlanListBean currentBean = list.get(position);
        // The bean is stored as the row's tag so the click handler can read it back from the
        // clicked view.
        vh.itemView.setTag(currentBean);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps do nothing when the adapter was built with currentPosition 1, or when
                // the task has status 2.
                if (currentPosition == 1) {
                    return;
                }
                if(currentBean.getStatus()==2){
                    return;
                }
                final TaskListModel.ContentBean.PlanListBean selectBean = (TaskListModel.ContentBean.PlanListBean) v.getTag();
                //选择工作汇报类型
                Intent intent = new Intent(context, PlanReportImageSelectActivity.class);
                // The plan id is sent as a String by appending an empty string; the arrow handler
                // instead sends the order number under "orderNo".
                intent.putExtra("planId",selectBean.getId()+"");
                context.startActivity(intent);
            }

        });

        vh.img_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入服务进程详情页
                Intent intent = new Intent(context, InServiceDetailActivityNew.class);
                intent.putExtra("orderNo", currentBean.getOrderNo());
                context.startActivity(intent);
            }
        });

        vh.tv_order_name.setText(currentBean.getOrderTitle());
        // Status 0 shows the done icon and the work report line; 1 shows the undone icon and hides
        // the report; 2 replaces the plan content with a timeout message in another colour. Any
        // other status sets none of these views, so a recycled row keeps what it showed before.
        if (currentBean.getStatus() == 0) {
            vh.img_status.setImageResource(R.drawable.icon_task_list_item_done);
            vh.tv_plan_content.setText("计划内容：" + currentBean.getTaskMemo());
            vh.tv_plan_content.setTextColor(ContextCompat.getColor(context, R.color.color_303030));
            vh.tv_work_report.setVisibility(View.VISIBLE);
            vh.tv_work_report.setText("工作汇报：" + list.get(position).getCome());
        } else if (currentBean.getStatus() == 1) {
            vh.img_status.setImageResource(R.drawable.icon_task_list_item_undone);
            vh.tv_plan_content.setText("计划内容：" + currentBean.getTaskMemo());
            vh.tv_plan_content.setTextColor(ContextCompat.getColor(context, R.color.color_303030));
            vh.tv_work_report.setVisibility(View.GONE);
        } else if (currentBean.getStatus() == 2) {
            vh.img_status.setImageResource(R.drawable.icon_task_list_item_time_out);
            vh.tv_plan_content.setText("您的任务承诺时间已超时");
            vh.tv_plan_content.setTextColor(ContextCompat.getColor(context, R.color.color_FE6600));
            vh.tv_work_report.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A null or empty list is ignored and the current rows stay; otherwise the contents are
     * replaced and the whole list is redrawn.
     */
    public void update(List<TaskListModel.ContentBean.PlanListBean> list) {
        if (list != null && list.size() > 0) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public class VH extends RecyclerView.ViewHolder {
        ImageView img_status;//任务状态, 0是完成,1是未完成,2是已超时
        ImageView img_arrow;
        TextView tv_order_name;
        TextView tv_plan_content;
        TextView tv_work_report; //工作汇报

        public VH(View itemView) {
            super(itemView);
            img_status = itemView.findViewById(R.id.img_status);
            img_arrow = itemView.findViewById(R.id.img_arrow);
            tv_order_name = itemView.findViewById(R.id.tv_order_name);
            tv_plan_content = itemView.findViewById(R.id.tv_plan_content);
            tv_work_report= itemView.findViewById(R.id.tv_work_report);
        }
    }

}
