package com.norvotia.b.serv.app.ui.my.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.text.TextUtils;

import com.norvotia.b.serv.AppTestSupport;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.uilts.AuthHelper;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.UserHelper;
import com.norvotia.b.serv.view.widget.verifyeditview.VerifyEditText;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the wallet screens as the app joins them: opens the activity a screen started, hands a
 * finished screen's result back to the one that asked for it, clicks and types.
 */
final class Screens {

    private Screens() {
    }

    /** Logs the seed provider in and opens my wallet from the main screen. */
    static MyWalletActivity openWallet() {
        AppTestSupport.guideSeen();
        AppTestSupport.logIn();
        return openWallet(true);
    }

    /**
     * Starts the main screen of the logged-in provider and taps the wallet row of its "我的" tab
     * once that tab has loaded the user, the auth status and (if one is set) the pay-password salt.
     */
    static MyWalletActivity openWallet(boolean payPasswordSet) {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        click(main, R.id.main_tab_my);
        AppTestSupport.waitFor(() -> AuthHelper.getAuthStatusInfo() != null && UserHelper.getUserInfo() != null
                && payPasswordSet != TextUtils.isEmpty(SharedPreferencesTool.getInstance(main).getString(GloableConstans.GLOABLE_PAY_JM_PWD_SALT, "")));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the main screen opened on its own (area setup of a new provider)
        }
        click(main, R.id.ll_4);
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        AppTestSupport.waitFor(() -> text(wallet, R.id.tv_bank_card_num).length() > 0);
        return wallet;
    }

    /** Starts the activity the screen started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return nextScreen(from, type).get();
    }

    /** As next, giving the screen's controller (to destroy it as the system does once it finished). */
    static <T extends Activity> ActivityController<T> nextScreen(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Gives the finished child's result to the parent that started it for a result. */
    static void result(Activity parent, Activity child) {
        ShadowActivity sc = shadowOf(child);
        ShadowActivity.IntentForResult asked = shadowOf(parent).getNextStartedActivityForResult();
        assertNotNull(asked);
        shadowOf(parent).receiveResult(asked.intent, sc.getResultCode(), sc.getResultIntent());
        idle();
    }

    /** Types the six digits into a VerifyEditText as a user does and waits for the screen to close. */
    static void payPassword(Activity verify, String pwd) {
        ((VerifyEditText) verify.findViewById(R.id.verify_pwd_code)).getFirstHelperEditText().setText(pwd);
        idle();
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        v.performClick();
        idle();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
