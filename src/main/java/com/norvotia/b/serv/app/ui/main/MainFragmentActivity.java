/*
 * Hosts the four main tabs in a ViewPager and acts as the hub for the work the tabs share.
 * onCreate builds the pager and tab bar, asks once whether the service area is complete, then
 * routes any push or deep-link extras; onNewIntent routes the extras of a later intent the same
 * way. Every network answer returns through getDataSuccess, which picks a branch by the tag passed
 * with each loadDataPost call and updates a tab fragment only when it is added. A static handle to
 * the live instance is set on create and resume and cleared on destroy. Each touch event is passed
 * to the registered listeners before normal dispatch.
 */
package com.norvotia.b.serv.app.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evlabex.eu.dialoglibray.startservice.BidSuccessTipsDialog;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.MyFragmentStatePagerAdapter;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.push.JpushBean2;
import com.norvotia.b.serv.app.push.ServiceHelper;
import com.norvotia.b.serv.app.push.SkipUtil;
import com.norvotia.b.serv.app.ui.browsable.OpenAppSkipUtils;
import com.norvotia.b.serv.app.ui.Inservice.InServiceFragmentNew;
import com.norvotia.b.serv.app.ui.home.HomePageFragment;
import com.norvotia.b.serv.app.ui.my.MyFragment;
import com.norvotia.b.serv.app.ui.my.setting.AddAreaInfoActivity;
import com.norvotia.b.serv.app.ui.task.TaskFragmentNew;
import com.norvotia.b.serv.mvp.bean.AreaListBean;
import com.norvotia.b.serv.mvp.bean.IsInfoSetModel;
import com.norvotia.b.serv.mvp.bean.OrderReadStatistics;
import com.norvotia.b.serv.mvp.bean.UserAuthModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.AuthHelper;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.view.utils.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: four pager tabs (0 home, 1 bids and orders in service, 2 tasks, 3 my). It keeps the
 * shared notice list, fetches the unread message counts, the provider's auth status and the order
 * read statistics for the tabs, sends a provider without a service area to the area setup, and
 * routes the push extras it was started with.
 */
public class MainFragmentActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView {

    /**
     * Each tag is the key getDataSuccess matches to choose a branch, so the four values must stay
     * distinct; the URLs actually sent come from BaseServicesAPI, not from these strings.
     */
    private static final String TAG_AUTH_INFO = "/v1/user/auth/info";
    private static final String TAG_NO_READ_MSG = "/mail/message/type/noread/count";
    private static final String TAG_READ_STATISTICS = "/order/read/statistics";
    private static final String TAG_IS_INFO_SET = "/user/v2/svc/area/complete/is";

    /**
     * Holds an Activity, so it is cleared in onDestroy; callers get null before any onCreate and
     * after the last instance is destroyed.
     */
    private static MainFragmentActivity curMainActivity;

    /**
     * Notice lines shown by the home tab's ticker.
     */
    public List<String> bobaoArrayList = new ArrayList<>();

    /**
     * Every listener here sees every touch event in dispatchTouchEvent; register refuses null and
     * duplicates.
     */
    private final List<HomeTouchEventListenter> homeTouchEventListenters = new ArrayList<>();

