/*
 * Robolectric tests drive the home page of the main screen. Each test first takes the backend that
 * records requests, re-enables ButterKnife clicks, marks the guide as seen and logs in, and only
 * then starts MainFragmentActivity and takes the view of the pager's first fragment. Every screen
 * started through start is kept in the static OPEN list and destroyed after the test, newest
 * first. QuoteTest reuses start, closeAll, find, idle, shownDialogWith and
 * enableButterKnifeClicks. Assertions read the view tree, toasts, dialogs, started intents and the
 * requests the backend recorded, with headers and parameters read back by name.
 */
package com.norvotia.b.serv.app.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvotia.b.serv.AppTestSupport;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.home.detail.newdetail.ProjectOrderDetailNewActivity;
import com.norvotia.b.serv.app.ui.home.quotation.QuotationNewActivity;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.app.ui.my.MyFollowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab and the tender detail, driven from the main screen against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Records every request the app sends and lets a test change server data mid-test
     * (publishTender, reviewAuth), so later assertions compare request counts taken before and
     * after an action.
     */
    private BackendStandIn backend;
    private MainFragmentActivity main;
    /**
     * Root view of the pager's first fragment; the feed, tab bar, header and sort controls are all
     * looked up under it, so it must be non-null once setup has run.
     */
    private View home;

    /**
     * The order matters: clicks are re-enabled and the guide and login flags are set before start
     * builds the main screen, which reads that state while it is created and resumed.
     */
    @Before
    public void setUp() {
        backend = AppTestSupport.backend();
        enableButterKnifeClicks();
        AppTestSupport.guideSeen();
        AppTestSupport.logIn();
        main = start(MainFragmentActivity.class, null);
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        // getItem(0) has to return the fragment already attached to the pager; a fresh instance
        // would have no view and every later lookup through home would fail.
        home = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView();
    }

    /**
     * Static, so it is shared by every test class that calls start; only closeAll empties it.
     */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPEN = new java.util.ArrayList<>();

    /** Starts a screen and keeps it, so @After can close it (its timers and requests end with it). */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start, resume and visible, so its views and
        // first requests exist when the screen is returned.
        org.robolectric.android.controller.ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(screen);
        return screen.get();
    }

    /**
     * ButterKnife lets one click through until a runnable it posts re-enables clicks; a test that
     * ends before that runnable runs leaves clicks off for the tests after it, so each test starts
     * with them on.
     */
    public static void enableButterKnifeClicks() {
        try {
            // The flag is a static field, which is why setBoolean takes null as its target; if
            // ButterKnife renames it, the AssertionError fails setUp instead of letting clicks be
            // silently dropped.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void closeAll() {
        // Walks backwards so screens started later (a detail over the main screen) are destroyed
        // before the ones under them.
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            try {
                // Each screen is closed in its own try, so one screen that throws does not leave
                // the rest open.
                OPEN.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already finished
            }
        }
        // Emptied so the next test does not try to close the same controllers again.
        OPEN.clear();
    }

    @org.junit.After
    public void tearDown() {
        closeAll();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, pre-order search that checks the view itself before its children and returns
     * the first match, or null. The text must match exactly. When text is non-null the type must
     * be TextView or a subclass, because the match is cast before getText.
     */
    public static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private RecyclerView feed() {
        return home.findViewById(R.id.recyclerView);
    }

    /**
     * The position indexes the RecyclerView's attached children, not adapter positions, so it only
     * reaches rows that have been laid out.
     */
    private String rowName(int position) {
        return ((TextView) feed().getChildAt(position).findViewById(R.id.name_id)).getText().toString();
    }

    /**
     * Returns the first dialog that is still showing and contains the view id, skipping dismissed
     * ones. It returns null otherwise, so callers poll it with waitFor.
     */
    static android.app.Dialog shownDialogWith(int viewId) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Finds the title's TextView in the tab bar and returns its parent, the clickable tab cell; a
     * title that is not present throws on getParent.
     */
    private View tab(String title) {
        return (View) find(home.findViewById(R.id.smoothTablleBar_id), TextView.class, title).getParent();
    }

    /**
     * Synthesizes a drag that shares one downTime: DOWN at y=10, then MOVE events at y=60, 110, …
     * 610 (12 moves, 50 px apart), then UP at 610 with event time t+700.
     */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 610; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 610, 0));
        // Lets the refresh that the gesture triggers post its work onto the main looper.
        idle();
    }

    /**
     * The click only records an intent on the main screen; it is then started through start, so
     * the detail is closed after the test.
     */
    private Activity openDetailOfRow(int position) {
        feed().getChildAt(position).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjectOrderDetailNewActivity.class.getName(), intent.getComponent().getClassName());
        return start(ProjectOrderDetailNewActivity.class, intent);
    }

    @Test
    public void tenderFeedByTabAndPullToRefresh() {
        AppTestSupport.waitFor(() -> feed().getChildCount() > 0);
        // The row count of the unfiltered feed; the later waits compare against it.
        int all = feed().getChildCount();

        tab("定价招标").performClick();
        // The tab that is picked must narrow the feed to exactly one row whose name contains the
        // tab's keyword.
        AppTestSupport.waitFor(() -> feed().getChildCount() == 1 && rowName(0).contains("定价"));

        tab("全部项目").performClick();
        AppTestSupport.waitFor(() -> feed().getChildCount() == all);
        // A tender is added on the server after the feed has loaded, so only a refresh can show
        // it; the wait expects all + 1 rows.
        backend.publishTender("O20261101001", "污水处理站改造环评");
        pullDown(home.findViewById(R.id.smartRefreshLayout_home));
        AppTestSupport.waitFor(() -> feed().getChildCount() == all + 1);
    }

    @Test
    public void chosenCityIsSentAsTheAreaHeaders() {
        home.findViewById(R.id.ll_address).performClick();
        // The city list is started for a result. It and the main screen are separate controllers,
        // so the result is handed back by hand with receiveResult below.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CityListNewActivity.class.getName(), pick.getComponent().getClassName());
        CityListNewActivity cities = start(CityListNewActivity.class, pick);
        ListView list = cities.findViewById(R.id.city_list_view);
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 1);
        // populateItems makes the ListView lay out its rows so that getChildAt returns views.
        shadowOf(list).populateItems();
        // The first city group's GridView is searched for inside list child 1, and its first item
        // gives both the expected name and the expected id.
        GridView firstGroup = (GridView) find(list.getChildAt(1), GridView.class, null);
        String city = (String) ((com.norvotia.b.serv.mvp.bean.AreaOf1and2OrderAreaShort.Content.AreaDictionaryVO)
                firstGroup.getAdapter().getItem(0)).areaName;
        String cityId = ((com.norvotia.b.serv.mvp.bean.AreaOf1and2OrderAreaShort.Content.AreaDictionaryVO)
                firstGroup.getAdapter().getItem(0)).areaId;
        shadowOf(firstGroup).performItemClick(0);
        assertTrue(cities.isFinishing());

        shadowOf(main).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals(city, ((TextView) home.findViewById(R.id.title_bar_localtion_id)).getText().toString());
        // The request count before the pull, so the wait only passes on the request the pull
        // sends.
        int sent = backend.requests("/search/project/center/home/server").size();
        pullDown(home.findViewById(R.id.smartRefreshLayout_home));
        AppTestSupport.waitFor(() -> backend.requests("/search/project/center/home/server").size() > sent);
        java.util.List<BackendStandIn.Request> lists = backend.requests("/search/project/center/home/server");
        // The newest feed request must carry the picked city's id in the areaID header.
        assertEquals(cityId, lists.get(lists.size() - 1).header("areaID"));
    }

    @Test
    public void followFromTheFeedShowsInMyFollowsAndUnfollows() {
        AppTestSupport.waitFor(() -> feed().getChildCount() > 0);
        feed().getChildAt(0).findViewById(R.id.project_item_guanzhu_btn_too_id).performClick();
        // The wait expects exactly one follow request, so a double send would keep the test
        // waiting until it fails.
        AppTestSupport.waitFor(() -> backend.requests("/v1/follow").size() == 1);

        MyFollowActivity follows = start(MyFollowActivity.class, null);
        ListView list = (ListView) find(follows.findViewById(R.id.my_follow_conner), ListView.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));   // the list refreshes 300 ms after it opens
        AppTestSupport.waitFor(() -> list.getAdapter() != null && com.norvotia.b.serv.app.ui.my.MyMessagesTest.countRows(list) >= 1
                && list.getChildAt(0) != null && list.getChildAt(0).findViewById(R.id.project_item_time_text_id) != null);
        // the title bar heads the list; the row, tapped on its deadline where it is drawn, opens the tender
        int[] bar = new int[2], rows = new int[2];
        // Compares window y coordinates: the toolbar must sit above the list.
        follows.findViewById(R.id.toolbar).getLocationInWindow(bar);
        list.getLocationInWindow(rows);
        assertTrue(bar[1] < rows[1]);
        View row = list.getChildAt(0);
        com.norvotia.b.serv.app.ui.my.MySettingsTest.tapOnScreen(row.findViewById(R.id.project_item_time_text_id));
        assertEquals("O20261101001", shadowOf(follows).getNextStartedActivity().getStringExtra("orderNo"));

        // A second tap on the same feed button must unfollow. The cancel request sends the order
        // number under the parameter name orderNoo, spelled as the code sends it.
        feed().getChildAt(0).findViewById(R.id.project_item_guanzhu_btn_too_id).performClick();
        AppTestSupport.waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("O20261101001", backend.requests("/v1/cancelfollow").get(0).p("orderNoo"));
    }

    @Test
    public void tenderDetailShowsTheOpenTender() {
        AppTestSupport.waitFor(() -> feed().getChildCount() > 0);
        Activity detail = openDetailOfRow(0);
        TextView status = detail.findViewById(R.id.tv_order_status);
        // The detail loads after it opens, so the status text is polled before the button and
        // number are checked.
        AppTestSupport.waitFor(() -> "招标进行中".equals(status.getText().toString()));
        assertEquals("立即报价", ((TextView) detail.findViewById(R.id.project_order_detail_buttom_baojia)).getText().toString());
        assertEquals("O20261101001", ((TextView) detail.findViewById(R.id.project_order_bidding_number)).getText().toString());
        // Copying the bid number shows a toast whose text ends with that number.
        detail.findViewById(R.id.order_detail_copy).performClick();
        idle();
        assertEquals("单号复制成功:O20261101001", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quoteNeedsAVerifiedProvider() {
        AppTestSupport.waitFor(() -> feed().getChildCount() > 0);
        // With review state 1, tapping quote shows the verification dialog and starts no activity.
        // With state 2, the same tap opens the bid plan.
        backend.reviewAuth(backend.seedPhone(), 1, null);
        Activity detail = openDetailOfRow(0);
        TextView quote = detail.findViewById(R.id.project_order_detail_buttom_baojia);
        AppTestSupport.waitFor(() -> "招标进行中".equals(((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString()));
        quote.performClick();
        AppTestSupport.waitFor(() -> shownDialogWith(R.id.tv_go_renzheng) != null);
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Closes the verification dialog before the state changes, so the second tap is not
        // blocked by it.
        shownDialogWith(R.id.tv_go_renzheng).findViewById(R.id.tv_finish).performClick();
        idle();

        backend.reviewAuth(backend.seedPhone(), 2, null);
        quote.performClick();
        AppTestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(QuotationNewActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannersAdvertTickerAndBroadcastList() throws InterruptedException {
        ViewPager banners = (ViewPager) find(home.findViewById(R.id.bannerViewPager), ViewPager.class, null);
        AppTestSupport.waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
        // An advert dialog also opens on the home page; the test waits for it and for the first
        // banner's image before tapping either.
        AppTestSupport.waitFor(() -> shownDialogWith(R.id.iv_success) != null);
        ImageView advert = shownDialogWith(R.id.iv_success).findViewById(R.id.iv_success);
        AppTestSupport.waitFor(() -> advert.getDrawable() != null && ((ImageView) banners.getChildAt(0)).getDrawable() != null);
        ((View) advert.getParent()).performClick();
        assertEquals(com.norvotia.b.serv.app.ui.my.invitation.MyMissionActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A real wall-clock wait, not looper time, before the banner is tapped.
        Thread.sleep(1100);
        banners.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        // The banner opens a web screen whose htmlUrl extra must end in the activity page path.
        assertTrue(web.getStringExtra("htmlUrl").endsWith("/files/activity.html"));

        TextView ticker = (TextView) ((android.widget.TextSwitcher) home.findViewById(R.id.home_list_header_layout_bobao_content_id)).getCurrentView();
        // Passes once the ticker shows the winning-bid line or the main screen holds three
        // broadcast entries; the next line checks that entry 0 holds the masked-name text.
        AppTestSupport.waitFor(() -> ticker.getText().toString().contains("成功中标化工厂环评项目") || main.bobaoArrayList.size() == 3);
        assertTrue(main.bobaoArrayList.get(0).contains("张**成功中标化工厂环评项目"));

        home.findViewById(R.id.home_next_img_parent_id).performClick();
        // The arrow next to the ticker opens the broadcast list, which must show three rows with
        // the second row's type text checked.
        Activity broadcasts = start(BoBaoListActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = broadcasts.findViewById(R.id.smartRefreshLayout_adress_list_rc);
        AppTestSupport.waitFor(() -> list.getChildCount() == 3);
        assertEquals("平台服务规则已更新，请及时查看", ((TextView) list.getChildAt(1).findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void sortHeaderAndFilterPopupNarrowTheFeed() {
        AppTestSupport.waitFor(() -> feed().getChildCount() > 0);
        int sent = backend.requests("/search/project/center/home/server").size();
        home.findViewById(R.id.jiezhi_time_up_down_id).performClick();
        AppTestSupport.waitFor(() -> backend.requests("/search/project/center/home/server").size() > sent);
        // The first feed request after tapping the deadline sort header must send
        // orderSpecified=1.
        assertEquals("1", backend.requests("/search/project/center/home/server").get(sent).p("orderSpecified"));

        home.findViewById(R.id.saixuan_up_down_id).performClick();
        // The filter opens as a PopupWindow, reached through the application shadow's latest
        // popup.
        android.widget.PopupWindow filter = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup tags = filter.getContentView().findViewById(R.id.id_flowlayout_fenlei);
        AppTestSupport.waitFor(() -> tags.getChildCount() > 0);
        String first = ((TextView) find(tags.getChildAt(0), TextView.class, null)).getText().toString();
        tags.getChildAt(0).performClick();
        int before = backend.requests("/search/project/center/home/server").size();
        filter.getContentView().findViewById(R.id.filter_sure).performClick();
        AppTestSupport.waitFor(() -> backend.requests("/search/project/center/home/server").size() > before);
        // Picking the first category tag and confirming must send a non-empty firstNo. The
        // assertion message pairs the tag's text with the value that was sent.
        String firstNo = backend.requests("/search/project/center/home/server").get(before).p("firstNo");
        assertTrue(first + " -> " + firstNo, !firstNo.isEmpty());
    }
}
