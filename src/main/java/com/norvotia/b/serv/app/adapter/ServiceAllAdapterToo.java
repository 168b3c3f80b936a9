/*
 * Fills a list of work orders, with every row inflated from one layout that holds three
 * sub-layouts, and only one of those is shown per row. getView maps each order's workStatus to one
 * of the three inner helper classes, shows that one's container at its row height, hides the other
 * two, and lets the helper bind the order's fields. The holder has fields for all three
 * sub-layouts, and each helper's getLayout fills its own share when a row is first inflated, so a
 * recycled row can switch between layouts just by changing visibility. The first layout also wires
 * taps to dialing the contact, opening the detail screen, and a one-item popup menu.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.im.OpenChatUtils;
import com.norvotia.b.serv.app.ui.Inservice.InServiceAllFragment;
import com.norvotia.b.serv.app.ui.Inservice.detail.activity.InServiceDetailActivityNew;
import com.norvotia.b.serv.mvp.bean.OrdersWorkListPageModelBean;
import com.norvotia.b.serv.uilts.APPUtil;
import com.norvotia.b.serv.uilts.BidStringUtils;
import com.norvotia.b.serv.uilts.DateUtil;
import com.norvotia.b.serv.uilts.ScreenUtils;
import com.evlabex.eu.dialoglibray.alldetail.ActionItem;
import com.evlabex.eu.dialoglibray.alldetail.TitlePopup;

import java.util.List;

public class ServiceAllAdapterToo extends BaseAdapter {
    /**
     * The context is used for inflating, for converting dp sizes, for reading nothing else from
     * resources, and for starting activities and phone calls from the click listeners.
     */
    Context   contetxt     = null;
    InServiceAllFragment inServiceOneFragment = null;

    /**
     * Each helper is created once per adapter and shared by every row; they hold no per-row state,
     * except the first one, which also keeps the popup it most recently showed.
     */
    ServiceLayoutOne    serviceLayoutOne    = null;
    ServiceLayoutTwo    serviceLayoutTwo    = null;
    ServiceLayoutThree    serviceLayoutThree    = null;

    /**
     * Read by position on every getView, so the list must not change size without the adapter
     * being told, or positions can run past its end.
     */
    List<OrdersWorkListPageModelBean.Content.Data> listBean;

    public ServiceAllAdapterToo(Context  contetxt, List<OrdersWorkListPageModelBean.Content.Data> listBean) {
        this.contetxt = contetxt;
        this.listBean = listBean;
        serviceLayoutOne = new ServiceLayoutOne();
        serviceLayoutTwo = new ServiceLayoutTwo();
        serviceLayoutThree = new ServiceLayoutThree();
    }

    @Override
    public int getCount() {
        return listBean.size();
    }

    @Override
    public Object getItem(int i) {
        return listBean.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Rows are never chosen through view types: the same layout serves all three kinds, and only
     * visibility and height differ per row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(contetxt).inflate(R.layout.services_all_page_adapter_item_layout, null);
             // All three helpers fill the one holder from the same inflated view, so every
             // sub-layout's views are cached together whatever the first order's status is.
             serviceLayoutOne.getLayout(viewHolder,convertView);
             serviceLayoutTwo.getLayout(viewHolder,convertView);
             serviceLayoutThree.getLayout(viewHolder,convertView);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //设置数据开始

        final OrdersWorkListPageModelBean.Content.Data data = listBean.get(position);

        Log.i("posBeanData_isRead",""+data.isRead);

        // 根据工单状态选择显示的布局
        int choseType = 0;

        // workStatus is compared as a string, so a null value matches no branch. Any status other
        // than "2", "4" or "5", including null, leaves choseType at 0 and uses the first layout;
        // for example "4" gives 2 and "3" gives 0.
        String orderStatus = data.workStatus;

        if ("0".equals(orderStatus) ) {
            choseType = 0;
        }else if ("5".equals(orderStatus) || "4".equals(orderStatus)) {
            choseType = 2;
        }else if("2".equals(orderStatus)){
            choseType = 1;
        }

        // Each branch sets the row height again because a recycled row may have last shown a
        // layout of a different height (190dp for the first, 140dp for the others); -1 is
        // MATCH_PARENT for the width.
        if (choseType == 0) {
            int height0 = ScreenUtils.dip2px(contetxt,190);
            convertView.setLayoutParams(new LinearLayout.LayoutParams(-1, height0));
            convertView.findViewById(R.id.serv_one_id).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.serv_two_id).setVisibility(View.GONE);
            convertView.findViewById(R.id.serv_three_id).setVisibility(View.GONE);
            serviceLayoutOne.setDataToView(viewHolder,position,listBean);
        }else if (choseType == 1) {
            int height1 = ScreenUtils.dip2px(contetxt,140);
            convertView.setLayoutParams(new LinearLayout.LayoutParams(-1, height1));
            convertView.findViewById(R.id.serv_one_id).setVisibility(View.GONE);
            convertView.findViewById(R.id.serv_two_id).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.serv_three_id).setVisibility(View.GONE);
            serviceLayoutTwo.setDataToView(viewHolder,position,listBean);
        }else if (choseType == 2) {
            int height2 = ScreenUtils.dip2px(contetxt,140);
            convertView.setLayoutParams(new LinearLayout.LayoutParams(-1, height2));
            convertView.findViewById(R.id.serv_one_id).setVisibility(View.GONE);
            convertView.findViewById(R.id.serv_two_id).setVisibility(View.GONE);
            convertView.findViewById(R.id.serv_three_id).setVisibility(View.VISIBLE);
            serviceLayoutThree.setDataToView(viewHolder,position,listBean);
        }
        return convertView;
    }

    /**
     * One holder serves all three layouts: the _1, _11 and red_point1 fields belong to the first,
     * the _2, _22 and red_point2 fields to the second, and the _3, _33 and red_point3 fields to
     * the third.
     */
    public class ViewHolder {
         TextView enterpriseName_1 = null;
         TextView enterpriseName_2 = null;
         TextView enterpriseName_3 = null;

         TextView tv_product_name_1 = null;
         TextView tv_product_name_2 = null;
         TextView tv_product_name_3 = null;

         TextView tv_product_name_11 = null;
         TextView tv_product_name_22 = null;
         TextView tv_product_name_33 = null;

         TextView tv_pre_done_time_too = null;
         TextView tv_start_service_time = null;

         TextView tv_cur_bao_price_txt_2 = null;

         TextView tv_cur_bao_price_txt_3 = null;

         TextView tv_service_cancle_time = null;

         TextView tv_tag_isyyd = null;

         TextView tv_pre_done_day = null;
         TextView tv_toubiao_start_time = null;


         LinearLayout call_phone_num_customer = null;

         TextView hs_time = null;

         TextView tv_set_plan_list = null;
         TextView tv_set_plan_2_list = null;

         ImageView project_item_del_btn ;
         RelativeLayout project_item_del_btn_parent ;

        public TextView red_point1;
        public TextView red_point2;
        public TextView red_point3;
    }


    public class ServiceLayoutOne {

        /**
         * Called only while a row is being inflated; the height it sets is overwritten by getView
         * for the chosen layout.
         */
        public void getLayout(final ViewHolder viewHolder, View convertView){
            int height0 = ScreenUtils.dip2px(contetxt,190);
            convertView.setLayoutParams(new LinearLayout.LayoutParams(-1,height0));
            viewHolder.tv_product_name_1 = (TextView)convertView.findViewById(R.id.tv_product_name_1);
            viewHolder.tv_product_name_11 = (TextView)convertView.findViewById(R.id.tv_product_name_11);
            viewHolder.enterpriseName_1 = (TextView)convertView.findViewById(R.id.enterpriseName_1);
            viewHolder.tv_tag_isyyd = (TextView)convertView.findViewById(R.id.tv_tag_isyyd_id);
            viewHolder.tv_pre_done_day = (TextView)convertView.findViewById(R.id.tv_pre_done_day);
            viewHolder.tv_toubiao_start_time = (TextView)convertView.findViewById(R.id.tv_toubiao_start_time);

            viewHolder.call_phone_num_customer = (LinearLayout) convertView.findViewById(R.id.call_phone_num_customer_id);
            viewHolder.hs_time = (TextView) convertView.findViewById(R.id.hs_time_id);
            viewHolder.tv_set_plan_list = (TextView) convertView.findViewById(R.id.set_plan_list_id);
            viewHolder.tv_set_plan_2_list = (TextView) convertView.findViewById(R.id.set_plan_list_2_id);

            viewHolder.project_item_del_btn = (ImageView)convertView.findViewById(R.id.project_item_del_btn_id);
            viewHolder.project_item_del_btn_parent = (RelativeLayout)convertView.findViewById(R.id.project_item_del_btn_parent_id);

            viewHolder.red_point1 = (TextView)convertView.findViewById(R.id.red_point_id_1);

        }

        /**
         * Binds only the first layout's views. Each listener reads the order from its view's tag,
         * and the tag is reset on every bind, so a recycled row acts on the order it currently
         * shows rather than the one it was built for.
         */
        public void setDataToView(final ViewHolder viewHolder,final int position, final List<OrdersWorkListPageModelBean.Content.Data> listBean){
            final OrdersWorkListPageModelBean.Content.Data data = listBean.get(position);
            viewHolder.enterpriseName_1.setText(data.customerName);
            // An orderKind of "1" shows one of the two name views and anything else, including
            // null, shows the other; both get the same text so switching kinds needs no rebinding.
            if ("1".equals(data.orderKind)){
                viewHolder.tv_product_name_1.setVisibility(View.VISIBLE);
                viewHolder.tv_product_name_11.setVisibility(View.GONE);

            }else {
                viewHolder.tv_product_name_1.setVisibility(View.GONE);
                viewHolder.tv_product_name_11.setVisibility(View.VISIBLE);
            }
            viewHolder.tv_product_name_1.setText(data.orderName);
            viewHolder.tv_product_name_11.setText(data.orderName);

            // completeDays is concatenated directly, so a null value shows as "null天".
            viewHolder.tv_pre_done_day.setText(data.completeDays+"天");
            // The same null-or-empty check appears again before the elapsed-time text below; any
            // non-empty value goes to DateUtil, and there Long.valueOf throws
            // NumberFormatException if it is not a whole number.
            if (data.serverStartTimeStr != null && !"".equals(data.serverStartTimeStr)){
                String d = DateUtil.timeStamp2Date(""+data.serverStartTimeStr,DateUtil.FORMAT_YYYY_MM_DD_HH_MM_1);
                viewHolder.tv_toubiao_start_time.setText(d);
            }else {
                viewHolder.tv_toubiao_start_time.setText("");
            }

           // Only an isChosen of "1" shows the invitation-order tag; "0", other values, null and
           // empty all hide it and clear its text.
           if(data.isChosen != null && !"".equals(data.isChosen)){

               if ("1".equals(data.isChosen)){
                   viewHolder.tv_tag_isyyd.setText("邀约单");
                   viewHolder.tv_tag_isyyd.setVisibility(View.VISIBLE);
               }else if ("0".equals(data.isChosen)) {
                   viewHolder.tv_tag_isyyd.setText("");
                   viewHolder.tv_tag_isyyd.setVisibility(View.GONE);
               }else {
                   viewHolder.tv_tag_isyyd.setText("");
                   viewHolder.tv_tag_isyyd.setVisibility(View.GONE);
               }

            }else {
                viewHolder.tv_tag_isyyd.setText("");
                viewHolder.tv_tag_isyyd.setVisibility(View.GONE);
            }

            viewHolder.call_phone_num_customer.setTag(data);
            viewHolder.call_phone_num_customer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // No dialing happens when the order has no contact phone.
                   OrdersWorkListPageModelBean.Content.Data twoData = (OrdersWorkListPageModelBean.Content.Data)v.getTag();
                    if (twoData.contactsPhone != null){
                        APPUtil.callPhone(contetxt,twoData.contactsPhone);
                    }
                }
            });

            if (data.serverStartTimeStr != null && !"".equals(data.serverStartTimeStr)) {
                String hsTime = DateUtil.comparisonDateStrMinutesToo(Long.valueOf(data.serverStartTimeStr));
                viewHolder.hs_time.setText(""+hsTime);
            }else {
                viewHolder.hs_time.setText("");
            }

            // isCreatePlan decides the action button: "0" shows the make-plan button, "1" shows
            // the report-work button, and "2" or anything else hides both. In the "2" case the
            // submit-for-acceptance text is set on a hidden view.
            if("0".equals(data.isCreatePlan)){
                viewHolder.tv_set_plan_list.setVisibility(View.VISIBLE);
                viewHolder.tv_set_plan_2_list.setVisibility(View.GONE);
                viewHolder.tv_set_plan_list.setText("制定计划表");
            } else if ("1".equals(data.isCreatePlan)) {
                viewHolder.tv_set_plan_list.setVisibility(View.GONE);
                viewHolder.tv_set_plan_2_list.setVisibility(View.VISIBLE);
                viewHolder.tv_set_plan_2_list.setText("汇报工作");
            }else if ("2".equals(data.isCreatePlan)) {
                viewHolder.tv_set_plan_list.setVisibility(View.GONE);
                viewHolder.tv_set_plan_2_list.setVisibility(View.GONE);
                viewHolder.tv_set_plan_2_list.setText("提交验收");
            }else {
                viewHolder.tv_set_plan_list.setVisibility(View.GONE);
                viewHolder.tv_set_plan_2_list.setVisibility(View.GONE);
            }



            viewHolder.tv_set_plan_list.setTag(data);
            viewHolder.tv_set_plan_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Every value is concatenated with an empty string, so the extras are always
                   // strings and a null field arrives as "null".
                   OrdersWorkListPageModelBean.Content.Data  tnTwo = (OrdersWorkListPageModelBean.Content.Data)v.getTag();
                    Intent intent = new Intent(contetxt, InServiceDetailActivityNew.class);
                    intent.putExtra("orderNo",""+tnTwo.orderNo);
                    intent.putExtra("workNo",""+tnTwo.workNo);
                    intent.putExtra("customId",""+tnTwo.enterpriseId);
                    intent.putExtra("customInfo",""+tnTwo.customerName);
                    intent.putExtra("orderTitle",""+tnTwo.orderName);
                    intent.putExtra("from_source","list");
                    intent.putExtra("completeDays",""+tnTwo.completeDays);
                    contetxt.startActivity(intent);
                }
            });


            viewHolder.tv_set_plan_2_list.setTag(data);
            viewHolder.tv_set_plan_2_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrdersWorkListPageModelBean.Content.Data tnTwo = (OrdersWorkListPageModelBean.Content.Data)v.getTag();
                    Intent intentthr = new Intent(contetxt, InServiceDetailActivityNew.class);
                    intentthr.putExtra("orderNo",""+tnTwo.orderNo);
                    // The order object itself is also passed as an extra, so Data must be
                    // serializable or parcelable for putExtra to accept it.
                    intentthr.putExtra("OrdersWorkListPageModelBean_Content_Data",tnTwo);
                    contetxt.startActivity(intentthr);
                }
            });


            // The icon and its parent both open the same popup, so a tap anywhere in the parent
            // area works too.
            viewHolder.project_item_del_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupData(contetxt,v);
                }
            });

            viewHolder.project_item_del_btn_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupData(contetxt,v);
                }
            });

            // "1" hides the unread dot and "0" shows it; null or empty hides it. The same rule
            // repeats for the other two layouts.
            if(!TextUtils.isEmpty(data.isRead)) {
                if (data.isRead.equals("1")) {
                    viewHolder.red_point1.setVisibility(View.GONE);
                } else if (data.isRead.equals("0")) {
                    viewHolder.red_point1.setVisibility(View.VISIBLE);
                }
            }else{
                viewHolder.red_point1.setVisibility(View.GONE);
            }
        }

        /**
         * Shared by every row that uses the first layout, so at most one popup from this helper is
         * open at a time.
         */
        TitlePopup titlePopup = null;
        private void showPopupData(final Context context, View view) {
            // Any popup opened earlier from any row is dismissed before a new one is built, so
            // repeated taps do not stack popups.
            if (titlePopup != null) {
                titlePopup.dismiss();
            }
            titlePopup = new TitlePopup(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            titlePopup.addAction(new ActionItem(context, "取消订单", R.drawable.details_top_icon_my_normal));

            titlePopup.show(view);

            // The popup's single cancel-order item calls OpenChatUtils.openChat with the context;
            // the item and position arguments are not used.
            titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
                @Override
                public void onItemClick(ActionItem item, int position) {
                    OpenChatUtils.openChat(context);

                }
            });
        }
    }


    public class ServiceLayoutTwo {

        /**
         * Like the first helper, this only caches views during inflation; getView sets the final
         * 140dp height.
         */
        public void getLayout(final ViewHolder viewHolder, View convertView){
            int height1 = ScreenUtils.dip2px(contetxt,140);
            convertView.setLayoutParams(new LinearLayout.LayoutParams(-1,height1));
            viewHolder.enterpriseName_2 = (TextView)convertView.findViewById(R.id.enterpriseName_id_2);

            viewHolder.tv_product_name_2 = (TextView)convertView.findViewById(R.id.tv_product_name_2);
            viewHolder.tv_product_name_22 = (TextView)convertView.findViewById(R.id.tv_product_name_22);

            viewHolder.tv_pre_done_time_too = (TextView)convertView.findViewById(R.id.tv_pre_done_time_too);
            viewHolder.tv_start_service_time = (TextView)convertView.findViewById(R.id.tv_start_service_time);
            viewHolder.tv_cur_bao_price_txt_2 = (TextView)convertView.findViewById(R.id.tv_cur_bao_price_txt_id_2);
            viewHolder.red_point2 = (TextView)convertView.findViewById(R.id.red_point_id_2);
        }

        /**
         * Binds customer, order name and kind, completion days, service start time, quoted total
         * and unread dot. It attaches no click listeners.
         */
        public void setDataToView(final ViewHolder viewHolder,final int position, final List<OrdersWorkListPageModelBean.Content.Data> listBean){
            final OrdersWorkListPageModelBean.Content.Data data = listBean.get(position);
            viewHolder.enterpriseName_2.setText(data.customerName);
            if ("1".equals(data.orderKind)){
                viewHolder.tv_product_name_2.setVisibility(View.VISIBLE);
                viewHolder.tv_product_name_22.setVisibility(View.GONE);
            }else {
                viewHolder.tv_product_name_2.setVisibility(View.GONE);
                viewHolder.tv_product_name_22.setVisibility(View.VISIBLE);
            }
            viewHolder.tv_product_name_2.setText(data.orderName);
            viewHolder.tv_product_name_22.setText(data.orderName);

            viewHolder.tv_pre_done_time_too.setText(data.completeDays+"天");

            if (data.serverStartTimeStr != null && !"".equals(data.serverStartTimeStr)){
                String d = DateUtil.timeStamp2Date(""+data.serverStartTimeStr,DateUtil.FORMAT_YYYY_MM_DD_HH_MM_1);
                viewHolder.tv_start_service_time.setText(d);
            }else {
                viewHolder.tv_start_service_time.setText("");
            }

            // For a non-empty totalQuoteCash, Double.valueOf parses it and BidStringUtils formats
            // the result after a ￥ sign. A non-numeric value throws NumberFormatException, and
            // null or empty shows "￥ 0.00" instead.
            if(data.totalQuoteCash != null && !"".equals(data.totalQuoteCash)){
                String curMyBaoPrice = BidStringUtils.formatValue(Double.valueOf(data.totalQuoteCash));
                viewHolder.tv_cur_bao_price_txt_2.setText("￥"+curMyBaoPrice);
            }else {
                viewHolder.tv_cur_bao_price_txt_2.setText("￥ 0.00");
            }

            if(!TextUtils.isEmpty(data.isRead)) {
                if (data.isRead.equals("1")) {
                    viewHolder.red_point2.setVisibility(View.GONE);
                } else if (data.isRead.equals("0")) {
                    viewHolder.red_point2.setVisibility(View.VISIBLE);
                }
            }else{
                viewHolder.red_point2.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Used for workStatus "4" or "5"; it shows the service end time instead of the start time and,
     * like the second helper, attaches no listeners.
     */
    public class ServiceLayoutThree {

        public void getLayout(final ViewHolder viewHolder, View convertView){
            int height2 = ScreenUtils.dip2px(contetxt,140);
            convertView.setLayoutParams(new LinearLayout.LayoutParams(-1,height2));
            viewHolder.enterpriseName_3 = (TextView)convertView.findViewById(R.id.enterpriseName_id_3);
            viewHolder.tv_product_name_3 = (TextView)convertView.findViewById(R.id.tv_product_name_3);
            viewHolder.tv_product_name_33 = (TextView)convertView.findViewById(R.id.tv_product_name_33);
            viewHolder.tv_service_cancle_time = (TextView)convertView.findViewById(R.id.tv_service_cancle_time);
            viewHolder.tv_cur_bao_price_txt_3 = (TextView)convertView.findViewById(R.id.tv_cur_bao_price_txt_id_3);
            viewHolder.red_point3 = (TextView)convertView.findViewById(R.id.red_point_id_3);

        }

        public void setDataToView(final ViewHolder viewHolder,final int position, final List<OrdersWorkListPageModelBean.Content.Data> listBean){
            final OrdersWorkListPageModelBean.Content.Data data = listBean.get(position);
            viewHolder.enterpriseName_3.setText(data.customerName);
            if ("1".equals(data.orderKind)){
                viewHolder.tv_product_name_3.setVisibility(View.VISIBLE);
                viewHolder.tv_product_name_33.setVisibility(View.GONE);
            }else {
                viewHolder.tv_product_name_3.setVisibility(View.GONE);
                viewHolder.tv_product_name_33.setVisibility(View.VISIBLE);
            }

            viewHolder.tv_product_name_3.setText(data.orderName);
            viewHolder.tv_product_name_33.setText(data.orderName);

            // Uses serverEndTimeStr with the same null-or-empty guard and date format as the start
            // time in the other layouts; an absent value clears the text so a recycled row shows
            // no stale time.
            if(data.serverEndTimeStr != null && !"".equals(data.serverEndTimeStr)) {
                String sTime = data.serverEndTimeStr;
                String finishTime = DateUtil.timeStamp2Date("" + sTime, DateUtil.FORMAT_YYYY_MM_DD_HH_MM_1);
                viewHolder.tv_service_cancle_time.setText(finishTime);
            }else{
                viewHolder.tv_service_cancle_time.setText("");
            }

            // Same price rule as the second layout: parsed and formatted when present, otherwise
            // the fixed "￥ 0.00" text.
            if(data.totalQuoteCash != null && !"".equals(data.totalQuoteCash)) {
                String curMyBaoPrice = BidStringUtils.formatValue(Double.valueOf(data.totalQuoteCash));
                viewHolder.tv_cur_bao_price_txt_3.setText("￥" + curMyBaoPrice);
            }else{
                viewHolder.tv_cur_bao_price_txt_3.setText("￥ 0.00");
            }

            // Same read-flag rule as the other layouts, applied to the third layout's dot.
            if(!TextUtils.isEmpty(data.isRead)) {
                if (data.isRead.equals("1")) {
                    viewHolder.red_point3.setVisibility(View.GONE);
                } else if (data.isRead.equals("0")) {
                    viewHolder.red_point3.setVisibility(View.VISIBLE);
                }
            }else{
                viewHolder.red_point3.setVisibility(View.GONE);
            }
        }
    }
}
