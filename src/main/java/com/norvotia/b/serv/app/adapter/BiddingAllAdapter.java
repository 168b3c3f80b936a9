/*
 * Backs a ListView of bid records and shows each record in one of two row layouts: a won-bid row
 * when quote status is "2" and order status is "40", and a bidding row otherwise. getView picks
 * the layout through getItemViewType, inflates it, and adds twenty hidden TextView cells to its
 * countdown container. It then hands the holder to initData1 or initData2, which fill the text
 * fields and start a one-second CountDownTimer. Each tick writes the countdown text into those
 * cells one character per cell, drawing digits from arrayIconNumBer and other characters as text.
 * Timers are stored in countDownMap by position, so getView can stop a row's earlier timer and
 * cancelAllTimers can stop them all.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.BiddingListBean;
import com.norvotia.b.serv.uilts.DateUtil;
import com.norvotia.b.serv.uilts.StringUtils;
import com.norvotia.b.serv.uilts.TimeTools;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class BiddingAllAdapter extends BaseAdapter {

    //1:竞标状态
    public static final int MY_ITEM_1 = 0 ;
    //2:已中标且订单状态为40
    public static final int MY_ITEM_2 = 1 ;
    
    /**
     * Used to inflate rows, create the countdown cells and read colour resources.
     */
    Context context ;
    /**
     * Backing list owned by the adapter; setData and addData copy elements into it rather than
     * keeping the caller's list.
     */
    List<BiddingListBean.Content.Data> listBean ;
    /**
     * Holds the timers started by initData1 and initData2, keyed by adapter position, so
     * cancelAllTimers reaches them all.
     */
    private SparseArray<CountDownTimer> countDownMap;

    /**
     * The list starts empty, so getCount returns 0 until setData or addData is called.
     */
    public BiddingAllAdapter(Context context){
        this.context = context ;
        listBean = new ArrayList<BiddingListBean.Content.Data>() ;

        //用于所有倒计时的管理
        countDownMap = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return listBean.size();
    }

    public Object getItem(int position) {
        return listBean.get(position);
    }

    //判断类型 rlquoteStatus:投标状态 1投标中(快报), 2已中标(快报), 3已接单, 4未中标, 5退款中, 6退款成功, 98-已取消, 99-已取消
    public int getItemViewType(int position) {
        // Example: orderStatus "40" with quoteStatus "2" gives MY_ITEM_2, but quoteStatus "2" with
        // orderStatus "30" gives MY_ITEM_1 and is drawn as a bidding row with the green label. A
        // null status fails the equals checks and falls through to MY_ITEM_1.
        BiddingListBean.Content.Data data = listBean.get(position);
        String rlorderStatus   = data.orderStatus;
        String rlquoteStatus = data.quoteStatus;

        if (!TextUtils.isEmpty(rlorderStatus) && "40".equals(rlorderStatus)
                && !TextUtils.isEmpty(rlquoteStatus) && "2".equals(rlquoteStatus) ){
            //已中标且订单状态为40
            return  MY_ITEM_2 ;
        }else{
            //竞标状态
            return  MY_ITEM_1 ;
        }
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Each call inflates a new row whichever type applies, so a holder's own countDownTimer starts
     * out null. Only countDownMap links a position to the timer that an earlier row for that
     * position started.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View item1 = null ;
        View item2 = null ;

        int type = getItemViewType(position);

        // Stops and removes the timer started for this position by an earlier call, so that timer
        // does not keep ticking into cells that are no longer bound to this row.
        cancelTimer(position);

        if ( type == MY_ITEM_1) {//竞标状态
            final ViewHolder finalViewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout params of the XML root are dropped.
            item1 = LayoutInflater.from(context).inflate(R.layout.bidding_all_item_layout, null);

            finalViewHolder.jiezhi_time_parent_layout = (LinearLayout) item1.findViewById(R.id.jiezhi_time_parent_layout_id);
            finalViewHolder.tv_end_time = (TextView) item1.findViewById(R.id.tv_end_time);
            finalViewHolder.tv_status_ = (TextView) item1.findViewById(R.id.tv_status_);
            finalViewHolder.tv_status_payed = (TextView) item1.findViewById(R.id.tv_status_payed);
            
            finalViewHolder.tv_product_name = (TextView) item1.findViewById(R.id.tv_product_name);
            finalViewHolder.tv_product_name2 = (TextView) item1.findViewById(R.id.tv_product_name2);

            finalViewHolder.tv_pre_done_time = (TextView) item1.findViewById(R.id.tv_pre_done_time);

            finalViewHolder.tv_3 = (TextView) item1.findViewById(R.id.tv_3);
            finalViewHolder.tv_2 = (TextView) item1.findViewById(R.id.tv_2);

            finalViewHolder.img_1 = (ImageView) item1.findViewById(R.id.img_1);
            finalViewHolder.tv_quote_price = (TextView) item1.findViewById(R.id.tv_quote_price);
            finalViewHolder.view_dot = item1.findViewById(R.id.view_dot);

            item1.setTag(finalViewHolder);

            //动态创建子TextView
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // This single LayoutParams object is shared by all twenty cells; the margin is in
            // pixels.
            layoutParams1.leftMargin = 3;
            //最多显示20个格子
            for (int i = 0; i < 20; i++) {
                // The twenty cells cap the countdown display, and onTick leaves unshown any
                // characters past index 19. The cells start GONE, so an empty deadline leaves the
                // container blank.
                TextView itemTv = new TextView(context);
                itemTv.setLayoutParams(layoutParams1);
                itemTv.setVisibility(View.GONE);//默认都隐藏
                finalViewHolder.jiezhi_time_parent_layout.addView(itemTv);
            }

            // Must run after the cells exist, because the timer's onTick writes into the
            // container's children by index.
            initData1(finalViewHolder, position);
            
            return item1;

        }else if(type == MY_ITEM_2) {//已中标且订单状态为40
            ViewHolderPayed finalViewHolderPayed = new ViewHolderPayed();
            item2 = LayoutInflater.from(context).inflate(R.layout.bidding_two_page_adapter_item_layout_payed, null);
            // Sets the layout params explicitly, because inflating with a null parent left the row
            // without any.
            item2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT));

            finalViewHolderPayed.tv_status = (TextView) item2.findViewById(R.id.tv_status);
            finalViewHolderPayed.tv_product_name = (TextView) item2.findViewById(R.id.tv_product_name);
            finalViewHolderPayed.tv_product_name2 = (TextView) item2.findViewById(R.id.tv_product_name2);
            finalViewHolderPayed.tv_promise_done_time = (TextView) item2.findViewById(R.id.tv_promise_done_time);
            finalViewHolderPayed.tv_win_bid_time = (TextView) item2.findViewById(R.id.tv_win_bid_time);
            finalViewHolderPayed.tv_enterprise_name = (TextView) item2.findViewById(R.id.tv_enterprise_name);
            finalViewHolderPayed.tv_total_price = (TextView) item2.findViewById(R.id.tv_total_price);
            finalViewHolderPayed.tv_cancel = (TextView) item2.findViewById(R.id.tv_cancel);
            finalViewHolderPayed.tv_begin = (TextView) item2.findViewById(R.id.tv_begin);
            finalViewHolderPayed.view_dot = item2.findViewById(R.id.view_dot);
            // Container that receives the twenty countdown cells for the won-bid row.
            finalViewHolderPayed.llLayoutEndtime = (LinearLayout) item2.findViewById(R.id.ll_layout_endtime);



            item2.setTag(finalViewHolderPayed);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.leftMargin = 3;
            //最多显示20个格子
            for (int i = 0; i < 20; i++) {
                TextView itemTv = new TextView(context);
                itemTv.setLayoutParams(layoutParams2);
                itemTv.setVisibility(View.GONE);//默认都隐藏
                finalViewHolderPayed.llLayoutEndtime.addView(itemTv);
            }

            // As with initData1, the cells must be added first.
            initData2(finalViewHolderPayed , position);


            return item2 ;
        }

        //实际不会走到这里
        return convertView ;
    }

    /**
     * Holds the views of the won-bid row; a new instance is made on each getView call for that
     * type.
     */
    public class ViewHolderPayed {
        TextView tv_status = null ;//订单状态显示
        TextView tv_product_name = null ;
        TextView tv_product_name2 = null ;
        TextView tv_promise_done_time = null ;//承诺完成天数
        TextView tv_win_bid_time = null ;//中标时间
        TextView tv_enterprise_name = null ;//企业名称
        TextView tv_total_price = null ;//总价
        TextView tv_cancel = null ;//取消
        TextView tv_begin = null ;//开始
        View view_dot = null ;//未读小点
        
        LinearLayout llLayoutEndtime;//倒计时

        /**
         * The timer started by initData2 for this holder; it is also recorded in countDownMap.
         */
        CountDownTimer countDownTimer;//倒计时
    }

    /**
     * Fills a won-bid row. It counts down the time left until 24 hours after winBidTimeStr, then
     * sets the name, days, unread dot, win time, company and price, and wires the two buttons to
     * cancelListener.
     */
    private void initData2(ViewHolderPayed viewHolderPayed2, final int position) {

        //中标时间
        String winBidTimeStr = listBean.get(position).winBidTimeStr;

        if (!TextUtils.isEmpty(winBidTimeStr)){
            // winBidTimeStr must be a decimal count of milliseconds; Long.valueOf throws
            // NumberFormatException on any other non-empty text.
            final Long deadLine = Long.valueOf(winBidTimeStr) ;

            // This is null when called from getView with a new holder; the check matters only if a
            // holder is bound twice.
            if (viewHolderPayed2.countDownTimer != null){
                viewHolderPayed2.countDownTimer.cancel();
            }

            // Empties the text of every cell before the new timer writes into them.
            clearJiezhiTimeParentLayout(viewHolderPayed2.llLayoutEndtime);

            //中标后24小时的剩余时间
            final Long deadLineLong = 24 * 60 * 60 * 1000 - System.currentTimeMillis() + deadLine.longValue() ;
            Log.e("TAG", "deadLineLong==" + deadLineLong);

            // deadLineLong is 86,400,000 ms plus the win time minus now. For a win two hours ago
            // it is 79,200,000 ms, ticking once per second. Past 24 hours the value is zero or
            // less, and Android's CountDownTimer then calls onFinish at once without ticking;
            // onFinish is empty here, so the cells stay hidden.
            viewHolderPayed2.countDownTimer = new CountDownTimer(deadLineLong , 1000){

                public void onTick(long millisUntilFinished) {

                    // Builds the display text from the milliseconds left; its length decides how
                    // many cells are shown.
                    String countTimeByLongText = TimeTools.getCountTimeByLongText(millisUntilFinished);

                    //遍历所有格子，设置时间或者隐藏
                    for (int i = 0, size = viewHolderPayed2.llLayoutEndtime.getChildCount(); i < size; i++) {
                        // Every child was added by getView as a TextView, so the cast holds.
                        final TextView tv = (TextView) viewHolderPayed2.llLayoutEndtime.getChildAt(i);

                        // Won-bid cells use white text; initData1 uses a different colour for its
                        // cells.
                        tv.setTextColor(context.getResources().getColor(R.color.white)) ;

                        // Example: a five-character text shows cells 0 to 4 and hides cells 5 to
                        // 19.
                        if (i < countTimeByLongText.length()) {
                            tv.setVisibility(View.VISIBLE) ;

                            //顺着字符串逐个赋值
                            final char singleChar = countTimeByLongText.charAt(i);

                            String dischar = new Character(singleChar).toString() ;

                            //数字用图片显示，其他字符用文字显示
                            boolean checkAddress = Pattern.compile("[0-9]").matcher(dischar).matches() ;
                            // Only single characters 0 to 9 match, so digitSingle is always a
                            // valid index into the ten-entry arrayIconNumBer. A '7' gets the
                            // drawable at index 7.
                            if (checkAddress) {
                                //char ==》int
                                int digitSingle = Integer.valueOf(dischar);
                                //当前数字对应的图片
                                tv.setBackgroundResource(arrayIconNumBer [digitSingle]);

                            } else {
                                // Non-digit characters get text and no drawable.
                                tv.setText(dischar);
                            }
                        } else {
                            // Hides cells past the end of the text, such as when the text shrinks
                            // by one character.
                            tv.setVisibility(View.GONE);
                        }
                    }
                }

                public void onFinish() {

                }
            }.start();
            // SparseArray.put replaces any timer already stored under this position.
            countDownMap.put(position, viewHolderPayed2.countDownTimer);
        }


        //要显示的内容
        if ("1".equals(listBean.get(position).orderKind)){
            // Only one of the two name views is visible: tv_product_name when orderKind is "1",
            // tv_product_name2 for any other value including null. Both receive the same
            // orderName.
            viewHolderPayed2.tv_product_name.setVisibility(View.VISIBLE);
            viewHolderPayed2.tv_product_name2.setVisibility(View.GONE);
        }else{
            viewHolderPayed2.tv_product_name.setVisibility(View.GONE);
            viewHolderPayed2.tv_product_name2.setVisibility(View.VISIBLE);
        }

        viewHolderPayed2.tv_product_name.setText(listBean.get(position).orderName);
        viewHolderPayed2.tv_product_name2.setText(listBean.get(position).orderName);
        // completeDays is shown with a day suffix; a null value prints as "null".
        viewHolderPayed2.tv_promise_done_time.setText(listBean.get(position).completeDays + "天");

        // The unread dot is hidden only when isRead is exactly "1".
        if ("1".equals(listBean.get(position).isRead)){
            viewHolderPayed2.view_dot.setVisibility(View.GONE);
        }else{
            viewHolderPayed2.view_dot.setVisibility(View.VISIBLE);
        }

        //中标时间
        String wineBidTime  = DateUtil.timeStamp2Date(listBean.get(position).winBidTimeStr,"yyyy.MM.dd HH:mm") ;
        // Shows an empty string when the formatter returns null or empty.
        viewHolderPayed2.tv_win_bid_time.setText(TextUtils.isEmpty(wineBidTime) ? "" : wineBidTime);

        viewHolderPayed2.tv_enterprise_name.setText(listBean.get(position).enterpriseName);
        viewHolderPayed2.tv_total_price.setText(StringUtils.m2(listBean.get(position).totalQuoteCash));

        // position is captured at bind time and passed to the listener as an index into the list
        // as it was then.
        viewHolderPayed2.tv_cancel .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener is set, taps on either button do nothing.
                if (cancelListener != null){
                    cancelListener.onCancel(position);
                }
            }
        });

        viewHolderPayed2.tv_begin .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null){
                    cancelListener.onBegin(position);
                }
            }
        });
    }

    /**
     * Indexed by digit value, from 0 to 9; the two onTick methods read from it.
     */
    int [] arrayIconNumBer = new int[]{
            R.drawable.pd_c_0 ,//0
            R.drawable.pd_c_1 ,//1
            R.drawable.pd_c_2 ,//2
            R.drawable.pd_c_3 ,//3
            R.drawable.pd_c_4 ,//4
            R.drawable.pd_c_5 ,//5
            R.drawable.pd_c_6 ,//6
            R.drawable.pd_c_7 ,//7
            R.drawable.pd_c_8 ,//8
            R.drawable.pd_c_9 ,//9
    } ;


    /**
     * Fills a bidding row in three steps. quoteStatus chooses the status text, icon, label and
     * date or place; the name, days and price are then set. Finally the status chooses between the
     * fixed end text and a countdown to tenderDeadlineStr.
     */
    private  void initData1(final ViewHolder finalViewHolder, final int position ) {
        //rlquoteStatus:投标状态 1投标中(快报), 2已中标(快报), 3已接单, 4未中标, 5退款中, 6退款成功, 98-已取消, 99-已取消
        if ("1".equals(listBean.get(position).quoteStatus)) {
            // Status "1" shows the status in the theme colour and uses createTimeStr as its time.
            finalViewHolder.tv_status_.setText("竞标中");
            finalViewHolder.tv_status_payed.setVisibility(View.GONE);
            finalViewHolder.tv_status_.setTextColor(context.getResources().getColor(R.color.app_theme_color_text_FE6600)) ;

            finalViewHolder.img_1.setImageResource(R.drawable.bidding_list_time_normal);
            finalViewHolder.tv_2.setText("投标时间");

            //投标时间
            String wineBidTime  = DateUtil.timeStamp2Date(listBean.get(position).createTimeStr,"yyyy/MM/dd HH:mm") ;
            finalViewHolder.tv_3.setText(TextUtils.isEmpty(wineBidTime) ? "" : wineBidTime);

        }else if("2".equals(listBean.get(position).quoteStatus)){

            // Status "2" shows winBidTimeStr as its time. Rows with status "2" and order status
            // "40" never reach this branch, because getItemViewType sends them to the won-bid
            // layout.
            finalViewHolder.tv_status_.setText("已中标");

            // The green label appears only for order status "30"; every other order status hides
            // it.
            if ("30".equals(listBean.get(position).orderStatus)){
                finalViewHolder.tv_status_payed.setText("用户未付款");
                finalViewHolder.tv_status_payed.setVisibility(View.VISIBLE);
                finalViewHolder.tv_status_payed.setBackgroundResource(R.drawable.shape_corner_solid_green);

            } else {//其他情况，一律隐藏
                finalViewHolder.tv_status_payed.setVisibility(View.GONE);
            }


            finalViewHolder.tv_status_.setTextColor(context.getResources().getColor(R.color.color_999999)) ;

            finalViewHolder.img_1.setImageResource(R.drawable.bidding_list_time_hammer);
            finalViewHolder.tv_2.setText("中标时间");

            //中标时间
            String wineBidTime  = DateUtil.timeStamp2Date(listBean.get(position).winBidTimeStr,"yyyy/MM/dd HH:mm") ;
            finalViewHolder.tv_3.setText(TextUtils.isEmpty(wineBidTime) ? "" : wineBidTime);

        }else{

            // Status values not listed below, such as null, leave tv_status_ with whatever text
            // the layout gives it.
            if ("0".equals(listBean.get(position).quoteStatus)) {
                finalViewHolder.tv_status_.setText("投标未付款");
            } else if ("3".equals(listBean.get(position).quoteStatus)) {
                finalViewHolder.tv_status_.setText("已接单");
            } else if ("4".equals(listBean.get(position).quoteStatus)) {
                finalViewHolder.tv_status_.setText("未中标");
            } else if ("5".equals(listBean.get(position).quoteStatus)) {
                finalViewHolder.tv_status_.setText("退款中");
            } else if ("6".equals(listBean.get(position).quoteStatus)) {
                finalViewHolder.tv_status_.setText("退款成功");
            }  else if ("98".equals(listBean.get(position).quoteStatus)) {
                finalViewHolder.tv_status_.setText("已取消");
            }  else if ("99".equals(listBean.get(position).quoteStatus)) {
                finalViewHolder.tv_status_.setText("已取消");
            }

            // Every status in this branch hides the green label, uses grey text and shows
            // dealAddress with the location icon.
            finalViewHolder.tv_status_payed.setVisibility(View.GONE);
            finalViewHolder.tv_status_.setTextColor(context.getResources().getColor(R.color.color_999999)) ;

            finalViewHolder.img_1.setImageResource(R.drawable.home_list_icon_location_normal);
            finalViewHolder.tv_2.setText("办理地区");

            //办理地区
            finalViewHolder.tv_3.setText(listBean.get(position).dealAddress);
        }

        //未读时显示小点
        if ("1".equals(listBean.get(position).isRead)){
            finalViewHolder.view_dot.setVisibility(View.GONE);
        }else{
            finalViewHolder.view_dot.setVisibility(View.VISIBLE);
        }



         // Both name views receive orderName, and orderKind decides which one is visible.
         finalViewHolder.tv_product_name.setText(listBean.get(position).orderName);
         finalViewHolder.tv_product_name2.setText(listBean.get(position).orderName);

        if ("1".equals(listBean.get(position).orderKind)){
            finalViewHolder.tv_product_name.setVisibility(View.VISIBLE);
            finalViewHolder.tv_product_name2.setVisibility(View.GONE);
        }else{
            finalViewHolder.tv_product_name.setVisibility(View.GONE);
            finalViewHolder.tv_product_name2.setVisibility(View.VISIBLE);
        }

        finalViewHolder.tv_pre_done_time .setText(listBean.get(position).completeDays + "天");
        // Prefixes the formatted price with the yuan sign.
        finalViewHolder.tv_quote_price.setText("¥" + StringUtils.m2(listBean.get(position).totalQuoteCash));

        //投标截止时间（右边）
        //未中标、退款中、退款成功、已取消时直接显示即将结束
        if("4".equals(listBean.get(position).quoteStatus)
                || "6".equals(listBean.get(position).quoteStatus)
                || "5".equals(listBean.get(position).quoteStatus)
                || "98".equals(listBean.get(position).quoteStatus)
                || "99".equals(listBean.get(position).quoteStatus)) {

            // Statuses "4", "5", "6", "98" and "99" get the fixed end text and no timer. Every
            // other status, including "0" to "3", goes to the countdown branch.
            finalViewHolder.jiezhi_time_parent_layout.setVisibility(View.GONE);
            finalViewHolder.tv_end_time.setVisibility(View.VISIBLE);
            finalViewHolder.tv_end_time.setText("即将结束");

        }else{
            // Shows the cell container before any timer runs. If tenderDeadlineStr is empty, its
            // cells stay GONE and the row shows no time.
            finalViewHolder.jiezhi_time_parent_layout.setVisibility(View.VISIBLE);
            finalViewHolder.tv_end_time.setVisibility(View.GONE);

            //投标截止时间
            String orderEndTimeStr = listBean.get(position).tenderDeadlineStr;

            if (!TextUtils.isEmpty(orderEndTimeStr)){
                // The deadline must be a decimal count of milliseconds, to match
                // System.currentTimeMillis.
                final Long deadLine = Long.valueOf(orderEndTimeStr) ;

                if (finalViewHolder.countDownTimer != null){
                    finalViewHolder.countDownTimer.cancel();
                }

                clearJiezhiTimeParentLayout(finalViewHolder.jiezhi_time_parent_layout);

                //距离截止时间的剩余时间
                final Long deadLineLong = deadLine.longValue() - System.currentTimeMillis() ;
                // Example: a deadline 90,000 ms away gives about 90 one-second ticks before
                // onFinish. A deadline already past gives a negative length, so CountDownTimer
                // calls onFinish at once and the end text shows.
                finalViewHolder.countDownTimer = new CountDownTimer(deadLineLong , 1000){

                    public void onTick(long millisUntilFinished) {

                        String countTimeByLongText = TimeTools.getCountTimeByLongText(millisUntilFinished);

                        //遍历所有格子，设置时间或者隐藏
                        for (int i = 0, size = finalViewHolder.jiezhi_time_parent_layout.getChildCount(); i < size; i++) {
                            final TextView tv = (TextView) finalViewHolder.jiezhi_time_parent_layout.getChildAt(i);

                            // Bidding cells use an orange text colour.
                            tv.setTextColor(context.getResources().getColor(R.color.color_FF761A)) ;

                            if (i < countTimeByLongText.length()) {
                                tv.setVisibility(View.VISIBLE) ;

                                //顺着字符串逐个赋值
                                final char singleChar = countTimeByLongText.charAt(i);

                                String dischar = new Character(singleChar).toString() ;

                                //数字用图片显示，其他字符用文字显示
                                boolean checkAddress = Pattern.compile("[0-9]").matcher(dischar).matches() ;
                                if (checkAddress) {
                                    //char ==》int
                                    int digitSingle = Integer.valueOf(dischar);
                                    //当前数字对应的图片
                                    tv.setBackgroundResource(arrayIconNumBer [digitSingle]);

                                } else {
                                    tv.setText(dischar);
                                }
                            } else {
                                tv.setVisibility(View.GONE);
                            }
                        }

                        // Each tick shows the cells again and hides the end text.
                        finalViewHolder.jiezhi_time_parent_layout.setVisibility(View.VISIBLE);
                        finalViewHolder.tv_end_time.setVisibility(View.GONE);
                    }

                    public void onFinish() {

                        // Swaps the cells for the fixed end text once the deadline passes.
                        finalViewHolder.jiezhi_time_parent_layout.setVisibility(View.GONE);
                        finalViewHolder.tv_end_time.setVisibility(View.VISIBLE);
                        finalViewHolder.tv_end_time.setText("即将结束");
                    }
                }.start();



                //用于倒计时的管理
                countDownMap.put(position , finalViewHolder.countDownTimer);
            }
        }
    }//end initData1


    //列表数据改变
    public void  setData(List<BiddingListBean.Content.Data> list ) {

        // The list is emptied first, so a null or empty argument leaves the adapter with no rows.
        listBean.clear();
        if (list != null && list.size() > 0){
            listBean.addAll(list) ;
        }
        // Has the ListView ask for rows again; each new row cancels the old timer for its position
        // in getView.
        notifyDataSetChanged();
    }

    public void addData(List<BiddingListBean.Content.Data> list) {

        if (list != null && list.size() > 0){
            // Appends after the current rows, so existing positions and their timer keys stay the
            // same.
            listBean.addAll(list) ;
        }
        notifyDataSetChanged();
    }

    /**
     * Cancels and removes the timer stored for one position; positions with no timer are ignored.
     */
    private void cancelTimer(int position) {
        CountDownTimer oldTimer = countDownMap.get(position);
        if (oldTimer != null) {
            oldTimer.cancel();
            countDownMap.remove(position);
        }
    }

    /**
     * 取消所有的计数器
     */
    public void cancelAllTimers() {

        if (countDownMap == null){
            return;
        }

        Log.e("TAG" , "size :  " + countDownMap.size());

        int size = countDownMap.size();
        for (int i = 0 ; i < size; i++){
            // keyAt walks the stored positions in order. Timers are cancelled but left in the map;
            // cancelTimer removes an entry when getView next draws that position.
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Holds the views of a bidding row, including tv_2 and tv_3, which show the label and value
     * for time or place.
     */
    public class ViewHolder {

        LinearLayout jiezhi_time_parent_layout;
        TextView tv_product_name = null ;
        TextView tv_product_name2 = null ;

        TextView tv_end_time = null ;// 结束时间
        TextView tv_pre_done_time = null ;//承诺完成天数
        TextView tv_3 = null ;
        TextView tv_2 = null ;
        ImageView img_1 = null ;
        TextView tv_quote_price = null ;//报价
        TextView tv_status_ = null ;//状态
        TextView tv_status_payed = null ;//状态绿色显示
        View view_dot = null ;//未读小点

        /**
         * The timer started by initData1 for this holder; it is also recorded in countDownMap.
         */
        CountDownTimer countDownTimer ;//倒计时
    }

    /**
     * Sets every child's text to an empty string. Backgrounds and visibility are left as they are.
     */
    private void clearJiezhiTimeParentLayout(LinearLayout childContainer) {

        if (childContainer != null){
            for (int i = 0 ; i < childContainer.getChildCount(); i++){
                TextView tv = (TextView) childContainer.getChildAt(i);
                tv.setText("");//先清空
            }
        }
    }

    /**
     * Receives cancel and begin taps from won-bid rows; it is null until setCancelListener is
     * called.
     */
    private CancelListener cancelListener;

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * onCancel and onBegin each receive the adapter position of the tapped row.
     */
    public interface CancelListener {
        void onCancel(int position);
        void onBegin(int position);
    }


}
