/*
 * Tests the wallet screens for the seeded provider, who starts with 5000.00 available and one
 * bound card. A withdrawal goes from the wallet to the balance screen and then the withdraw
 * screen. There the card row opens the card list for a result, and the amount is confirmed on the
 * pay password screen; its result must be handed back before the success screen starts. The amount
 * checks and the records list are tested on their own, the records after the account is credited
 * through the backend.
 */
package com.norvotia.b.serv.app.ui.my.wallet;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvotia.b.serv.AppTestSupport;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.my.bankcard.BankCardListActivity;
import com.norvotia.b.serv.app.ui.my.bankcard.VerifyPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.backend.BackendStandIn;

import static com.norvotia.b.serv.AppTestSupport.waitFor;
import static com.norvotia.b.serv.app.ui.my.wallet.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, its balance, withdrawing to a bank card, the balance records. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Backend handle used to read the account balance and to credit it before the records test.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = AppTestSupport.backend();
    }

    /** Wallet, balance, withdraw 100 with the pay password; the stand-in lowers the balance. */
    @Test
    public void withdrawToTheBoundCard() {
        MyWalletActivity wallet = openWallet();
        assertEquals("¥5000.00", text(wallet, R.id.tv_withdraw_available));
        // openWallet already waits for this card count to be filled.
        assertEquals("1张", text(wallet, R.id.tv_bank_card_num));

        click(wallet, R.id.ll_withdraw);
        MyWalletBalanceActivity balance = next(wallet, MyWalletBalanceActivity.class);
        assertEquals("¥5000.00", text(balance, R.id.tv_withdraw_available));
        click(balance, R.id.bt_withdraw);
        BalanceGetActivity get = next(balance, BalanceGetActivity.class);
        // The withdraw screen loads its default card on its own, so the bank name is filled only
        // after a delay.
        waitFor(() -> text(get, R.id.yetx_bank_name).length() > 0);
        assertEquals("招商银行", text(get, R.id.yetx_bank_name));
        assertEquals("**** **** **** 5678", text(get, R.id.yetx_bank_code));
        click(get, R.id.yetx_bank_layout);
        BankCardListActivity pick = next(get, BankCardListActivity.class);
        ListView cards = pick.findViewById(R.id.bank_card_ls);
        waitFor(() -> cards.getAdapter().getCount() > 1);
        // Picking row 0 ends the list with that card, and result passes it back so the withdraw
        // screen shows the same bank.
        cards.performItemClick(null, 0, 0);
        result(get, pick);
        assertEquals("招商银行", text(get, R.id.yetx_bank_name));

        type(get, R.id.yetx_money_et, "100");
        click(get, R.id.yetx_tx_btn);
        // The password screen starts only because the amount passed the checks shown in the next
        // test.
        VerifyPwdActivity verify = next(get, VerifyPwdActivity.class);
        payPassword(verify, "123456");
        waitFor(verify::isFinishing);
        result(get, verify);
        // The success screen starts only after the withdrawal that follows the password result has
        // returned, hence the wait.
        waitFor(() -> shadowOf(get).peekNextStartedActivity() != null);
        next(get, BalanceGetSuccActivity.class);
        // The backend lowered the available amount by the 100 withdrawn: 5000.00 minus 100 is
        // 4900.00.
        assertEquals("4900.00", backend.account(backend.seedPhone()).get("costAvail").getAsString());
    }

    /** The withdrawal's amount checks: under 50 and over the available balance are refused before the password. */
    @Test
    public void withdrawRefusesBadAmounts() {
        MyWalletActivity wallet = openWallet();
        click(wallet, R.id.ll_withdraw);
        MyWalletBalanceActivity balance = next(wallet, MyWalletBalanceActivity.class);
        click(balance, R.id.bt_withdraw);
        BalanceGetActivity get = next(balance, BalanceGetActivity.class);
        waitFor(() -> text(get, R.id.yetx_bank_name).length() > 0);
        // 49 is under the minimum of 50, and 5000.01 is one cent above the available 5000.00, so
        // both stop at a toast.
        type(get, R.id.yetx_money_et, "49");
        click(get, R.id.yetx_tx_btn);
        assertEquals("提现金额不能小于50元，请修改提现金额", toast());
        type(get, R.id.yetx_money_et, "5000.01");
        click(get, R.id.yetx_tx_btn);
        assertEquals("提现金额不能大于可提现接", toast());
        // Neither refused amount started the password screen.
        assertEquals(null, shadowOf(get).peekNextStartedActivity());
    }

    /** The records list what the account went through. */
    @Test
    public void recordsShowWhatTheAccountWentThrough() {
        // Crediting 88 through the backend gives the records list an entry that its first row must
        // show.
        backend.credit(backend.seedPhone(), 88, "充值");
        MyWalletActivity wallet = openWallet();
        // The records screen opens from the toolbar's long right text button, reached through
        // public fields.
        wallet.myToolbar.rightTextButtonLong.performClick();
        BalanceRecordActivity records = next(wallet, BalanceRecordActivity.class);
        // Lets 400 ms of queued main looper work run before the test waits on the list's adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ListView list = records.pullToRefreshListView.getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("充值", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        // The amount shows with a plus sign and two decimals, so 88 becomes +88.00 followed by the
        // unit.
        assertEquals("+88.00元", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
    }
}
