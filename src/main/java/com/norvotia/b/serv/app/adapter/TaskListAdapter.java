/*
 * Binds each task entry into a quick-adapter row. The finish state sets a text and the colour of
 * the PointView dot, and the overdue flag shows or hides a tag. The end timestamp is formatted as
 * a date, and the plan level becomes a label with its own colour. BaseQuickAdapter inflates the
 * layout given to the constructor and calls convert once for each bound row.
 */
package com.norvotia.b.serv.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.TaskStateModelBean;
import com.norvotia.b.serv.uilts.DateUtil;
import com.norvotia.b.serv.view.point.PointView;

import java.util.List;

public class TaskListAdapter extends BaseQuickAdapter<TaskStateModelBean.Content.ContentList, BaseViewHolder> {
    public TaskListAdapter(List<TaskStateModelBean.Content.ContentList> datas) {
        super(R.layout.task_schedule_item_layout, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskStateModelBean.Content.ContentList itemBean) {
        setGone(helper);
        // A null entry returns right after setGone, leaving the row's views as they were.
        if(null==itemBean)
            return;

        PointView pointView=helper.getView(R.id.point_view_id);

        // The flag is joined to an empty string so it is compared as text; a null value becomes
        // "null", matches neither branch, and leaves the previous text and colour.
        if("0".equals(""+itemBean.isFinish)){
            helper.setText(R.id.tag_compl_date_id, "今日未完成");
            pointView.setCurPointBG(R.color.app_theme_color_text_orange);

        }else if("1".equals(""+itemBean.isFinish)){
            helper.setText(R.id.tag_compl_date_id, "今日完成");
            pointView.setCurPointBG(R.color.color_7DD322);
        }

        helper.setText(R.id.name_id, "" + itemBean.planTitle);

        if("1".equals(""+itemBean.isOverdue)){
            helper.setText(R.id.yuqi_type_id, "逾期").setVisible(R.id.yuqi_type_id, true);//逾期

        }else if("0".equals(""+itemBean.isOverdue)){
            helper.setText(R.id.yuqi_type_id, "").setVisible(R.id.yuqi_type_id, false);
        }

        helper.setText(R.id.jiezhi_date_id,""+ DateUtil.timeStamp2Date(itemBean.endTimestamp,DateUtil.FORMAT_point_yyyy_MM_dd));

        if("0".equals(""+itemBean.planLevel)){
            helper.setText(R.id.jibie_type_id,itemBean.planLevel).setText(R.id.jibie_type_id,"紧急").setTextColor(R.id.jibie_type_id,0xFFFF0000);

        }else if("1".equals(""+itemBean.planLevel)){
            helper.setText(R.id.jibie_type_id, itemBean.planLevel).setText(R.id.jibie_type_id,"中等").setTextColor(R.id.jibie_type_id,0xFF888888);

        }else if("2".equals(""+itemBean.planLevel)){
            helper.setText(R.id.jibie_type_id,itemBean.planLevel).setText(R.id.jibie_type_id,"普通").setTextColor(R.id.jibie_type_id,0xFF888888);
        }

    }

    private void setGone(BaseViewHolder helper) {
    }

}
