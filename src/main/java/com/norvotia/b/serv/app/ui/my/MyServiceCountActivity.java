/*
 * Shows the user's services screen: it sets the layout and a themed title bar, puts an
 * InServiceAllFragment into the frame layout, then asks that fragment to refresh with the filter
 * "0". On a fresh start the fragment is added in a new transaction. After recreation the fragment
 * manager has restored it, so it is looked up by container id instead of being added a second
 * time. No presenter is created.
 */
package com.norvotia.b.serv.app.ui.my;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.Inservice.InServiceAllFragment;
import com.norvotia.b.serv.mvp.persenter.BasePresenter;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.TitleBarNew;

public class MyServiceCountActivity extends MvpActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service_count);

        TitleBarNew titleBarNew = new TitleBarNew(mActivity);
        titleBarNew.setRootBarBackGround(getResources().getColor(R.color.app_theme_heard_color));
        titleBarNew.setTitleText("我的服务");

        InServiceAllFragment inServiceAllFragment;
        // savedInstanceState is non-null only when the activity is recreated, which is when the
        // fragment manager restores its fragments itself.
        if (savedInstanceState == null) {
        inServiceAllFragment =new InServiceAllFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(R.id.framelayout,inServiceAllFragment);
        ft.commit();
        } else {
            // The restored fragment does not keep its filter, so it is given again.
            inServiceAllFragment = (InServiceAllFragment) getSupportFragmentManager().findFragmentById(R.id.framelayout);
        }
        inServiceAllFragment.refreshing("0");
    }
    @Override
    protected void setStatusBar() {
        StatusBarUtil.translucentStatusBar(this);
    }
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
