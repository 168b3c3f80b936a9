/*
 * Drives the main screen in Robolectric: it checks the four-tab pager, the unread counts on the
 * tabs, the account figures and tool grid on the My tab, and the redirect of a new provider to
 * service-area setup. Each test logs in through AppTestSupport, starts MainFragmentActivity and
 * taps views. Before asserting, it either drains the main looper or waits for a condition, because
 * the screens fill in from backend answers that arrive later. Assertions read both the views and
 * the requests the backend recorded for a given path.
 */
package com.norvotia.b.serv.app.ui.main;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvotia.b.serv.AppTestSupport;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.home.HomePageFragment;
import com.norvotia.b.serv.app.ui.home.HomeTabTest;
import com.norvotia.b.serv.app.ui.my.MyFragment;
import com.norvotia.b.serv.app.ui.my.guize.MyGuizeCenterActivity;
import com.norvotia.b.serv.app.ui.my.setting.AddAreaInfoActivity;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.view.adress.AdressBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Backend the app talks to during each test. Tests seed it with messages and read back, by
     * path, the requests it received.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = AppTestSupport.backend();
        HomeTabTest.enableButterKnifeClicks();
        AppTestSupport.guideSeen();
    }

    @org.junit.After
    public void tearDown() {
        // JUnit runs this after every test, including a failed one, so HomeTabTest.closeAll always
        // gets its turn.
        HomeTabTest.closeAll();
    }

    /**
     * Runs every task already queued on the main looper, so work posted by a click, such as a
     * pager move or an activity start, has happened before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fourTabsSwitchByTapAndGoToPager() {
        AppTestSupport.logIn();
        MainFragmentActivity main = HomeTabTest.start(MainFragmentActivity.class, null);
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        // The static current-activity reference must point at the instance just started.
        assertSame(main, MainFragmentActivity.getCurMainActivity());
        assertTrue(((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0) instanceof HomePageFragment);
        assertEquals(0, pager.getCurrentItem());
        main.findViewById(R.id.main_tab_my).performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());
        main.goToPager(1);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.main_tab_bid).isSelected());
    }

    @Test
    public void unreadMessagesOfTheStandInShowOnTheTabs() {
        AppTestSupport.logIn();
        ActivityController<MainFragmentActivity> screen = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        MainFragmentActivity main = screen.get();
        TextView myCount = main.findViewById(R.id.tv_message_count);
        // The count arrives from the backend after startup, so it can only be parsed once the view
        // is visible.
        AppTestSupport.waitFor(() -> myCount.getVisibility() == View.VISIBLE);
        int before = Integer.parseInt(myCount.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mes_num_text_id).getVisibility());

        backend.sendMessage(backend.seedPhone(), 0, "订单消息", "您的报价已提交", null);
        // A pause and resume cycle is how this test makes the screen fetch the counts again after
        // the new message.
        screen.pause().resume();
        AppTestSupport.waitFor(() -> String.valueOf(before + 1).equals(myCount.getText().toString()));
    }

    @Test
    public void myTabShowsTheAccountAndOpensMyBidsAndServices() {
        AppTestSupport.logIn();
        MainFragmentActivity main = HomeTabTest.start(MainFragmentActivity.class, null);
        main.findViewById(R.id.main_tab_my).performClick();
        idle();
        TextView balance = main.findViewById(R.id.tv_account_balance);
        // Both the balance and the auth status are filled in from the seeded account later, hence
        // the waits rather than direct assertions.
        AppTestSupport.waitFor(() -> "5000.00".equals(balance.getText().toString()));
        AppTestSupport.waitFor(() -> "已认证".equals(((TextView) main.findViewById(R.id.tv_auth_status)).getText().toString()));

        main.findViewById(R.id.ll_layout_zhong_biao_count).performClick();
        idle();
        Intent won = shadowOf(main).getNextStartedActivity();
        // Counts the quote-list requests before the bids screen starts, so index asked below is
        // the first request that screen made.
        int asked = backend.requests("/order/getQuotePageList").size();
        android.app.Activity bids = HomeTabTest.start(com.norvotia.b.serv.app.ui.my.MyBiddingCountActivity.class, won);
        assertEquals("我的中标", ((TextView) bids.findViewById(R.id.tv_title)).getText().toString());
        // Advances the looper clock by 400 ms so work the bids screen posts with a delay can run
        // before the request is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        AppTestSupport.waitFor(() -> backend.requests("/order/getQuotePageList").size() > asked);
        // The won-bids screen must ask the quote list with quoteStatus 2.
        assertEquals("2", backend.requests("/order/getQuotePageList").get(asked).p("quoteStatus"));

        main.findViewById(R.id.ll_layout_servicing_count).performClick();
        idle();
        android.app.Activity services = HomeTabTest.start(com.norvotia.b.serv.app.ui.my.MyServiceCountActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("我的服务", ((TextView) services.findViewById(R.id.tv_title)).getText().toString());
    }

    /** My's eleven tools are laid out in the grid's three rows (a tool row is not as tall as the grid). */
    @Test
    public void myTabLaysOutAllElevenTools() {
        AppTestSupport.logIn();
        MainFragmentActivity main = HomeTabTest.start(MainFragmentActivity.class, null);
        main.findViewById(R.id.main_tab_my).performClick();
        RecyclerView tools = main.findViewById(R.id.recycler_tools_view_id);
        // The rows are added after the My data loads. All eleven must then be attached at once,
        // each shown, non-empty and ending within the RecyclerView's height, which means every
        // tool fits without scrolling.
        AppTestSupport.waitFor(() -> tools.getChildCount() > 0);
        assertEquals(11, tools.getChildCount());
        for (int i = 0; i < tools.getChildCount(); i++) {
            View tool = tools.getChildAt(i);
            assertTrue(tool.isShown() && tool.getHeight() > 0 && tool.getBottom() <= tools.getHeight());
        }
        // Index 10 is the last of the eleven tools.
        View rules = tools.getChildAt(10);
        assertEquals("规则中心", ((TextView) rules.findViewById(R.id.name_id)).getText().toString());
        // Asks for the row to be brought on screen. The check that follows confirms that at least
        // part of it is visible before the click.
        rules.requestRectangleOnScreen(new Rect(0, 0, rules.getWidth(), rules.getHeight()), true);
        idle();
        assertTrue(rules.getGlobalVisibleRect(new Rect()));
        // The click goes to the inner img_my_skill_parent view, not the row itself, and must start
        // the rules centre.
        rules.findViewById(R.id.img_my_skill_parent).performClick();
        idle();
        assertEquals(MyGuizeCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void providerWithoutServiceAreaIsSentToAreaSetupUntilSaved() throws Exception {
        // A freshly registered phone has no service area, so opening the main screen must start
        // AddAreaInfoActivity on its own.
        logInNewProvider("13900139000");
        MainFragmentActivity main = HomeTabTest.start(MainFragmentActivity.class, null);
        // The redirect follows a backend answer, so the test waits for a started activity before
        // taking it.
        AppTestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddAreaInfoActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<AddAreaInfoActivity> areaScreen = Robolectric.buildActivity(AddAreaInfoActivity.class, next).setup();
        AddAreaInfoActivity area = areaScreen.get();
        area.findViewById(R.id.tv_location).performClick();
        idle();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        // Depth-first search takes the first ListView and the first TextView in the dialog's view
        // tree. The TextView found is used as the level title.
        ListView list = (ListView) find(picker.getWindow().getDecorView(), ListView.class);
        TextView title = (TextView) find(picker.getWindow().getDecorView(), TextView.class);
        // A one-element array lets the waitFor lambda read the title that the loop updates, since
        // a plain local would have to be effectively final.
        String[] shown = {null};
        while (picker.isShowing()) {
            // each level is shown once its areas arrive (the title names the areas picked so far)
            AppTestSupport.waitFor(() -> !picker.isShowing() || (list.getAdapter().getCount() > 0
                    && !title.getText().toString().equals(shown[0])));
            // The wait also ends when the picker closes after the last level, and then nothing is
            // clicked.
            if (picker.isShowing()) {
                shown[0] = title.getText().toString();
                // Picks the first area at every level until the dialog closes itself.
                shadowOf(list).performItemClick(0);
                idle();
            }
        }
        AppTestSupport.waitFor(() -> !((TextView) area.findViewById(R.id.tv_location)).getText().toString().isEmpty());
        // the service areas come from the area picker screens (AreaSelectActivity1) into this list
        AddAreaInfoActivity.slectedList.add(new AdressBean("310000", 1, "上海市", "", "", "", "", 1, "0", null, true));
        areaScreen.pause().resume();
        area.findViewById(R.id.bt_save).performClick();
        AppTestSupport.waitFor(area::isFinishing);

        // Counts the area-check requests before restarting, so only the new screen's check
        // satisfies the wait.
        int asked = backend.requests("/user/v2/svc/area/complete/is").size();
        MainFragmentActivity again = HomeTabTest.start(MainFragmentActivity.class, null);
        AppTestSupport.waitFor(() -> backend.requests("/user/v2/svc/area/complete/is").size() > asked);
        // After the check is answered, about 400 ms of real time plus looper drains give the
        // screen time to act on the answer. The null assertion then shows that no redirect
        // happened once an area is saved.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(20);
        }
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /**
     * Pre-order depth-first search that may return the root itself. It returns the first view of
     * the given type, or null if the tree has none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Registers a phone by SMS login with the stand-in, as the login screen does, and stores the session. */
    private void logInNewProvider(String phone) throws Exception {
        OkHttpClient client = new OkHttpClient();
        String base = backend.baseUrl();
        // The code has to be requested first so that lastSmsCode has a code for this phone when
        // the login call is built.
        client.newCall(new Request.Builder().url(base + "/v1/sendValidateCode")
                .post(new FormBody.Builder().add("account", phone).build()).build()).execute().close();
        try (Response response = client.newCall(new Request.Builder().url(base + "/v1/user/login/sms")
                .post(new FormBody.Builder().add("account", phone).add("smsCode", backend.lastSmsCode(phone)).build()).build()).execute()) {
            // The token is read from content.token in the JSON reply. Storing it under the
            // user-token key makes the app's later requests run as this new user.
            String token = new com.google.gson.JsonParser().parse(response.body().string())
                    .getAsJsonObject().getAsJsonObject("content").get("token").getAsString();
            SharedPreferencesTool.getInstance(AppTestSupport.context()).putString(GloableConstans.GLOABLE_USER_TOKEN, token);
        }
    }
}
