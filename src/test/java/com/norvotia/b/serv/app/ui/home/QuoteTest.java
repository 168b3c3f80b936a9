/*
 * Robolectric tests take a tender from the home feed through its detail, the bid plan
 * (QuotationNewActivity), the confirmation screen (QuotationOrderDetailNewActivity) and the
 * cashier. Every screen is started through HomeTabTest.start and closed by closeAll after each
 * test. The helpers stack: openDetail picks a tab and a row, openQuote opens the bid plan from the
 * detail, planWithFeeAndDays fills one fee and the days, and submitQuote commits the promise,
 * deposits and agreements and returns the cashier intent. With withChecks set, invalid input is
 * entered first and its toast asserted before the valid steps. Backend requests and account
 * balances are read back to check what was saved and paid.
 */
package com.norvotia.b.serv.app.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.norvotia.b.serv.AppTestSupport;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.home.detail.newdetail.ProjectOrderDetailNewActivity;
import com.norvotia.b.serv.app.ui.home.quotation.QuotationNewActivity;
import com.norvotia.b.serv.app.ui.home.quotation.QuotationOrderDetailNewActivity;
import com.norvotia.b.serv.app.ui.login.RegisterProtocolActivity;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.app.ui.my.pay.BalancePaymentActivity;
import com.norvotia.b.serv.view.dialog.JDToastDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static com.norvotia.b.serv.app.ui.home.HomeTabTest.find;
import static com.norvotia.b.serv.app.ui.home.HomeTabTest.idle;
import static com.norvotia.b.serv.app.ui.home.HomeTabTest.shownDialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Quoting a tender from its detail: the bid plan, its checks, and the submission with deposits.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteTest {
    private BackendStandIn backend;
    private MainFragmentActivity main;

    @Before
    public void setUp() {
        // Same preparation order as HomeTabTest: the flags are set before the main screen is
        // built.
        backend = AppTestSupport.backend();
        HomeTabTest.enableButterKnifeClicks();
        AppTestSupport.guideSeen();
        AppTestSupport.logIn();
        main = HomeTabTest.start(MainFragmentActivity.class, null);
    }

    @org.junit.After
    public void tearDown() {
        HomeTabTest.closeAll();
    }

    /**
     * Waits until the screen records a start, checks the target class and starts that intent for
     * real. getNextStartedActivity consumes the intent, so the next call sees the following start.
     */
    private static Activity next(Activity from, Class<? extends Activity> type) {
        AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return HomeTabTest.start(type, intent);
    }

    /**
     * Idles after the click so posted work, dialogs and toasts exist before the caller asserts.
     */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Polls until the latest toast equals the text exactly; an earlier toast with the same text
     * does not count once a newer one has replaced it.
     */
    private static void toast(String text) {
        AppTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private View home() {
        return ((FragmentStatePagerAdapter) ((ViewPager) main.findViewById(R.id.main_view_pager)).getAdapter()).getItem(0).getView();
    }

    /** Taps the home feed's row of the tender named, as the feed shows it now, and opens its detail. */
    private Activity openRow(String tenderName) {
        // Climbs from the name's TextView to the RecyclerView's direct child, the row that takes
        // the click; a name not present throws on getParent.
        View row = find(home().findViewById(R.id.recyclerView), TextView.class, tenderName);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
        return next(main, ProjectOrderDetailNewActivity.class);
    }

    /** From the home feed (tab named) to the detail of the tender named. */
    private Activity openDetail(String tab, String tenderName) {
        View home = home();
        click((View) find(home.findViewById(R.id.smoothTablleBar_id), TextView.class, tab).getParent());
        // Frames are let run while waiting, so rows the tab's reload replaced are not found.
        AppTestSupport.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return find(home.findViewById(R.id.recyclerView), TextView.class, tenderName) != null;
        });
        Activity detail = openRow(tenderName);
        TextView status = detail.findViewById(R.id.tv_order_status);
        // Returns only after the detail has loaded its status, so callers act on a filled screen.
        AppTestSupport.waitFor(() -> "招标进行中".equals(status.getText().toString()));
        return detail;
    }

    /** From the home feed to the bid plan of the tender named. */
    private Activity openQuote(String tenderName) {
        Activity detail = openDetail("全部项目", tenderName);
        click(detail.findViewById(R.id.project_order_detail_buttom_baojia));
        return next(detail, QuotationNewActivity.class);
    }

    /** The bid plan of a one-product tender with one fee item (2 × 300) and 30 promised days. */
    private Activity planWithFeeAndDays(boolean withChecks) {
        Activity plan = openQuote("区应急管理局安全生产培训");
        RecyclerView products = plan.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> find(products, TextView.class, "删除") != null);
        // The fee item is the first child of the view that holds the delete text of the only
        // product.
        TextView item = (TextView) ((android.view.ViewGroup) find(products, TextView.class, "删除").getParent()).getChildAt(0);
        if (withChecks) {
            click(plan.findViewById(R.id.tv_complete_edit));
            // Submitting with the fee empty is rejected. The toast is the item's label up to its
            // first double space plus the empty-fee suffix.
            toast(item.getText().toString().split("  ")[0] + "费用不能为空");
        }
        click(item);
        Dialog fee = shownDialogWith(R.id.et_price_ry);
        ((EditText) fee.findViewById(R.id.et_people_count_ry)).setText("2");
        ((EditText) fee.findViewById(R.id.et_price_ry)).setText(".");
        ((EditText) fee.findViewById(R.id.et_price_ry)).setText("300");
        click(fee.findViewById(R.id.tv_sure));
        assertEquals("¥600.00", ((TextView) plan.findViewById(R.id.tv_totle_price)).getText().toString());

        EditText days = plan.findViewById(R.id.et_chengnuo_complete_time);
        if (withChecks) {
            // Zero promised days is rejected by a toast; 30 days then fills the expected end date.
            days.setText("0");
            toast("承诺完成时间不能为0");
        }
        days.setText("30");
        TextView end = plan.findViewById(R.id.tv_complete_time);
        AppTestSupport.waitFor(() -> end.getText().toString().contains("预计完成时间"));
        return plan;
    }

    /** Composes the bid plan of a one-product tender and submits it; returns the cashier intent. */
    private Intent submitQuote(boolean withChecks) {
        Activity plan = planWithFeeAndDays(withChecks);
        click(plan.findViewById(R.id.rl_service_promise_days));
        AppTestSupport.waitFor(() -> shownDialogWith(R.id.tv_commit) != null);
        // Commits the overdue-promise dialog with its default choice; the plan's promise text
        // fills in once that choice is applied.
        click(shownDialogWith(R.id.tv_commit).findViewById(R.id.tv_commit));
        AppTestSupport.waitFor(() -> !((TextView) plan.findViewById(R.id.tv_overdue_promise)).getText().toString().isEmpty());

        if (withChecks) {
            click(plan.findViewById(R.id.tv_complete_edit));
            // With the fee and days valid, submitting is still refused until the promise checkbox
            // is ticked.
            toast("请先勾选报价承诺");
        }
        click(plan.findViewById(R.id.rl_check_protocol));
        click(plan.findViewById(R.id.tv_complete_edit));
        Activity confirm = next(plan, QuotationOrderDetailNewActivity.class);

        EditText performance = confirm.findViewById(R.id.et_service_guarantee_price);
        // For the 600.00 plan the performance deposit is prefilled with 60.00, and values below it
        // are refused at payment.
        assertEquals("60.00", performance.getText().toString());
        if (withChecks) {
            click(confirm.findViewById(R.id.tvPay));
            toast("请先选中《赋企猫竞标保证金规则》《赋企猫履约保证金规则》");
            click(confirm.findViewById(R.id.tv_protocol));
            // The two rule links each open a protocol page whose HTML title is checked.
            assertTrue(AppTestSupport.page(next(confirm, RegisterProtocolActivity.class).findViewById(R.id.web_view)).contains("<title>赋企猫竞标保证金规则</title>"));
            click(confirm.findViewById(R.id.tv_protocol2));
            assertTrue(AppTestSupport.page(next(confirm, RegisterProtocolActivity.class).findViewById(R.id.web_view)).contains("<title>赋企猫履约保证金规则</title>"));
        }
        click(confirm.findViewById(R.id.rl_check_protocol));
        click(confirm.findViewById(R.id.rl_agree_hetong));
        if (withChecks) {
            // Both "." and "10" must be refused with the same minimum-deposit toast.
            performance.setText(".");
            click(confirm.findViewById(R.id.tvPay));
            toast("履约保证金不能小于60.00元");
            performance.setText("10");
            click(confirm.findViewById(R.id.tvPay));
            toast("履约保证金不能小于60.00元");
        }
        // 80 is above the 60.00 minimum, so payment proceeds once the last checkbox is ticked.
        performance.setText("80");
        click(confirm.findViewById(R.id.rl_check));
        click(confirm.findViewById(R.id.tvPay));
        AppTestSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        return shadowOf(confirm).getNextStartedActivity();
    }

    @Test
    public void bidPlanIsCheckedThenSubmittedWithItsDeposits() {
        Intent pay = submitQuote(true);
        assertEquals(BalancePaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The saved quote carries the values entered: deposit 80.00, 30 days, total 600.00 and
        // isPayOnce 1. The cashier is opened with bussType 2.
        BackendStandIn.Request saved = backend.requests("/order/saveOrdersQuote").get(0);
        assertEquals("80.00", saved.p("serverEnsureCash"));
        assertEquals("30", saved.p("completeDays"));
        assertEquals("600.00", saved.p("totalQuoteCash"));
        assertEquals("1", saved.p("isPayOnce"));
        assertEquals(2, pay.getIntExtra("bussType", 0));
    }

    /** A custom overdue promise is checked against the recommended one (whole days and yuan). */
    @Test
    public void customOverduePromiseIsCheckedAndKept() {
        Activity plan = planWithFeeAndDays(false);
        click(plan.findViewById(R.id.rl_service_promise_days));
        AppTestSupport.waitFor(() -> shownDialogWith(R.id.tv_commit) != null);
        Dialog overdue = shownDialogWith(R.id.tv_commit);
        // Chooses the custom option; a fine of 5 is refused with a toast giving the minimum of 6.
        click(overdue.findViewById(R.id.iv_select_2));
        ((EditText) overdue.findViewById(R.id.et_zt_price)).setText("5");
        click(overdue.findViewById(R.id.tv_commit));
        toast("逾期处罚金额不得小于6元");
        // the fine takes whole yuan: a decimal point typed on the keyboard is dropped
        EditText fine = overdue.findViewById(R.id.et_zt_price);
        fine.setText("");
        // Goes through an input connection, as the keyboard would, so the input filter applies.
        // "8.5" becomes "85".
        fine.onCreateInputConnection(new EditorInfo()).commitText("8.5", 1);
        assertEquals("85", fine.getText().toString());
        click(overdue.findViewById(R.id.tv_commit));
        // The plan shows the kept custom fine of 85 in its promise text.
        assertEquals("每逾期3个工作日处罚85元", ((TextView) plan.findViewById(R.id.tv_overdue_promise)).getText().toString());
    }

    @Test
    public void bidDepositsArePaidFromTheBalanceAtTheCashier() {
        Intent pay = submitQuote(false);
        // Debits 4990 so the cashier shows the recharge button, then credits it back before a
        // second cashier screen shows the pay button.
        backend.credit(backend.seedPhone(), -4990, "线下支出");
        Activity poor = HomeTabTest.start(BalancePaymentActivity.class, pay);
        TextView recharge = poor.findViewById(R.id.bt_commit);
        AppTestSupport.waitFor(() -> "去充值".equals(recharge.getText().toString()));
        click(recharge);
        assertEquals(com.norvotia.b.serv.app.ui.my.pay.SelectRechargeTypeActivity.class.getName(),
                shadowOf(poor).getNextStartedActivity().getComponent().getClassName());

        backend.credit(backend.seedPhone(), 4990, "充值");
        Activity cashier = HomeTabTest.start(BalancePaymentActivity.class, pay);
        TextView commit = cashier.findViewById(R.id.bt_commit);
        AppTestSupport.waitFor(() -> "去支付".equals(commit.getText().toString()));
        double before = Double.parseDouble(backend.account(backend.seedPhone()).get("costAvail").getAsString());
        click(commit);
        Intent verify = shadowOf(cashier).getNextStartedActivity();
        Activity password = HomeTabTest.start(com.norvotia.b.serv.app.ui.my.bankcard.VerifyPwdActivity.class, verify);
        ((com.norvotia.b.serv.view.widget.verifyeditview.VerifyEditText) password.findViewById(R.id.verify_pwd_code))
                .getFirstHelperEditText().setText(backend.seedPayPassword());
        AppTestSupport.waitFor(password::isFinishing);
        shadowOf(cashier).receiveResult(verify, shadowOf(password).getResultCode(), shadowOf(password).getResultIntent());

        Activity success = next(cashier, com.norvotia.b.serv.app.ui.my.pay.SuccessActivity.class);
        double after = Double.parseDouble(backend.account(backend.seedPhone()).get("costAvail").getAsString());
        // The balance must drop by exactly the cashier's total extra, to within 0.001.
        assertEquals(Double.parseDouble(pay.getStringExtra("total")), before - after, 0.001);
        click(success.findViewById(R.id.tv_commit));
        // Leaving the success screen switches the main pager to page 1, where an overdue dialog
        // appears.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem());
        AppTestSupport.waitFor(() -> shownDialogWith(R.id.bt_cancel_overdue) != null);
    }

    @Test
    public void fixedPriceOrderIsClaimedAndItsDepositGoesToTheCashier() {
        Activity detail = openDetail("定价招标", "办公楼室内空气检测（定价）");
        TextView deposit = detail.findViewById(R.id.lybzj_price);
        // Waits for the fixed deposit of 300.00 before tapping claim; the claim dialog's pay
        // button sends the claim.
        AppTestSupport.waitFor(() -> "￥300.00".equals(deposit.getText().toString()));
        click(detail.findViewById(R.id.project_order_detail_buttom_jiedan));
        Dialog claim = shownDialogWith(R.id.pay);
        click(claim.findViewById(R.id.pay));

        AppTestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(BalancePaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The claim opens the cashier with bussType 3 and a total of 300, and the claim request
        // carries the order number.
        assertEquals(3, pay.getIntExtra("bussType", 0));
        assertEquals("O20261101003", backend.requests("/quote/claimTransferOrder").get(0).p("orderNo"));
        assertEquals(300.0, Double.parseDouble(pay.getStringExtra("total")), 0.001);
    }

    /** Once the order is claimed, its detail (from the feed not yet refreshed) says it is taken. */
    @Test
    public void claimedFixedPriceOrderShowsItIsTaken() {
        Activity first = openDetail("定价招标", "办公楼室内空气检测（定价）");
        TextView deposit = first.findViewById(R.id.lybzj_price);
        AppTestSupport.waitFor(() -> "￥300.00".equals(deposit.getText().toString()));
        click(first.findViewById(R.id.project_order_detail_buttom_jiedan));
        click(shownDialogWith(R.id.pay).findViewById(R.id.pay));
        // After the claim the first detail finishes. The feed is not refreshed, so the row is
        // still there to reopen.
        AppTestSupport.waitFor(first::isFinishing);

        Activity again = openRow("办公楼室内空气检测（定价）");
        TextView claim = again.findViewById(R.id.project_order_detail_buttom_jiedan);
        // Opened again, the detail shows its claim button as taken, and the latest dialog is a
        // JDToastDialog that is still showing.
        AppTestSupport.waitFor(() -> "已被接单".equals(claim.getText().toString()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof JDToastDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
