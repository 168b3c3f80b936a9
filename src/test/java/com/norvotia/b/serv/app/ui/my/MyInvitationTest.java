/*
 * Covers the invitation features reached from the My tab: the invitation hub and its links,
 * sharing the invitation page, daily sign-in and the income it adds, a web task's URL, the
 * invited-friends list and the rules centre. setUp logs in, keeps the token for URL checks and
 * waits for the user info. Screens are opened either from the My tab's tools or directly with
 * open. RecyclerView rows are read through row(), which binds a holder itself instead of relying
 * on laid-out children.
 */
package com.norvotia.b.serv.app.ui.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvotia.b.serv.AppTestSupport;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.my.guize.MyGuizeCenterActivity;
import com.norvotia.b.serv.app.ui.my.invitation.CommonWebViewActivity;
import com.norvotia.b.serv.app.ui.my.invitation.FriendsManagerActivity;
import com.norvotia.b.serv.app.ui.my.invitation.IncomeExplainActivity;
import com.norvotia.b.serv.app.ui.my.invitation.InviteFriendsActivity;
import com.norvotia.b.serv.app.ui.my.invitation.MyIncomeActivity;
import com.norvotia.b.serv.app.ui.my.invitation.MyMissionActivity;
import com.norvotia.b.serv.app.ui.my.invitation.MyRedPackageActivity;
import com.norvotia.b.serv.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static com.norvotia.b.serv.app.ui.my.MySettingsTest.click;
import static com.norvotia.b.serv.app.ui.my.MySettingsTest.follow;
import static com.norvotia.b.serv.app.ui.my.MySettingsTest.open;
import static com.norvotia.b.serv.app.ui.my.MySettingsTest.tapOnScreen;
import static com.norvotia.b.serv.app.ui.my.MySettingsTest.until;
import static com.norvotia.b.serv.app.ui.my.MySettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invitations, sharing, sign-in and missions, income, invited friends and the rules centre. */
@RunWith(RobolectricTestRunner.class)
public class MyInvitationTest {

    private BackendStandIn backend;
    /**
     * Login token. The web task test expects it in the page URL.
     */
    private String token;

    @Before
    public void setUp() {
        backend = AppTestSupport.backend();
        token = AppTestSupport.logIn();
        MySettingsTest.userInfoLoaded(token);
    }

