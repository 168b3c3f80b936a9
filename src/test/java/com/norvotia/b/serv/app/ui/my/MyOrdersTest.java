/*
 * Drives the provider's order screens under Robolectric and checks both what the screens show and
 * which requests the backend from AppTestSupport received. Some tests first create state through
 * the HTTP API with post and unpaidBid, so the detail screen loads an unpaid, paid or refunded
 * bid. Others use the fixed finished quote DONE_QUOTE. Screens are reached with MySettingsTest's
 * helpers: open builds an activity, follow checks and opens the one just started, until advances
 * the main looper while polling, and tapOnScreen sends real touches. setUp must run first, since
 * post sends the token it stores.
 */
package com.norvotia.b.serv.app.ui.my;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import com.norvotia.b.serv.AppTestSupport;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.my.invitation.CommonWebViewActivity;
import com.norvotia.b.serv.app.ui.my.pay.BalancePaymentActivity;
import com.norvotia.b.serv.app.ui.my.orders.EvaluateDetailActivity;
import com.norvotia.b.serv.app.ui.my.orders.OrderDetailActivity;
import com.norvotia.b.serv.app.ui.my.orders.OrderSearchActivity;
import com.norvotia.b.serv.app.ui.my.orders.OrderSerchResultActivity;
import com.norvotia.b.serv.app.ui.my.orders.OrdersListActivity;
import com.norvotia.b.serv.app.ui.my.orders.RefundDetailActivity;
import com.norvotia.b.serv.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import cn.ntalker.api.Ntalker;
import standin.backend.BackendStandIn;

