/*
 * Drives the wallet's bank card list under Robolectric. openCards walks from the wallet to the
 * list and waits for its adapter to fill, and row builds an item view so its texts and buttons can
 * be read and clicked. The unbind test opens a card's popup and confirms through the pay password
 * screen, whose result is handed back to the list; it then expects one row left. The bind test
 * passes the same password check from the add row, fills the add-card form with the SMS code the
 * backend recorded, and reopens the list to find the new card.
 */
package com.norvotia.b.serv.app.ui.my.wallet;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvotia.b.serv.AppTestSupport;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.my.bankcard.AddBankCardFirtActivity;
import com.norvotia.b.serv.app.ui.my.bankcard.BankCardListActivity;
import com.norvotia.b.serv.app.ui.my.bankcard.VerifyPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

import static com.norvotia.b.serv.AppTestSupport.waitFor;
import static com.norvotia.b.serv.app.ui.my.wallet.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The bank card list, unbinding a card, binding a new one. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /**
     * A fresh backend handle is taken before each test; the bind test reads from it the SMS code
     * sent to the phone it typed.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = AppTestSupport.backend();
    }

    /**
     * Returns only once the adapter holds more than one row, the seeded card followed by the
     * add-card row, because the tests read position 0 as a card and position 1 as the add row.
     */
    private BankCardListActivity openCards() {
        MyWalletActivity wallet = openWallet();
        click(wallet, R.id.ll_my_bank_card);
        BankCardListActivity cards = next(wallet, BankCardListActivity.class);
        ListView list = cards.findViewById(R.id.bank_card_ls);
        waitFor(() -> list.getAdapter().getCount() > 1);
        return cards;
    }

    /**
     * Asks the adapter for a new view with no recycled one, so each call reflects the adapter's
     * current data.
     */
    private static View row(BankCardListActivity cards, int position) {
        ListView list = cards.findViewById(R.id.bank_card_ls);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void unbindTheCardAfterThePayPassword() {
        BankCardListActivity cards = openCards();
        View card = row(cards, 0);
        assertEquals("招商银行", ((TextView) card.findViewById(R.id.bank_card_name)).getText().toString());
        assertEquals("**** **** **** 5678", ((TextView) card.findViewById(R.id.bank_card_code)).getText().toString());

        // The row's settings button opens a popup window, and the application shadow keeps the
        // latest one so its unbind entry can be clicked.
        card.findViewById(R.id.bank_card_set).performClick();
        idle();
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.jiechu_bind).performClick();
        idle();
        // Unbinding asks for the pay password first; the list starts the verify screen for a
        // result, and the success toast comes only after result hands that result back.
        VerifyPwdActivity verify = next(cards, VerifyPwdActivity.class);
        payPassword(verify, "123456");
        waitFor(verify::isFinishing);
        result(cards, verify);
        waitFor(() -> "解绑成功".equals(toast()));
        ListView list = cards.findViewById(R.id.bank_card_ls);
        // With the only card gone the adapter holds just the add row, so position 0 is now that
        // row.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("添加银行卡", ((TextView) row(cards, 0).findViewById(R.id.item_bank_add_tv)).getText().toString());
    }

    @Test
    public void bindANewCardWithTheBankCode() {
        BankCardListActivity cards = openCards();
        // Position 1 is the add row after the one seeded card, and its click asks for the pay
        // password before the add screen opens.
        row(cards, 1).findViewById(R.id.item_bank_add_layout).performClick();
        idle();
        VerifyPwdActivity verify = next(cards, VerifyPwdActivity.class);
        payPassword(verify, "123456");
        waitFor(verify::isFinishing);
        result(cards, verify);
        AddBankCardFirtActivity add = next(cards, AddBankCardFirtActivity.class);
        assertEquals("张三", text(add, R.id.add_bank_first_name));

        type(add, R.id.add_bank_first_bandcode, "6222020012345678");
        // A seven-digit phone makes the code button toast a format error; the eleven-digit one
        // typed next is accepted.
        type(add, R.id.add_bank_first_people_phone, "1390000");
        click(add, R.id.add_bank_first_get_verify_code);
        assertEquals("手机号格式不正确", toast());
        type(add, R.id.add_bank_first_people_phone, "13900001111");
        click(add, R.id.add_bank_first_get_verify_code);
        // The bank type field fills some time after the click, so the test waits for it before
        // asserting its text.
        waitFor(() -> text(add, R.id.add_bank_first_bandcode_type).length() > 0);
        assertEquals("工商银行", text(add, R.id.add_bank_first_bandcode_type));
        // The code is whatever the backend recorded for that phone, so no code is written into the
        // test.
        type(add, R.id.add_bank_first_verify_code_et, backend.lastSmsCode("13900001111"));
        click(add, R.id.add_bank_first_btn);
        waitFor(add::isFinishing);

        // Reopening the list loads the cards again, and the new card sits at position 1, after the
        // seeded one.
        BankCardListActivity again = openCards();
        assertEquals("工商银行", ((TextView) row(again, 1).findViewById(R.id.bank_card_name)).getText().toString());
    }
}
