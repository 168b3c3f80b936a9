/*
 * Hosts a toolbar, a two-label tab bar and a ViewPager of two child fragments, and keeps tabs and
 * pages in step both ways: tapping a tab sets the pager's current item, and selecting a page
 * highlights the matching tab and records its index. initDataView fills the toolbar, tabs and
 * pager, while initViewListerner wires the two listeners. The recorded index lets an outside
 * caller ask the visible child fragment to reload its data.
 */
package com.norvotia.b.serv.app.ui.task;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.MyFragmentStatePagerAdapter;
import com.norvotia.b.serv.app.base.MvpFragment;
import com.norvotia.b.serv.app.ui.my.setting.SettingActivity;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.uilts.ScreenUtils;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.altetec.smoothtabllebarlibray.SmoothTablleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Functions 任务
 */

public class TaskFragment extends MvpFragment<NetWorkPresenter> implements NetWorkView, View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;

    @BindView(R.id.smoothTablleBar_id)
    SmoothTablleBar smoothTablleBar;


    @BindView(R.id.viewpger_content_id)
    ViewPager viewPager;

    @Override
    protected View loadLayout() {
        // Inflates only once, with no parent; later calls return the same root.
        if (rootViewParent == null) {
            rootViewParent = getLayoutInflater().inflate(R.layout.task_list_main_layout, null);
        }
        return rootViewParent;
    }

    @Override
    protected Unbinder binderView(View rootView) {
        return ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initViewListerner() {
        smoothTablleBarOnClickListener();
        viewPagerListerner();
    }

    @Override
    protected void initDataView() {
        setDataToMyToolbar();
        obtainSmoothTablleBar();
        initViewPager();
    }

    private void setDataToMyToolbar() {
        toolbar.setTitle("2018年8月");
        toolbar.titleTextView.setTextColor(Color.WHITE);
        toolbar.titleTextView.setTextSize(18);
        toolbar.hideLeftImageButton();
        toolbar.hideImageRightButton();
        toolbar.showRightTextButton();
        toolbar.setRightText("设置");
        // The right text button gets text, a color and a listener that opens SettingActivity, but
        // it is left GONE here.
        toolbar.rightTextButton.setVisibility(View.GONE);
        toolbar.setRightTextColor(getActivity().getResources().getColor(R.color.app_theme_color_text_orange));
        toolbar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });
    }

    public void setDataToTile(String pager) {
        toolbar.setTitle(pager);
    }

    List<String> navData = new ArrayList<>();

    private void obtainSmoothTablleBar() {
        // navData is a field, so this guard stops a second initDataView call from adding the two
        // labels again and building duplicate tabs.
        if (navData.size() <= 0) {
            smoothTablleBar.setScreenWidth(ScreenUtils.getScreenWidth(getContext()));
            smoothTablleBar.setCurrentTextSize(16);
            smoothTablleBar.setTextOneSelectColor(R.color.color_FFF202);
            smoothTablleBar.isTextViewMaxAndSmall(false);
            navData.add("任务");
            navData.add("日程");
            smoothTablleBar.initNavFromDataToUI(navData);
        }
    }

    private void smoothTablleBarOnClickListener() {
        smoothTablleBar.setOnSmoothTablleBarOnClickListener(new SmoothTablleBar.SmoothTablleBarOnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped tab's tag is unboxed and used as the page index, so a tab without an
                // Integer tag fails here.
                Integer tag = (Integer) v.getTag();
                viewPager.setCurrentItem(tag);
            }
        });
    }


    MyFragmentStatePagerAdapter vFixedPagerAdapter = null;
    List<Fragment> mFragmentList = null;

    private void initViewPager() {
        // The adapter and its fragment list are built once. Page 0 is TaskTowFragment and page 1
        // is TaskOneFragment, and requestSvc_plan_query_date relies on this order to pick its
        // action.
        if (vFixedPagerAdapter == null) {
            mFragmentList = new ArrayList<>();
            mFragmentList.add(new TaskTowFragment());
            mFragmentList.add(new TaskOneFragment());
            vFixedPagerAdapter = new MyFragmentStatePagerAdapter(getChildFragmentManager(), mFragmentList);
            viewPager.setAdapter(vFixedPagerAdapter);
            // A limit of 1 keeps one page on each side alive, so with two pages neither child
            // fragment is destroyed while swiping.
            viewPager.setOffscreenPageLimit(1);
        }
        vFixedPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Index of the page last selected by a swipe or a tab tap. It stays 0 until the first
     * onPageSelected.
     */
    int onPageSelectedPosition = 0;

    private void viewPagerListerner() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageSelectedPosition = position;
                // Keeps the tab bar's highlight matching a swipe, the reverse of the tab click
                // listener.
                smoothTablleBar.onSelectItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(String json, String url) {

    }

    @Override
    public void getDataFail(String erroe, String url) {

    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Reloads whichever child page was last selected. With the default index 0 this calls
     * doPullRefreshing on TaskTowFragment; after a switch to page 1 it calls
     * requestSvc_plan_query_date on TaskOneFragment. Before initDataView has built the list, it
     * does nothing.
     */
    public void requestSvc_plan_query_date() {
        if (mFragmentList != null) {
            Fragment fragment = mFragmentList.get(onPageSelectedPosition);
            if (fragment instanceof TaskOneFragment) {
                ((TaskOneFragment) fragment).requestSvc_plan_query_date();
            }
            if (fragment instanceof TaskTowFragment) {
                ((TaskTowFragment) fragment).doPullRefreshing();
            }
        }
    }
}
