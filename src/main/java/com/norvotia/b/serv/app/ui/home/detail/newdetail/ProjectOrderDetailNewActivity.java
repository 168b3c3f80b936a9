/*
 * Screen that only hosts ProjectOrderDetailFragment: on creation it sets its layout and adds the
 * fragment to the container, handing it the intent extras. It also supplies a NetWorkPresenter and
 * adjusts the status bar.
 */
package com.norvotia.b.serv.app.ui.home.detail.newdetail;

import android.os.Bundle;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.view.utils.StatusBarUtil;

public class ProjectOrderDetailNewActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView {

    private boolean isDJZB=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because the transaction adds the fragment into a
        // container that this layout provides.
        setContentView(R.layout.activity_project_order_detail_new);
        initView();
    }

    private void initView() {
        // getExtras() returns null when the intent carries no extras, and that null is passed on
        // to getInstance unchanged.
        Bundle b=getIntent().getExtras();
        // The fragment gets the whole extras bundle. The commit is queued, not run at once, so the
        // fragment attaches after onCreate returns.
        getSupportFragmentManager().beginTransaction()
            .add(R.id.project_ordetail_fragment_container, ProjectOrderDetailFragment.getInstance(b)).commit();

    }

    @Override
    protected void setStatusBar() {
        // The null second argument means no view is given to receive a status bar offset.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected NetWorkPresenter createPresenter() {
        // The presenter is given this activity as its NetWorkView, so its results come back
        // through getDataSuccess and getDataFail below.
        return new NetWorkPresenter(this);
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void getDataSuccess(String id, String json) {

    }

    @Override public void getDataFail(String id, String errMsg) {

    }
}
