/*
 * On create it sends two JSON POSTs at once, one for the invite total and one for the first page
 * of cash income entries. getDataSuccess tells the answers apart by a tag equal to the URL path.
 * The total goes into one text view; the entries fill a MyIncomeAdapter list or, when none come
 * back, the no-data layout is shown instead. Only page 1 with 20 entries is requested. Views are
 * looked up with findViewById, not bound.
 */
package com.norvotia.b.serv.app.ui.my.invitation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.MyIncomeAdapter;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.PromotionInviteDetailBean;
import com.norvotia.b.serv.mvp.bean.PromotionUserIncomeBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.BidStringUtils;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的红包: the cash rewards of the invitations, their total (/promotion/invite/detail) and the
 * cash income entries (/promotion/user/income/list with integralType 0).
 */
public class MyRedPackageActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView {

    /**
     * Assigned by findViewById in onCreate, so these are null before it runs.
     */
    MyToolbar myToolbar;
    TextView tvAmount;
    RecyclerView recyclerView;
    LinearLayout llNoData;

    private MyIncomeAdapter adapter;

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_red_package);
        myToolbar = findViewById(R.id.toolbar);
        tvAmount = findViewById(R.id.tv_red_package_amount);
        recyclerView = findViewById(R.id.recyclerView);
        llNoData = findViewById(R.id.ll_no_data);
        myToolbar.setTitle("我的红包");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MyIncomeAdapter(mActivity);
        recyclerView.setAdapter(adapter);
        // The tag is the same path string that getDataSuccess compares against.
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/promotion/invite/detail",
                new HashMap<String, String>(), "/promotion/invite/detail");
        // The filter goes as one JSON string under the single key parame_enrty, not as separate
        // form fields: integralType 0, page 1, 20 entries per page.
        Map<String, String> income = new HashMap<>();
        income.put("integralType", "0");
        income.put("pageNum", "1");
        income.put("pageSize", "20");
        Map<String, String> map = new HashMap<>();
        map.put("parame_enrty", JsonParser.getInstance().parserObj2Json(income));
        // The two requests are not ordered and either answer may arrive first; each branch touches
        // only its own views.
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/promotion/user/income/list", map, "/promotion/user/income/list");
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    public void getDataSuccess(String data, String flag) {
        try {
            if (flag.equals("/promotion/invite/detail")) {
                PromotionInviteDetailBean bean = JsonParser.getInstance().parserJson(data, PromotionInviteDetailBean.class);
                // A null bean, a null content or an empty amount all show "0.00".
                String cash = bean == null || bean.content == null ? null : bean.content.cashAmount;
                // A cash string that is not a number makes Double.valueOf throw; the catch below
                // then leaves the amount as laid out.
                tvAmount.setText(TextUtils.isEmpty(cash) ? "0.00" : BidStringUtils.formatValue(Double.valueOf(cash)));
            } else if (flag.equals("/promotion/user/income/list")) {
                PromotionUserIncomeBean bean = JsonParser.getInstance().parserJson(data, PromotionUserIncomeBean.class);
                // bean is not null-checked here; a null parse result throws and is caught, leaving
                // the list and no-data views as they were.
                PromotionUserIncomeBean.ContentBean content = bean.getContent();
                boolean empty = content == null || content.getIncomeList() == null || content.getIncomeList().isEmpty();
                // On an empty result the adapter keeps its old rows; they are only hidden.
                if (!empty) {
                    adapter.setData(content.getIncomeList());
                }
                recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                llNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDataFail(String str, String flag) {
        // The "" prefix turns a null message into the text "null" instead of throwing.
        ToastUtil.getInstance().showToast(mActivity, "" + str);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
