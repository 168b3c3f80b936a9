/*
 * Shows a paged list of invited users under a header with the invite count, today's income and
 * total income, all loaded from "/promotion/user/invite/list". onCreate sets up the title bar, the
 * refresh layout and the list, then requests page 1. Pull-to-refresh resets pageNo to 1, and
 * load-more increments it. The presenter answers through getDataSuccess or getDataFail, with the
 * request path passed back as the flag. The fields pageNo, isLoadmoreOrRefresh and totle are
 * shared between the request and callback sides; the flag decides whether a page replaces the list
 * or is appended to it.
 */
package com.norvotia.b.serv.app.ui.my.invitation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.FriendsManagerAdapter;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.PromotionUserInviteListBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.TitleBarNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.Map;

public class FriendsManagerActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView{

    @BindView(R.id.rl_layout_laba)
    RelativeLayout rlLayoutLaba;
    @BindView(R.id.tv_invite_count)
    TextView tvInviteCount;
    @BindView(R.id.tv_today_income)
    TextView tvTodayIncome;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    FriendsManagerAdapter adapter = null;
    /**
     * Total number of invited users from the last parsed response. It drives the page arithmetic
     * and the empty view, and it keeps its previous value when a response has no inviteList.
     */
    private int totle;
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * False means the next response replaces the list (first load or pull-to-refresh); true means
     * it is appended (load-more).
     */
    private boolean isLoadmoreOrRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_manager);
        new TitleBarNew(mActivity).setTitleText(getResources().getString(R.string.friends_manager))
                .setTitleRight(getResources().getString(R.string.event_explain))
                .setRightTexTListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IncomeExplainActivity.startIncomeExplainActivity(mActivity,0);
                    }
                });
        rlLayoutLaba.setAlpha(0.5f);
        // The refresh layout and adapter are set up before the first request, because the response
        // callback uses both of them.
        initSmartRefreshLayout();
        initRecyclerView();
        requestAll();
    }

    private void requestAll() {
        promotionUserInviteList(pageNo);
    }

    /*
     *
     *
     * 2. 初始化列表信息
      */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FriendsManagerAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /*
         *
         *
         * 3. 刷新控件初始化及事件
          */
    private void initSmartRefreshLayout() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoadmoreOrRefresh = true;
                // The page number advances before the request; getDataFail moves it back if the
                // request fails.
                pageNo = pageNo+1;
                promotionUserInviteList(pageNo);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoadmoreOrRefresh = false;
                // A refresh always restarts from the first page.
                pageNo = 1;
                promotionUserInviteList(pageNo);
            }
        });

    }

    /*
       * 0. 创建Presenter
        */
    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    /**
     * 设置顶部分布局信息
     * @param  todayCount: 邀请人数信息
     * @param  todayIncome: 今日收益信息
     * @param  totalIncome: 总收益信息
     */
    private void setDataToHeardView(String todayCount,String todayIncome,String totalIncome) {
        tvInviteCount.setText(""+todayCount);
        tvTodayIncome.setText(""+todayIncome);
        tvTotalIncome.setText(""+totalIncome);
    }

    @Override
    public void getDataSuccess(String data, String flag) {
        try {
            // Only responses for this path are handled; any other flag is ignored.
            if (flag.equals("/promotion/user/invite/list")){
                PromotionUserInviteListBean bean = (PromotionUserInviteListBean) JsonParser.getInstance()
                        .parserJson(data, PromotionUserInviteListBean.class);
                if (bean.content!=null){
                    setDataToHeardView(bean.content.inviteAmount,bean.content.todayAmount,bean.content.incomeAmount);
                    if (bean.content.inviteList!=null){
                        // A non-numeric total throws here, and the outer catch only prints it, so
                        // the remaining steps are skipped for that response.
                        totle = Integer.valueOf(bean.content.total);
                        // On a first load or a refresh, the refresh spinner stops, any earlier "no
                        // more data" state is cleared so load-more works again, and the list is
                        // replaced.
                        if (!isLoadmoreOrRefresh){
                            smartRefreshLayout.finishRefresh();    //刷新完成
                            smartRefreshLayout.setLoadmoreFinished(false);     //重置没有更多
                            adapter.setData(bean.content.inviteList);
                        }else {
                            adapter.addData(bean.content.inviteList);
                        }
                    }
                 }

                // Page count is the ceiling of totle / pageSize. With totle 45 and pageSize 20:
                // unit 2, mod 5, so 3 pages; on pageNo 2 hasMore is true, on pageNo 3 it is false.
                // With totle 40 there are exactly 2 pages. With totle 0, pageNo 1 < 0 is false, so
                // no more data.
                int commentUnit = totle / pageSize;
                int commentMod = totle % pageSize;
                boolean hasMore = false;
                if(commentMod == 0)
                {
                    hasMore = pageNo < commentUnit;
                } else
                {
                    hasMore = pageNo < (commentUnit + 1);
                }
                if(hasMore){

                    smartRefreshLayout.finishLoadmore();   //加载完成
                }else{
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();  //没有更多数据
                }
                // Stops the refresh indicator on every handled response, including load-more and
                // responses without inviteList, which skip the earlier call.
                smartRefreshLayout.finishRefresh();
                // A zero total hides the list and shows the empty-state layout.
                if (totle==0){
                    smartRefreshLayout.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }else {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getDataFail(String errorMsg, String flag) {
        ToastUtil.getInstance().showToast(mActivity,""+errorMsg);
        // Only a failed load-more rolls the page back, so the next load-more retries the same
        // page; a failed refresh is already on page 1.
        if (isLoadmoreOrRefresh && pageNo > 1){
            pageNo = pageNo-1;
        }
        // Both indicators are stopped, because it is not tracked which gesture started the
        // request.
        smartRefreshLayout.finishRefresh();    //刷新完成
        smartRefreshLayout.finishLoadmore();   //加载完成
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.translucentStatusBar(this);
    }


    /**
     * 获取推广用户信息
     *
     * @param pageNum:  当前页数
     */
    private void promotionUserInviteList(int pageNum) {
        Map<String, String> param = new HashMap();
        // The server receives the page parameters as strings; pageNum starts at 1.
        param.put("pageNum", pageNum+"");
        param.put("pageSize", pageSize+"");
        // The last argument is the flag that comes back to getDataSuccess and getDataFail, so it
        // must match the path checked there.
        mvpPresenter.loadDataPostJson(mActivity,
                BaseServicesAPI.baseUrl + "/promotion/user/invite/list", param,
                "/promotion/user/invite/list");
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
