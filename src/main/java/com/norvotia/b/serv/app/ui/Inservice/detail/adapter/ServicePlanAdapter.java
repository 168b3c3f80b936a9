/*
 * Renders a service plan timeline in a RecyclerView. The row at index 0 is drawn as the add-plan
 * header with an optional tip. Later rows are either read-only overdue entries or editable plans.
 * Row taps, the more icon and the delete button change each item's delete flag and call
 * notifyDataSetChanged, so visible rows are rebound from those flags. Add, edit and delete actions
 * open MakePlanDialog or ExitTipsDialog and pass the user's choice to the ServicePlanFragment
 * given to setOwnFragment.
 */
package com.norvotia.b.serv.app.ui.Inservice.detail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.Inservice.detail.fragment.ServicePlanFragment;
import com.norvotia.b.serv.mvp.bean.ServicePlanlBean;
import com.norvotia.b.serv.uilts.DateUtil;
import com.evlabex.eu.dialoglibray.pay.ExitTipsDialog;
import com.evlabex.eu.dialoglibray.plans.MakePlanDialog;

import java.util.Calendar;
import java.util.List;

public class ServicePlanAdapter extends RecyclerView.Adapter<ServicePlanAdapter.VH> {

    private Context context;
    /**
     * Backing list, in which index 0 is drawn as the add header and not as a plan. update() clears
     * and refills this same object, so the caller's list is changed in place.
     */
    private List<ServicePlanlBean.ContentBean.PlanListBean> list;
    /**
     * Passed unchanged to every MakePlanDialog, both when editing a plan and when adding one.
     */
    private String endTime;

    /**
     * Most recently opened plan dialog; each add or edit click replaces it, and the cancel
     * callbacks dismiss through this field rather than through a local, so they act on whichever
     * dialog was opened last.
     */
    MakePlanDialog makePlanDialog;

    /**
     * Returns that last dialog, or null if no dialog has been opened yet.
     */
    public MakePlanDialog getMakePlanDialog() {
        return makePlanDialog;
    }

    public ServicePlanAdapter(Context context, List<ServicePlanlBean.ContentBean.PlanListBean> list, String endTime) {
        this.context=context;
        this.list = list;
        //服务结束时间
        this.endTime = endTime;
    }

