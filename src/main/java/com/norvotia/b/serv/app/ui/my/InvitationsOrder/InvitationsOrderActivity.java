/*
 * Shows a paged list of invitation orders loaded from the server, with pull-to-refresh and
 * load-more. The refresh listener sets mPage and isRefresh and calls getData, which posts a page
 * request through the presenter. The presenter answers through getDataSuccess or getDataFail,
 * tagged with the endpoint path. isRefresh decides whether the adapter replaces or appends rows,
 * and whether an empty result swaps the list for the no-data layout. The first page is loaded only
 * by the delayed autoRefresh at the end of initView.
 */
package com.norvotia.b.serv.app.ui.my.InvitationsOrder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.InvitationsOrderResponseBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class InvitationsOrderActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView{

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.smartRefreshLayout_yy_order_list)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.smartRefreshLayout_yy_order_rc)
    RecyclerView rcOrderList;
    @BindView(R.id.content_global_layout_id)
    LinearLayout content_global_layout;

    /**
     * 1-based page number sent as currentPage. A refresh resets it to 1 and a load-more increments
     * it. A failed load-more rolls it back, so a failed request for page 3 leaves mPage at 2 and
     * the next load-more asks for page 3 again.
     */
    private int mPage = 1;
    /**
     * True while the pending request is a refresh, including the first automatic one. Both
     * callbacks read it to choose between replacing and appending rows and to decide whether an
     * empty result is shown as the no-data layout.
     */
    private boolean isRefresh = true;
    private InvitationsOrderAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitations_order);
        initGlobalNoDataLayout(300);
        setDataToMyToolbar();
        initView();
    }

    private void setDataToMyToolbar() {
        myToolbar.setTitle("我的邀约");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // One listener handles both gestures, and both paths funnel into getData with the page and
        // mode already set.
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                mPage = 1;
                getData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isRefresh = false;
                mPage = mPage + 1;
                getData();
            }
        });
        rcOrderList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InvitationsOrderAdapter(InvitationsOrderActivity.this, new ArrayList<InvitationsOrderResponseBean.ContentBean.DataBean>());
        rcOrderList.setAdapter(mAdapter);
        // Fires onRefresh after a 500 ms delay, so the first request goes out with mPage 1 and
        // isRefresh true.
        smartRefreshLayout.autoRefresh(500);
    }


    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    /**
     * Requests 10 rows for mPage. The path is passed again as the last argument so the callbacks
     * can tell which request answered through their where parameter.
     */
    void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", mPage + "");
        map.put("pageSize", "10");
        map.put("queryStatus", "1");
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/appoint/orders/work/list", map, "/appoint/orders/work/list");
    }

    @Override
    public void getDataSuccess(String result, String where) {
        // Only responses tagged with the list path are parsed, but the refresh and load-more
        // indicators below are stopped for any tag.
        if (where.equals("/appoint/orders/work/list")) {
            try {
                showAndHideGlobalNoDataLayout(content_global_layout, false, null, null);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                InvitationsOrderResponseBean invitationsOrderResponseBean = (InvitationsOrderResponseBean) JsonParser.getInstance().parserJson(result, InvitationsOrderResponseBean.class);
                // A null bean or empty data list on a load-more leaves the shown rows untouched.
                // On a refresh it hides the list and shows the no-data layout instead.
                if (invitationsOrderResponseBean != null
                        && invitationsOrderResponseBean.getContent() != null
                        && invitationsOrderResponseBean.getContent().getData() != null
                        && !invitationsOrderResponseBean.getContent().getData().isEmpty()) {
                    mAdapter.addOrUpdate(invitationsOrderResponseBean.getContent().getData(), isRefresh);
                } else {
                    if(isRefresh) {
                        showAndHideGlobalNoDataLayout(content_global_layout, true, R.drawable.global_nodata_list_icon, "暂无数据显示，请先浏览其他界面。");
                        smartRefreshLayout.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Both finish calls run because the method does not track which indicator is active.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    @Override
    public void getDataFail(String serviceCode, String where) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        // Undoes the increment made in onLoadmore so the failed page is requested again.
        if (!isRefresh) {
            mPage = mPage - 1;
        }
        // Service code "1" hides the list and shows the network layout, and tapping that layout
        // starts a new delayed refresh. Any other code shows the no-data layout, but only for a
        // refresh, so a failed load-more keeps the rows already shown.
        if (!(serviceCode == null) && (serviceCode.equals("1"))) {
            View tempLayout = showAndHideGlobalNoDataWIFILayout(content_global_layout, true, R.drawable.global_nodata_wifi_icon, "网络已走丢，请刷新重试。");
            smartRefreshLayout.setVisibility(View.GONE);
            tempLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view fields can be nulled by the binding's unbind, so a late tap is
                    // ignored instead of dereferencing null.
                    if(smartRefreshLayout != null){
                        smartRefreshLayout.autoRefresh(500);
                    }
                }
            });
        }else{
            if(isRefresh) {
                showAndHideGlobalNoDataLayout(content_global_layout, true, R.drawable.global_nodata_list_icon, "暂无数据显示，请先浏览其他界面。");
            }
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }
}
