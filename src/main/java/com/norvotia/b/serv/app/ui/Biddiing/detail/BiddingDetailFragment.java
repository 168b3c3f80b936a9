/*
 * Shows the detail of one bidding order inside either of two host activities. initDataView copies
 * orderNo and quoteNo from the host, sets up the list and posts both keys to /order/detail/sbc
 * through the presenter. getDataSuccess parses the reply into ProductOrderDetailNewBean and stores
 * its content. For BiddingDetailAndQuoteOrderActivity it also writes the quote and order status
 * back to the host. Then bindUIData fills the header, order times, detail list and contact rows.
 * The host status must be written before binding, because setDataToHeaderInfo reads it back to
 * pick the header text, and updateBottomButtonUI runs only after binding.
 */
package com.norvotia.b.serv.app.ui.Biddiing.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.ProjectOrderDetailAdapter;
import com.norvotia.b.serv.app.base.MvpFragment;
import com.norvotia.b.serv.app.ui.Inservice.detail.activity.BiddingDetailAndQuoteOrderActivity2;
import com.norvotia.b.serv.app.ui.home.detail.newdetail.view.ProjectOrderDetailItemView;
import com.norvotia.b.serv.app.ui.home.detail.newdetail.view.ScrollViewEndView;
import com.norvotia.b.serv.mvp.bean.ProductOrderDetailNewBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.BidStringUtils;
import com.norvotia.b.serv.uilts.DateUtil;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 投标详情
 */

public class BiddingDetailFragment extends MvpFragment<NetWorkPresenter> implements NetWorkView {

    /**
     * Both keys are copied from the host activity in initDataView and sent as the request body by
     * getOrderData; they stay null when the host is neither bidding activity.
     */
    private String quoteNo;
    private String orderNo;

