/*
 * Shows the quote detail of one bid. initDataView takes the bid status and quote number from the
 * host activity, labels the status, then posts the quote number to /order/getQuoteDetail through
 * the presenter. The presenter hands the JSON back to getDataSuccess, which parses it into
 * quoteDetailModel and fills the promise terms and the price breakdown. It then rebuilds one block
 * per product, with one row per fee. quoteNo is the only state carried from initDataView to the
 * request, so it must be set before requestDetailData runs.
 */
package com.norvotia.b.serv.app.ui.Biddiing.detail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpFragment;
import com.norvotia.b.serv.app.ui.Inservice.detail.activity.BiddingDetailAndQuoteOrderActivity2;
import com.norvotia.b.serv.mvp.bean.QuoteDetailModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.BidStringUtils;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class QuoteOrderFragment extends MvpFragment<NetWorkPresenter> implements NetWorkView{

    @BindView(R.id.tv_status)
    TextView tv_status;//竞标中 已中标  未中标
    @BindView(R.id.tv_promise_service_days)
    TextView tv_promise_service_days;
    @BindView(R.id.tv_overdue_promise_period)
    TextView tv_overdue_promise_period;
    @BindView(R.id.ll_project_quote_price)
    LinearLayout ll_project_quote_price;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_platform_service_price_left)
    TextView tv_platform_service_price_left;
    @BindView(R.id.tv_platform_service_price_right)
    TextView tv_platform_service_price_right;
    @BindView(R.id.tv_tax_price_right)
    TextView tv_tax_price_right;
    @BindView(R.id.tv_real_make_money)
    TextView tv_real_make_money;
    //====================data====================
    private QuoteDetailModel quoteDetailModel;
    /**
     * Stays null when the host is neither quote activity; the parameter map then carries a null
     * under quoteNo.
     */
    private String quoteNo = null;
    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected View loadLayout() {
        // Reuses the root inflated the first time, so later view creations rebind the same view
        // objects.
        if(rootViewParent == null){
            rootViewParent = getLayoutInflater().inflate(R.layout.bidding_quoteorder_fragment, null);
        }
        return rootViewParent;
    }

    @Override
    protected Unbinder binderView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void initViewListerner() {

    }

    @Override
    protected void initDataView() {

        // Defaults to 0, which matches no branch below. When the host is not
        // BiddingDetailAndQuoteOrderActivity, the label keeps whatever the layout gives it; 3 and
        // any other unlisted code do the same.
        int status = 0;
        if(getActivity() instanceof BiddingDetailAndQuoteOrderActivity){
            status = ((BiddingDetailAndQuoteOrderActivity) getActivity()).getStatus();
        }

        if (status == 1){
            tv_status.setText("竞标中");
        }else if (status ==2){//出结果
            tv_status.setText("已中标");
        }else if(status ==4){//出结果
            tv_status.setText("未中标");
        }else if(status ==5){//退款中
            tv_status.setText("退款中");
        }else if(status ==6){//退款成功
            tv_status.setText("退款成功");
        }else if(status ==98||status ==99){//已取消
            tv_status.setText("已取消");
        }


        if(getActivity() instanceof BiddingDetailAndQuoteOrderActivity){
            quoteNo = ((BiddingDetailAndQuoteOrderActivity) getActivity()).quoteNo;
        }else if(getActivity() instanceof BiddingDetailAndQuoteOrderActivity2){
            quoteNo = ((BiddingDetailAndQuoteOrderActivity2) getActivity()).quoteNo;
        }
        // Runs last so the request goes out with the quoteNo just read.
        requestDetailData();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataFail(String code, String api) {

    }

    /**
     * Handles every response without checking api, since requestDetailData is the only request
     * this fragment makes.
     */
    @Override
    public void getDataSuccess(String json, String api) {

        try {
            //解析成对象
            quoteDetailModel = (QuoteDetailModel) JsonParser.getInstance().parserJson(json, QuoteDetailModel.class);

            tv_promise_service_days.setText(quoteDetailModel.content.completeDays+"天");
            // The fine amount is formatted by StringUtils.m2; the cycle length is shown as
            // received.
            tv_overdue_promise_period.setText("每"+ quoteDetailModel.content.overduCycle +"天,处罚"+ StringUtils.m2(quoteDetailModel.content.overduFine) +"元");


            //总价
            String totalCash = quoteDetailModel.content.totalQuoteCash;
            // Stays 0.0 for a null or empty total, so every derived amount below is 0. The
            // displayed total still passes the raw string to StringUtils.m2.
            Double allPrice = 0.0;
            if(!TextUtils.isEmpty(totalCash)){
                allPrice = Double.parseDouble(totalCash);
            }
            tv_total.setText("¥"+StringUtils.m2(totalCash));

            //平台服务费
            String commissionRate = quoteDetailModel.content.commissionRate;
            tv_platform_service_price_left.setText("平台服务费"+commissionRate+"%");
            // commissionRate must be a numeric string and may carry a fractional part such as
            // "12.5".
            double rate = 0;
            if(!TextUtils.isEmpty(commissionRate)){
                rate = Double.parseDouble(commissionRate);
            }
            // Commission is rate percent of the total: total 1000 and rate 10 give 100.
            double right = (double)rate*allPrice/100;
            tv_platform_service_price_right.setText("-¥"+StringUtils.m2(String.valueOf(right)));
            // Tax is 4 percent of what remains after commission: (100 - 10) * 1000 * 4 / 10000 =
            // 36 for the same numbers. The net earnings shown next are total minus commission
            // minus tax, 1000 - 100 - 36 = 864.
            double right1 = ((double)100-rate)*allPrice*4/10000;
            tv_tax_price_right.setText("-¥"+StringUtils.m2(String.valueOf(right1)));

            //实际赚取
            tv_real_make_money.setText("¥"+StringUtils.m2(String.valueOf(allPrice-right-right1)));

            //待定报价
            List<QuoteDetailModel.Content.OrdersQuoteDetailVoList> ordersQuoteDetailVoList = quoteDetailModel.content.ordersQuoteDetailVoList;
            // Clears earlier product blocks so a repeated response does not append a second copy.
            ll_project_quote_price.removeAllViews();

            //item
            for (int i = 0; i < ordersQuoteDetailVoList.size(); i++) {
                QuoteDetailModel.Content.OrdersQuoteDetailVoList ordersQuoteDetailVoList1 = ordersQuoteDetailVoList.get(i);
                // Each product gets an outer block whose ll_bid_price holds its fee rows; the
                // block is inflated without a parent and attached later by addView.
                View outerView = LayoutInflater.from(mActivity).inflate(R.layout.quote_order_detail_list_item_layout_outer,null);
                TextView tv_product_name_quote = (TextView) outerView.findViewById(R.id.tv_product_name_quote);
                LinearLayout ll_bid_price = (LinearLayout) outerView.findViewById(R.id.ll_bid_price);

                tv_product_name_quote.setText(ordersQuoteDetailVoList1.productName);
                ll_bid_price.removeAllViews();

                //item
                List<QuoteDetailModel.Content.OrdersQuoteDetailVoList.OrdersQuoteFeeVos> ordersQuoteFeeVos = ordersQuoteDetailVoList1.ordersQuoteFeeVos;
                for (QuoteDetailModel.Content.OrdersQuoteDetailVoList.OrdersQuoteFeeVos s:ordersQuoteFeeVos) {
                    View innerView = LayoutInflater.from(mActivity).inflate(R.layout.quote_order_detail_list_item_layout_inner,null);
                    TextView tv_left = (TextView) innerView.findViewById(R.id.tv_left);
                    TextView tv_right = (TextView) innerView.findViewById(R.id.tv_right);

                    tv_left.setText(s.chargeName);
                    // A fee without unitValue shows just the price; otherwise it shows the price
                    // times the unit count. unitValue is truncated to an int, so "2.7" shows as
                    // *2. price must parse as a number in both cases.
                    if(TextUtils.isEmpty(s.unitValue)){
                        tv_right.setText("¥"+ BidStringUtils.formatValue(Double.parseDouble(s.price)));
                    }else{
                        tv_right.setText("¥"+BidStringUtils.formatValue(Double.parseDouble(s.price))+"*"+(int)Double.parseDouble(s.unitValue));
                    }

                    ll_bid_price.addView(innerView);
                }

                // Added only after all of its fee rows are filled in.
                ll_project_quote_price.addView(outerView);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //取消订单后更新状态
    public void resetUIAfterCancel(){
        // Only relabels the status; the price breakdown stays as last rendered.
        tv_status.setText("已取消");
    }
    //获取报价详情
    private void requestDetailData(){
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("quoteNo",quoteNo);
        // The last argument is the api tag handed back to getDataSuccess or getDataFail.
        mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/order/getQuoteDetail", paramsMap,"/order/getQuoteDetail");
    }

}
