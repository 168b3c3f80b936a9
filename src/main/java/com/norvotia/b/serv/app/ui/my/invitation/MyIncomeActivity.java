/*
 * Shows the user's promotion income in two tabs, coin and cash, with a paged list of entries
 * fetched from /promotion/user/income/list. The starting tab comes from the intent's type extra,
 * and the header totals for both tabs come from the coincount and cashIncome extras, not from the
 * server. Tab clicks, pull-to-refresh and load-more set integralType, pageNo and
 * isLoadmoreOrRefresh and then call promotionUserIncomeList. The response arrives in
 * getDataSuccess or getDataFail, which read the same flag to choose between appending and
 * replacing the list and to undo a failed page step.
 */
package com.norvotia.b.serv.app.ui.my.invitation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.MyIncomeAdapter;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.PromotionUserIncomeBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.BidStringUtils;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.TitleBarNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyIncomeActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView {

    /**
     * Assigned by MyIncomeActivity_ViewBinding, which needs these fields non-private to write
     * them.
     */
    @BindView(R.id.tv_income_num)
    TextView tvIncomeNum;
    @BindView(R.id.tv_tab_coin)
    TextView tvTabCoin;
    @BindView(R.id.tv_tab_money)
    TextView tvTabMoney;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llLayoutNodata;

    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Created in initRecyclerView; getDataSuccess writes into it, so it must exist before the
     * first request goes out.
     */
    MyIncomeAdapter adapter;
    /**
     * 积分类型 0:现金 1:积分
     */
    private int integralType = 1;

    /**
     * Page counter starting at 1; only load-more advances it, and a failed load-more steps it
     * back.
     */
    private int pageNo = 1;

    private int pageSize = 20;

    /**
     * True when the pending request is a load-more whose rows are appended; false for the first
     * load, refresh and tab switches, which replace the list and always ask for page 1.
     */
    private boolean isLoadmoreOrRefresh = false;

    /**
     * Raw intent strings shown as the header totals; no response ever updates them.
     */
    String coincount;
    String cashIncome;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income);
        // 标题
        TitleBarNew titleBarNew = new TitleBarNew(mActivity);
        titleBarNew.setTitleText(getResources().getString(R.string.my_income))
                .setTitleRight(getResources().getString(R.string.income_explain))
                .setRightTexTListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IncomeExplainActivity.startIncomeExplainActivity(mActivity, 1);
                    }
                });
        coincount = getIntent().getStringExtra("coincount");
        cashIncome = getIntent().getStringExtra("cashIncome");
        // type 0 opens on the coin tab and sends integralType 1, type 1 opens on the cash tab and
        // sends integralType 0; any other value keeps the default 1 and sets no header text or tab
        // colors.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0){
            tvIncomeNum.setText(coincount);
            tvType.setText("猫币收益（个）");
            // The selected tab's background gets alpha 80 and level 5000 and the other tab's level
            // 0; onViewClicked repeats this styling, so a change here must be made there too.
            tvTabCoin.getBackground().setAlpha(80);
            tvTabCoin.getBackground().setLevel(5000);
            tvTabMoney.getBackground().setLevel(0);
            tvTabCoin.setTextColor(getResources().getColor(R.color.color_303030));
            tvTabMoney.setTextColor(getResources().getColor(R.color.color_a8a8a8));
            tvTabCoin.setTextSize(14);
            tvTabMoney.setTextSize(12);
            integralType = 1;
        }else if (type == 1){
            // Double.valueOf needs cashIncome to be a numeric string; a missing or non-numeric
            // extra throws out of onCreate.
            String newCashIncome = BidStringUtils.formatValue(Double.valueOf(cashIncome));
            tvIncomeNum.setText(""+newCashIncome);
            tvType.setText("现金收益（元）");
            tvTabMoney.getBackground().setAlpha(80);
            tvTabCoin.getBackground().setLevel(0);
            tvTabMoney.getBackground().setLevel(5000);
            tvTabCoin.setTextColor(getResources().getColor(R.color.color_a8a8a8));
            tvTabMoney.setTextColor(getResources().getColor(R.color.color_303030));
            tvTabMoney.setTextSize(14);
            tvTabCoin.setTextSize(12);
            integralType = 0;
        }
        // 刷新组件
        initSmartRefreshLayout();
        // 初始化一些view的数据
        initRecyclerView();
        // Reapplies the coin tab's background whenever integralType is 1, which also covers a type
        // extra other than 0 or 1.
        if (integralType == 1) {
            tvTabCoin.getBackground().setLevel(5000);
            tvTabCoin.getBackground().setAlpha(80);
        }
        // Must come after initRecyclerView, because the response handler writes into adapter.
        requestAll();
    }

    private void requestAll() {
        promotionUserIncomeList();
    }

    private void initSmartRefreshLayout() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isLoadmoreOrRefresh = true;
                pageNo++;
                promotionUserIncomeList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoadmoreOrRefresh = false;
                // Resetting pageNo makes later load-mores count from page 1 again.
                pageNo = 1;
                promotionUserIncomeList();
            }
        });
    }

    @Override
    protected NetWorkPresenter createPresenter() {
        // Passes this activity as the NetWorkView, so results come back through getDataSuccess and
        // getDataFail.
        return new NetWorkPresenter(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getDataSuccess(String str, String apiType) {
        try {
            // Responses are told apart by the same path string that promotionUserIncomeList passes
            // as apiType; any other type only closes the refresh states.
            if (apiType.equals("/promotion/user/income/list")) {
                PromotionUserIncomeBean promotionUserIncomeBean = JsonParser.getInstance().parserJson(str, PromotionUserIncomeBean.class);
                PromotionUserIncomeBean.ContentBean content = promotionUserIncomeBean.getContent();
                List<PromotionUserIncomeBean.ContentBean.IncomeListBean> incomeList = content.getIncomeList();
                if (isLoadmoreOrRefresh) {
                    adapter.addData(incomeList);
                } else {
                    adapter.setData(incomeList);
                }
                // The empty state follows the server's total, not the size of incomeList: a total
                // of 0 hides the list and shows ll_no_data.
                if (content.getTotal() == 0){
                    smartRefreshLayout.setVisibility(View.GONE);
                    llLayoutNodata.setVisibility(View.VISIBLE);
                }else {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    llLayoutNodata.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            // Any exception while reading the response, such as a missing content object, lands
            // here; on load-more the page step is undone so the same page can be asked for again.
            e.printStackTrace();
            if (isLoadmoreOrRefresh) {
                pageNo--;
            }
        }
        // Both finish calls run on every path, so whichever indicator was active, refresh or
        // load-more, is closed.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    @Override
    public void getDataFail(String str, String apiType) {
        // Shows the failure text as given; the empty-string prefix turns a null into the text
        // "null" instead of failing.
        ToastUtil.getInstance().showToast(mActivity, "" + str);
        // Same page rollback as the parse-failure path in getDataSuccess.
        if (isLoadmoreOrRefresh) {
            pageNo--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.translucentStatusBar(this);
    }

    @OnClick({R.id.tv_tab_coin, R.id.tv_tab_money})
    public void onViewClicked(View view) {
        // Each case restyles both tabs, switches integralType, and reloads page 1, replacing the
        // list rather than appending to it.
        switch (view.getId()) {
            case R.id.tv_tab_coin:
                tvIncomeNum.setText(coincount);
                tvType.setText("猫币收益（个）");
                tvTabCoin.getBackground().setAlpha(80);
                tvTabCoin.getBackground().setLevel(5000);
                tvTabMoney.getBackground().setLevel(0);
                tvTabCoin.setTextColor(getResources().getColor(R.color.color_303030));
                tvTabMoney.setTextColor(getResources().getColor(R.color.color_a8a8a8));
                tvTabCoin.setTextSize(14);
                tvTabMoney.setTextSize(12);
                integralType = 1;
                isLoadmoreOrRefresh = false;
                pageNo = 1;
                promotionUserIncomeList();
                break;
            case R.id.tv_tab_money:
                // Parses cashIncome on every cash-tab click, so the numeric-string requirement
                // from onCreate holds here too.
                String newCashIncome = BidStringUtils.formatValue(Double.valueOf(cashIncome));
                tvIncomeNum.setText(""+newCashIncome);
                tvType.setText("现金收益（元）");
                tvTabMoney.getBackground().setAlpha(80);
                tvTabCoin.getBackground().setLevel(0);
                tvTabMoney.getBackground().setLevel(5000);
                tvTabCoin.setTextColor(getResources().getColor(R.color.color_a8a8a8));
                tvTabMoney.setTextColor(getResources().getColor(R.color.color_303030));
                tvTabMoney.setTextSize(14);
                tvTabCoin.setTextSize(12);
                integralType = 0;
                isLoadmoreOrRefresh = false;
                pageNo = 1;
                promotionUserIncomeList();
                break;
        }
    }

    private void initRecyclerView() {
        // With nested scrolling off, the RecyclerView does not dispatch nested scroll events to a
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MyIncomeAdapter(mActivity);
        recyclerView.setAdapter(adapter);
    }

    private void promotionUserIncomeList() {
        // Income is turned into JSON by JsonParser and sent under the key parame_enrty, with all
        // three values as strings.
        Income income = new Income();
        income.integralType = "" + integralType;

        // Only load-more sends pageNo; every other request sends page 1. Example: the cash tab
        // loading more at pageNo 2 sends integralType 0, pageNum 2 and pageSize 20.
        if (isLoadmoreOrRefresh) {
            income.pageNum = "" + pageNo;
        } else {
            income.pageNum = "" + 1;
        }
        income.pageSize = "" + pageSize;
        String json = JsonParser.getInstance().parserObj2Json(income);
        Map map = new HashMap<>();
        map.put("parame_enrty", "" + json);
        // The last argument is the string that getDataSuccess compares apiType against.
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/promotion/user/income/list", map, "/promotion/user/income/list");
    }

    /**
     * Used only as the shape of the request body; the enclosing activity sets its private fields
     * directly.
     */
    class Income {
        /**
         * 积分类型 0:现金 1:积分
         */
        private String integralType;

        private String pageNum;

        private String pageSize;
    }
}
