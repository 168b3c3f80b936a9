/*
 * Hosts two pages, the bidding detail and the bidding plan, in a ViewPager under a two-tab
 * SmoothTablleBar. Tabs and pages stay in sync both ways: a tab tap moves the pager to the tab's
 * index, and a swipe selects the matching tab. The order number and quote number are copied from
 * the Intent into public fields. Only network failures are acted on, with a toast; no request is
 * made in this class.
 */
package com.norvotia.b.serv.app.ui.Inservice.detail.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.MyFragmentStatePagerAdapter;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.Biddiing.detail.BiddingDetailFragment;
import com.norvotia.b.serv.app.ui.Biddiing.detail.QuoteOrderFragment;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.uilts.ScreenUtils;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.altetec.smoothtabllebarlibray.SmoothTablleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞标详情   竞标方案 合起来的类
 */

public class BiddingDetailAndQuoteOrderActivity2 extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {

    /**
     * Set from the Intent near the end of onCreate, after the pager adapter is attached; null when
     * the extra is absent.
     */
    public String orderNo;
    public String quoteNo;
    @BindView(R.id.smoothTablleBar_id)
    SmoothTablleBar smoothTablleBar;
    @BindView(R.id.home_viewpger_content_id)
    ViewPager viewPager;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    //----------------------------------------头部自定义 title start-------------------------------------------
    @BindView(R.id.toolbar_left_button1)
    ImageView toolbar_left_button1;//返回按钮
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;//返回按钮布局
    //----------------------------------------头部自定义 title end-------------------------------------------


    @Override
    protected com.norvotia.b.serv.mvp.persenter.NetWorkPresenter createPresenter() {
        return new com.norvotia.b.serv.mvp.persenter.NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bidding_detail_quoteorder_activity);

        // The tab bar is built and wired before the pager, and the pager listener needs
        // smoothTablleBar to already hold its tabs.
        obtainSmoothTablleBar();//获取顶部导航
        smoothTablleBarOnClickListener();//导航点击监听事件

        initViewPager();//获取viewpager数据
        viewPagerListerner();//viewpager 滑动监听事件

        orderNo = getIntent().getStringExtra("orderNo");
        quoteNo = getIntent().getStringExtra("quoteNo");
        ll_bottom.setVisibility(View.GONE);//隐藏底部布局

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    /**
     * 获取顶部导航条
     */
    private void obtainSmoothTablleBar() {

        toolbar_left_button1.setOnClickListener(this);
        rl_back.setOnClickListener(this);

        List<String> list = new ArrayList<>();
        // The list was just created and is empty, so this block runs on every call.
        if (list.size() <= 0) {
            smoothTablleBar.setScreenWidth(ScreenUtils.getScreenWidth(this));
            smoothTablleBar.setCurrentTextSize(18);
            smoothTablleBar.setTextOneSelectColor(R.color.color_FFF202);
            smoothTablleBar.isTextViewMaxAndSmall(false);
            smoothTablleBar.setTextDefalteColor(Color.WHITE);
            // Tab order must match the fragment order in initViewPager, because the same index
            // picks both the tab and the page.
            list.add("竞标详情");
            list.add("竞标方案");
            smoothTablleBar.initNavFromDataToUI(list);
        }
    }

    /**
     * smoothTablleBar点击事件
     */
    private void smoothTablleBarOnClickListener() {
        smoothTablleBar.setOnSmoothTablleBarOnClickListener(new SmoothTablleBar.SmoothTablleBarOnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped tab's tag is read as its index and passed straight to the pager, so
                // index 0 is the detail page and 1 the plan page.
                Integer position = (Integer) view.getTag();
                viewPager.setCurrentItem(position);
            }
        });
    }

    /**
     * 绑定viewpager适配器
     */
    private void initViewPager() {
        List<Fragment> list = new ArrayList<>();
        // The fragments are created without arguments; their order here defines the page indexes
        // the tabs rely on.
        list.add(new BiddingDetailFragment());
        list.add(new QuoteOrderFragment());
        MyFragmentStatePagerAdapter pagerAdapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(pagerAdapter);

    }

    /**
     * viewpager监听
     */
    private void viewPagerListerner() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Moves the tab highlight to follow a swipe, the reverse of the tab click
                // listener.
                smoothTablleBar.onSelectItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back layout and the back icon share one handler through fall-through, and both
            // close the screen.
            case R.id.rl_back://返回按钮点击事件
            case R.id.toolbar_left_button1://返回按钮点击事件
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Successful responses are ignored.
     */
    @Override
    public void getDataSuccess(String str, String UrlStr) {

    }

    @Override
    public void getDataFail(String str, String UrlStr) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }
}
