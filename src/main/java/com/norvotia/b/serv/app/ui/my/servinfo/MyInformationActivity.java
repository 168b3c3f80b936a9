/*
 * Menu screen for the user's profile data: four rows, each opening another screen. onCreate
 * inflates the layout, sets up the toolbar and registers this activity as the click listener of
 * all four rows. onClick then picks the destination by view id. This screen sends no network
 * requests, and its presenter callbacks are empty.
 */
package com.norvotia.b.serv.app.ui.my.servinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.login.activity_new.AuthOneActivity;
import com.norvotia.b.serv.app.ui.login.activity_new.AuthThreeActivity;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class MyInformationActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView,View.OnClickListener{
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.base_info_id)
    LinearLayout base_info_linear;
    @BindView(R.id.fuwuzhe_info_id)
    LinearLayout fuwuzhe_info_linear;
    @BindView(R.id.shiming_auth_id)
    LinearLayout shiming_auth_linear;
    @BindView(R.id.my_jineng_id)
    LinearLayout my_jineng_linear;
    /**
     * 沉浸式状态栏
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_information_layout);
        setDataToMyToolbar();
        baseView();
        baseViewListioner();
    }

    /**
     * All four rows share onClick below, which tells them apart only by their view id.
     */
    private void baseViewListioner() {
        //基本资料
        base_info_linear.setOnClickListener(this);
        //服务者资料
        fuwuzhe_info_linear.setOnClickListener(this);
        //实名验证
        shiming_auth_linear.setOnClickListener(this);
        //我的技能
        my_jineng_linear.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void setDataToMyToolbar() {
        myToolbar.setTitle("我的资料");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        //设置后退按钮的点击事件监听
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back simply closes this screen. No result is returned.
                finish();
            }
        });
    }

    @Override
    protected NetWorkNewPresenter createPresenter() {
        return null;
    }

    @Override
    public void getDataSuccess(String data, String url) {

    }

    @Override
    public void getDataFail(BaseErrorDataModleBean errorModel, String url) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //基本资料
            case R.id.base_info_id:
                startActivity(new Intent(this,ServBaseInfoActivity.class));
                break;
            //服务者资料
            case R.id.fuwuzhe_info_id:
                startActivity(new Intent(this,ServInfomationActivity.class));
                break;
            //实名验证
            case R.id.shiming_auth_id:
                // Real-name verification opens the first auth step. It passes a Bundle holding
                // myInformation=1 under the extra "myInformation_bundle", so the receiving screen
                // can tell this entry point apart.
                Intent intent = new Intent(this, AuthOneActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("myInformation",1);
                intent.putExtra("myInformation_bundle",bundle);
                startActivity(intent);
                break;
            //我的技能
            case R.id.my_jineng_id:
                // Skills opens the third auth step directly, with the boolean extras backToLast
                // and onePage both set to true.
                Intent in = new Intent(this, AuthThreeActivity.class);
                in.putExtra("backToLast",true);
                in.putExtra("onePage",true);
                startActivity(in);
                break;
        }
    }

    private void baseView() {

    }
}
