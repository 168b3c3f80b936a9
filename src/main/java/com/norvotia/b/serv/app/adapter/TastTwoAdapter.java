/*
 * Feeds task entries to a ListView-style BaseAdapter, recycling row views through a holder stored
 * in each view's tag. For each position it shows the plan title, an overdue tag, the end date
 * formatted by DateUtil, and a level label whose colour depends on the level.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.TaskStateModelBean;
import com.norvotia.b.serv.uilts.DateUtil;

import java.util.List;

public class TastTwoAdapter extends BaseAdapter {

    Context contetxt=null;
    List<TaskStateModelBean.Content.ContentList> listBean;

    public TastTwoAdapter(Context context,List<TaskStateModelBean.Content.ContentList> listBean){
        this.contetxt=context;
        this.listBean=listBean;
    }

    @Override
    public int getCount() {
        return listBean.size();
    }

    @Override
    public Object getItem(int position) {
        return listBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;

        ViewHolder holder;
        // New rows are inflated without a parent, so width and height are set here as match-parent
        // and wrap-content; the holder is then attached as the tag so recycled views skip
        // findViewById.
        if(null==convertView){
            holder=new ViewHolder();
            view= LayoutInflater.from(contetxt).inflate(R.layout.task_two_item_layout,null);
            LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(linearParams);
            holder.tv_product_name = (TextView) view.findViewById(R.id.name_id);
            holder.yuqi_type = (TextView) view.findViewById(R.id.yuqi_type_id);
            holder.jiezhi_date = (TextView) view.findViewById(R.id.jiezhi_date_id);
            holder.jibie_type = (TextView) view.findViewById(R.id.jibie_type_id);
            view.setTag(holder);

        }else{
            view=convertView;
            holder= (ViewHolder) view.getTag();
        }

        TaskStateModelBean.Content.ContentList itemBean=listBean.get(position);


        holder.tv_product_name.setText(""+itemBean.planTitle);

        // Joining with an empty string turns a null flag into "null", which matches neither branch
        // and leaves the tag as the recycled row had it.
        if("1".equals(""+itemBean.isOverdue)){
            //已逾期
            holder.yuqi_type.setText("逾期");
            holder.yuqi_type.setVisibility(View.VISIBLE);

        }else if("0".equals(""+itemBean.isOverdue)){
            holder.yuqi_type.setText("");
            holder.yuqi_type.setVisibility(View.GONE);
        }


        String date= DateUtil.timeStamp2Date(itemBean.endTimestamp,DateUtil.FORMAT_point_yyyy_MM_dd);
        holder.jiezhi_date.setText(date);

        // Starts empty, so any level other than "0", "1" or "2" clears the label, while the text
        // colour stays at whatever the recycled row last had. For example, planLevel "1" gives the
        // medium label with the same colour as level "2".
        String level="";
        if("0".equals(""+itemBean.planLevel)){
            level="紧急";
            holder.jibie_type.setTextColor(0xFFFF0000);

        }else if("1".equals(""+itemBean.planLevel)){
            level="中等";
            holder.jibie_type.setTextColor(0xFF888888);

        }else if("2".equals(""+itemBean.planLevel)){
            level="普通";
            holder.jibie_type.setTextColor(0xFF888888);
        }
        holder.jibie_type.setText(level);


        return view;
    }

    public  class ViewHolder{

        TextView tv_product_name=null;
        TextView yuqi_type=null;
        TextView jiezhi_date=null;
        TextView jibie_type=null;
    }

}