import static com.norvotia.b.serv.app.ui.my.MySettingsTest.click;
import static com.norvotia.b.serv.app.ui.my.MySettingsTest.follow;
import static com.norvotia.b.serv.app.ui.my.MySettingsTest.open;
import static com.norvotia.b.serv.app.ui.my.MySettingsTest.tapOnScreen;
import static com.norvotia.b.serv.app.ui.my.MySettingsTest.until;
import static com.norvotia.b.serv.app.ui.my.MySettingsTest.text;
import static com.norvotia.b.serv.app.ui.my.MySettingsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: list, search, detail and its actions, refund, contract, customer chat. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /**
     * A quote the tests expect to load as finished (交易完成), with order number O20261001009, a
     * contract entry in its menu and a chat button.
     */
    private static final String DONE_QUOTE = "Q20261001009";

    /**
     * Holds the backend each test gets; tests read the requests it recorded to check what the
     * screens sent.
     */
    private BackendStandIn backend;
    /**
     * Session token from the login in setUp; post sends it so bids it creates belong to the
     * logged-in provider.
     */
    private String token;

    @Before
    public void setUp() {
        // The backend is fetched before login, so the login and every later request reach it.
        backend = AppTestSupport.backend();
        token = AppTestSupport.logIn();
    }

    /** What the provider did earlier on the bid screens: a call on the stand-in's API; returns its content. */
    private String post(String path, String json) throws IOException {
        // The answer is the whole envelope, so code and content are read from it below.
        com.google.gson.JsonObject answer = MySettingsTest.call(token, path, json);
        // The whole answer is the assertion message, so a failing call shows the backend's reply.
        assertEquals(answer.toString(), "0", answer.get("code").getAsString());
        // Content is returned only when it is a primitive, such as the quote number from
        // saveOrdersQuote. Object content or a missing field gives null, which callers that only
        // need the side effect ignore.
        return answer.has("content") && answer.get("content").isJsonPrimitive() ? answer.get("content").getAsString() : null;
    }

    /** A bid the provider saved on the quote screens and has not paid yet; returns its quote number. */
    private String unpaidBid() throws IOException {
        // Saves a 1000 bid on order O20261101002 with one detail line of the same amount; the
        // content returned is the new quote number.
        return post("/order/saveOrdersQuote", "{\"orderNo\":\"O20261101002\",\"totalQuoteCash\":\"1000\",\"isPayOnce\":\"0\","
                + "\"quoteEnsureCash\":\"100\",\"serverEnsureCash\":\"10\",\"completeDays\":\"5\",\"saveOrdersQuoteDetailDtoList\":[{\"quoteAmount\":\"1000\"}]}");
    }

    /** Opens the detail's menu with its toolbar button, tapped on screen; returns the one-item menu's entry. */
    private static TextView menuItem(OrderDetailActivity detail) {
        // A real tap, so the popup opens the way the toolbar's touch handling opens it.
        tapOnScreen(detail.findViewById(R.id.toolbar_right_button1));
        // The most recent popup the application shadow saw is the menu the tap just opened.
        PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The menu's single entry uses id tv_cancle_order whatever its label, so the cancel and
        // contract tests both read it through this helper.
        return menu.getContentView().findViewById(R.id.tv_cancle_order);
    }

    /**
     * Opens a quote's detail screen by quote number and returns it once its data is shown.
     */
    private OrderDetailActivity detail(String quoteNo) {
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("EXTRA_ORDER_ID", quoteNo));
        // The status text stays empty until the detail answer is bound, so callers read the other
        // fields only after this wait.
        until(() -> !text(detail, R.id.item_order_status_tv).isEmpty());
        return detail;
    }

    @Test
    public void ordersAreListedByStatus() {
        // Reaches the orders list from the My tab's tool named 我的订单.
        OrdersListActivity orders = MySettingsTest.tool(MySettingsTest.myTab(), "我的订单", OrdersListActivity.class);
        ViewPager pager = orders.findViewById(R.id.orders_vp);
        // Page index 2 is the tab titled 已完成, as the next assertion checks.
        pager.setCurrentItem(2);
        assertEquals("已完成", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        until(() -> anyRowShows(orders, "食品厂排污许可证申报"));
        // Switching to that tab is expected to query with queryStatus "2", the same number as the
        // page index.
        assertTrue(backend.requests("/order/getMyOrders4Server").stream().anyMatch(r -> "2".equals(r.params.get("queryStatus"))));
    }

    /**
     * Checks only row 0 of each ListView whose adapter has rows, so it is true when some list
     * starts with this title. rowStatus scans every row instead.
     */
    private static boolean anyRowShows(android.app.Activity a, String title) {
        return MyMessagesTest.findAll(a.getWindow().getDecorView()).stream().anyMatch(list ->
                list.getAdapter() != null && list.getAdapter().getCount() > 0
                        && MyMessagesTest.rowText(list, 0, R.id.item_order_title).equals(title));
    }

    /** The 待付款 tab labels a bid that is not paid yet as such. */
    @Test
    public void unpaidBidIsLabelledInThePayTab() throws IOException {
        // The bid is saved before the list opens, so the list's first load already includes it.
        unpaidBid();
        OrdersListActivity orders = MySettingsTest.tool(MySettingsTest.myTab(), "我的订单", OrdersListActivity.class);
        // Polls until a row with that title is bound, then its status label is checked.
        until(() -> rowStatus(orders, "仓库消防安全隐患排查") != null);
        assertEquals("投标未付款", rowStatus(orders, "仓库消防安全隐患排查"));
    }

    /** The status of the first listed row with this title, or null. */
    private static String rowStatus(android.app.Activity a, String title) {
        // Walks every ListView and every adapter row. Null means no match yet, which the caller's
        // until loop treats as not ready.
        for (ListView list : MyMessagesTest.findAll(a.getWindow().getDecorView()))
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
                if (MyMessagesTest.rowText(list, i, R.id.item_order_title).equals(title)) return MyMessagesTest.rowText(list, i, R.id.item_order_status);
        return null;
    }

    @Test
    public void searchSendsTheKeyAndKeepsTheHistory() {
        // The list's toolbar button opens the search screen.
        OrdersListActivity orders = MySettingsTest.tool(MySettingsTest.myTab(), "我的订单", OrdersListActivity.class);
        tapOnScreen(orders.findViewById(R.id.toolbar_right_button1));
        OrderSearchActivity search = follow(orders, OrderSearchActivity.class);
        EditText key = search.findViewById(R.id.search_order_et);
        key.setText("排污");
        // Sends the keyboard's search action, as the IME's search key would.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Runs the posted work, so the result screen's start is recorded before follow reads it.
        shadowOf(Looper.getMainLooper()).idle();
        OrderSerchResultActivity result = follow(search, OrderSerchResultActivity.class);
        until(() -> anyRowShows(result, "食品厂排污许可证申报"));
        // The search reuses the list's request, with the typed text sent as searchKey.
        assertTrue(backend.requests("/order/getMyOrders4Server").stream().anyMatch(r -> "排污".equals(r.params.get("searchKey"))));

        // A fresh search screen must show the key kept from the search above as its only history
        // entry.
        OrderSearchActivity again = open(OrderSearchActivity.class, new Intent());
        View history = again.findViewById(R.id.search_order_history);
        assertEquals(1, ((android.view.ViewGroup) history).getChildCount());
        ((android.view.ViewGroup) history).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("排污", shadowOf(again).getNextStartedActivity().getStringExtra("EXTRA_ORDER_SEARCH_KEY"));
    }

    @Test
    public void finishedOrderDetailCopiesCallsAndShowsTheEvaluation() {
        // The call permission is granted before the detail opens, since the test expects the phone
        // row to start a tel: intent directly.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        OrderDetailActivity detail = detail(DONE_QUOTE);
        assertEquals("交易完成", text(detail, R.id.item_order_status_tv));
        click(detail, R.id.order_detail_order_code_fz);
        // The copy button puts the order number on the clipboard, not the quote number the screen
        // was opened with.
        assertEquals("O20261001009", ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        click(detail, R.id.order_detail_cn_connect_phone_layout);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertTrue(call.getData().toString().startsWith("tel:"));
        // A finished order's second button reads 查看评价 and opens the evaluation screen.
        assertEquals("查看评价", text(detail, R.id.order_detail_btn2));
        click(detail, R.id.order_detail_btn2);
        EvaluateDetailActivity evaluation = follow(detail, EvaluateDetailActivity.class);
        // The evaluation text is loaded after the screen opens, so it is polled for.
        until(() -> text(evaluation, R.id.evalute_dre).equals("服务专业，按时完成"));
    }

    @Test
    public void unpaidBidGoesToThePayment() throws IOException {
        String quoteNo = unpaidBid();
        OrderDetailActivity detail = detail(quoteNo);
        // An unpaid bid shows the 去付款 button, and it must be on screen, not only present.
        assertEquals("去付款", text(detail, R.id.tv_order_gopay));
        assertTrue(detail.findViewById(R.id.tv_order_gopay).isShown());
        click(detail, R.id.tv_order_gopay);
        BalancePaymentActivity pay = follow(detail, BalancePaymentActivity.class);
        assertEquals(quoteNo, pay.getIntent().getStringExtra("quoteNo"));
        // The payment screen is opened with bussType 2, the same value cancelledBidShowsItsRefund
        // sends to /order/pay/server.
        assertEquals(2, pay.getIntent().getIntExtra("bussType", 0));
    }

    /** From the order detail: its menu offers 取消订单 for an unpaid bid. */
    @Test
    public void unpaidBidIsCancelledFromTheMenu() throws IOException {
        String quoteNo = unpaidBid();
        OrderDetailActivity detail = detail(quoteNo);
        // For an unpaid bid the menu's single entry reads 取消订单.
        TextView cancel = menuItem(detail);
        assertEquals("取消订单", cancel.getText().toString());
        tapOnScreen(cancel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView reasons = dialog.findViewById(R.id.listview);
        // Clicks the view the adapter builds for position 1. The reason is picked through a
        // listener on the row view itself, not through the ListView's item click.
        reasons.getAdapter().getView(1, null, reasons).performClick();
        dialog.findViewById(R.id.tv_commit).performClick();
        // The cancel request is sent after the dialog's commit, so the test waits for it before
        // reading its parameters.
        until(() -> !backend.requests("/order/cancel/quote/server").isEmpty());
        assertEquals(quoteNo, backend.requests("/order/cancel/quote/server").get(0).params.get("quoteNo"));
    }

    @Test
    public void cancelledBidShowsItsRefund() throws IOException {
        String quoteNo = unpaidBid();
        // Pays the bid, then cancels it with a reason, both through the API, so the detail opens
        // in its refunded state.
        post("/order/pay/server", "{\"bussType\":2,\"quoteNo\":\"" + quoteNo + "\",\"payMethodId\":3}");
        post("/order/cancel/quote/server", "{\"quoteNo\":\"" + quoteNo + "\",\"cancleReason\":\"时间冲突\"}");

        OrderDetailActivity detail = detail(quoteNo);
        // In this state the first button reads 退款详情. For the finished quote the same button starts
        // the chat instead.
        assertEquals("退款详情", text(detail, R.id.order_detail_btn1));
        assertTrue(detail.findViewById(R.id.order_detail_btn1).isShown());
        click(detail, R.id.order_detail_btn1);
        RefundDetailActivity refund = follow(detail, RefundDetailActivity.class);
        // The refund time is polled for because the refund screen loads its data after opening.
        until(() -> !text(refund, R.id.kfshcg_time_tv).isEmpty());
        assertEquals("退款成功", text(refund, R.id.refund_status));
        // The refund's trade number is the order number the bid was saved on, not the quote
        // number.
        assertEquals("O20261101002", text(refund, R.id.refund_jiaoyi_no));
    }

    @Test
    public void contractLinkIsMailed() {
        OrderDetailActivity detail = detail(DONE_QUOTE);
        TextView contractItem = menuItem(detail);
        assertEquals("查看合同", contractItem.getText().toString());
        tapOnScreen(contractItem);
        // The contract screen starts only after the menu tap's work completes, so the test waits
        // for a queued intent before follow.
        until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        CommonWebViewActivity contract = follow(detail, CommonWebViewActivity.class);
        assertEquals("合同详情", text(contract, R.id.tv_title));
        click(contract, R.id.tv_right_title);
        Dialog mail = ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.et_email)).setText("boss@example");
        mail.findViewById(R.id.tv_save).performClick();
        assertEquals("邮箱格式不正确！", ShadowToast.getTextOfLatestToast());
        ((EditText) mail.findViewById(R.id.et_email)).setText("boss@example.com");
        mail.findViewById(R.id.tv_save).performClick();
        waitToast("邮件发送成功");
        // The first mail request carries the corrected address as toAddr.
        assertEquals("boss@example.com", backend.requests("/v1/mail/sendMail").get(0).params.get("toAddr"));
    }

    @Test
    public void customerServiceChatOpensFromMyTab() {
        // The count of chats already started is the index the new chat will take.
        int before = Ntalker.getInstance().getStartedChats().size();
        // A null type taps the tool without following an activity, since the chat is started
        // through the chat SDK.
        MySettingsTest.tool(MySettingsTest.myTab(), "在线客服", null);
        assertEquals(Constant.TEMPLATE_ID, Ntalker.getInstance().getStartedChats().get(before));
    }

    @Test
    public void customerServiceChatOpensFromTheOrder() {
        OrderDetailActivity detail = detail(DONE_QUOTE);
        int before = Ntalker.getInstance().getStartedChats().size();
        click(detail, R.id.order_detail_btn1);
        // Exactly one chat is added by the click, and it uses the template id.
        assertEquals(before + 1, Ntalker.getInstance().getStartedChats().size());
        assertEquals(Constant.TEMPLATE_ID, Ntalker.getInstance().getStartedChats().get(before));
    }
}