    /**
     * Creates and binds a fresh holder for the position, using that position's view type, and
     * reads the TextView with the given id. This works whether or not the RecyclerView has laid
     * that row out.
     */
    static String row(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void invitationHubShowsBalancesAndItsLinks() {
        InviteFriendsActivity hub = MySettingsTest.tool(MySettingsTest.myTab(), "邀请好友", InviteFriendsActivity.class);
        // The hub's balances come from the seeded account: 10.00 cash and 5 coins.
        until(() -> text(hub, R.id.tv_cash_income).equals("10.00"));
        assertEquals("5", text(hub, R.id.tv_cat_coin));
        // The two image links are hit with tapOnScreen, which taps the drawn view rather than
        // calling performClick.
        tapOnScreen(hub.findViewById(R.id.img_link_left));
        IncomeExplainActivity explain = follow(hub, IncomeExplainActivity.class);
        assertEquals("收入说明", text(explain, R.id.tv_title));
        tapOnScreen(hub.findViewById(R.id.img_link_right));
        follow(hub, FriendsManagerActivity.class);
        click(hub, R.id.ll_1);
        MyRedPackageActivity red = follow(hub, MyRedPackageActivity.class);
        RecyclerView rows = red.findViewById(R.id.recyclerView);
        // Waits for both the single red-package row and the total, since they may arrive in either
        // order.
        until(() -> rows.getAdapter().getItemCount() == 1 && text(red, R.id.tv_red_package_amount).equals("10.00"));
        assertEquals("邀请好友奖励", row(rows, 0, R.id.tv_from));
    }

    @Test
    public void shareTheInvitationPage() {
        InviteFriendsActivity hub = open(InviteFriendsActivity.class, new Intent());
        click(hub, R.id.ll_3);
        CommonWebViewActivity page = follow(hub, CommonWebViewActivity.class);
        assertTrue(AppTestSupport.page((WebView) page.findViewById(R.id.web_view)).contains("<title>邀请好友</title>"));
        click(page, R.id.iv_right_ico);
        // The share goes through a chooser, so the real share intent sits in its EXTRA_INTENT. The
        // link is the last line of the shared text, and opening it must give the reward page.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String[] lines = share.getStringExtra(Intent.EXTRA_TEXT).split("\n");
        assertTrue(lines[lines.length - 1].startsWith(Constant.ADVERTISE_SHARE_URL));
        assertTrue(AppTestSupport.page(lines[lines.length - 1]).contains("<title>好友红包奖励</title>"));
        // A share must also be reported to the backend's share-record path.
        until(() -> !backend.requests("/promotion/share/record").isEmpty());
    }

    @Test
    public void signInOncePerDayAndSeeItInIncome() {
        MyMissionActivity mission = open(MyMissionActivity.class, new Intent());
        // Signing in raises the coins from 5 to 10, which is +5, and the month count to 1. A
        // second tap on the same day only toasts and leaves 10.
        until(() -> text(mission, R.id.tv_income_num).equals("5"));
        click(mission, R.id.tv_signin);
        until(() -> text(mission, R.id.tv_income_num).equals("10") && text(mission, R.id.tv_count).equals("您本月已经累积签到1次"));
        click(mission, R.id.tv_signin);
        until(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10", text(mission, R.id.tv_income_num));

        // Opened with the figures from the mission screen. The coin tab shows two rows, the newest
        // being the +5 sign-in, and the cash tab shows one.
        MyIncomeActivity income = open(MyIncomeActivity.class, new Intent().putExtra("coincount", "10").putExtra("cashIncome", "10.00"));
        RecyclerView rows = income.findViewById(R.id.recyclerView);
        until(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("+5", row(rows, 0, R.id.tv_number));
        click(income, R.id.tv_tab_money);
        until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("邀请好友奖励", row(rows, 0, R.id.tv_from));
    }

    /** A web task, scrolled to on the drawn screen, opens its page with the user's id and token. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void webTaskOpensItsPageWithUserAndToken() {
        MyMissionActivity mission = open(MyMissionActivity.class, new Intent());
        RecyclerView tasks = mission.findViewById(R.id.rv_novice);
        // findViewHolderForAdapterPosition stays null until row 3 is laid out, so this wait covers
        // both the data and the layout.
        until(() -> tasks.getAdapter().getItemCount() == 4 && tasks.findViewHolderForAdapterPosition(3) != null);
        View task = tasks.findViewHolderForAdapterPosition(3).itemView;
        TextView title = task.findViewById(R.id.tv_title);
        assertTrue(title.isShown() && "分享邀请".equals(title.getText().toString()));
        tapOnScreen(task.findViewById(R.id.tv_lingqu));
        CommonWebViewActivity page = follow(mission, CommonWebViewActivity.class);
        WebView web = page.findViewById(R.id.web_view);
        String userId = backend.user(backend.seedPhone()).get("id").getAsString();
        // Expected prefix is ADVERTISE_URL, then "?userId=", the account id, "&token=", the token
        // and "&". For example, id 7 and token abc give …?userId=7&token=abc& followed by more
        // parameters.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(Constant.ADVERTISE_URL + "?userId=" + userId + "&token=" + token + "&"));
        assertTrue(AppTestSupport.page(web).contains("<title>邀请好友</title>"));
    }

    @Test
    public void invitedFriendsAreListed() {
        FriendsManagerActivity friends = open(FriendsManagerActivity.class, new Intent());
        RecyclerView rows = friends.findViewById(R.id.recyclerView);
        until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("李**", row(rows, 0, R.id.tv_friend_name));
        // The invited count must match the one listed row.
        assertEquals("1", text(friends, R.id.tv_invite_count));
    }

    @Test
    public void rulesOpenInTheWebPage() {
        MyGuizeCenterActivity rules = MySettingsTest.tool(MySettingsTest.myTab(), "规则中心", MyGuizeCenterActivity.class);
        RecyclerView rows = rules.findViewById(R.id.smartRefreshLayout_adress_list_rc);
        until(() -> rows.getChildCount() > 0);
        // Three rule rows. The second one, at index 1, must open the trade-rule page with its
        // title.
        assertEquals(3, rows.getChildCount());
        rows.getChildAt(1).performClick();
        Intent web = shadowOf(rules).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Constant.GUIZE_CENTER + "trade_rule", web.getStringExtra("htmlUrl"));
        assertEquals("平台交易规则", web.getStringExtra("title"));
        // Opening the same intent checks that the loaded page is that rule's page.
        String page = AppTestSupport.page((WebView) open(CommonWebViewActivity.class, web).findViewById(R.id.web_view));
        assertTrue(page.contains("<title>平台交易规则</title>") && page.contains("trade_rule"));
    }
}