    @Override
    @NonNull
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every row, and binding decides which of its sections are visible;
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_plan, parent, false);
        return new VH(view);
    }


    @Override
    public void onBindViewHolder(@NonNull VH vh, int position) {
        ServicePlanlBean.ContentBean.PlanListBean item = list.get(position);
        // Removes a listener left by an earlier binding of this recycled holder, so the header and
        // overdue rows, which set no row click, don't react to taps.
        vh.itemView.setOnClickListener(null);
        // Index 0 is the header: only the add section shows, and that item's own data is not
        // drawn.
        if(position==0){
            //第一条数据
            vh.ll_add_top_outer.setVisibility(View.VISIBLE);
            vh.ll_overdue_outer.setVisibility(View.GONE);
            vh.ll_add_top_outer_bottom.setVisibility(View.GONE);
            // showDesc comes from the last update() call and is read only for the header row.
            if(showDesc){
                //显示温馨提示提示
                vh.ll_show_desc.setVisibility(View.VISIBLE);
            }else{
                vh.ll_show_desc.setVisibility(View.GONE);
            }
        }else{
            vh.ll_add_top_outer.setVisibility(View.GONE);
            //中间的数据
            //判断是否是过期的数据
            if(item.isOverdue()){
                //是过期数据
                vh.ll_overdue_outer.setVisibility(View.VISIBLE);
                vh.ll_add_top_outer_bottom.setVisibility(View.GONE);
                // The timestamp is turned into a string before formatting; the end date below uses
                // the same conversion.
                String taskDateTime=DateUtil.timeStamp2Date(""+item.getEventTime(), DateUtil.FORMAT_point_yyyy_MM_dd);
                vh.tv_time_overdue.setText(taskDateTime);
                vh.tv_desc_overdue.setText(item.getEventDesc());
                // Any event type other than 2 shows the overdue label and red text. Both branches
                // set both colors because a recycled holder may still carry the other state.
                if(item.getEventType()!=2){
                    //逾期未完成
                    vh.tvYuqu.setVisibility(View.VISIBLE);
                    vh.tv_desc_overdue.setTextColor(ContextCompat.getColor(context,R.color.red_color_start));
                    vh.tv_time_overdue.setTextColor(ContextCompat.getColor(context,R.color.red_color_start));
                }else{
                    vh.tvYuqu.setVisibility(View.GONE);
                    vh.tv_desc_overdue.setTextColor(ContextCompat.getColor(context,R.color.color_49506A));
                    vh.tv_time_overdue.setTextColor(ContextCompat.getColor(context,R.color.color_49506A));
                }
            }else{
                //不是过期数据
                vh.ll_overdue_outer.setVisibility(View.GONE);
                vh.ll_add_top_outer_bottom.setVisibility(View.VISIBLE);
                // The delete flag chooses between the delete button and the more icon; after a
                // more-icon tap at most one item has it set.
                if (item.isDeleteButtonShow()) {
                    //显示删除
                    vh.rl_delete.setVisibility(View.VISIBLE);
                    vh.icon_more.setVisibility(View.GONE);
                } else {
                    //不显示删除
                    vh.rl_delete.setVisibility(View.GONE);
                    vh.icon_more.setVisibility(View.VISIBLE);
                }
                long endTimestamp=item.getEndTimestamp();
                // A zero end timestamp means no date, so the text is cleared instead of formatting
                // zero; this also wipes a date left by the holder's previous row.
                if(endTimestamp!=0){
                    String taskDateTime=DateUtil.timeStamp2Date(""+endTimestamp, DateUtil.FORMAT_point_yyyy_MM_dd);
                    vh.tv_date.setText(taskDateTime);
                }else{
                    vh.tv_date.setText("");
                }
                vh.tv_content.setText(list.get(position).getTaskMemo());
                // Row tap: if this row shows its delete button, the tap only hides it and rebinds;
                // otherwise it opens the edit dialog filled with the plan's id, memo and formatted
                // end date, or an empty date when the timestamp is 0.
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.get(position).isDeleteButtonShow()) {
                            //隐藏删除
                            list.get(position).setDeleteButtonShow(false);
                            notifyDataSetChanged();
                        } else {
                            long endTimestamp=item.getEndTimestamp();

                            String taskDateTime="";
                            if(endTimestamp!=0){
                                taskDateTime=DateUtil.timeStamp2Date(""+endTimestamp, DateUtil.FORMAT_point_yyyy_MM_dd);
                            }
                            //编辑
                            makePlanDialog = new MakePlanDialog(context,""+list.get(position).getId(),list.get(position).getTaskMemo(),taskDateTime, endTime);
                            makePlanDialog.setTabClickListener(new MakePlanDialog.TabClickListener() {
                                @Override
                                public void onTabClickListener(int position, String day, String time, String taskId) {
                                    // Only tab 0 (cancel) and tab 3 (edit done) are handled here,
                                    // and other positions do nothing; dots in the chosen day
                                    // become dashes before requestEditPlan.
                                    if (position == 0) {
                                        //取消
                                        makePlanDialog.dismiss();
                                    }else if (position == 3) {
                                        //编辑完成
                                        getFragment().requestEditPlan(taskId,day.replace(".","-"),time);
                                    }
                                }
                            });
                            makePlanDialog.show();
                        }
                    }
                });

                //点击删除
                vh.icon_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the flag on every non-null item and then sets it on this one, so
                        // after the rebind only this row shows its delete button.
                        for (ServicePlanlBean.ContentBean.PlanListBean item : list) {
                            if (item != null) {
                                item.setDeleteButtonShow(false);
                            }
                        }
                        item.setDeleteButtonShow(true);
                        notifyDataSetChanged();
                    }
                });

                //点击删除按钮
                vh.rl_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the button on this holder at once and clears the flag, then asks
                        // for confirmation, passing the plan id as a string.
                        vh.rl_delete.setVisibility(View.GONE);
                        vh.icon_more.setVisibility(View.VISIBLE);
                        item.setDeleteButtonShow(false);
                        String planId=String.valueOf(item.getId());
                        showDeleteTipsDialog(planId);
                    }
                });
            }

        }
        //添加
        vh.ll_add_top_inner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new plan starts from today's dotted date. Tabs 1 and 2 add a plan with the
                // TYPE_ONCE or TYPE_TWICE reminder type, and tab 3 sends an edit for the task id
                // the dialog returns.
                String day=getCurrentYearMonthDay();
                makePlanDialog = new MakePlanDialog(context,day, endTime);
                makePlanDialog.setTabClickListener(new MakePlanDialog.TabClickListener() {
                    @Override
                    public void onTabClickListener(int position, String day, String time, String taskId) {
                        if (position == 0) {
                            //取消
                            makePlanDialog.dismiss();
                        } else if (position == 1) {
                            //一次提醒
                            getFragment().requestAddPlan(day.replace(".","-"),time,"TYPE_ONCE");
                        } else if (position == 2) {
                            //二次提醒
                            getFragment().requestAddPlan(day.replace(".","-"),time,"TYPE_TWICE");
                        }else if (position == 3) {
                            //编辑完成
                            getFragment().requestEditPlan(taskId,day.replace(".","-"),time);
                        }
                    }
                });
                makePlanDialog.show();
            }
        });

    }

    /**
     * Builds today's date as year.MM.dd, with month and day padded to two digits. Calendar.MONTH
     * counts from 0, hence the +1: month index 2 and day 5 give the year followed by ".03.05".
     */
    private String getCurrentYearMonthDay() {
        int year;
        int month;
        int day;
        String result = "";
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        if (month < 10) {
            result = result +String.valueOf(year )+ ".0" +String.valueOf( month) + ".";
        } else {
            result = result +String.valueOf( year )+ "." + String.valueOf(month) + ".";
        }

        if (day < 10)
            result = result +"0" +String.valueOf( day);
        else
            result = result + String.valueOf(day);

        return result;
    }

    @Override
    public int getItemCount() {
        // Counts every list entry, including the index 0 entry that is drawn as the header.
        return list.size();
    }

    /**
     * Holds every view the binder toggles. Since all rows share one layout, each holder has every
     * section, and binding shows or hides them.
     */
    public static class VH extends RecyclerView.ViewHolder {

        public final LinearLayout ll_add_top_outer;
        public final RelativeLayout ll_add_top_outer_bottom;
        public final LinearLayout ll_add_top_inner;
        public final TextView tv_date;
        public final ImageView icon_dot;
        public final View view_line;
        public final TextView tv_content;
        public final RelativeLayout rl_delete;
        public final ImageView icon_more;
        public final LinearLayout ll_show_desc;
        public TextView tv_desc_overdue;
        public TextView tv_time_overdue;
        public LinearLayout ll_overdue_outer;
        public TextView tvYuqu;


        public VH(@NonNull View view) {
            super(view);
            ll_add_top_outer = view.findViewById(R.id.ll_add_top_outer);
            ll_add_top_outer_bottom= view.findViewById(R.id.ll_add_top_outer_bottom);
            //添加维修计划
            ll_add_top_inner = view.findViewById(R.id.ll_add_top_inner);
            tv_date= view.findViewById(R.id.tv_date);
            //计划维护日期
            icon_dot= view.findViewById(R.id.icon_dot);
            //小圆点
            view_line= view.findViewById(R.id.view_line);
            //线
            tv_content= view.findViewById(R.id.tv_content);
            //计划维护内容
            rl_delete= view.findViewById(R.id.rl_delete);
            //删除布局
            icon_more= view.findViewById(R.id.icon_more);
            //更多（隐藏在右边）
            ll_show_desc=view.findViewById(R.id.ll_show_desc);
            //显示温馨提示
            tv_desc_overdue=view.findViewById(R.id.tv_desc_overdue);
            //过期的描述内容

            tv_time_overdue=view.findViewById(R.id.tv_time_overdue);
            //过期的时间内容

            ll_overdue_outer=view.findViewById(R.id.ll_overdue_outer);
            //过期数据

            tvYuqu=view.findViewById(R.id.tvYuqu);
            //逾期未完成

        }
    }

    //处理计划请求的fragment
    private ServicePlanFragment fragment;

    /**
     * Must be called before any dialog callback fires, because the add, edit and delete callbacks
     * call getFragment() with no null check.
     */
    public void setOwnFragment(ServicePlanFragment servicePlanFragment) {
        fragment = servicePlanFragment;
    }

    public ServicePlanFragment getFragment() {
        return fragment;
    }

    private boolean showDesc;

    /**
     * Replaces the contents and refreshes all rows. showDesc is stored even when mList is null,
     * but no refresh runs in that case, so the header tip changes only on the next rebind.
     */
    public void update( List<ServicePlanlBean.ContentBean.PlanListBean> mList,boolean showDesc) {
        this.showDesc=showDesc;
        if (mList != null) {
            list.clear();
            list.addAll(mList);
            notifyDataSetChanged();
        }
    }

    //显示删除的对话框
    private void showDeleteTipsDialog(String planId) {
        // Builds a cancelable confirmation dialog in which only button position 0 sends
        // requestDeletePlan for the id; any other position does nothing here.
        new ExitTipsDialog().builder(context)
                .setCancelable(true).
                        setCanceledOnTouchOutside(true).
                        setMyClickListener(new ExitTipsDialog.OnMyClickListener() {
                            @Override
                            public void onClickCommit(int position) {
                                if(position==0){
                                    //删除
                                    getFragment().requestDeletePlan(planId);
                                }
                            }
                        }).show();
    }
}
