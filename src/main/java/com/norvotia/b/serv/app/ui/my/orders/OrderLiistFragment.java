/*
 * Shows one page-by-page list of the user's orders inside a pull-to-refresh layout, filtered
 * either by an order status or by a search key, depending on the arguments set by newInstance.
 * onCreate reads the arguments; initDataView then wires the refresh layout, the list and its
 * adapter; every onResume starts an automatic refresh that calls getData for page 1. getData posts
 * the request through the presenter, and the reply comes back to getDataSuccess or getDataFail
 * with a request tag. The fields mPage and isResh are shared between the refresh listener and
 * those callbacks: they record the last page loaded and whether the pending reply replaces the
 * list or extends it.
 */
package com.norvotia.b.serv.app.ui.my.orders;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpFragment;
import com.norvotia.b.serv.app.ui.my.orders.adpter.OrderListAdpter;
import com.norvotia.b.serv.mvp.bean.OrderListBean;
import com.norvotia.b.serv.mvp.bean.OrderListResultBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.DensityUtils;
import com.norvotia.b.serv.uilts.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 我的订单列表
 */

public class OrderLiistFragment extends MvpFragment<NetWorkPresenter> implements NetWorkView {

    @BindView(R.id.smartRefreshLayout_yy_order_list)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.order_list_view)
    ListView orderList;
    @BindView(R.id.content_global_layout_id)
    LinearLayout content_global_layout;

    private OrderListAdpter mAdpter;
    /**
     * -1 is the value used when no status argument is given; getData sends this value minus one as
     * queryStatus.
     */
    private int mOrderStatus=-1;//订单状态，如果不传不过滤状态
    /**
     * mSearchKey is sent with the request only while this is true; only the key-only factory turns
     * it on.
     */
    private boolean isSearchByKey=false;
    private String mSearchKey;//搜索关键字
    /**
     * The highest page that has loaded with rows. Load-more asks for the page after it, and the
     * counter moves only when that reply brings rows.
     */
    private int mPage=1;
    /**
     * True while a page-1 refresh is pending and false while a load-more is pending; the reply
     * callbacks use it to decide whether to reset the view or append to it.
     */
    private boolean isResh=true;//是否是下拉刷新

    /**
     * Sent with each request and checked in getDataSuccess, so only replies to this request are
     * parsed.
     */
    private static final String REQUEST_MY_BIDDING_LIST_DATA = "getorderPageList";

    /**
     * Search entry: the search flag is on and the status is -1, so the key is the only filter.
     */
    public static OrderLiistFragment newInstance(String key){
        return newInstance(true,-1,key);
    }
    /**
     * Status entry: no key is stored and the search flag is off.
     */
    public static OrderLiistFragment newInstance(int orderStatus){
        return newInstance(false,orderStatus,null);
    }
    /**
     * The key is stored, but the search flag is off, so getData never sends it and only the status
     * filters.
     */
    public static OrderLiistFragment newInstance(int orderStatus,String key){
        return newInstance(false,orderStatus,key);
    }

    /**
     * Puts all three values in the arguments Bundle so they survive recreation of the fragment;
     * onCreate reads them back under the same keys.
     */
    public static OrderLiistFragment newInstance(boolean isSearchByKey,int orderStatus,String key){
        OrderLiistFragment fragment = new OrderLiistFragment();
        // 传递值到fragment
        Bundle bundle=new Bundle();
        bundle.putBoolean("extra_order_list_seach_by_key",isSearchByKey);
        bundle.putInt("EXTRA_ORDER_STAUS",orderStatus);
        bundle.putString("EXTRA_ORDER_SEARCH_KEY",key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 从arguments中获取参数
        Bundle bundle=getArguments();
        // With no arguments the fields keep their declared defaults, which match the fallback
        // values used here.
        if(bundle!=null){
            isSearchByKey =bundle.getBoolean("extra_order_list_seach_by_key",false);
            mOrderStatus =bundle.getInt("EXTRA_ORDER_STAUS",-1);
            mSearchKey=bundle.getString("EXTRA_ORDER_SEARCH_KEY",null);
        }
    }

    @Override
    protected NetWorkPresenter createPresenter() {
        // The presenter gets this fragment as its view, so replies come back to getDataSuccess and
        // getDataFail.
        return new NetWorkPresenter(this);
    }

    @Override
    protected View loadLayout() {
        // The inflated root is kept in rootViewParent, so later calls return the same view instead
        // of inflating it again.
        if (rootViewParent == null) {
            rootViewParent= getLayoutInflater().inflate(R.layout.fragment_order_liist, null);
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
        initGlobalNoDataLayout(300);
        initSListView();
    }

    private void initSListView(){
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Marks the pending reply as an append. mPage is advanced in getDataSuccess, not
                // here, so a failed or empty load-more leaves it unchanged and the next pull asks
                // for the same page. For example, with mPage at 2 this requests page 3, and mPage
                // becomes 3 only if page 3 returns rows.
                isResh=false;
                getData(mPage+1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts paging at page 1 and marks the reply as a replacement.
                mPage=1;
                isResh=true;
                getData(mPage);
            }
        });
        orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's quote number goes to the detail screen as the order id; 10001
                // is passed both as the fromtype extra and as the request code.
                OrderListBean bean=mAdpter.getItem(position);
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                intent.putExtra("EXTRA_ORDER_ID",bean.getQuoteNo());
                intent.putExtra("fromtype", 10001);
                startActivityForResult(intent, 10001);
            }
        });
        // Rows are separated by a 10 dp band in the app background colour, converted to pixels for
        // the screen density.
        orderList.setDivider(new ColorDrawable(getResources().getColor(R.color.app_theme_color_bg_all)));
        orderList.setDividerHeight(DensityUtils.dip2px(getContext(),10));
        // The adapter starts empty and is given the current status; rows arrive only through
        // addOrUpdate in getDataSuccess.
        ArrayList<OrderListBean> dates=new ArrayList<>();
        mAdpter=new OrderListAdpter(mActivity,dates,mOrderStatus);
        orderList.setAdapter(mAdpter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the return from the detail screen, reloads the list from page 1
        // after 500 ms through the onRefresh path.
        smartRefreshLayout.autoRefresh(500);
    }

    private void getData(int page){
        boolean isSearchByKey =this.isSearchByKey;
        Map<String,String> params=new HashMap<>();
        // All values are sent as strings. The page size is fixed at 10 rows, and a status of 3
        // goes out as queryStatus "2".
        params.put("currentPage",""+page);
        params.put("pageSize","10");
        // 订单状态减1后传给后台
        params.put("queryStatus",""+(mOrderStatus-1));
        // The key is added only in search mode; in status mode the map has no searchKey entry.
        if(isSearchByKey) params.put("searchKey",mSearchKey);
        // Posts the parameters as JSON to the orders endpoint; the reply returns to getDataSuccess
        // or getDataFail with this tag.
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl+"/order/getMyOrders4Server",params,REQUEST_MY_BIDDING_LIST_DATA);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(String result, String tag) {
        // A reply with any other tag skips parsing but still reaches the finish calls below.
        if (tag != null && tag.equals(REQUEST_MY_BIDDING_LIST_DATA)) {
            try {

                OrderListResultBean mOrderListResultBean = (OrderListResultBean) JsonParser.getInstance().parserJson(result, OrderListResultBean.class);
                // Any reply that parses makes the list visible and hides the placeholder before
                // the rows are checked.
                smartRefreshLayout.setVisibility(View.VISIBLE);
                showAndHideGlobalNoDataLayout(content_global_layout, false, null, null);
                if (mOrderListResultBean.getContent().getData() != null && mOrderListResultBean.getContent().getData().size() > 0) {

                    // The page counter advances only for a load-more that returned rows; a refresh
                    // has already set it to 1.
                    if(!isResh){
                        mPage=mPage+1;
                    }
                    // The rows are passed together with isResh, so the adapter is told whether
                    // they belong to page 1 or to a later page.
                    mAdpter.addOrUpdate(mOrderListResultBean.getContent().getData(),isResh);
                } else {
                    // An empty page 1 replaces the list with the no-data placeholder. An empty
                    // later page leaves the loaded rows as they are.
                    if (isResh) {
                        showAndHideGlobalNoDataLayout(content_global_layout,true,R.drawable.global_nodata_list_icon,"暂无数据显示，请先浏览其他界面。");
                        smartRefreshLayout.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e1) {
                // A parse failure only prints the stack trace; the views keep their previous
                // state.
                e1.printStackTrace();
            }
        }

        // Both animations are stopped after every reply, whether a refresh or a load-more was
        // running.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    @Override
    public void getDataFail(String code, String tag) {
        // The animations stop first, so the spinner never stays visible after a failure.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        // Any code other than "1", including null, shows the plain no-data placeholder on a
        // refresh.
        if(code==null||!code.equals("1")){
            if(isResh){
                smartRefreshLayout.setVisibility(View.GONE);
                showAndHideGlobalNoDataLayout(content_global_layout, true, R.drawable.global_nodata_list_icon, "暂无数据显示，请先浏览其他界面。");
            }else{
                // A failed load-more keeps the rows already loaded on screen.
                smartRefreshLayout.setVisibility(View.VISIBLE);
                showAndHideGlobalNoDataLayout(content_global_layout, false, null, null);
            }
            return;
        }
        // Code "1" on a refresh shows the network placeholder, and the returned view gets a retry
        // click handler.
        if (isResh) {
            smartRefreshLayout.setVisibility(View.GONE);
            showAndHideGlobalNoDataWIFILayout(content_global_layout, true,R.drawable.global_nodata_wifi_icon,"网络已走丢，请刷新重试。").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry reruns the refresh after 500 ms, which goes through onRefresh and
                    // page 1.
                    smartRefreshLayout.autoRefresh(500);
                }
            });
        } else {
            // A load-more that fails with code "1" also keeps the loaded rows visible and the
            // placeholder hidden.
            smartRefreshLayout.setVisibility(View.VISIBLE);
            showAndHideGlobalNoDataLayout(content_global_layout, false, null, null);
        }
    }
}
