/*
 * Shows one bidding list whose mode comes from the launching intent. The extra "type" picks the
 * title: 1, which is also the default when the extra is absent, gives "我的竞标", and any other value
 * gives "我的中标". The same value is passed to a BiddingAllFragment placed in the framelayout
 * container.
 */
package com.norvotia.b.serv.app.ui.my;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.Biddiing.BiddingAllFragment;
import com.norvotia.b.serv.mvp.persenter.BasePresenter;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.TitleBarNew;

/**
 * 用意：我的竞标列表，我的中标列表
 */
public class MyBiddingCountActivity extends MvpActivity {

    private int type=1;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bidding_count);

        type=getIntent().getIntExtra("type",1);

        TitleBarNew tbn=new TitleBarNew(mActivity);
        tbn.setRootBarBackGround(getResources().getColor(R.color.app_theme_heard_color));

        // Only exactly 1 selects the bidding title; 2, 0 or any other value shows the winning-bid
        // title.
        if (type==1){
            tbn.setTitleText("我的竞标");
        }else {
            tbn.setTitleText("我的中标");
        }

        BiddingAllFragment fragment=new BiddingAllFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.framelayout,fragment);
        fragmentTransaction.commit();

        // The fragment receives the same type that chose the title, so the heading and the list
        // mode match.
        fragment.refreshing(type);

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.translucentStatusBar(this);
    }
}
