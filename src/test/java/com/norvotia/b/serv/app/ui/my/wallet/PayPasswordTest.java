/*
 * Covers the pay password flows: verifying it from the bank card list, setting it for a new
 * provider, changing it, and recovering it with an SMS code and ID number. Each flow uses the
 * Screens helpers, which start the activity a screen launched and type digits into the six-box
 * entry. openHub opens the management screen and checks that it is in its password-set state, and
 * verifyFromCards reaches the verify screen the way adding a card does. The change and recovery
 * tests end by verifying the new password there, which shows the backend now holds it.
 */
package com.norvotia.b.serv.app.ui.my.wallet;

import android.os.Looper;
import android.view.View;

import com.norvotia.b.serv.AppTestSupport;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.login.activity_new.LoginActivityNew;
import com.norvotia.b.serv.app.ui.my.bankcard.BankCardListActivity;
import com.norvotia.b.serv.app.ui.my.bankcard.VerifyPwdActivity;
import com.norvotia.b.serv.app.ui.my.pay.FixPayPasswordActivity;
import com.norvotia.b.serv.app.ui.my.pay.FixPayPasswordAgainActivity;
import com.norvotia.b.serv.app.ui.my.pay.ForgetPayPasswordActivity;
import com.norvotia.b.serv.app.ui.my.pay.PayPasswordManagerActivity;
import com.norvotia.b.serv.app.ui.my.pay.SetPayPasswordActivity;
import com.norvotia.b.serv.app.ui.my.pay.SetPayPasswordAgainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.backend.BackendStandIn;

