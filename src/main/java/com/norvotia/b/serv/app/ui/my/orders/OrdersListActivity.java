/*
 * Shows all orders in tabs over a pager filled by OrderListFragmentPagerAdapter, with a toolbar
 * that goes back or opens the search screen. onCreate reads the starting tab from the Intent.
 * setDataToMyToolbar then sets up the toolbar and calls initViewPager, which links the tabs,
 * attaches the adapter and selects the starting tab. A result code of 10002 from a launched screen
 * jumps the pager to its fourth page.
 */
package com.norvotia.b.serv.app.ui.my.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.my.orders.adpter.OrderListFragmentPagerAdapter;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

/**
 * 订单列表
 */

public class OrdersListActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {

    @BindView(R.id.orders_tab)
    TabLayout tbOrder;
    @BindView(R.id.orders_vp)
    ViewPager vpOrderList;
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    private OrderListFragmentPagerAdapter mOrdersAdapter;

    /**
     * The starting tab index from EXTRA_ORDER_LIST_TAB_POS; it stays 0, the first tab, when that
     * extra is absent.
     */
    private int mPos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_list);
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            mPos=bundle.getInt("EXTRA_ORDER_LIST_TAB_POS",0);
        }
        setDataToMyToolbar();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setDataToMyToolbar() {
        myToolbar.setTitle("全部订单");
        myToolbar.showLeftImageButton();
        // The search icon opens OrderSearchActivity.
        myToolbar.setRightButtonImage(R.drawable.icon_search_white);
        myToolbar.showImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        myToolbar.setButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrdersListActivity.this, OrderSearchActivity.class);
                startActivity(intent);
            }
        });
        // The pager is set up only from here, so removing or skipping this call leaves the pager
        // without an adapter.
        initViewPager();
    }

    private void initViewPager() {
        // The tabs are linked before the adapter exists; TabLayout builds them from the adapter
        // set on the next line.
        tbOrder.setupWithViewPager(vpOrderList);
        mOrdersAdapter = new OrderListFragmentPagerAdapter(getSupportFragmentManager());
        vpOrderList.setAdapter(mOrdersAdapter);
        // Keeps up to three pages on each side of the current one, so nearby tabs keep their views
        // when the user switches.
        vpOrderList.setOffscreenPageLimit(3);
        // The starting tab is applied only if checkPos accepts mPos; otherwise the pager stays on
        // page 0.
        if(mOrdersAdapter.checkPos(mPos)){
            vpOrderList.setCurrentItem(mPos);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10002 switches to page index 3, the fourth tab; any other result leaves the
        // current tab.
        if (resultCode == 10002) {
            vpOrderList.setCurrentItem(3);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected NetWorkPresenter createPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(String result, String tag) {

    }

    @Override
    public void getDataFail(String code, String tag) {

    }
}
