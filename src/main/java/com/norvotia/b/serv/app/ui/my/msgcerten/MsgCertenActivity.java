/*
 * Shows the message center: a toolbar with back and settings buttons above a tab bar and a
 * ViewPager that holds one notice fragment. onCreate sets the layout, then configures the toolbar,
 * the tab bar and the pager. The tab bar and pager are kept in step both ways: a tab tap moves the
 * pager, and a page change selects the matching tab.
 */
package com.norvotia.b.serv.app.ui.my.msgcerten;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.MyFragmentStatePagerAdapter;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.uilts.ScreenUtils;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.altetec.smoothtabllebarlibray.SmoothTablleBar;

import java.util.ArrayList;
import java.util.List;

public class MsgCertenActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView {
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;

    @BindView(R.id.smoothTablleBar_id)
    SmoothTablleBar smoothTablleBar;
    @BindView(R.id.msgcern_viewpger_content_id)
    ViewPager vpMsgCerten;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because every helper call below works on views from this layout.
        setContentView(R.layout.activity_msg_certen);

        setDataToMyToolbar();

        obtainSmoothTablleBar();
        initViewPager();
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);

    }

    /**
     * Sets the title and both toolbar buttons. The left button closes this screen; the right one
     * gets the settings icon and opens MsgCertenSettingActivity.
     */
    private void setDataToMyToolbar() {
        myToolbar.setTitle("消息中心");
        myToolbar.showLeftImageButton();
        // The right image button is hidden, given its icon and shown again, so it ends up visible
        // with the settings drawable.
        myToolbar.hideImageRightButton();
        myToolbar.setRightButtonImage(R.drawable.icon_my_setting);
        myToolbar.showImageRightButton();

        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myToolbar.setButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //消息设置页面
                Intent intent = new Intent(MsgCertenActivity.this, MsgCertenSettingActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Configures the tab bar for the full screen width with text size 18 and without text scaling.
     * It then hands over a locally built label list holding one entry.
     */
    private void obtainSmoothTablleBar() {
        List<String> resultNav = new ArrayList<>();
        if (resultNav.size() <= 0) {
            smoothTablleBar.setScreenWidth(ScreenUtils.getScreenWidth(this));
            smoothTablleBar.setCurrentTextSize(18);
            smoothTablleBar.isTextViewMaxAndSmall(false);
            resultNav.add("推荐");
            smoothTablleBar.initNavFromDataToUI(resultNav);

        }
    }


    /**
     * Backs the pager with a one-fragment list, so page 0 is the only position, matching the
     * single tab label.
     */
    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        MsgNoticeFragment msgNoticeFragment = MsgNoticeFragment.getFragment();
        fragmentList.add(msgNoticeFragment);
        MyFragmentStatePagerAdapter mFragmentStatePagerAdapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager(), fragmentList);

        vpMsgCerten.setAdapter(mFragmentStatePagerAdapter);

        smoothTablleBar.setOnSmoothTablleBarOnClickListener(new SmoothTablleBar.SmoothTablleBarOnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped tab view is expected to carry its page index as an Integer tag. A
                // missing tag makes the unboxing below throw a NullPointerException.
                Integer v = (Integer) view.getTag();
                vpMsgCerten.setCurrentItem(v.intValue());
            }
        });
        vpMsgCerten.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors pager changes back onto the tab bar so its highlight follows the visible
                // page.
                smoothTablleBar.onSelectItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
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
    public void getDataSuccess(String data, String tag) {

    }

    @Override
    public void getDataFail(String data, String tag) {

    }
}
