/*
 * Binds a service order's timeline of plan items, overdue events and acceptance results into a
 * RecyclerView, using one row layout whose sections are shown or hidden per item. onBindViewHolder
 * picks the section from each item's data type and hands off to initPlaneData, inityuqiPart or
 * initVerifyPartView. The plan and acceptance paths both draw their entries through
 * initHuibaoItem. The mode passed to the constructor decides for the adapter's whole life whether
 * a footer row exists, whether the submit button state is computed, and whether the view holders
 * wire up their click listeners. The item list, the mode and the order detail from
 * setServiveDetailModelBean are shared by every binding, and clicks go out through the IAddReport
 * and ISubmitListener callbacks.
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

import com.bumptech.glide.Glide;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.Inservice.detail.ImagePagerActivity;
import com.norvotia.b.serv.mvp.bean.ServicePlanlBean;
import com.norvotia.b.serv.mvp.bean.ServiveDetailModelBean;
import com.norvotia.b.serv.uilts.DateUtil;
import com.norvotia.b.serv.uilts.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务计划和汇报进展适配器（可用来更改显示的视图状态）
 */
public class ServicePlanReportAdapter extends RecyclerView.Adapter<ServicePlanReportAdapter.VH> {
    /**
     * Has no initializer, so it holds Java's default 0; this is the mode with the extra footer row
     * and the active click listeners, while VIEW_TYPE_CHAKAN_VERIFY (1) is the mode without them.
     */
    public static int VIEW_TYPE_ADD_REPORT;
    public static int VIEW_TYPE_CHAKAN_VERIFY = 1;
    /**
     * Holds the very list passed to the constructor, not a copy, so update() changes the caller's
     * list too; it must be non-null because getItemCount reads its size.
     */
    public  List<ServicePlanlBean.ContentBean.PlanListBean> list ;
    private Context mContext;
    /**
     * Nothing but the constructor assigns this, so the mode is fixed; any value other than
     * VIEW_TYPE_ADD_REPORT takes the plain display branches.
     */
    private int mViewType = VIEW_TYPE_ADD_REPORT;
    /**
     * Order detail whose workStatus decides whether the report arrow and submit section are
     * hidden; while it is null that check is skipped.
     */
    private ServiveDetailModelBean serviveDetailModelBean = null;

    public ServicePlanReportAdapter(Context context, List<ServicePlanlBean.ContentBean.PlanListBean> list, int viewType) {
        this.mContext = context;
        this.list = list;
        this.mViewType = viewType;
    }

    /**
     * Copies temp into the held list instead of swapping references, then redraws every row; a
     * null temp is ignored. temp must not be the held list itself, since clear() would empty it
     * before addAll runs.
     */
    public void update(List<ServicePlanlBean.ContentBean.PlanListBean> temp) {
       if (temp != null) {
           list.clear();
           list.addAll(temp);
           notifyDataSetChanged();
       }
    }

