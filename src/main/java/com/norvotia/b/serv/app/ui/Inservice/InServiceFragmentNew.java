package com.norvotia.b.serv.app.ui.Inservice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Unbinder;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpFragment;
import com.norvotia.b.serv.app.ui.Biddiing.BiddingAllFragment;
import com.norvotia.b.serv.mvp.bean.OrderReadStatistics;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.view.widget.MyToolbarThree;

import java.util.HashMap;
import java.util.Map;

/**
 * Main tab 1: my bids (竞标, BiddingAllFragment) and my orders in service (服务, InServiceAllFragment)
 * under MyToolbarThree, whose tags filter each list and whose badges show the unread counts.
 * The two pages are added to this fragment's own FragmentManager: they look this fragment up there
 * to have the unread counts reloaded when they are pulled to refresh.
 */
public class InServiceFragmentNew extends MvpFragment<NetWorkPresenter> implements NetWorkView {

    /** quoteStatus sent for the tags 全部竞标 / 竞标中 / 已中标 / 未中标 (0 = no filter) */
    private static final int[] BID_STATUS = {0, 1, 2, 4};
    /** workStatus sent for the tags 全部服务 / 进行中 / 已完成 / 已关闭 */
    private static final String[] WORK_STATUS = {"", "0", "2", "4"};

    MyToolbarThree toolbar;
    ViewPager viewPager;

    BiddingAllFragment biddingAllFragment;
    InServiceAllFragment inServiceAllFragment;

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected View loadLayout() {
        if (rootViewParent == null) {
            rootViewParent = getLayoutInflater().inflate(R.layout.fragment_in_service_new, null);
        }
        return rootViewParent;
    }

    @Override
    protected Unbinder binderView(View rootView) {
        toolbar = (MyToolbarThree) rootView.findViewById(R.id.toolbar_three);
        viewPager = (ViewPager) rootView.findViewById(R.id.in_service_viewpager_id);
        return Unbinder.EMPTY;
    }

    @Override
    protected void initViewListerner() {
        toolbar.setTabClickListener(new MyToolbarThree.TabClickListener() {
            @Override
            public void onTabClick(int tabIndex) {
                viewPager.setCurrentItem(tabIndex);
            }
        });
        toolbar.setTagClickListener(new MyToolbarThree.TagClickListener() {
            @Override
            public void onTagClick(int parentTagIndex, int childTagIndex) {
                if (parentTagIndex == 0) {
                    biddingAllFragment.refreshing(BID_STATUS[childTagIndex]);
                } else {
                    inServiceAllFragment.refreshing(WORK_STATUS[childTagIndex]);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                toolbar.update(position);
            }
        });
    }

    @Override
    protected void initDataView() {
        if (viewPager.getAdapter() == null) {
            biddingAllFragment = new BiddingAllFragment();
            inServiceAllFragment = new InServiceAllFragment();
            viewPager.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return position == 0 ? biddingAllFragment : inServiceAllFragment;
                }

                @Override
                public int getCount() {
                    return 2;
                }
            });
        }
    }

    /**
     * Reloads the unread counts of my bids and my work orders into the two tab badges.
     */
    public void requestOrderReadStatistics() {
        Map<String, String> paramsMap = new HashMap<>();
        if (mvpPresenter != null) {
            mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/order/read/statistics", paramsMap, "/order/read/statistics");
        }
    }

    @Override
    public void getDataSuccess(String json, String url) {
        if ("/order/read/statistics".equals(url)) {
            try {
                OrderReadStatistics statistics = (OrderReadStatistics) JsonParser.getInstance().parserJson(json, OrderReadStatistics.class);
                if (statistics != null && statistics.content != null && toolbar != null) {
                    toolbar.setBidMessageCount(toCount(statistics.content.quoteUnReadCount));
                    toolbar.setServiceMessageCount(toCount(statistics.content.workUnReadCount));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int toCount(String count) {
        if (TextUtils.isEmpty(count)) {
            return 0;
        }
        try {
            return Integer.parseInt(count.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void getDataFail(String code, String url) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
