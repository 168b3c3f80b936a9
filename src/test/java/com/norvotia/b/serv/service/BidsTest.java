/*
 * Tests the bid flows on main tab 1 for a bid that setUp creates through ServiceSetup with the
 * logged-in token. bidList switches to the tab, finds the BiddingAllFragment among the fragments
 * and waits until position finds the bid's quote number in the adapter; the list also holds other
 * bids, so row and the tests work from that position. The tests check the row and open the detail,
 * cancel the bid with a listed reason, and, for a won bid, pay the deposit through ServiceSetup
 * and start the service. Each step is confirmed through the requests the backend recorded.
 */
package com.norvotia.b.serv.service;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvotia.b.serv.AppTestSupport;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.Biddiing.BiddingAllFragment;
import com.norvotia.b.serv.app.ui.Biddiing.detail.BiddingDetailAndQuoteOrderActivity;
import com.norvotia.b.serv.app.ui.Inservice.detail.activity.InServiceDetailActivityNew;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.app.ui.my.pay.BalancePaymentActivity;
import com.norvotia.b.serv.mvp.bean.BiddingListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My bids on main tab 1, a bid's detail and plan, cancelling a bid, paying the
 * performance deposit and starting the service.
 */
@RunWith(RobolectricTestRunner.class)
public class BidsTest {

    private BackendStandIn backend;
    /**
     * Login token from setUp, passed to ServiceSetup to create the bid and later to pay its
     * deposit.
     */
    private String token;
    /**
     * Quote number of the bid made in setUp; position finds list items by it.
     */
    private String quoteNo;

    @Before
    public void setUp() throws Exception {
        // Order matters: the guide is marked seen and the provider logged in before the bid is
        // created with the token that login returns.
        backend = AppTestSupport.backend();
        AppTestSupport.guideSeen();
        token = AppTestSupport.logIn();
        quoteNo = ServiceSetup.bid(token);
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper; delayed ones need idleRefresh.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the lists' delayed auto refresh (300 ms) run. */
    static void idleRefresh() {
        // 500 ms is more than the 300 ms delay, so that refresh has run by the time this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Main screen on tab 1 (竞标); returns the bid list once it shows my new bid (beside the seeded history). */
    private ListView bidList(MainFragmentActivity main) {
        main.findViewById(R.id.main_tab_bid).performClick();
        idle();
        // The fragment is found by type among the attached fragments, and the last match is the
        // one kept.
        BiddingAllFragment bids = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BiddingAllFragment) {
                bids = (BiddingAllFragment) f;
            }
        }
        ListView list = bids.getView().findViewById(R.id.pull_to_refresh_listView_id);
        idleRefresh();
        // Waits for this bid to appear, not just any rows, because other bids may load first.
        AppTestSupport.waitFor(() -> position(list) >= 0);
        return list;
    }

