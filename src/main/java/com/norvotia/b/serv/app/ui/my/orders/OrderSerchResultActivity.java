/*
 * Hosts OrderLiistFragment in search mode to list the orders that match a key from the launching
 * Intent. It sets up the toolbar with a back button that closes the screen, reads
 * EXTRA_ORDER_SEARCH_KEY, and puts a fragment built by the key-only factory into the result
 * container.
 */
package com.norvotia.b.serv.app.ui.my.orders;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

/**
 * 我的订单搜索结果界面
 */

public class OrderSerchResultActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView {

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_serch_result);
        setDataToMyToolbar();
        Bundle bundle=getIntent().getExtras();
        // With no extras the key stays the empty string; with extras that lack the key entry it
        // becomes null.
        String key="";
        if(bundle!=null){
            key=bundle.getString("EXTRA_ORDER_SEARCH_KEY",null);
        }

        // replace swaps out any fragment already in the container, and commitAllowingStateLoss
        // lets the commit go ahead even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.order_search_result_container,OrderLiistFragment.newInstance(key)).commitAllowingStateLoss();
    }

    private void setDataToMyToolbar(){
        myToolbar.setTitle("搜索结果");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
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
