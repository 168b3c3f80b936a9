/*
 * Shows the user's followed items. onCreate inflates the layout, sets up the toolbar, then adds a
 * GuanzhuFragment in SELECT_VIEW_HIDDEN mode to the my_follow_conner container. A
 * NetWorkNewPresenter is created for this screen, but each NetWorkNewView callback here has an
 * empty body. As a result, loading, results and failures have no visible effect from this
 * activity.
 */
package com.norvotia.b.serv.app.ui.my;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.home.GuanzhuFragment;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class MyFollowActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView{
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);
        // myToolbar belongs to the inflated layout, so this call has to follow setContentView.
        setDataToMyToolbar();
        initView();
    }

    private void initView(){
        getSupportFragmentManager().beginTransaction().add(R.id.my_follow_conner, GuanzhuFragment.getInstance(GuanzhuFragment.SELECT_VIEW_HIDDEN)).commit();
    }

    @Override
    protected NetWorkNewPresenter createPresenter() {
        return new NetWorkNewPresenter(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setDataToMyToolbar(){
        myToolbar.setTitle("我的关注");
        // The left button is shown and the right image button hidden, so back is the only toolbar
        // action, and it closes the activity.
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyFollowActivity.this.finish();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(String data, String requestCode) {

    }

    @Override
    public void getDataFail(BaseErrorDataModleBean error, String requestCode) {

    }
}
