/*
 * Binds order data items into RecyclerView rows through BaseQuickAdapter, using one parent layout
 * whose parts are shown or hidden per item and per the adapter's type and tab settings. convert
 * passes each row to baseItemViewThree. That method starts a CountUpTimer for the row's time text,
 * fills the texts and the price block, and wires the follow button, the memo expand toggle and the
 * row click that opens the order detail screen. Timers live on each HomeViewHolder and in
 * countUpMap, keyed by the time view's hash code. A rebind cancels the holder's old timer, and
 * cancelAllTimers stops every registered one. setCurFragment must be called before any follow
 * click, because the click handler calls the fragment directly.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.home.HomePageFragment;
import com.norvotia.b.serv.app.ui.home.detail.newdetail.ProjectOrderDetailNewActivity;
import com.norvotia.b.serv.mvp.bean.CategoryGetCategoryBean;
import com.norvotia.b.serv.mvp.bean.ProductCenterListBean;
import com.norvotia.b.serv.uilts.BidStringUtils;
import com.norvotia.b.serv.uilts.CountUpTimer;
import com.norvotia.b.serv.uilts.DateUtil;

import java.util.List;

public class HomePageAdapter extends BaseQuickAdapter<ProductCenterListBean.Content.Data, HomePageAdapter.HomeViewHolder> {
    /**
     * Used both for inflating and for starting the detail activity from a row click.
     */
    private Context context;
    LayoutInflater mInflater = null;
    private HomePageFragment fragment;
    List<CategoryGetCategoryBean.Content.Category> categoryGetCategoryBeandataList;
    //更新Item时间的timer集合
    private SparseArray<CountUpTimer> countUpMap;
    /**
     * A value of 2 switches the send-time text to auditTime and hides the countdown and the
     * difficulty badge. Any other value shows them.
     */
    private int curSmoothTabllePosstion = 0;
    /**
     * "2" selects auditTime as the timer start, the total-price block and the audit date. Any
     * other value selects orderBeginTime and the quote block. The value is also passed to the
     * detail screen.
     */
    private String type = "1";
    /**
     * Only rows bound after this call see the new type, and existing rows change when they are
     * next rebound.
     */
    public void setType(String type) {
        this.type = type;
    }

    public HomePageAdapter(Context context, List<ProductCenterListBean.Content.Data> listBean) {
        // The parent layout id is handed to BaseQuickAdapter, which inflates it for every row.
        super(R.layout.home_page_adapter_item_new_parent_layout, listBean);
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
        countUpMap = new SparseArray<>();
    }

    public void setCurFragment(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    public void setCategoryGetCategoryBeandataList(List<CategoryGetCategoryBean.Content.Category> categoryGetCategoryBeandataList) {
        this.categoryGetCategoryBeandataList = categoryGetCategoryBeandataList;
    }

    @Override
    protected void convert(HomeViewHolder baseViewHolder, ProductCenterListBean.Content.Data item) {
        baseItemViewThree(baseViewHolder, item);
    }

    private void baseItemViewThree(HomeViewHolder baseViewHolder, final ProductCenterListBean.Content.Data posBeanData) {
        baseViewHolder.setVisible(R.id.home_page_adapter_item_layout_too, true);
        // The time text is reset first so a recycled row never shows the previous item's count
        // while the new timer starts.
        baseViewHolder.setText(R.id.project_item_time_text_too_id, "00时00分00秒");

        // Only orderKind 1 and 2 set the badge's visibility. Any other value leaves it as the
        // recycled view had it.
        if(posBeanData.orderKind==1){
            baseViewHolder.setVisible(R.id.iv_order_kind, false);
        }else if(posBeanData.orderKind==2){
            baseViewHolder.setVisible(R.id.iv_order_kind, true);
        }
        Long aLong =0L;
        // A recycled holder still owns its previous timer. It is cancelled first so two timers
        // never write into the same TextView, and a row without a deadline runs none.
        if(baseViewHolder.countUpTimer !=null){
            baseViewHolder.countUpTimer.cancel();
        }
        if (posBeanData.tenderDeadline != null) {
            aLong= Long.valueOf(posBeanData.tenderDeadline);
            // With a deadline present, the timer's start value is auditTime when the type is "2",
            // and the parsed orderBeginTime otherwise.
            aLong= type.equals("2")?posBeanData.auditTime:Long.valueOf(posBeanData.orderBeginTime);

            if(aLong>0) {
                // The start value is divided by 1000 before it reaches CountUpTimer, so an
                // orderBeginTime of 90000 is passed as 90. Each tick string is written into the
                // row's time view.
                baseViewHolder.countUpTimer = new CountUpTimer(aLong / 1000, 1000, 1) {
                    @Override
                    public void onTickStr(String abc) {
                        baseViewHolder.setText(R.id.project_item_time_text_too_id, "" + abc);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onTickLong(long millisUntilFinished) {

                    }
                }.start();
                // The timer is registered so that cancelAllTimers can reach it even after its
                // holder has been rebound to another item.
                int hashCode = baseViewHolder.getView(R.id.project_item_time_text_too_id).hashCode();
                countUpMap.put(hashCode, baseViewHolder.countUpTimer);
            }else {
                // A start value of zero or less shows a fixed 00:00:00, and no timer runs.
                baseViewHolder.setText(R.id.project_item_time_text_too_id, "00:00:00");
            }
        }
        baseViewHolder.setText(R.id.name_id, posBeanData.orderName);
        String data = null;
        try {
            // The visibility calls sit inside the try, so if the date conversion throws, they are
            // skipped for this bind.
            if (curSmoothTabllePosstion == 2) {
                data = DateUtil.changeTime(posBeanData.auditTime);
                baseViewHolder.setVisible(R.id.project_item_time_text_too_id,false);
                baseViewHolder.setVisible(R.id.project_item_time_text_key_too_id,false);
                baseViewHolder.setVisible(R.id.iv_yinan_txt,false);
            } else {
                data = DateUtil.timeStamp2Date(posBeanData.orderBeginTime, DateUtil.FORMAT_point_yyyy_MM_dd);
                baseViewHolder.setVisible(R.id.project_item_time_text_too_id,true);
                baseViewHolder.setVisible(R.id.project_item_time_text_key_too_id,true);
                if(posBeanData.difficultType==1){
                    baseViewHolder.setVisible(R.id.iv_yinan_txt,true);
                }else {
                    baseViewHolder.setVisible(R.id.iv_yinan_txt,false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When no formatted date was produced, the raw enterpriseDate is shown instead.
        if (data != null) {
            baseViewHolder.setText(R.id.project_item_send_time_text_too_id, data);
        } else {
            baseViewHolder.setText(R.id.project_item_send_time_text_too_id, posBeanData.enterpriseDate);
        }

        // The deposit is parsed as a number. For example, "12.5" shows the price block with the
        // formatted value, while "0" hides the block even though its text is still set.
        if (!TextUtils.isEmpty(posBeanData.deposit)) {
            Double aDouble = Double.valueOf(posBeanData.deposit);
            if (aDouble <= 0) {
                baseViewHolder.setVisible(R.id.price_parent_linearlayout_id, false);
            } else {
                baseViewHolder.setVisible(R.id.price_parent_linearlayout_id, true);
            }
            baseViewHolder.setText(R.id.price_id,"¥"+ BidStringUtils.formatValue(aDouble));
        } else {
            baseViewHolder.setVisible(R.id.price_parent_linearlayout_id, false);
            baseViewHolder.setText(R.id.price_id,"¥0.00");

        }

        baseViewHolder.setText(R.id.project_item_area_text_too_id,"" +posBeanData.dealAddress);
        baseViewHolder.setText(R.id.project_item_bidding_num_text_too_id,posBeanData.bidderCount + "人");


        ImageView ll_guanzhu = baseViewHolder.getView(R.id.project_item_guanzhu_btn_too_id);
        ll_guanzhu.setTag(posBeanData);
        // The follow icon follows userCare on every bind, so a rebind after a click shows the new
        // state.
        if (!posBeanData.userCare) {
            baseViewHolder.setImageResource(R.id.project_item_guanzhu_btn_too_id, R.drawable.home_list_new_collection_normal);
        } else {
            baseViewHolder.setImageResource(R.id.project_item_guanzhu_btn_too_id, R.drawable.home_list_icon_collection_pressed);
        }

        ll_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductCenterListBean.Content.Data bean = (ProductCenterListBean.Content.Data) view.getTag();
                    // A click flips userCare, moves followCount by one (for example 3 becomes 4
                    // when following) and sends the matching follow or cancel request through the
                    // fragment.
                    if (!bean.userCare) {
                        ((ImageView)view).setImageResource(R.drawable.home_list_new_collection_normal);
                        bean.userCare = true;
                        bean.followCount = bean.followCount+1;
                        fragment.requestV1FollowData(bean.orderNo);
                    } else {
                        ((ImageView)view).setImageResource(R.drawable.home_list_icon_collection_pressed);
                        bean.userCare = false;
                        bean.followCount = bean.followCount-1;
                        fragment.requestV1CancelFollowData(bean.orderNo);
                    }
                    // The position is read at click time, because the row may have moved since it
                    // was bound. The bean payload asks for a partial rebind of that row.
                    int position = baseViewHolder.getAdapterPosition();
                    notifyItemChanged(position, bean);
                }
            });

            // This shows the follow count stored in the bean, which the click handler above
            // adjusts before the row is rebound.
            baseViewHolder.setText(R.id.home_list_item_flow_txt_too_id,"" +posBeanData.followCount);

            if(!TextUtils.isEmpty(posBeanData.orderMemo)){
                baseViewHolder.setText(R.id.order_memo_id,posBeanData.orderMemo);

                final ImageView next_expend_text_btn = baseViewHolder.getView(R.id.next_expend_text_btn_id);
                // The button starts invisible and is shown or hidden only after the posted check
                // below has measured the memo's lines.
                next_expend_text_btn.setVisibility(View.INVISIBLE);
                next_expend_text_btn.setTag(posBeanData);
                next_expend_text_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProductCenterListBean.Content.Data bean = (ProductCenterListBean.Content.Data) view.getTag();
                        next_expend_text_btn(bean, baseViewHolder);
                    }
                });
                final TextView memoText = baseViewHolder.getView(R.id.order_memo_id);
                // The Runnable is posted because getLineCount is only meaningful after the
                // TextView has been laid out.
                memoText.post(new Runnable() {

                    @Override
                    public void run() {

                        if(posBeanData.isExpend ){

                            // Using the memo's character count as the line limit means even one
                            // character per line fits. For example, a 40-character memo may take
                            // up to 40 lines.
                            int length = posBeanData.orderMemo.length();

                            memoText.setEllipsize(TextUtils.TruncateAt.END);
                            memoText.setMaxLines(length);

                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            next_expend_text_btn.setLayoutParams(layoutParams);

                            next_expend_text_btn.setBackgroundResource(R.drawable.ic_expend_img_nomle);

                        }else {

                            memoText.setEllipsize(TextUtils.TruncateAt.END);
                            // When collapsed, the memo is cut to two lines with a trailing
                            // ellipsis.
                            memoText.setMaxLines(2);

                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            next_expend_text_btn.setLayoutParams(layoutParams);

                            next_expend_text_btn.setBackgroundResource(R.drawable.ic_expend_img_press);

                        }

                        // A memo that lays out on one line has nothing to expand, so the toggle is
                        // hidden.
                        if(memoText.getLineCount() == 1 ){
                            baseViewHolder.setVisible(R.id.next_expend_text_btn_id,false);
                        }else {
                            baseViewHolder.setVisible(R.id.next_expend_text_btn_id,true);
                        }
                    }
                });

                RelativeLayout expendParentView = baseViewHolder.getView(R.id.next_expend_text_btn_parent_id);
                expendParentView.setTag(posBeanData);
                expendParentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {

                        // The toggle is deferred to the view's message queue rather than run
                        // inside the click callback.
                        view.post(new Runnable(){

                            @Override
                            public void run() {
                                ProductCenterListBean.Content.Data bean = (ProductCenterListBean.Content.Data) view.getTag();
                                next_expend_text_btn(bean,baseViewHolder );
                            }

                        });

                    }
                });

                baseViewHolder.setVisible(R.id.order_memo_id,true);
            }else {
                baseViewHolder.setVisible(R.id.order_memo_id,false);
            }

        // Type "2" swaps to the total-price block and replaces the send-time text set above with
        // the formatted auditTime.
        if(type.equals("2")){
            baseViewHolder.setImageResource(R.id.djzb_iv,R.drawable.go_jd);
            baseViewHolder.setText(R.id.djzb_total,"￥"+ BidStringUtils.formatValue(Double.parseDouble(String.valueOf(posBeanData.price))));
            baseViewHolder.getView(R.id.jb_ll).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.zbj_ll).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.project_item_send_time_text_too_id, DateUtil.getDateToString(posBeanData.auditTime));
        }else {
            baseViewHolder.setImageResource(R.id.djzb_iv,R.drawable.to_quote);
            baseViewHolder.getView(R.id.jb_ll).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.zbj_ll).setVisibility(View.GONE);
        }

        // The bean is tagged on the row so the click opens the detail screen for the item of the
        // latest binding, passing its orderNo and the adapter's type.
        baseViewHolder.getConvertView().setTag(posBeanData);
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductCenterListBean.Content.Data bean = (ProductCenterListBean.Content.Data) view.getTag();
                    Intent intent = new Intent(context, ProjectOrderDetailNewActivity.class);
                    intent.putExtra("orderNo", bean.orderNo);
                    intent.putExtra("type",type);
                    context.startActivity(intent);
                }
            });


    }

    /**
     * Carries the row's running timer so a later bind on the same holder can cancel it before
     * starting another.
     */
    public class HomeViewHolder extends BaseViewHolder{
        public CountUpTimer countUpTimer ;

        public HomeViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Cancels every timer that a bind registered. The map entries are kept, so calling this again
     * only cancels the same timers once more.
     */
    public void cancelAllTimers(){
        if(countUpMap == null){
            return;
        }
        int size = countUpMap.size();
        for(int i=0; i<size; i++){
            int key = countUpMap.keyAt(i);
            CountUpTimer countUpTimer = countUpMap.get(key);
            if(countUpTimer != null){
                countUpTimer.cancel();
            }
        }
    }

    /**
     * Flips the item's expanded flag and rebinds its row, where the posted memo check applies
     * either the full line limit or two lines.
     */
    private void next_expend_text_btn(final ProductCenterListBean.Content.Data bean, HomeViewHolder holder) {

        if(!bean.isExpend){
            bean.isExpend = true;
        }else {
            bean.isExpend = false;
        }
        notifyItemChanged(holder.getAdapterPosition(),bean);
    }

    /**
     * Stores the tab position that baseItemViewThree compares against 2. Rows bound afterwards
     * pick up the new value.
     */
    public void setCurDataType(int curSmoothTabllePosstion) {
        this.curSmoothTabllePosstion = curSmoothTabllePosstion;
    }
}
