/*
 * Shows a paged, pull-to-refresh list of bid quotes loaded from /order/getQuotePageList, and from
 * each row opens a detail screen, a deposit payment, a cancellation or a start-service request.
 * Refresh and load-more both go through requestMyBiddingListData, which records isPullUpOrDown so
 * that the shared getDataSuccess callback knows whether to replace or append rows. Every response
 * comes back through getDataSuccess or getDataFail and is dispatched by the identifier string
 * given to the presenter. currentBean is the shared selection: clicks set it before the dialogs
 * and requests that later read it. onResume reloads the list and, when Constant.showBeginService
 * is set, reopens the start-service dialog for the bean kept in BeginServiceDialogShowHelper.
 */
package com.norvotia.b.serv.app.ui.Biddiing;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.BiddingAllAdapter;
import com.norvotia.b.serv.app.base.MvpFragment;
import com.norvotia.b.serv.app.ui.Biddiing.detail.BiddingDetailAndQuoteOrderActivity;
import com.norvotia.b.serv.app.ui.Inservice.InServiceFragmentNew;
import com.norvotia.b.serv.app.ui.Inservice.detail.activity.InServiceDetailActivityNew;
import com.norvotia.b.serv.app.ui.my.invitation.CommonWebViewActivity;
import com.norvotia.b.serv.app.ui.my.orders.OrderDetailActivity;
import com.norvotia.b.serv.app.ui.my.pay.BalancePaymentActivity;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.mvp.bean.BiddingListBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.BeginServiceDialogShowHelper;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.evlabex.eu.dialoglibray.quotatation.OrderCancleDialog;
import com.evlabex.eu.dialoglibray.startservice.StartServiceTipsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BiddingAllFragment extends MvpFragment<NetWorkPresenter> implements NetWorkView, View.OnClickListener {

    /**
     * Created in initPullToRefreshListView, so it stays null until initDataView has run;
     * getDataFail checks for that.
     */
    BiddingAllAdapter biddingOneAdapter = null;

    @BindView(R.id.content_global_layout_id)
    LinearLayout content_global_layout;

    @BindView(R.id.pull_to_refresh_listView_id)
    ListView pullToRefreshListView;

    @BindView(R.id.rl_layout_tishi)
    RelativeLayout rlLayoutTishi;

    /**
     * Set by requestMyBiddingListData. True means the next list response replaces the rows as page
     * one; false means it appends a later page.
     */
    private boolean isPullUpOrDown = true;//是否上下拉加载数据
    /**
     * Quote-status filter for the list. 0 sends no quoteStatus parameter. Only refreshing()
     * changes it, and it also decides whether the tip banner is shown.
     */
    int status = 0;
    /**
     * Page of the last list request: reset to 1 on refresh and incremented before each load-more
     * request.
     */
    int currentPage = 1;
    int pageSize = 10;
    /**
     * Total item count from the last non-empty list response (content.pageTotal), used to work out
     * how many pages exist.
     */
    int totle = 0;
    @BindView(R.id.smartRefreshLayout_home)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Row last clicked or acted on; the start-service success branch in getDataSuccess reads its
     * orderNo.
     */
    BiddingListBean.Content.Data currentBean;
    OrderCancleDialog cancleDialog;

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected View loadLayout() {
        // The root view is inflated once and kept in rootViewParent, so a recreated view hierarchy
        // reuses it.
        if (null == rootViewParent) {
            rootViewParent = getLayoutInflater().inflate(R.layout.bidding_one_fragement, null);
        }
        return rootViewParent;
    }

    @Override
    protected Unbinder binderView(View rootView) {
        return ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initViewListerner() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The pre-increment makes the request ask for the next page: after page 1 has
                // loaded, this sends currentPage 2.
                requestMyBiddingListData(false, ++currentPage, pageSize, status);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isPullUpOrDown = true;
                currentPage = 1;
                requestMyBiddingListData(true, currentPage, pageSize, status);
                // After reloading page one, this asks every InServiceFragmentNew in the same
                // fragment manager to reload its read statistics. It is skipped while no activity
                // is attached.
                if (mActivity != null) {
                    for (Fragment fragment : getFragmentManager().getFragments()) {
                        if (fragment != null && fragment instanceof InServiceFragmentNew) {
                            ((InServiceFragmentNew) fragment).requestOrderReadStatistics();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initDataView() {
        // Alpha runs from 0 to 255, so 21 leaves the banner background mostly transparent.
        rlLayoutTishi.getBackground().setAlpha(21);
        initPullToRefreshListView();
        initGlobalNoDataLayout(300);
    }

    @Override
    public void onClick(View v) {

    }


    private void initPullToRefreshListView() {
        biddingOneAdapter = new BiddingAllAdapter(mActivity);
        pullToRefreshListView.setAdapter(biddingOneAdapter);
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row is also stored in BeginServiceDialogShowHelper, and onResume
                // reads it back from there.
                currentBean = (BiddingListBean.Content.Data) biddingOneAdapter.getItem(position);

                BeginServiceDialogShowHelper.setBiddingListBean(currentBean);
                whereToGo(currentBean);
            }
        });
        biddingOneAdapter.setCancelListener(new BiddingAllAdapter.CancelListener() {
            @Override
            public void onCancel(int position) {
                currentBean = (BiddingListBean.Content.Data) biddingOneAdapter.getItem(position);
                showStartServiceDialog(0, currentBean);
            }

            @Override
            public void onBegin(int position) {
                currentBean = (BiddingListBean.Content.Data) biddingOneAdapter.getItem(position);
                // A deposit status of "0" opens the dialog as type 1, which leads to the deposit
                // payment. "1" opens it as type 2, which starts the service directly. Any other
                // value shows no dialog.
                if ("0".equals(currentBean.serverEnsureCashStatus)) {
                    showStartServiceDialog(1, currentBean);
                } else if ("1".equals(currentBean.serverEnsureCashStatus)) {
                    showStartServiceDialog(2, currentBean);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume triggers onRefresh after a 300 ms delay, so the list reloads page one each
        // time the fragment comes back.
        smartRefreshLayout.autoRefresh(300);
        if (Constant.showBeginService) {
            // The flag is cleared before the dialog is shown, so one set shows the dialog once.
            Constant.showBeginService = false;
            showStartServiceDialog(BeginServiceDialogShowHelper.getBiddingListBean());
        }
    }

    @Override
    public void getDataSuccess(String result, String identifier) {

        if (identifier != null && identifier.equals("/order/getQuotePageList")) {
            //解析
            getDataSuccessToProductCenterList(result);
        }else if (identifier != null && identifier.equals("/orders/work/save")) {
            // Hides the loading view shown by requestDataStartService before moving to the
            // in-service detail of currentBean.
            hideParentLoading();
            Intent intent = new Intent(getActivity(), InServiceDetailActivityNew.class);
            intent.putExtra("orderNo", currentBean.orderNo+"");
            startActivity(intent);
        } else if (identifier.equals("/order/cancel/quote/server")) {
            // A successful cancellation reloads page one with the current filter, so the cancelled
            // quote's new state is shown.
            refreshing(status);
        }
    }

    private void whereToGo(BiddingListBean.Content.Data bean) {
        String isRead = bean.isRead;
        String quoteNo = bean.quoteNo;

        // Throws NumberFormatException if quoteStatus is not numeric. This local status hides the
        // filter field of the same name.
        int status = Integer.parseInt(bean.quoteStatus);

        // Unread rows are marked read in both branches without waiting for the result. Status 0
        // opens the order detail by quoteNo; any other status opens the bid detail. There,
        // userPayed is true only for orderStatus "40", and payServiceMoney only for deposit status
        // "1".
        if (status == 0) {
            if ("0".equals(isRead)) {
                order_quote_read_update(quoteNo, "1");// 只有未读 点击 修改变为已读
            }
            Intent intent = new Intent(mActivity, OrderDetailActivity.class);
            intent.putExtra("EXTRA_ORDER_ID", bean.quoteNo);
            startActivity(intent);
        } else {
            if ("0".equals(isRead)) {
                order_quote_read_update(quoteNo, "1");// 只有未读 点击 修改变为已读
            }
            Intent intent = new Intent(mActivity, BiddingDetailAndQuoteOrderActivity.class);
            intent.putExtra("status",  status);
            intent.putExtra("orderKind",  bean.orderKind);
            intent.putExtra("orderNo",    bean.orderNo);
            intent.putExtra("quoteNo",    bean.quoteNo);
            intent.putExtra("userPayed",  "40".equals(bean.orderStatus));
            intent.putExtra("orderStatus", bean.orderStatus); // 订单状态
            intent.putExtra("payServiceMoney", "1".equals(bean.serverEnsureCashStatus));// 保证金状态
            intent.putExtra("serverEnsureCash", bean.serverEnsureCash);
            startActivity(intent);

        }
    }

    @Override
    public void getDataFail(String errorBean, String identifier) {
        // Clears any loading view first, whatever the failed request was.
        hideParentLoading();
        // A failed cancellation or start-service request only shows the server message and keeps
        // the current list. Other requests that are not the list request leave the list as is.
        if (identifier != null && ("/order/cancel/quote/server".equals(identifier) || "/orders/work/save".equals(identifier))) {
            ToastUtil.getInstance().showToast(mActivity, errorBean);
            return;
        }
        // Failures of any other named request, such as the read-status update, are ignored.
        if (identifier != null && !"/order/getQuotePageList".equals(identifier)) {
            return;
        }
        // A transport error names the request in errorBean and passes no identifier.
        if (identifier == null && ("/order/quote/read/update".equals(errorBean) || "/orders/work/save".equals(errorBean))) {
            return;
        }
        // When errorBean is "1", the network-error layout is shown and tapping it reloads page
        // one. Any other error shows the no-data layout. The list is emptied in both cases.
        if (errorBean != null && errorBean.equals("1")) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadmore();
            showAndHideGlobalNoDataWIFILayout(content_global_layout, true, R.drawable.global_nodata_wifi_icon, "网络已走丢，请刷新重试。").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPullUpOrDown = true;
                    currentPage = 1;
                    requestMyBiddingListData(true, currentPage, pageSize, status);
                }
            });
        } else {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadmore();
            showAndHideGlobalNoDataLayout(content_global_layout, true, R.drawable.global_nodata_list_icon, "暂无数据显示，请先浏览其他界面。");
        }
        if (biddingOneAdapter != null) {
            biddingOneAdapter.setData(null);
        }
    }

    private void getDataSuccessToProductCenterList(String data) {
        // Only a page-one response stops the refresh animation and re-enables load-more, which
        // finishLoadmoreWithNoMoreData may have switched off.
        if (isPullUpOrDown) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.setLoadmoreFinished(false);
        }

        try {
            BiddingListBean sampleBean = (BiddingListBean) JsonParser.getInstance().parserJson(data, BiddingListBean.class);
            // The rows change only for code "0". A parse exception is printed and the paging state
            // below is still updated.
            if (sampleBean != null && sampleBean.code.equals("0")) {  //处理返回json串
                if (sampleBean.content.data != null && sampleBean.content.data.size() > 0) {
                    totle = Integer.parseInt(sampleBean.content.pageTotal);
                    List<BiddingListBean.Content.Data> orderList = sampleBean.content.data;
                    if (isPullUpOrDown) {
                        biddingOneAdapter.setData(orderList);
                        // The tip banner stays visible only for filters 0 and 2.
                        if (status != 0  && status != 2) {
                            rlLayoutTishi.setVisibility(View.GONE);
                        } else {
                            rlLayoutTishi.setVisibility(View.VISIBLE);
                        }

                    } else {
                        biddingOneAdapter.addData(orderList);
                    }
                    showAndHideGlobalNoDataLayout(content_global_layout, false, null, null);
                } else {
                    // An empty response for a later page keeps the rows that are already loaded.
                    if (currentPage == 1) {
                        rlLayoutTishi.setVisibility(View.GONE);
                        biddingOneAdapter.setData(null);
                        showAndHideGlobalNoDataLayout(content_global_layout, true, R.drawable.global_nodata_task_icon, "暂无数据显示，请先浏览其他界面。");
                    }

                }

            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        // Ceiling division of total items by page size. totle 23 with pageSize 10 gives 23 % 10 =
        // 3, so 2 + 1 = 3 pages, and load-more ends at page 3. totle 20 gives exactly 2.
        int pageTotal = totle%pageSize == 0 ? totle / pageSize : (totle / pageSize) + 1;
        if (pageTotal > currentPage) {
            smartRefreshLayout.finishLoadmore();
        } else {
            smartRefreshLayout.finishLoadmoreWithNoMoreData();
        }
    }


    /**
     * Type 0 is cancel, 1 is pay the deposit and 2 is start the service. The dialog hands a type
     * back to onClickCommit, which routes to the matching action for data.
     */
    public void showStartServiceDialog(int type, BiddingListBean.Content.Data data) {
        new StartServiceTipsDialog().builder(getActivity())
                .withStatus(type)
                .withServicePrice(data.serverEnsureCash)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setMyClickListener(new StartServiceTipsDialog.OnMyClickListener() {
                    @Override
                    public void onClickCommit(int type) {
                        // The type checked here is the one the dialog passes back, which hides the
                        // method's own type parameter.
                        if (1 == type) {
                            parsePayTotalMoney(data);
                        } else if (2 == type) {
                            requestDataStartService(data.quoteNo);
                        } else if(type== 0){
                            cancleOrder(data);
                        }
                    }
                }).show();
    }

    /**
     * The dialog is built and shown only while cancleDialog is null; Cancle() sets it back to null
     * so the next call builds a new one. The callback is set again on each call, so it submits the
     * latest data.
     */
    private void cancleOrder(BiddingListBean.Content.Data data) {
        if (cancleDialog == null) {
            cancleDialog = new OrderCancleDialog().buidler(mActivity, 3);
            cancleDialog.show();
        }
        cancleDialog.setOrderCancleCallback(new OrderCancleDialog.OrderCancleCallback() {
            @Override
            public void callback(String reason) {
                // The toast appears before the request is sent. A failure is reported afterwards
                // by getDataFail.
                ToastUtil.getInstance().showToast(mActivity, "提交成功，正在为您取消竞标");
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("quoteNo", data.quoteNo);
                paramsMap.put("cancleReason", reason);
                if (mvpPresenter != null) {
                    mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/order/cancel/quote/server",
                            paramsMap, "/order/cancel/quote/server");
                }
            }

            @Override
            public void Cancle() {
                cancleDialog = null;
            }

            @Override
            public void guiZe(String title, String url) {
                Intent intent = new Intent(mActivity, CommonWebViewActivity.class);
                intent.putExtra("htmlUrl", url);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
    }

    /**
     * Always opens the dialog as type 2. It stores the bean in currentBean so that both the
     * confirm action and the start-service success handler use it.
     */
    public void showStartServiceDialog(BiddingListBean.Content.Data currentBean) {
        this.currentBean = currentBean;
        new StartServiceTipsDialog().builder(getActivity())
                .withStatus(2)
                .withServicePrice(currentBean.serverEnsureCash)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setMyClickListener(new StartServiceTipsDialog.OnMyClickListener() {
                    @Override
                    public void onClickCommit(int type) {
                        requestDataStartService(BiddingAllFragment.this.currentBean.quoteNo);

                    }
                }).show();
    }


    private void parsePayTotalMoney(BiddingListBean.Content.Data data) {
        // Stores the bean in the helper before leaving for the payment screen, so onResume can
        // read it back.
        BeginServiceDialogShowHelper.setBiddingListBean(data);

        Constant.CUR_QUOTATION_TYPE_SERVICES = "0x9200";


        String quoteNo       = data.quoteNo;
        String serverEnsureCash = data.serverEnsureCash;
        Intent intent = new Intent(getActivity(), BalancePaymentActivity.class);
        intent.putExtra("total", serverEnsureCash);
        intent.putExtra("quoteNo", quoteNo);
        intent.putExtra("bussType", 3);
        intent.putExtra("payFrom", true);
        startActivity(intent);
    }


    /**
     * 网络请求：加载（或刷新）更多数据
     *
     * @param isPullUpOrDown true：下拉加载首页数据（false:分页加载）
     */
    private void requestMyBiddingListData(boolean isPullUpOrDown, int currentPage, int pageSize, int status) {

        this.isPullUpOrDown = isPullUpOrDown;

        Map<String, String> paramsMap = new HashMap<>();
        // Filter 0 omits quoteStatus, so the server is asked for every status.
        if(status != 0) {
            paramsMap.put("quoteStatus", String.valueOf(status));
        }
        paramsMap.put("currentPage", String.valueOf(currentPage));
        paramsMap.put("pageSize", String.valueOf(pageSize));
        paramsMap.put("sysfrom", "android");
        if (mvpPresenter != null) {
            mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/order/getQuotePageList",
                    paramsMap, "/order/getQuotePageList");
        }
    }
    /**
     * The argument is sent as quoteNo. The loading view shown here is hidden by getDataSuccess or
     * getDataFail for /orders/work/save.
     */
    private void requestDataStartService(String orderNo) {
        showParentLoading();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("quoteNo", orderNo);

        if (mvpPresenter != null) {
            mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/orders/work/save", paramsMap, "/orders/work/save");
        }
    }

    /**
     * Sends a request whose result is not used: its identifier matches no branch that acts in
     * getDataSuccess or getDataFail.
     */
    private void order_quote_read_update(String quoteNo, String isRead) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("bizNo", quoteNo);
        paramsMap.put("isRead", isRead);

        if (mvpPresenter != null) {
            mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/order/quote/read/update",
                    paramsMap, "/order/quote/read/update");
        }
    }

    /**
     * Public entry for switching the status filter. It resets paging and reloads page one in
     * replace mode.
     */
    public void refreshing( int status) {
        isPullUpOrDown = true;
        this.status = status;
        currentPage = 1;
        requestMyBiddingListData(true, currentPage, pageSize, status);
    }
}
