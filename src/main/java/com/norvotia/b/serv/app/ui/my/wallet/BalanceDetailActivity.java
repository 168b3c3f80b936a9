/*
 * Shows the balance detail screen: a toolbar titled for details with a back button that closes the
 * activity, and a presenter that reports network results back to this view. A network failure is
 * shown to the user as a long toast with the error text. The refresh, click and success callbacks
 * from the implemented listener interfaces have empty bodies, so no data is loaded or displayed
 * yet.
 */
package com.norvotia.b.serv.app.ui.my.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.lee.pullrefresh.ui.widget.list.PullToRefreshBase;

/**
 * 余额明细
 */
public class BalanceDetailActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView , View.OnClickListener, PullToRefreshBase.OnRefreshListener {
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @Override
    protected NetWorkPresenter createPresenter() {

        // The presenter receives this activity as its view, which routes results to getDataSuccess
        // and getDataFail.
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setDataToMyToolbar reads myToolbar.
        setContentView(R.layout.activity_balance_detail);
        setDataToMyToolbar();
        setOnclickView();
    }

    @Override
    protected void setStatusBar() {
        // Passing null as the view makes the status bar translucent without offsetting any
        // particular view.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setDataToMyToolbar(){
        myToolbar.setTitle("明细详情");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        // The back button only finishes this activity; no result is set for a caller.
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BalanceDetailActivity.this.finish();
            }
        });
    }

    @Override
    public void getDataFail(String error, String requestTag) {
        // The raw error text goes straight into the toast, prefixed by a fixed label.
        Toast.makeText(this,"eorror : "+error,Toast.LENGTH_LONG).show();
    }

    private void setOnclickView(){

    }

    @Override
    public void getDataSuccess(String datas, String requestTag) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }
}
