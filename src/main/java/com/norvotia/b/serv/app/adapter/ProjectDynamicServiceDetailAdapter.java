/*
 * Feeds a list widget with plan entries, each showing a title, an outcome, a formatted finish
 * time, an overdue label and an optional horizontal strip of images. getView reuses rows through a
 * ViewHolder kept on the row's tag and fills the text fields from the Content at that position.
 * When the entry has pictures, getView hands them to initChangFangDataToView, which rebuilds the
 * strip only when the picture list differs from the one it last showed. The adapter reads the list
 * passed to its constructor directly, so changes to that list show after notifyDataSetChanged.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.ProjectDynamicModelBean;
import com.norvotia.b.serv.uilts.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目动态小任务列表的 自定义适配类
 *
 */
public class ProjectDynamicServiceDetailAdapter extends BaseAdapter {
    Context contetxt = null;
    List<ProjectDynamicModelBean.Content> listBean;

    /**
     * Keeps the caller's list by reference; it must not be null, since getCount reads its size.
     */
    public ProjectDynamicServiceDetailAdapter(Context context, List<ProjectDynamicModelBean.Content> list) {
        this.contetxt = context;
        this.listBean = list;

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
        // Ids are plain positions, so they do not follow an item when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder view = null;
        // On a row's first use, it is inflated, each child is looked up once and the children are
        // kept in a ViewHolder on the row's tag; recycled rows go straight to the tag.
        if (convertView == null) {
            view = new ViewHolder();
            convertView = LayoutInflater.from(contetxt).inflate(R.layout.project_synamic_service_detail_adapter_item_layout, null);
            view.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
            view.tv_product_outCome = (TextView) convertView.findViewById(R.id.tv_product_outCome);
            view.time_statusTxt = (TextView) convertView.findViewById(R.id.time_status_id);
            view.yuqi_statusTxt = (TextView) convertView.findViewById(R.id.yuqi_status_id);
            view.title_layout = (LinearLayout) convertView.findViewById(R.id.title_layout_id);
            view.project_changfang_list_icon_parent = (LinearLayout) convertView.findViewById(R.id.project_changfang_list_icon_parent_id);
            view.projectChangfang_list_linlayout = (LinearLayout) convertView.findViewById(R.id.project_changfang_list_icon_id);
            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }
        ProjectDynamicModelBean.Content content = listBean.get(position);
        view.tv_product_name.setText(content.planTitle);
        view.tv_product_outCome.setText(content.outCome);
        // A null or empty timestamp blanks the field, so a recycled row does not keep the previous
        // entry's time.
        if (content.finishTimestamp != null && !"".equals(content.finishTimestamp)) {
            //1  处理时间戳
            String timeStemp = content.finishTimestamp;
            // Formatting is left to DateUtil.timeStamp2Date with its dotted year-month-day
            // pattern.
            String format = DateUtil.timeStamp2Date(timeStemp, DateUtil.FORMAT_point_yyyy_MM_dd);
            view.time_statusTxt.setText(format);
        } else {
            view.time_statusTxt.setText("");
        }
        //是否逾期 0:不逾期 1:逾期
        if ("1".equals(""+content.isOverdue)){
            // Appending isOverdue to "" turns it into text whatever its type, so the number 1 and
            // the string "1" both match; a value that is neither 1 nor 0 leaves the label as the
            // recycled row had it.
            view.yuqi_statusTxt.setText("逾期");
            view.yuqi_statusTxt.setVisibility(View.VISIBLE);
        }else if("0".equals(""+content.isOverdue)){
            view.yuqi_statusTxt.setText("");
            view.yuqi_statusTxt.setVisibility(View.GONE);
        }
        // Rows with pictures show the strip and rows without hide it with GONE; both branches give
        // the row full width and wrapped height.
        if (content.comePicList !=null && content.comePicList.size()>0) {
            float height = contetxt.getResources().getDimension(R.dimen.services_list_item_height);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(layoutParams);
            view.project_changfang_list_icon_parent.setVisibility(View.VISIBLE);
            initChangFangDataToView(content.comePicList, view.projectChangfang_list_linlayout,position);
        }else {
            float height = contetxt.getResources().getDimension(R.dimen.services_dynamic_list_item_height);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(layoutParams);
            view.project_changfang_list_icon_parent.setVisibility(View.GONE);
        }
        return convertView;
    }
    /**
     * The strip's tag holds a copy of the image list it was last filled from. Asking again with
     * an equal list returns at once, so repeated getView calls don't rebuild it or reload images.
     */
    private void initChangFangDataToView(List<String> imgList, LinearLayout lins, int position) {
        Object tag = lins.getTag();
        if (imgList.equals(tag)) {
            return;
        }
        // Old images are removed because the strip may come from a recycled row that showed
        // another entry.
        lins.removeAllViews();
        // A copy is stored so that later changes to the caller's list do not also change the tag
        // and hide a real difference.
        lins.setTag(new ArrayList<>(imgList));
        for (int i = 0; i < imgList.size(); i++) {
            String changFangImgIcon = imgList.get(i);
            // Skips null, empty and literal "null" entries.
            if (changFangImgIcon != null && !"".equals(changFangImgIcon)&& !"null".equals(changFangImgIcon)) {

                ImageView iv = new ImageView(contetxt);
                // Each image is 260 px wide with a 30 px gap, so n images take n × 290 px, e.g. 3
                // images take 870 px.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(260, LinearLayout.LayoutParams.MATCH_PARENT);
                lp.rightMargin = 30;
                iv.setLayoutParams(lp);

                // The launcher icon shows while an image loads and when it fails.
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.ic_launcher)
                        .error(R.drawable.ic_launcher);

                Glide.with(contetxt)
                        .load(changFangImgIcon)
                        .apply(options)
                        .into(iv);

                lins.addView(iv);
            }
        }
    }

    /**
     * Holds a row's child views, looked up once in getView and kept on the row's tag.
     */
    public class ViewHolder {
        TextView tv_product_name = null;
        TextView tv_product_outCome = null;
        TextView time_statusTxt = null;
        TextView yuqi_statusTxt = null;
        public LinearLayout project_changfang_list_icon_parent;
        LinearLayout projectChangfang_list_linlayout = null;
        LinearLayout title_layout = null;
    }

}
