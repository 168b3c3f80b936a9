/*
 * Shows a fixed result screen from activity_balance_get_succ. Its only working action, the
 * txcg_close_btn button, finishes the activity, while the network callbacks, onClick and loading
 * hooks are left empty.
 */
package com.norvotia.b.serv.app.ui.my.wallet;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.view.utils.StatusBarUtil;

public class BalanceGetSuccActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView,View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_get_succ);

    }

    @Override
    protected void setStatusBar() {
        // Same translucent status-bar call as the other wallet screens, with no image view passed.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    /**
     * Reached through the binding class, which puts a debounced listener on this id; this
     * activity's own onClick is not set on any view here.
     */
    @OnClick(R.id.txcg_close_btn)
    void backPage(){
        finish();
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
    public void onClick(View v) {

    }

    @Override
    public void getDataSuccess(String json, String path) {

    }

    @Override
    public void getDataFail(String message, String path) {

    }
}