    /** Position of my new bid in the list, -1 while it isn't there. */
    private int position(ListView list) {
        // A null adapter counts as empty, so this can be polled before the list has data.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (quoteNo.equals(((BiddingListBean.Content.Data) list.getAdapter().getItem(i)).quoteNo)) {
                return i;
            }
        }
        return -1;
    }

    private View row(ListView list) {
        // Builds the bid's current row from the adapter with no recycled view.
        return list.getAdapter().getView(position(list), null, list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void myBidShowsOnTab1WithItsUnreadMarkAndOpensItsDetail() {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        ListView list = bidList(main);
        View row = row(list);
        // The product name sits in one of two fields, and the second is used unless it is empty.
        assertEquals(ServiceSetup.ORDER_NAME, text(row, R.id.tv_product_name2).isEmpty() ? text(row, R.id.tv_product_name) : text(row, R.id.tv_product_name2));
        assertEquals("竞标中", text(row, R.id.tv_status_));
        // An unread bid shows a dot on its row, and the tab badge shows a count of one.
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_dot).getVisibility());
        TextView badge = main.findViewById(R.id.tv_message_bid);
        AppTestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));

        // Clicking the row starts the detail with the quote number and status 1, and reports the
        // bid read to the backend with the quote number as bizNo.
        list.performItemClick(row, position(list), 0);
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BiddingDetailAndQuoteOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(quoteNo, next.getStringExtra("quoteNo"));
        assertEquals(1, next.getIntExtra("status", 0));
        AppTestSupport.waitFor(() -> !backend.requests("/order/quote/read/update").isEmpty());
        assertEquals(quoteNo, backend.requests("/order/quote/read/update").get(0).p("bizNo"));

        // the 竞标 tab's tags filter by quote status: none won yet
        main.findViewById(R.id.tv_bid).performClick();
        idle();
        // The tags are in a popup; tag 3 puts quoteStatus 2 in the newest list request, the list
        // empties, and the empty-state text sits two levels above the list.
        PopupWindow tags = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tags.getContentView().findViewById(R.id.tv_tag_3).performClick();
        idleRefresh();
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals("2", backend.requests("/order/getQuotePageList").get(backend.requests("/order/getQuotePageList").size() - 1).p("quoteStatus"));
        TextView empty = ((View) list.getParent().getParent()).findViewById(R.id.global_no_data_text_layout_id);
        assertEquals("暂无数据显示，请先浏览其他界面。", empty.getText().toString());
    }

    @Test
    public void bidDetailShowsTheOrderAndThePlanAndCancelsTheBid() {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        ListView list = bidList(main);
        list.performItemClick(row(list), position(list), 0);
        idle();
        // The detail is built from the intent the main screen started, so it gets the quote number
        // and status the list put into it.
        BiddingDetailAndQuoteOrderActivity detail = Robolectric.buildActivity(BiddingDetailAndQuoteOrderActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView header = detail.findViewById(R.id.project_order_detail_header_text_id);
        AppTestSupport.waitFor(() -> ServiceSetup.ORDER_NAME.equals(header.getText().toString()));
        TextView total = detail.findViewById(R.id.tv_total);
        // Header and total load asynchronously, so each is awaited; a bid in progress offers
        // cancel as its second bottom action and hides the third.
        AppTestSupport.waitFor(() -> "¥5000.00".equals(total.getText().toString()));
        assertEquals("竞标中", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("取消竞标", ((TextView) detail.findViewById(R.id.tv_bottom_2)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom_3).getVisibility());

        // cancel with a reason of the list
        detail.findViewById(R.id.ll_bottom_2).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("取消竞标", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ListView reasons = dialog.findViewById(R.id.listview);
        // Reason 1 of the dialog's list is chosen by clicking its built view, and commit sends it
        // to the backend as cancleReason.
        reasons.getAdapter().getView(1, null, reasons).performClick();
        idle();
        dialog.findViewById(R.id.tv_commit).performClick();
        idle();
        assertEquals("提交成功，正在为您取消竞标", ShadowToast.getTextOfLatestToast());
        AppTestSupport.waitFor(() -> !backend.requests("/order/cancel/quote/server").isEmpty());
        assertEquals("价格不合适", backend.requests("/order/cancel/quote/server").get(0).p("cancleReason"));
        // After the cancel request the header timer area shows the cancelled text.
        AppTestSupport.waitFor(() -> "已取消".equals(((TextView) detail.findViewById(R.id.project_order_detail_header_timer_id)).getText().toString()));
    }

    @Test
    public void wonBidPaysThePerformanceDepositThenStartsTheService() throws Exception {
        // The backend marks the bid won before the main screen loads, so the row offers its start
        // button.
        backend.winBid(quoteNo, true);
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        ListView list = bidList(main);
        // won and paid by the customer: the start-service row; the deposit is still unpaid
        row(list).findViewById(R.id.tv_begin).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The deposit dialog shows 500.00 due; its commit opens balance payment with bussType 3
        // and the quote number.
        assertEquals("500.00", ((TextView) dialog.findViewById(R.id.tv_promise_guarantee)).getText().toString());
        dialog.findViewById(R.id.bt_commit_overdue).performClick();
        idle();
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(BalancePaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, pay.getIntExtra("bussType", 0));
        assertEquals(quoteNo, pay.getStringExtra("quoteNo"));

        // the cashier (wallet job) pays it; pulled again, the row now starts the service
        ServiceSetup.pay(token, quoteNo, 3);
        ((SmartRefreshLayout) ((View) list.getParent()).findViewById(R.id.smartRefreshLayout_home)).autoRefresh();
        idleRefresh();
        // The deposit was paid through ServiceSetup, not the payment screen, so the list is
        // refreshed by hand and the test waits for the bid's serverEnsureCashStatus to read 1.
        AppTestSupport.waitFor(() -> "1".equals(((BiddingListBean.Content.Data) list.getAdapter().getItem(position(list))).serverEnsureCashStatus));
        row(list).findViewById(R.id.tv_begin).performClick();
        idle();
        Dialog start = ShadowDialog.getLatestDialog();
        // With the deposit paid, the same button opens a dialog whose confirm button reads start
        // service.
        assertEquals("开始服务", ((TextView) start.findViewById(R.id.bt_commit_overdue)).getText().toString());
        start.findViewById(R.id.bt_commit_overdue).performClick();
        // Confirming saves the work order on the backend and starts the in-service detail for the
        // order number ServiceSetup used.
        AppTestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent service = shadowOf(main).getNextStartedActivity();
        assertEquals(InServiceDetailActivityNew.class.getName(), service.getComponent().getClassName());
        assertEquals(ServiceSetup.ORDER_NO, service.getStringExtra("orderNo"));
        assertTrue(!backend.requests("/orders/work/save").isEmpty());
    }
}