    private ViewPager viewPager;
    private TextView[] tabViews;
    private TextView tabBidCount;
    /**
     * Pager position and tab index are the same number, so this list's order must match the order
     * of tabViews.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private HomePageFragment homePageFragment;
    private InServiceFragmentNew inServiceFragment;
    private MyFragment myFragment;

    public interface HomeTouchEventListenter {
        boolean touchEvent(MotionEvent event);
    }

    public static MainFragmentActivity getCurMainActivity() {
        return curMainActivity;
    }

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        curMainActivity = this;
        setContentView(R.layout.activity_main_fragment);
        initPager();
        requestIsInfoSet();
        // Push extras are routed before web-link extras; each handler removes its trigger extra
        // after reading it, so the same intent is not routed twice.
        skipNotify(getIntent());
        skipLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so the handlers work on the new intent directly while
        // getIntent() still returns the first one.
        skipNotify(intent);
        skipLink(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume, so when more than one instance exists the handle points at the one
        // in front.
        curMainActivity = this;
        // Posted so the answer finds the tab pages added (the pager adds them when first laid out).
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                requestNoReadMsgCount();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if the handle still points here; a newer instance may already have replaced
        // it.
        if (curMainActivity == this) {
            curMainActivity = null;
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void initPager() {
        homePageFragment = new HomePageFragment();
        inServiceFragment = new InServiceFragmentNew();
        myFragment = new MyFragment();
        fragments.add(homePageFragment);
        fragments.add(inServiceFragment);
        fragments.add(TaskFragmentNew.getInstance());
        fragments.add(myFragment);

        viewPager = findViewById(R.id.main_view_pager);
        // With four pages this keeps the other 3 alive off screen, so the fragments stay added and
        // keep their state, which the isAdded checks in getDataSuccess rely on.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager(), fragments));
        // A swipe updates the tab bar here; goToPager calls selectTab itself as well, which covers
        // tapping the tab already shown, where ViewPager fires no page change.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        tabViews = new TextView[]{findViewById(R.id.main_tab_home), findViewById(R.id.main_tab_bid),
                findViewById(R.id.main_tab_task), findViewById(R.id.main_tab_my)};
        tabBidCount = findViewById(R.id.main_tab_bid_count);
        for (int i = 0; i < tabViews.length; i++) {
            final int index = i;
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToPager(index);
                }
            });
        }
        // Page 0 is the pager's starting page, so the bar starts with the home tab selected.
        selectTab(0);
    }

    /**
     * Exactly one tab gets the selected state and color_FF761A, the rest color_333333; an index
     * outside 0..3 leaves no tab selected.
     */
    private void selectTab(int index) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
            tabViews[i].setTextColor(getResources().getColor(i == index ? R.color.color_FF761A : R.color.color_333333));
        }
    }

    public void goToPager(int index) {
        // smoothScroll false jumps straight to the page, without scrolling through the pages in
        // between.
        viewPager.setCurrentItem(index, false);
        selectTab(index);
    }

    public void regiestHomeTouchEventListenter(HomeTouchEventListenter listenter) {
        if (listenter != null && !homeTouchEventListenters.contains(listenter)) {
            homeTouchEventListenters.add(listenter);
        }
    }

    public void unregiestHomeTouchEventListenter(HomeTouchEventListenter listenter) {
        homeTouchEventListenters.remove(listenter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Iterates over a copy, so a listener may unregister during its callback without a
        // ConcurrentModificationException. Return values are ignored and the event always goes on
        // to normal dispatch, so listeners observe touches but cannot consume them.
        for (HomeTouchEventListenter listenter : new ArrayList<>(homeTouchEventListenters)) {
            listenter.touchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Adds one notice line to the ticker list; the home tab reloads the notices on every resume,
     * so a line already listed is not added again.
     */
    public void setDataToBobaoList(String createTime, String content) {
        // Createtime "T" and content "C" give "T  C" (two spaces); an empty or null createTime
        // gives just "C". The duplicate check compares this whole line, time included.
        String line = (TextUtils.isEmpty(createTime) ? "" : createTime + "  ") + content;
        if (!bobaoArrayList.contains(line)) {
            bobaoArrayList.add(line);
        }
    }

    public void showBidSuccessTipsDialog() {
        new BidSuccessTipsDialog().builder(this).show();
    }

    /**
     * The provider's auth status, kept in AuthHelper and shown by the home and my tabs.
     */
    public void requestIdentification() {
        // The answer is parsed in the TAG_AUTH_INFO branch of getDataSuccess.
        mvpPresenter.loadDataPost(this, BaseServicesAPI.baseUrl + BaseServicesAPI.getUserAuthInfo, null, TAG_AUTH_INFO);
    }

    public void requestOrderReadStatistics() {
        // The answer sets the badge on the bid tab to the sum of two unread counts.
        mvpPresenter.loadDataPost(this, BaseServicesAPI.baseUrl + BaseServicesAPI.order_read_statistics, null, TAG_READ_STATISTICS);
    }

    private void requestNoReadMsgCount() {
        // The answer is stored raw in preferences, then the home and my tabs read it again.
        mvpPresenter.loadDataPost(this, BaseServicesAPI.baseUrl + BaseServicesAPI.get_fenlei_no_read_msg, null, TAG_NO_READ_MSG);
    }

    private void requestIsInfoSet() {
        mvpPresenter.loadDataPost(this, BaseServicesAPI.baseUrl + BaseServicesAPI.getIsInfoSet, null, TAG_IS_INFO_SET);
    }

    /**
     * Web deep-link extras (put by OpenAppActivity on the splash intent and handed on by the splash
     * screen): opens the linked page once.
     */
    private void skipLink(Intent intent) {
        // An empty "skip" value counts as no deep link.
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra("skip"))) {
            return;
        }
        // skipToPage reads these static fields, so all three must be set before the call.
        OpenAppSkipUtils.skip = intent.getStringExtra("skip");
        OpenAppSkipUtils.param = intent.getStringExtra("param");
        OpenAppSkipUtils.options = intent.getStringExtra("options");
        // Only "skip" is removed because it is the trigger checked above; param and options stay
        // on the intent but are ignored without it.
        intent.removeExtra("skip");
        OpenAppSkipUtils.skipToPage(this);
    }

    /**
     * Push extras (put on the launch intent by ServiceHelper and handed on by the splash screen).
     */
    private void skipNotify(Intent intent) {
        if (intent == null || !intent.getBooleanExtra(ServiceHelper.EXTAR_SKIP_IS_NOTIFY, false)) {
            return;
        }
        // The payload is read before the flag is removed; the payload extra itself stays on the
        // intent.
        Serializable bean = intent.getSerializableExtra(ServiceHelper.EXTAR_SKIP_PARAMS_DATA);
        intent.removeExtra(ServiceHelper.EXTAR_SKIP_IS_NOTIFY);
        // instanceof is also false for null, so a flag without a JpushBean2 payload is dropped
        // without any jump.
        if (bean instanceof JpushBean2) {
            new SkipUtil().skipType((JpushBean2) bean, this);
        }
    }

    /**
     * The home tab starts the city picker; its choice comes back here and becomes the home area.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or a missing extra, leaves the home area unchanged.
        if (resultCode == 10000 && data != null && data.getSerializableExtra("AreaListBean_tag") != null) {
            homePageFragment.setArea((AreaListBean.Content.AreaDictionaryVO) data.getSerializableExtra("AreaListBean_tag"));
        }
    }

    @Override
    public void getDataSuccess(String json, String tag) {
        // A parse or UI error in any branch is caught and printed, so a bad answer leaves the
        // screen as it was.
        try {
            if (TAG_AUTH_INFO.equals(tag)) {
                UserAuthModel model = (UserAuthModel) JsonParser.getInstance().parserJson(json, UserAuthModel.class);
                AuthHelper.setAuthStatusInfo(model);
                // The first answers can arrive before the pager has added its pages; isAdded skips
                // fragments that are not attached yet.
                if (homePageFragment.isAdded()) {
                    homePageFragment.updateUI(model);
                }
                if (myFragment.isAdded()) {
                    myFragment.updateUI(model);
                }
            } else if (TAG_NO_READ_MSG.equals(tag)) {
                // The raw JSON is stored without parsing under the key that MsgNoticeFragment also
                // writes; the fragments' setDataToNewMsgView read it back from there.
                SharedPreferencesTool.getInstance(this).putString("get_fenlei_no_read_msg", json);
                if (homePageFragment.isAdded()) {
                    homePageFragment.setDataToNewMsgView();
                }
                if (myFragment.isAdded()) {
                    myFragment.setDataToNewMsgView();
                }
            } else if (TAG_READ_STATISTICS.equals(tag)) {
                OrderReadStatistics statistics = (OrderReadStatistics) JsonParser.getInstance().parserJson(json, OrderReadStatistics.class);
                int count = 0;
                if (statistics != null && statistics.content != null) {
                    // For example, quoteUnReadCount "3" and workUnReadCount " 2 " give 5; a null
                    // content leaves 0.
                    count = parseCount(statistics.content.quoteUnReadCount) + parseCount(statistics.content.workUnReadCount);
                }
                tabBidCount.setText(String.valueOf(count));
                // A total of 0 hides the badge instead of showing "0".
                tabBidCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            } else if (TAG_IS_INFO_SET.equals(tag)) {
                IsInfoSetModel model = (IsInfoSetModel) JsonParser.getInstance().parserJson(json, IsInfoSetModel.class);
                // Only the exact string "0" opens the area setup; a null model, null content or
                // any other value keeps the user here, and this activity is not finished either
                // way.
                if (model != null && model.content != null && "0".equals(model.content.isComplete)) {
                    startActivity(new Intent(this, AddAreaInfoActivity.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty gives 0, and trim allows surrounding spaces; a value that does not parse, such
     * as "1.5" or one beyond int range, gives 0 instead of throwing.
     */
    private int parseCount(String count) {
        try {
            return TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void getDataFail(String msg, String tag) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
