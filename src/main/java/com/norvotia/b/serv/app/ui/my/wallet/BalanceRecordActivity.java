/*
 * Lists balance record entries, which the user refreshes by pulling down. onCreate sets up the
 * toolbar, registers this activity as the refresh listener and starts a refresh. That refresh
 * calls requestMyBiddingListData, which posts to /fa/user/oper/list, and the presenter answers
 * through getDataSuccess or getDataFail. A successful answer with code "0" replaces the contents
 * of product_content_data in place and notifies the adapter built over that same list. Both
 * outcomes end the refresh indicator, and pull-up loading is switched off, so there is no paging.
 */
package com.norvotia.b.serv.app.ui.my.wallet;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.BalanceRecordAdapter;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.BalanceRecordModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.DensityUtils;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.lee.pullrefresh.ui.widget.list.PullListView;
import com.lee.pullrefresh.ui.widget.list.PullToRefreshBase;
import com.lee.pullrefresh.ui.widget.list.PullToRefreshListViewToo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class BalanceRecordActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View
        .OnClickListener, PullToRefreshBase.OnRefreshListener {

    private static final String REQUEST_BALANCE_RECORD = "getBalanceRecordList";
    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;

    @BindView(R.id.pull_to_refresh_listView_id)
    PullToRefreshListViewToo pullToRefreshListView;
    /**
     * Handed to the adapter by reference, so it is changed with clear and addAll rather than
     * replaced; a new list would leave the adapter showing the old one.
     */
    List<BalanceRecordModel.BalanceRecord> product_content_data = new ArrayList<>();


    BalanceRecordAdapter adapter = null;
    PullListView refreshableView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_record_list);

        getIntentData();
        setDataToMyToolbar();
        setOnclickView();

        // The refresh listener is registered before initPullToRefreshListView starts the first
        // refresh, so that refresh reaches onPullDownToRefresh and sends the request.
        initListener();
    }

    private void initPullToRefreshListView() {
        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(false);
        refreshableView = pullToRefreshListView.getRefreshableView();
        refreshableView.setDivider(null);
        refreshableView.setDividerHeight(DensityUtils.dip2px(this, 0));

        // The automatic refresh starts after a 300 ms delay, so the adapter set on the next lines
        // is in place before any request is made.
        pullToRefreshListView.doPullRefreshing(true, 300L);
        adapter = new BalanceRecordAdapter(this, product_content_data);
        refreshableView.setAdapter(adapter);
    }

    private void initListener() {
        pullToRefreshListView.setOnRefreshListener(this);
        initPullToRefreshListView();
    }


    private void getIntentData() {
        getIntent();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setOnclickView() {
    }

    private void setDataToMyToolbar() {
        myToolbar.setTitle("余额明细");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getDataSuccess(String json, String path) {
        Log.e("getDataSuccess",json);
        try {
            BalanceRecordModel model = (BalanceRecordModel) JsonParser
                    .getInstance().parserJson(json, BalanceRecordModel.class);
            // Entries are shown only when code is "0" and content is non-null; any other code or a
            // parse error leaves the previous list on screen.
            if (model!=null && model.code.equals("0")){
                if (model.content!=null && model.content!=null){
                    product_content_data.clear();
                    product_content_data.addAll(model.content);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached on success, on another code and after a parse error alike, so every response
        // closes the refresh header.
        pullToRefreshListView.onPullDownRefreshComplete();
    }

    @Override
    public void getDataFail(String message, String path) {
        // Shows the message and closes the refresh header; the list keeps its last contents.
        Toast.makeText(this, "eorror : " + message, Toast.LENGTH_LONG).show();
        pullToRefreshListView.onPullDownRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        requestMyBiddingListData();
    }

    /**
     * Left empty because pull-up loading is disabled in initPullToRefreshListView.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    private void requestMyBiddingListData() {
        // The only parameter sent is sysfrom; both callbacks here ignore their path argument, so
        // any response is treated as the record list.
        Map map = new HashMap();
        map.put("sysfrom", "android");
        mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/fa/user/oper/list", map, "getBalanceRecordList");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {

    }
}
