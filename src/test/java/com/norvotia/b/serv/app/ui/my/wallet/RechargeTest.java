/*
 * Tests recharging the wallet balance. openRecharge walks from the wallet to the balance screen
 * and then the recharge-type screen, and rechargeByAlipay picks Alipay, submits an amount and
 * reads the result screen that opens. The PayTask used here can be told to report the next payment
 * as paid, and it lists the orders it was given; with it one test sees a failed recharge and
 * another a paid one. Amount checks and the default WeChat choice are exercised before any Alipay
 * payment, and the bank card choice is judged by the URL of the page it opens.
 */
package com.norvotia.b.serv.app.ui.my.wallet;

import com.alipay.sdk.app.PayTask;
import com.norvotia.b.serv.AppTestSupport;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.pay.wx.WXPayConfig;
import com.norvotia.b.serv.app.ui.my.pay.SelectRechargeTypeActivity;
import com.norvotia.b.serv.app.ui.my.pay.SuccessActivity;
import com.norvotia.b.serv.app.ui.my.pay.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

import static com.norvotia.b.serv.AppTestSupport.waitFor;
import static com.norvotia.b.serv.app.ui.my.wallet.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharging the wallet by Alipay (on its stand-in) or the bank-card H5 page. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * Backend handle used to read recorded requests, the recharge number and the account balance.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = AppTestSupport.backend();
    }

    private SelectRechargeTypeActivity openRecharge() {
        MyWalletActivity wallet = openWallet();
        click(wallet, R.id.ll_recharge);
        MyWalletBalanceActivity balance = next(wallet, MyWalletBalanceActivity.class);
        click(balance, R.id.bt_recharge);
        return next(balance, SelectRechargeTypeActivity.class);
    }

    private String rechargeByAlipay(SelectRechargeTypeActivity recharge, String amount) {
        click(recharge, R.id.img_ali);
        type(recharge, R.id.et_recharge_money, amount);
        click(recharge, R.id.bt_commit);
        // The result screen opens only after the payment call returns, so the test waits for a
        // started activity and then reads the outcome text it shows.
        waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        return text(next(recharge, SuccessActivity.class), R.id.tv_success_or_fail);
    }

    @Test
    public void alipayLeftUnpaidFails() {
        SelectRechargeTypeActivity recharge = openRecharge();
        type(recharge, R.id.et_recharge_money, "99");
        click(recharge, R.id.bt_commit);
        // 99 is refused for being below the minimum of 100, and a lone dot because it is not a
        // valid amount; both stop at a toast.
        assertEquals("充值金额不能低于100元", toast());
        type(recharge, R.id.et_recharge_money, ".");
        click(recharge, R.id.bt_commit);
        assertEquals("请输入有效的充值金额", toast());
        // WeChat (the default) is not installed here: the order goes to its SDK, nothing opens.
        WXPayConfig.getInstance().setAPP_ID(null);
        type(recharge, R.id.et_recharge_money, "100");
        click(recharge, R.id.bt_commit);
        waitFor(() -> "wx-standin".equals(WXPayConfig.getInstance().getAPP_ID()));
        // The first recharge request recorded is this WeChat one, with payment method id 6, so the
        // two refused amounts sent nothing; no screen was started for it.
        assertEquals("6", backend.requests("/fqm/pay/recharge/request").get(0).p("payMethodId"));
        assertEquals(null, shadowOf(recharge).peekNextStartedActivity());

        // Without payNextAsPaid the Alipay call ends unpaid, the result screen shows failure, and
        // the balance stays at the seeded 5000.00.
        assertEquals("充值失败", rechargeByAlipay(recharge, "100"));
        assertEquals("5000.00", backend.account(backend.seedPhone()).get("costAvail").getAsString());
    }

    @Test
    public void alipayPaidSucceedsAndCreditsTheWallet() {
        SelectRechargeTypeActivity recharge = openRecharge();
        // Must be set before submitting, as it applies to the next payment only.
        PayTask.payNextAsPaid();
        assertEquals("充值成功", rechargeByAlipay(recharge, "150"));
        // The last order string handed to PayTask contains the backend's recharge number, which
        // ties the Alipay order to the backend request.
        String order = PayTask.requestedOrders().get(PayTask.requestedOrders().size() - 1);
        assertTrue(order.contains(backend.lastRechargeNo()));
        // The balance is credited only once the backend marks that recharge paid; the wallet then
        // shows 5000.00 plus 150, which is 5150.00.
        backend.rechargePaid(backend.lastRechargeNo());
        MyWalletActivity wallet = openWallet();
        assertEquals("¥5150.00", text(wallet, R.id.tv_withdraw_available));
    }

    @Test
    public void bankCardOpensThePaymentPage() {
        SelectRechargeTypeActivity recharge = openRecharge();
        click(recharge, R.id.img_bank_card);
        type(recharge, R.id.et_recharge_money, "200");
        click(recharge, R.id.bt_commit);
        waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        WebViewActivity page = next(recharge, WebViewActivity.class);
        // The page gets its URL in the htmlUrl extra, and that URL carries the amount with two
        // decimals.
        assertTrue(page.getIntent().getStringExtra("htmlUrl").contains("￥200.00"));
    }
}