    @NonNull
    @Override
    public ServicePlanReportAdapter.VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses this one layout and the viewType argument is not used, so rows differ
        // only in which sections onBindViewHolder shows.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_service_plan_report, viewGroup, false);
        return new VH(v);
    }

    @Override
    public int getItemCount() {
        // In add-report mode one extra position is reported for a footer row: with three items the
        // count is 4 and position 3 is the footer.
        if (mViewType == VIEW_TYPE_ADD_REPORT) {
            return list.size() + 1;
        }
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ServicePlanReportAdapter.VH vh, int i) {
        if (mViewType == VIEW_TYPE_ADD_REPORT) {
            // The footer position equals list.size(), so list.get is never called for it; all
            // three of its sections are hidden.
            if (i == list.size()) {
                vh.reportPart.setVisibility(View.GONE);
                vh.yuqiPart.setVisibility(View.GONE);
                vh.submitPart.setVisibility(View.GONE);
            } else {
                    // Rows in delete mode hide the expand arrow; for plan rows the entry container
                    // is hidden too, otherwise it is shown again.
                    if (list.get(i).isDeleteButtonShow()) {
                        vh.imgPlanLeft.setVisibility(View.GONE);
                    } else {
                        vh.imgPlanLeft.setVisibility(View.VISIBLE);
                    }
                    vh.reportPart.setVisibility(View.VISIBLE);
                    vh.yuqiPart.setVisibility(View.GONE);
                    vh.submitPart.setVisibility(View.GONE);
                    ServicePlanlBean.ContentBean.PlanListBean model  = list.get(i);
                    // Visibility is set on each branch because holders are recycled and would
                    // otherwise keep the state of the row they showed before.
                    if (model.getDataType() == ServicePlanlBean.ContentBean.PlanListBean.DATA_TYPE_PLAN) {
                        if (list.get(i).isDeleteButtonShow()) {
                            vh.reportConatainer.setVisibility(View.GONE);
                        } else {
                            vh.reportConatainer.setVisibility(View.VISIBLE);
                            vh.yuqiPart.setVisibility(View.GONE);
                            vh.reportPart.setVisibility(View.VISIBLE);
                        }
                        initPlaneData(vh,i);
                    } else if (model.getDataType() == ServicePlanlBean.ContentBean.PlanListBean.DATA_TYPE_YUQI) {
                        //逾期
                        vh.yuqiPart.setVisibility(View.VISIBLE);
                        vh.reportPart.setVisibility(View.GONE);
                        inityuqiPart(vh,i);
                    } else if (model.getDataType() == ServicePlanlBean.ContentBean.PlanListBean.DATA_TYPE_VERIFY) {
                        // 提交验收
                        vh.yuqiPart.setVisibility(View.GONE);
                        vh.reportPart.setVisibility(View.VISIBLE);
                        initVerifyPartView(vh,i);
                    }

            }
            // The submit-button state is recomputed for every bound row, the footer included, by
            // scanning the whole list; with an empty list the block is skipped.
            if (list.size() > 0) {
                 boolean b = this.isShowCommitAcceptanceBtn(list);
                if (b) {
                    vh.tvSubmit.setEnabled(true);////true可点击，false不可点击
                    // Alpha 255 is full opacity, while 100 out of 255 leaves the disabled button
                    // about 39% opaque; setAlpha acts on the background drawable, not the text.
                    vh.tvSubmit.getBackground().setAlpha(255);//不透明
                    vh.yanshou_btn_statue_point.setImageResource(R.drawable.time_down_3);
                } else {
                    vh.tvSubmit.setEnabled(false);//true可点击，false不可点击
                    vh.tvSubmit.getBackground().setAlpha(100);//透明度
                }

                if (serviveDetailModelBean != null && serviveDetailModelBean.content != null) {
                    String status = serviveDetailModelBean.content.workStatus;
                    // Any workStatus from "1" to "6" hides the submit section and the report
                    // arrow; any other value, null included, shows the arrow. If the order detail
                    // or its content is null, the arrow keeps whatever visibility the holder last
                    // had.
                    if ("2".equals(status) || "1".equals(status)
                            || "3".equals(status) || "4".equals(status)
                            || "5".equals(status) || "6".equals(status)) {
                        vh.submitPart.setVisibility(View.GONE);
                        vh.img_go_to_report.setVisibility(View.GONE);
                    } else {
                        vh.img_go_to_report.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // Display mode has no footer row, so every position maps to a list item.
            vh.reportPart.setVisibility(View.VISIBLE);
            vh.yuqiPart.setVisibility(View.GONE);
            vh.submitPart.setVisibility(View.GONE);
            ServicePlanlBean.ContentBean.PlanListBean model = list.get(i);
            if (model.getDataType() == ServicePlanlBean.ContentBean.PlanListBean.DATA_TYPE_PLAN) {
                vh.yuqiPart.setVisibility(View.GONE);
                vh.reportPart.setVisibility(View.VISIBLE);
                vh.reportConatainer.setVisibility(View.VISIBLE);
                initPlaneData(vh, i);
            } else if (model.getDataType() == ServicePlanlBean.ContentBean.PlanListBean.DATA_TYPE_YUQI) {
                //逾期
                vh.yuqiPart.setVisibility(View.VISIBLE);
                vh.reportPart.setVisibility(View.GONE);
                inityuqiPart(vh, i);
            } else if (model.getDataType() == ServicePlanlBean.ContentBean.PlanListBean.DATA_TYPE_VERIFY) {
                // 提交验收
                vh.yuqiPart.setVisibility(View.GONE);
                vh.reportPart.setVisibility(View.VISIBLE);
                initVerifyPartView(vh, i);
            }
        }
    }

    /**
     * Fills the overdue section from the item's overdue event; when the item has none, the section
     * is hidden, overriding the VISIBLE set by the caller.
     */
    private void inityuqiPart(VH vh, int i) {
        ServicePlanlBean.ContentBean.orderOverdueListBean model = list.get(i).getOrderOverdueBean();
        if (model != null) {
            vh.tvYqTime.setText(DateUtil.timeStamp2Date(model.getEventTime(), DateUtil.FORMAT_YYYY_MM_DD_1));
            vh.tvYqContent.setText(model.getEventDesc());

            // Event type 2 is drawn in the neutral text color with the label hidden; every other
            // type shows the label and red text.
            if (model.getEventType() != 2) {
                vh.tvYuqu.setVisibility(View.VISIBLE);
                vh.tvYqContent.setTextColor(ContextCompat.getColor(mContext, R.color.red_color_start));
                vh.tvYqTime.setTextColor(ContextCompat.getColor(mContext, R.color.red_color_start));

            } else {
                vh.tvYuqu.setVisibility(View.GONE);
                vh.tvYqContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_49506A));
                vh.tvYqTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_49506A));
            }

        } else {
            vh.yuqiPart.setVisibility(View.GONE);
        }

    }

    /**
     * Draws an acceptance row: the status code picks the date field, the message and the colors.
     * Codes 3 through 6 also collapse the entry container, 0 hides the row section, and any other
     * code keeps the default label set below.
     */
    private void initVerifyPartView(VH vh, int i) {
        if (list.size() > 0) {
            ServicePlanlBean.ContentBean.PlanListBean model =  list.get(i);

            ServicePlanlBean.ContentBean.GetCheckInformationVoBean getCheckInformationVoBean = model.getCheckInformationVoBean();
            // With no acceptance record the method returns before touching the row, so the holder
            // keeps whatever text and colors its previous binding set.
            if (getCheckInformationVoBean == null) {

                return;
            }

            // Defaults applied before the status branches; the branches below override them.
            vh.tvDate.setText("提交验收");
            vh.tvDate.setTextColor(mContext.getResources().getColor(R.color.color_04C316));
            vh.imgDot.setImageResource(R.drawable.time_down_5);
            vh.imgPlanLeft.setVisibility(View.GONE);

            if (getCheckInformationVoBean.getWorkStatus() == 1) {

                // Concatenation with "" turns the field into a String for DateUtil; a null field
                // becomes the text "null".
                vh.tvDate.setText(DateUtil.timeStamp2Date("" + getCheckInformationVoBean.serverEndTimeStr, DateUtil.FORMAT_YYYY_MM_DD_1));
                vh.tvDate.setTextColor(mContext.getResources().getColor(R.color.color_C3C3C3));
                vh.tvPlaneName.setText("等待用户验收");
                vh.tvPlaneName.setTextColor(mContext.getResources().getColor(R.color.color_49506A));

            } else if (getCheckInformationVoBean.getWorkStatus() == 2) {// 验收已完成

                vh.tvDate.setText(DateUtil.timeStamp2Date("" + getCheckInformationVoBean.acceptanceTimeStr, DateUtil.FORMAT_YYYY_MM_DD_1));
                vh.tvPlaneName.setText("恭喜您，用户已验收成功。服务已完成，请到您的钱包中查看营收吧。");
                vh.tvPlaneName.setTextColor(mContext.getResources().getColor(R.color.color_04C316));

            } else if (getCheckInformationVoBean.getWorkStatus() == 4) {
                // Statuses 4, 5 and 6 all produce the same closed-plan display dated from
                // repulseTimeStr.
                vh.reportConatainer.setVisibility(View.GONE);
                vh.imgDot.setImageResource(R.drawable.time_down_3);
                vh.tvDate.setText(DateUtil.timeStamp2Date("" + getCheckInformationVoBean.repulseTimeStr, DateUtil.FORMAT_YYYY_MM_DD_1));
                vh.tvDate.setTextColor(mContext.getResources().getColor(R.color.color_ff761a));
                vh.tvPlaneName.setText("您的计划已关闭");
                vh.tvPlaneName.setTextColor(mContext.getResources().getColor(R.color.red_color_start));
            } else if (getCheckInformationVoBean.getWorkStatus() == 3) {// 验收被拒绝
                // Status 3 uses the same date field and colors as the closed statuses but shows a
                // rejection message.
                vh.reportConatainer.setVisibility(View.GONE);
                vh.imgDot.setImageResource(R.drawable.time_down_3);
                vh.tvDate.setText(DateUtil.timeStamp2Date("" + getCheckInformationVoBean.repulseTimeStr, DateUtil.FORMAT_YYYY_MM_DD_1));

                vh.tvDate.setTextColor(mContext.getResources().getColor(R.color.color_ff761a));
                vh.tvPlaneName.setText("用户申请拒绝验收，客服正在受理中。");
                vh.tvPlaneName.setTextColor(mContext.getResources().getColor(R.color.red_color_start));
            } else if (getCheckInformationVoBean.getWorkStatus() == 0) {
                // Status 0 hides the row section; the acceptance entry is still built below into
                // the hidden container.
                vh.reportPart.setVisibility(View.GONE);
            } else if (getCheckInformationVoBean.getWorkStatus() == 5) {
                vh.reportConatainer.setVisibility(View.GONE);
                vh.imgDot.setImageResource(R.drawable.time_down_3);
                vh.tvDate.setText(DateUtil.timeStamp2Date("" + getCheckInformationVoBean.repulseTimeStr, DateUtil.FORMAT_YYYY_MM_DD_1));
                vh.tvDate.setTextColor(mContext.getResources().getColor(R.color.color_ff761a));
                vh.tvPlaneName.setText("您的计划已关闭");
                vh.tvPlaneName.setTextColor(mContext.getResources().getColor(R.color.red_color_start));
            }else if (getCheckInformationVoBean.getWorkStatus() == 6) {
                vh.reportConatainer.setVisibility(View.GONE);
                vh.imgDot.setImageResource(R.drawable.time_down_3);
                vh.tvDate.setText(DateUtil.timeStamp2Date("" + getCheckInformationVoBean.repulseTimeStr, DateUtil.FORMAT_YYYY_MM_DD_1));
                vh.tvDate.setTextColor(mContext.getResources().getColor(R.color.color_ff761a));
                vh.tvPlaneName.setText("您的计划已关闭");
                vh.tvPlaneName.setTextColor(mContext.getResources().getColor(R.color.red_color_start));
            }

            /********将验收描述和图片转换成与汇报进展一样*****start*/
                ServicePlanlBean.ContentBean.PlanListBean.SvcPlanComeDetailListBean comeDetailListBean = new ServicePlanlBean.ContentBean.PlanListBean.SvcPlanComeDetailListBean();
                // The acceptance description and pictures are wrapped as one progress entry so
                // initHuibaoItem can draw them like a report; the empty date string is what gets
                // formatted for its time text.
                comeDetailListBean.setComeDateLong("");
                comeDetailListBean.setOutCome(getCheckInformationVoBean.getWorkDesc());
                comeDetailListBean.setOutComeUrlList(getCheckInformationVoBean.getPicData());
                List<ServicePlanlBean.ContentBean.PlanListBean.SvcPlanComeDetailListBean> temp = new ArrayList<>();
                temp.add(comeDetailListBean);
                // This replaces the item's own progress list in place on each bind, so repeated
                // binds do not pile up entries; isShowCommitAcceptanceBtn reads plan items only,
                // so this does not change the submit button.
                model.setSvcPlanComeDetailList(temp);
                this.initHuibaoItem(vh.reportConatainer, model);
            /********将验收描述和图片转换成与汇报进展一样*****end*/
        }
    }

    /**
     * Fills a plan row: date from the start timestamp, text from the task memo, and a dot and date
     * color that mark whether any progress entry exists.
     */
    private void initPlaneData(ServicePlanReportAdapter.VH vh, int itemPosi) {
        ServicePlanlBean.ContentBean.PlanListBean model = list.get(itemPosi);
        vh.tvDate.setText(DateUtil.timeStamp2Date(""+model.getStartTimestamp(), DateUtil.FORMAT_YYYY_MM_DD_1));
        vh.tvPlaneName.setText(model.getTaskMemo());
        // Example: a plan with two progress entries gets time_down_5 and color 04C316; one with a
        // null or empty list gets time_down_3 and color ff761a.
        if (model.getSvcPlanComeDetailList() != null && model.getSvcPlanComeDetailList().size() > 0) {
            vh.imgDot.setImageResource(R.drawable.time_down_5);
            vh.tvDate.setTextColor(mContext.getResources().getColor(R.color.color_04C316));
        } else {
            vh.imgDot.setImageResource(R.drawable.time_down_3);
            vh.tvDate.setTextColor(mContext.getResources().getColor(R.color.color_ff761a));
        }
        initHuibaoItem(vh.reportConatainer, model);

    }

    /**
     * 将服务计划（汇报）转为汇报那种样式
     */
    private void initHuibaoItem(LinearLayout parentLayout, ServicePlanlBean.ContentBean.PlanListBean item) {
        // Clearing first is needed because the container belongs to a recycled holder; without it,
        // entries from earlier bindings would stay.
        parentLayout.removeAllViews();
        if (item != null && item.getSvcPlanComeDetailList() != null) {
            // 显示所有的汇报进展
            for (int i = 0; i < item.getSvcPlanComeDetailList().size(); i++) {
                ServicePlanlBean.ContentBean.PlanListBean.SvcPlanComeDetailListBean huibaoBean = item.getSvcPlanComeDetailList().get(i);
                // Null entries are skipped but still count for the last-index test, so if the
                // final entry is null the entry before it keeps its divider.
                if (huibaoBean != null) {
                    // Inflated with no parent, so layout_ attributes on the item's root are not
                    // applied; addView below gives it LinearLayout default params.
                    View huibaoItemView = LayoutInflater.from(mContext).inflate(R.layout.rc_item_service_order_dynamic_huibao_item,null,false);
                    TextView content = huibaoItemView.findViewById(R.id.dynamic_huibao_item_content);
                    TextView time = huibaoItemView.findViewById(R.id.dynamic_huibao_item_time);
                    View view_line = huibaoItemView.findViewById(R.id.view_line);
                    // The divider under an entry is hidden only for the last index.
                    if (i == item.getSvcPlanComeDetailList().size() - 1) {
                        view_line.setVisibility(View.GONE);
                    } else {
                        view_line.setVisibility(View.VISIBLE);
                    }
                    LinearLayout imgContainer = huibaoItemView.findViewById(R.id.dynamic_huibao_item_img_container);

                    content.setText(huibaoBean.getOutCome());
                    // Uses FORMAT_YYYY_MM_DD_3, while the row dates use FORMAT_YYYY_MM_DD_1.
                    time.setText(DateUtil.timeStamp2Date(huibaoBean.getComeDateLong(), DateUtil.FORMAT_YYYY_MM_DD_3));

                    if(huibaoBean.getOutComeUrlList() != null && huibaoBean.getOutComeUrlList().size() > 0) {

                        int rowCount = 3;
                        // Sizes are given in dp and converted to pixels for the screen density:
                        // each picture is 66 by 67 dp with 6 dp to its right.
                        int marginRight = DensityUtils.dip2px(mContext,6);
                        int width = DensityUtils.dip2px(mContext,66);
                        int height = DensityUtils.dip2px(mContext,67);
                        // rowNum is ceil(size / rowCount) computed in doubles; for example 7
                        // pictures give ceil(0.7 / 0.3) = ceil(2.33) = 3 rows holding 3, 3 and 1.
                        int rowNum = (int) Math.ceil(huibaoBean.getOutComeUrlList().size()*0.1/(rowCount*0.1));
                        for(int j = 0; j < rowNum; j ++){
                            LinearLayout rowLayout = new LinearLayout(mContext);
                            LinearLayout.LayoutParams rowParms = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            rowParms.bottomMargin  =  DensityUtils.dip2px(mContext, 5);
                            rowLayout.setLayoutParams(rowParms);
                            rowLayout.setOrientation(LinearLayout.HORIZONTAL);

                            // Row j covers indices j*3 to j*3+2; the loop breaks at the first
                            // index past the list, which ends a partly filled last row.
                            for( int k = j * rowCount; k < (j+1) * rowCount; k ++){

                                if ( k < huibaoBean.getOutComeUrlList().size()){
                                    final ImageView imageView = new ImageView(mContext);
                                    LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                                            width,
                                            height);
                                    parms.rightMargin = marginRight;
                                    imageView.setLayoutParams(parms);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    String url = huibaoBean.getOutComeUrlList().get(k);
                                    Glide.with(mContext).load(url).into(imageView);
                                    // k changes each pass, so its value is copied into a final
                                    // local for the listener to capture; a click opens the pager
                                    // on the full picture list at this picture's index.
                                    final int finalIndex = k;
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ImagePagerActivity.startImagePagerActivity(mContext, huibaoBean.getOutComeUrlList(), finalIndex);
                                        }
                                    });
                                    rowLayout.addView(imageView);
                                }else {
                                    break;
                                }
                            }
                            imgContainer.addView(rowLayout);
                        }
                    }
                    parentLayout.addView(huibaoItemView);
                }
            }
        }

    }

    /**
     * Looks up each section's views once per holder; in add-report mode it also wires the click
     * listeners here, so they are set once per holder rather than on every bind.
     */
    public class VH extends RecyclerView.ViewHolder {
        // 服务计划或提交验收
        ImageView imgDot;
        TextView tvDate;// 时间
        TextView tvPlaneName;// 计划项
        ImageView img_go_to_report;  // 汇报进展按扭
        LinearLayout ll_top_click;  // 汇报进展整个布局
        // 服务计划
        ImageView imgPlanLeft;
        LinearLayout reportConatainer;// 汇报进度容器
        RelativeLayout reportPart;// 项

        // 逾期
        LinearLayout yuqiPart;
        TextView tvYuqu;
        TextView tvYqContent;
        TextView tvYqTime;

        // 提交按钮部分
        LinearLayout submitPart;
        TextView tvSubmit;//提交验收
        TextView tvVerifyStatusTimet;
        ImageView yanshou_btn_statue_point;


        public VH(@NonNull View itemView) {
            super(itemView);
            imgDot = itemView.findViewById(R.id.item_service_plan_report_dot);
            tvDate = itemView.findViewById(R.id.item_service_plan_report_date);
            tvPlaneName = itemView.findViewById(R.id.item_service_plan_report_content);
            img_go_to_report = itemView.findViewById(R.id.img_go_to_report);   //汇报进展按扭
            ll_top_click = itemView.findViewById(R.id.ll_top_click);   // 汇报进展整个布局

            imgPlanLeft = itemView.findViewById(R.id.item_service_plan_report_content_left_img);
            reportConatainer = itemView.findViewById(R.id.item_service_plan_report_conatainer);
            reportPart = itemView.findViewById(R.id.item_service_plan_report_part);

            // 提交验收
            submitPart = itemView.findViewById(R.id.item_service_plan_report_button);
            yanshou_btn_statue_point = itemView.findViewById(R.id.yanshou_btn_statue_point_id);  // 验收时阀点

            yuqiPart = itemView.findViewById(R.id.item_service_plan_yuqi_part);
            tvSubmit = itemView.findViewById(R.id.item_service_plan_report_verify_submit); //提交验收
            tvYqTime = itemView.findViewById(R.id.item_service_plan_yuqi_date);
            tvYqContent = itemView.findViewById(R.id.item_service_plan_yuqi_content);

            tvVerifyStatusTimet = itemView.findViewById(R.id.item_service_plan_verify_status_content_time);

            tvYuqu = itemView.findViewById(R.id.tvYuqu);

            // mViewType is read from the outer adapter and does not change after construction, so
            // every holder one adapter creates gets the same setup.
            if (mViewType == VIEW_TYPE_ADD_REPORT) {
                imgPlanLeft.setVisibility(View.VISIBLE);
                imgPlanLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expand and collapse state lives only in the views: the arrow turns 180
                        // degrees when collapsed, and the next bind sets the container's
                        // visibility again from the item.
                        if (reportConatainer.getVisibility() == View.VISIBLE) {
                            reportConatainer.setVisibility(View.GONE);
                            imgPlanLeft.setRotation(180);
                        } else {
                            reportConatainer.setVisibility(View.VISIBLE);
                            imgPlanLeft.setRotation(0);;
                        }
                    }
                });

                ll_top_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time so a recycled holder reports
                        // its current position; RecyclerView gives NO_POSITION (-1) when the
                        // position is not yet known, and that value is passed on unchanged.
                        if (mAddreport != null) {
                            mAddreport.report(getAdapterPosition());
                        }
                    }
                });
                // Taps are passed on only if a listener was set; whether the text is clickable at
                // all is set by setEnabled in onBindViewHolder.
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSubmit != null) {
                            mSubmit.submit();
                        }
                    }
                });
            } else {
                // 不显示按扭及提交
                imgPlanLeft.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both callbacks are optional; each click handler checks for null before calling.
     */
    private IAddReport mAddreport;
    private ISubmitListener mSubmit;

    public void setAddreport(IAddReport addreport) {
        mAddreport = addreport;
    }

    public void setSubmit(ISubmitListener submit) {
        mSubmit = submit;
    }

    public interface IAddReport {
        /**
         * Receives the adapter position of the row whose top area was tapped.
         */
        void report(int position);
    }

    public interface ISubmitListener {
        void submit();
    }

    /**
     * 只有所有服务计划都有汇报进展时才能提交验收
     */
    private boolean isShowCommitAcceptanceBtn(List<ServicePlanlBean.ContentBean.PlanListBean> list) {
        // Starts false, so a list with no plan items returns false, and a plan with a null or
        // empty progress list stops the loop with false. Example: [plan with 2 entries, overdue,
        // plan with 0 entries] turns true at the first plan and ends false at the third; overdue
        // and acceptance items are skipped.
        boolean flag = false;
        for (int i = 0; i < list.size(); i++) {
            ServicePlanlBean.ContentBean.PlanListBean item = list.get(i);
            List<ServicePlanlBean.ContentBean.PlanListBean.SvcPlanComeDetailListBean> comeList = item.getSvcPlanComeDetailList();// 进展
            // 服务计划
            if (item.getDataType() == ServicePlanlBean.ContentBean.PlanListBean.DATA_TYPE_PLAN) {
                if ((comeList == null || comeList.size() <= 0) ) {
                    flag = false;
                    break;
                } else {
                    flag = true;
                }
            }
        }
        return flag;
    }

    public void setServiveDetailModelBean(ServiveDetailModelBean serviveDetailModelBean) {
        // Only stores the bean; rows already drawn pick up its workStatus on their next bind, for
        // example after update().
        this.serviveDetailModelBean = serviveDetailModelBean;
    }
}