    @BindView(R.id.fl_publish_bid_no)
    FrameLayout fl_publish_bid_no;
    @BindView(R.id.project_order_detail_header_layout)
    LinearLayout project_order_detail_header_layout;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.project_order_bidding_time)
    ProjectOrderDetailItemView itemFabushijian;//发布时间
    @BindView(R.id.project_order_bidding_diqu)
    ProjectOrderDetailItemView itemFabudiqu;//发布地区
    @BindView(R.id.project_order_bidding_banlidizhi)
    ProjectOrderDetailItemView itemBanlidizhi;//办理地址
    @BindView(R.id.project_order_bidding_zhaobiaobaozhengjin)
    ProjectOrderDetailItemView itemBaozhengjinjina;//保证金
    @BindView(R.id.project_order_bidding_zhaobiaocishu)
    ProjectOrderDetailItemView itemZhaobiaocishu;//招标次数
    @BindView(R.id.project_order_beizhi_tv)
    TextView tvBeizhu;
    @BindView(R.id.project_order_kehuxinxi_fabuzhe)
    ProjectOrderDetailItemView itemFabuzhe;//发布者
    @BindView(R.id.project_order_kehuxinxi_xinyongdaima)
    ProjectOrderDetailItemView itemXinyongdaima;//信用代码
    @BindView(R.id.project_order_kehuxinxi_zhuceshijian)
    ProjectOrderDetailItemView itemZhuceshijian;//注册时间
    @BindView(R.id.project_order_kehuxinxi_zhucezijin)
    ProjectOrderDetailItemView itemZhucezijin;//注册资金
    @BindView(R.id.project_order_kehuxinxi_zhucedizhi)
    ProjectOrderDetailItemView itemZhucedizhi;//注册地址
    @BindView(R.id.project_order_kehuxinxi_gongsiguimo)
    ProjectOrderDetailItemView itemGongsiguimo;//公司规模
    @BindView(R.id.project_order_kehuxinxi_farenxingming)
    ProjectOrderDetailItemView itemFarenxingming;//法人姓名
    @BindView(R.id.project_order_kehuxinxi_lianxiren)
    ProjectOrderDetailItemView itemLianxiren;//联系人
    @BindView(R.id.project_order_kehuxinxi_lianxirendianhau)
    ProjectOrderDetailItemView itemLianxirenDianhua;//联系人电话
    @BindView(R.id.project_order_kehuxinxi_lianxirenAdress)
    ProjectOrderDetailItemView itemLianxirenDress;//联系人地址


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initDataView before the request goes out; bindUIData hands it the order's detail
     * rows.
     */
    private ProjectOrderDetailAdapter listAdapter;
    /**
     * Content of the last successful reply, replaced each time a parsed reply has non-null
     * content.
     */
    private ProductOrderDetailNewBean.ContentBean detailBeanContent;

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected View loadLayout() {
        // The inflated root is kept in rootViewParent, so later calls return the same hierarchy
        // instead of inflating again; it is inflated without a parent.
        if (rootViewParent == null) {
            rootViewParent = getLayoutInflater().inflate(R.layout.fragment_project_order_detail_bid, null);
        }
        return rootViewParent;
    }

    @Override
    protected Unbinder binderView(View view) {
        return ButterKnife.bind(this, view);
    }

    @OnClick(R.id.order_detail_copy2)
    void copyOrderNO() {
        String orderNum = tv_order_num.getText().toString();
        // An empty order number copies nothing and shows no toast.
        if (!TextUtils.isEmpty(orderNum)) {
            ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(null, orderNum));
            // The toast reads the text back from the clipboard, so it shows what was actually
            // stored.
            ToastUtil.getInstance().showToast(mActivity, String.format("订单号复制成功:%s", clipboard.getText()));
        }
    }

    @Override
    protected void initViewListerner() {
    }

    @BindView(R.id.tv_win_time)
    TextView tv_win_time;
    @BindView(R.id.tv_bid_time)
    TextView tv_bid_time;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.ll_bid_time)
    LinearLayout ll_bid_time;
    @BindView(R.id.ll_win_time)
    LinearLayout ll_win_time;
    @BindView(R.id.view_line_bid_time)
    View view_line_bid_time;
    @BindView(R.id.view_line_win_time)
    View view_line_win_time;

    @BindView(R.id.project_order_project_sctollview)
    ScrollViewEndView nestedScrollView;

    @Override
    protected void initDataView() {
        // The first host shows the header block and the second hides it; with any other host the
        // keys stay null and the request is sent with null values.
        if (getActivity() instanceof BiddingDetailAndQuoteOrderActivity) {
            orderNo = ((BiddingDetailAndQuoteOrderActivity) getActivity()).orderNo;
            quoteNo = ((BiddingDetailAndQuoteOrderActivity) getActivity()).quoteNo;
            project_order_detail_header_layout.setVisibility(View.VISIBLE);
        } else if (getActivity() instanceof BiddingDetailAndQuoteOrderActivity2) {
            orderNo = ((BiddingDetailAndQuoteOrderActivity2) getActivity()).orderNo;
            quoteNo = ((BiddingDetailAndQuoteOrderActivity2) getActivity()).quoteNo;
            project_order_detail_header_layout.setVisibility(View.GONE);
        }
        fl_publish_bid_no.setVisibility(View.GONE);
        // Clears the header time until a reply fills it.
        project_order_detail_header_time.setText("");

        // Nested scrolling is turned off so the list moves with the enclosing scroll view instead
        // of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        listAdapter = new ProjectOrderDetailAdapter(mActivity);
        recyclerView.setAdapter(listAdapter);

        // The request is sent last, after the adapter exists, because bindUIData pushes rows into
        // listAdapter.
        getOrderData();
    }

    @Override
    public void getDataSuccess(String json, String url) {
        // Only replies tagged with the detail path are handled; getOrderData passes that same
        // string as the tag. A null bean or null content leaves the screen unchanged.
        if (url.equals("/order/detail/sbc")) {
            ProductOrderDetailNewBean bean = null;
            try {
                bean = (ProductOrderDetailNewBean) JsonParser.getInstance().parserJson(json, ProductOrderDetailNewBean.class);
                if (bean != null) {
                    if (bean.getContent() != null) {
                        detailBeanContent = bean.getContent();
                        // The status is stored on the host before bindUIData runs, because
                        // setDataToHeaderInfo reads it back from the host to choose the header
                        // text.
                        if (getActivity() instanceof BiddingDetailAndQuoteOrderActivity) {
                            ((BiddingDetailAndQuoteOrderActivity) getActivity()).status = detailBeanContent.getQuoteStatus();
                            ((BiddingDetailAndQuoteOrderActivity) getActivity()).orderStatus = detailBeanContent.getOrderStatus();
                        }
                        bindUIData(detailBeanContent);
                        // The host refreshes its bottom buttons only after the status fields and
                        // the views are set.
                        if (getActivity() instanceof BiddingDetailAndQuoteOrderActivity) {
                            ((BiddingDetailAndQuoteOrderActivity) getActivity()).updateBottomButtonUI();
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSONException only prints a stack trace; nothing is shown to the user.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getDataFail(String msg, String url) {
        // Shows the failure message for any request, whatever its url.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @BindView(R.id.project_order_detail_header_text_id)
    TextView project_order_detail_header_text;
    @BindView(R.id.project_order_detail_header_timer_id)
    TextView project_order_detail_header_time;

    /**
     * Writes the order name and the tender deadline. For BiddingDetailAndQuoteOrderActivity the
     * deadline is then replaced by a status label, so the date stays visible only under the other
     * host.
     */
    private void setDataToHeaderInfo(ProductOrderDetailNewBean.ContentBean detailBeanContent) {
        project_order_detail_header_text.setText(detailBeanContent.getOrderName());

        String date = detailBeanContent.getTenderDeadlineStr();
        // 时间戳转时间
        date = DateUtil.timeStamp2Date(date, null);
        project_order_detail_header_time.setText(date);

        if (getActivity() instanceof BiddingDetailAndQuoteOrderActivity) {
            // Status codes map to these labels: 1 is looking for a provider, 2 is bid won, 3 is
            // order accepted, 4 is bid not won, 5 is refund in progress, 6 is refund succeeded,
            // and 98 and 99 are both cancelled. Any other value, for example 0, falls back to the
            // same text as 1.
            if (((BiddingDetailAndQuoteOrderActivity) getActivity()).status == 1) {
                project_order_detail_header_time.setText("用户正在寻找服务者");
            } else if (((BiddingDetailAndQuoteOrderActivity) getActivity()).status == 2) {
                project_order_detail_header_time.setText("恭喜您，您已中标");
            } else if (((BiddingDetailAndQuoteOrderActivity) getActivity()).status == 4) {//未中标
                project_order_detail_header_time.setText("未中标");
            } else if (((BiddingDetailAndQuoteOrderActivity) getActivity()).status == 3) {//已接单
                project_order_detail_header_time.setText("已接单");
            } else if (((BiddingDetailAndQuoteOrderActivity) getActivity()).status == 5) {
                project_order_detail_header_time.setText("退款中");
            } else if (((BiddingDetailAndQuoteOrderActivity) getActivity()).status == 6) {
                project_order_detail_header_time.setText("退款成功");
            } else if (((BiddingDetailAndQuoteOrderActivity) getActivity()).status == 98) {
                project_order_detail_header_time.setText("已取消");
            } else if (((BiddingDetailAndQuoteOrderActivity) getActivity()).status == 99) {
                project_order_detail_header_time.setText("已取消");
            } else {
                project_order_detail_header_time.setText("用户正在寻找服务者");
            }
        }
    }

    /**
     * Fills the order number and creation date. The deposit-payment time row and the winning time
     * row are each shown with their separator line only when the reply carries a value; null or an
     * empty string hides both the row and the line.
     */
    private void setOrderInfo(ProductOrderDetailNewBean.ContentBean detailBeanContent) {
        tv_order_num.setText(detailBeanContent.getOrderNo());
        String date = detailBeanContent.getCreateTimeStr();
        // 时间戳转时间
        date = DateUtil.timeStamp2Date(date, DateUtil.FORMAT_point_yyyy_MM_dd);
        tv_order_time.setText(date);

        String date2 = detailBeanContent.getBidEnsurePayTime();
        if (TextUtils.isEmpty(date2)) {
            ll_bid_time.setVisibility(View.GONE);
            view_line_bid_time.setVisibility(View.GONE);
        } else {
            date2 = DateUtil.timeStamp2Date(date2, DateUtil.FORMAT_point_yyyy_MM_dd);
            ll_bid_time.setVisibility(View.VISIBLE);
            view_line_bid_time.setVisibility(View.VISIBLE);
            tv_bid_time.setText(date2);
        }

        if (TextUtils.isEmpty(detailBeanContent.getWinBidTime())) {
            ll_win_time.setVisibility(View.GONE);
            view_line_win_time.setVisibility(View.GONE);
        } else {
            String date3 = detailBeanContent.getWinBidTime();
            date3 = DateUtil.timeStamp2Date(date3, DateUtil.FORMAT_point_yyyy_MM_dd);
            ll_win_time.setVisibility(View.VISIBLE);
            view_line_win_time.setVisibility(View.VISIBLE);
            tv_win_time.setText(date3);
        }
    }

    /**
     * Header and order sections come first, then the detail items, deposit, list and contacts.
     * Each call rewrites the views, so a later reply overwrites an earlier one.
     */
    private void bindUIData(ProductOrderDetailNewBean.ContentBean detailBeanContent) {
        setDataToHeaderInfo(detailBeanContent);
        setOrderInfo(detailBeanContent);
        tv_order_num.setText(detailBeanContent.getOrderNo());
        //设置发布时间
        itemFabushijian.setContent(DateUtil.timeStamp2Date(detailBeanContent.getCreateTimeStr(), DateUtil.FORMAT_YYYY_MM_DD_1));//发布时间
        itemFabudiqu.setContent(detailBeanContent.getDealAddress());//发布地区
        itemBanlidizhi.setContent(detailBeanContent.getSendAddress());//办理地址

        // An empty deposit hides the row. Otherwise the text is parsed: "0" gives 0.0 and hides
        // the row, while "200" gives 200.0 and shows it. The formatted value is written in both
        // cases. Text that is not a number raises NumberFormatException, which the JSONException
        // handler in getDataSuccess does not catch.
        if (!TextUtils.isEmpty(detailBeanContent.getDeposit())) {//保证金金额
            Double d = Double.valueOf(detailBeanContent.getDeposit());
            if (d <= 0) {
                itemBaozhengjinjina.setVisibility(View.GONE);
            } else {
                itemBaozhengjinjina.setVisibility(View.VISIBLE);
            }
            String depositText = BidStringUtils.formatValue(d);
            itemBaozhengjinjina.setContent(depositText + "");
        } else {
            itemBaozhengjinjina.setVisibility(View.GONE);
        }

        // Concatenating with "" turns the count into text for setContent.
        itemZhaobiaocishu.setContent(detailBeanContent.getProductSaleTotal() + "");
        listAdapter.setData(detailBeanContent.getOrdersDetailVos());
        tvBeizhu.setText(detailBeanContent.getOrderMemo());

        //公司信息赋值
        ProductOrderDetailNewBean.ContentBean.OrdersContractsBean bean = detailBeanContent.getOrdersContracts();
        // When contract data is present, the six registration rows are hidden and the four contact
        // rows are shown. Without contract data their visibility stays as the layout set it.
        if (bean != null) {
            itemXinyongdaima.setVisibility(View.GONE);//信用代码
            itemZhuceshijian.setVisibility(View.GONE);//注册时间
            itemZhucezijin.setVisibility(View.GONE);//注册资金
            itemZhucedizhi.setVisibility(View.GONE);//注册地址
            itemGongsiguimo.setVisibility(View.GONE);//公司规模
            itemFarenxingming.setVisibility(View.GONE);//法人姓名

            itemFabuzhe.setVisibility(View.VISIBLE);//发布者
            itemLianxiren.setVisibility(View.VISIBLE);//联系人
            itemLianxirenDianhua.setVisibility(View.VISIBLE);//联系人电话
            itemLianxirenDress.setVisibility(View.VISIBLE);//联系人地址

            // The publisher row prefers the enterprise name and falls back to the contact name; if
            // both are empty it keeps its previous content.
            if (!TextUtils.isEmpty(detailBeanContent.getEnterpriseName())) {
                itemFabuzhe.setContent(detailBeanContent.getEnterpriseName());
            } else if (!TextUtils.isEmpty(bean.getContacts())) {
                itemFabuzhe.setContent(bean.getContacts());
            }
            itemLianxiren.setContent(bean.getContacts());
            itemLianxirenDianhua.setContent(bean.getContactsPhone());
            itemLianxirenDress.setContent(bean.getContactsAddr());
        }

        // After rebinding, the scroll view is brought back to the top.
        nestedScrollView.fling(0);
        nestedScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Posts orderNo and quoteNo as a JSON body. The last argument is the tag that getDataSuccess
     * compares its url against, so the two strings must stay equal.
     */
    public void getOrderData() {
        Map map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("quoteNo", quoteNo);
        mvpPresenter.loadDataPostJson(getContext(), BaseServicesAPI.baseUrl + "/order/detail/sbc", map, "/order/detail/sbc");
    }

    /**
     * The NetWorkView loading callbacks are empty, so this fragment shows no progress indicator.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