import static com.norvotia.b.serv.AppTestSupport.waitFor;
import static com.norvotia.b.serv.app.ui.my.wallet.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Verifying, setting, changing and recovering the pay password. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    /**
     * A fresh backend handle per test, used to read the SMS codes sent, review a new provider's
     * auth and get the seed phone.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = AppTestSupport.backend();
    }

    /**
     * Fits only the seeded provider, whose password is set: the set-state layout must be visible
     * and the set-password entry hidden, otherwise the asserts here fail.
     */
    private PayPasswordManagerActivity openHub() {
        MyWalletActivity wallet = openWallet();
        click(wallet, R.id.ll_my_pay_password);
        PayPasswordManagerActivity hub = next(wallet, PayPasswordManagerActivity.class);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_pay_password_been_set).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.ll_set_pay_password).getVisibility());
        return hub;
    }

    /** Verifies the password typed (it finishes on success) the way the card screens ask for it. */
    private VerifyPwdActivity verifyFromCards() {
        MyWalletActivity wallet = openWallet();
        click(wallet, R.id.ll_my_bank_card);
        BankCardListActivity cards = next(wallet, BankCardListActivity.class);
        android.widget.ListView list = cards.findViewById(R.id.bank_card_ls);
        // Waits for more than one row so that position 1, the add-card row, exists; clicking it
        // asks for the pay password first.
        waitFor(() -> list.getAdapter().getCount() > 1);
        list.getAdapter().getView(1, null, list).findViewById(R.id.item_bank_add_layout).performClick();
        idle();
        return next(cards, VerifyPwdActivity.class);
    }

    /** A wrong password is refused and cleared, "忘记密码" leads through the hub to the recovery. */
    @Test
    public void wrongPayPasswordIsRefused() {
        VerifyPwdActivity verify = verifyFromCards();
        payPassword(verify, "111111");
        // A wrong entry shows a toast starting with the failure text, and the verify screen stays
        // open instead of finishing.
        waitFor(() -> toast() != null && toast().startsWith("密码验证失败"));
        assertFalse(verify.isFinishing());
        // The forgot link opens the management screen, where the forgot entry must be shown before
        // it leads on to recovery.
        click(verify, R.id.verify_pwd_fogart_pwd);
        PayPasswordManagerActivity hub = next(verify, PayPasswordManagerActivity.class);
        assertTrue(hub.findViewById(R.id.ll_forget_pay_password).isShown());
        click(hub, R.id.ll_forget_pay_password);
        next(hub, ForgetPayPasswordActivity.class);
    }

    /** The boxes show dots, not the digits typed. */
    @Test
    public void payPasswordDigitsAreHidden() {
        VerifyPwdActivity verify = verifyFromCards();
        payPassword(verify, "12");
        // Runs two seconds of main looper time so any delayed change to the boxes has happened
        // before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        android.view.ViewGroup boxes = verify.findViewById(R.id.verify_pwd_code);
        for (int i = 0; i < 2; i++) {
            android.widget.TextView box = (android.widget.TextView) boxes.getChildAt(i);
            // Each of the two boxes holds exactly one character, yet its laid-out text contains no
            // digit, so what is drawn is not the digit typed.
            assertEquals(1, box.getText().length());
            assertFalse(box.getLayout().getText().toString().matches(".*\\d.*"));
        }
    }

    /** A new provider sets a pay password; two different entries are refused. */
    @Test
    public void newProviderSetsAPayPassword() {
        // A phone other than the seed one logs in by SMS code, giving a provider with no pay
        // password set.
        String phone = "13700001234";
        AppTestSupport.guideSeen();
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_get_validate_code);
        waitFor(() -> backend.lastSmsCode(phone) != null);
        type(login, R.id.et_validate_code, backend.lastSmsCode(phone));
        click(login, R.id.tv_next);
        // Login is done once the login screen starts its next activity; reviewAuth then sets this
        // phone's auth review on the backend so the main screen can load an auth status.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        backend.reviewAuth(phone, 2, "");

        // False makes openWallet wait until the pay-password salt is empty, since this provider
        // has none.
        MyWalletActivity wallet = openWallet(false);
        click(wallet, R.id.ll_my_pay_password);
        PayPasswordManagerActivity hub = next(wallet, PayPasswordManagerActivity.class);
        assertEquals(View.GONE, hub.findViewById(R.id.ll_pay_password_been_set).getVisibility());
        click(hub, R.id.ll_set_pay_password);
        SetPayPasswordActivity set = next(hub, SetPayPasswordActivity.class);
        payPassword(set, "246810");
        SetPayPasswordAgainActivity again = next(set, SetPayPasswordAgainActivity.class);
        // A second entry that differs only toasts; the screen stays, so the matching entry can be
        // typed and confirmed with the button.
        payPassword(again, "246811");
        assertEquals("两次输入密码不一致", toast());
        payPassword(again, "246810");
        click(again, R.id.login_page_btn_id);
        waitFor(() -> "设置支付密码成功".equals(toast()));
        // On success the confirmation screen, the set screen and the hub all finish together.
        assertTrue(again.isFinishing() && hub.isFinishing() && set.isFinishing());
    }

    /** The hub of a set password; changing it after the old one is checked. */
    @Test
    public void changePayPassword() {
        PayPasswordManagerActivity hub = openHub();
        click(hub, R.id.ll_fix_pay_password);
        FixPayPasswordActivity fix = next(hub, FixPayPasswordActivity.class);
        // the old password is checked with the salt the screen loads first
        waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(fix, "payPasssalt") != null);
        // Typing the old password is enough to move on: the screen starts the next one without a
        // button press, so the test waits for that start.
        type(fix, R.id.first_password, "123456");
        waitFor(() -> shadowOf(fix).peekNextStartedActivity() != null);
        FixPayPasswordAgainActivity again = next(fix, FixPayPasswordAgainActivity.class);
        type(again, R.id.first_password, "654321");
        // The two new entries differ in the last digit, which the commit button refuses with a
        // toast before the corrected entry is sent.
        type(again, R.id.second_password, "654320");
        click(again, R.id.commit_page_btn_id);
        assertEquals("两次密码不一致", toast());
        type(again, R.id.second_password, "654321");
        click(again, R.id.commit_page_btn_id);
        waitFor(() -> "修改支付密码成功".equals(toast()));

        // Only a matching password finishes the verify screen, so finishing with the new one shows
        // the backend stored it.
        VerifyPwdActivity verify = verifyFromCards();
        payPassword(verify, "654321");
        waitFor(verify::isFinishing);
    }

    /** SMS code and ID number, then a new password. */
    @Test
    public void recoverPayPassword() {
        PayPasswordManagerActivity hub = openHub();
        click(hub, R.id.ll_forget_pay_password);
        // nextScreen keeps the controller so that the finished screen can later be taken through
        // pause, stop and destroy.
        ActivityController<ForgetPayPasswordActivity> forgetScreen = nextScreen(hub, ForgetPayPasswordActivity.class);
        ForgetPayPasswordActivity forget = forgetScreen.get();
        // The screen shows the seed phone with its middle digits masked.
        assertEquals("138****8000", text(forget, R.id.phone_id));
        click(forget, R.id.tv_get_validate_code);
        waitFor(() -> "验证码已发到您手机,请注意查收".equals(toast()));
        // The code typed is the last one the backend recorded for the seed phone.
        type(forget, R.id.modify_pwd_verify_code, backend.lastSmsCode(backend.seedPhone()));
        type(forget, R.id.edit_input_card_id, "310101199001011234");
        click(forget, R.id.next_page_btn_id);
        // The second step with the two password fields becomes visible only after the code and ID
        // number are accepted.
        waitFor(() -> forget.findViewById(R.id.two_layout).getVisibility() == View.VISIBLE);
        type(forget, R.id.first_password, "135790");
        type(forget, R.id.second_password, "135790");
        click(forget, R.id.commit_page_btn_id);
        waitFor(() -> "设置支付密码成功".equals(toast()));
        // the closed screen goes while its code countdown runs: the next second passes quietly
        assertTrue(forget.isFinishing());
        // Pause, stop and destroy follow the order the system uses for a finished activity, and
        // idling past a tick afterwards runs the countdown with the screen destroyed.
        forgetScreen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        VerifyPwdActivity verify = verifyFromCards();
        // Verifying with the recovered password from the cards finishes the screen only if the
        // backend holds it.
        payPassword(verify, "135790");
        waitFor(verify::isFinishing);
    }
}
