/*
 * Robolectric tests that drive the login screens through their views against the backend object
 * from AppTestSupport, which hands out a seeded phone, the SMS codes it issued and a log of the
 * requests it received per path. Each test builds an activity, then types and clicks through
 * static helpers that run the main looper after every action. It follows each started intent by
 * building the next activity from it. Asynchronous replies are awaited with waitFor, and the
 * session is read from SharedPreferences, where an empty token means logged out. ProviderAuthTest
 * reuses these helpers and settle().
 */
package com.norvotia.b.serv.app.ui.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlabex.eu.dialoglibray.dialog.gloable.GloableDialog;
import com.norvotia.b.serv.AppTestSupport;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.login.activity_new.FindBackPasswordActivity;
import com.norvotia.b.serv.app.ui.login.activity_new.LoginActivityNew;
import com.norvotia.b.serv.app.ui.login.activity_new.LoginPasswordActivity;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.slt.slthttp.SltOKHttpUtils;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.backend.BackendStandIn;

import static com.norvotia.b.serv.AppTestSupport.context;
import static com.norvotia.b.serv.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in with an SMS code, with WeChat (and bind a phone), with a password, reset a
 * forgotten password, and the forced logout, each from the login screen against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private BackendStandIn backend;
    private String phone;

    @Before
    public void setUp() {
        // settle() runs before backend() is fetched, so no earlier reply arrives after this test's
        // account is in place.
        settle();
        backend = AppTestSupport.backend();
        // The countdown test types the first 10 characters of this number and then the whole
        // number, so it must be longer than 10 characters.
        phone = backend.seedPhone();
    }

    @After
    public void tearDown() {
        settle();
    }

    /**
     * Lets the requests still on their way (this test's or an earlier one's) come back before the
     * stand-in is re-seeded, so no answer meant for another session reaches this one.
     */
    static void settle() {
        // The client comes from the app's HTTP singleton, so these counts cover every request the
        // app made through it, whichever test started it.
        Dispatcher calls = SltOKHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Both counts are needed: a call that is still queued has not started running, and
        // checking only running calls would miss it.
        waitFor(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
    }

    static void idle() {
        // idle() runs only tasks that are already due; delayed posts such as countdown ticks need
        // idleFor with a duration.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets work the handler posted (toasts, started intents, view
        // updates) happen before the caller asserts.
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String token() {
        // Defaults to "" so a missing key reads the same as a cleared one; the tests treat empty
        // as logged out.
        return SharedPreferencesTool.getInstance(context()).getString(GloableConstans.GLOABLE_USER_TOKEN, "");
    }

    /** Waits for the screen to start another one and returns its intent. */
    static Intent nextStarted(Activity activity) {
        // peek does not consume the intent; the following get removes it, so the next call sees
        // the intent started after this one.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = nextStarted(from);
        // Unlike startedController in ProviderAuthTest, this fails at once if the screen started
        // any other activity first.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Asks for a code on the SMS login screen and types it in as the user reads it. */
    private void smsCode(LoginActivityNew login, String phone) {
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_get_validate_code);
        // The label only changes to the resend countdown after the request succeeded, so waiting
        // on it ensures the backend has issued the code before lastSmsCode reads it.
        waitFor(() -> text(login, R.id.tv_get_validate_code).startsWith("重新发送验证码 "));
        type(login, R.id.et_validate_code, backend.lastSmsCode(phone));
    }

    @Test
    public void smsCodeLogsInAndOpensMain() {
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        // The code button stays disabled until a phone number is typed.
        assertFalse(login.findViewById(R.id.tv_get_validate_code).isEnabled());
        smsCode(login, phone);
        assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
        click(login, R.id.tv_next);

        // nextStarted waits here because the login reply arrives asynchronously.
        assertEquals(MainFragmentActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, SharedPreferencesTool.getInstance(context()).getString(GloableConstans.GLOABLE_USER_PHONE, ""));
        assertFalse(token().isEmpty());
        assertTrue(login.isFinishing());
    }

    @Test
    public void codeCountdownBlocksResendForSixtySeconds() {
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        smsCode(login, phone);
        TextView getCode = login.findViewById(R.id.tv_get_validate_code);
        // editing the phone while the countdown runs does not bring the button back
        type(login, R.id.et_phone, phone.substring(0, 10));
        type(login, R.id.et_phone, phone);
        getCode.performClick();
        idle();
        assertEquals(1, backend.requests("/v1/sendValidateCode").size());

        // Advancing the looper clock by 60 seconds runs every delayed countdown tick, after which
        // the label and the enabled state come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
        click(login, R.id.tv_get_validate_code);
        // The resend travels over the network, so the count is awaited rather than checked at
        // once.
        waitFor(() -> backend.requests("/v1/sendValidateCode").size() == 2);
    }

    @Test
    public void wrongCodeIsRefusedAndShown() {
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        smsCode(login, phone);
        // Chooses a code that surely differs from the issued one: 111111 if the backend happened
        // to issue 000000, otherwise 000000.
        type(login, R.id.et_validate_code, "000000".equals(backend.lastSmsCode(phone)) ? "111111" : "000000");
        click(login, R.id.tv_next);
        waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        // A null next intent means no screen was opened after the refusal.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(token().isEmpty());
    }

    @Test
    public void weChatWithoutClientSaysSoAndUnboundAccountBindsAPhone() {
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        click(login, R.id.img_wechat_login);
        // The test environment has no WeChat client installed, so the tap only shows the toast and
        // starts nothing.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // WeChat replies to the app's entry activity, which gets the account's unionid, then the screen resumes
        ActivityController<LoginActivityNew> controller = Robolectric.buildActivity(LoginActivityNew.class).setup();
        login = controller.get();
        // The reply is delivered while the screen is paused and picked up on resume, which is the
        // order a real return from the client follows.
        controller.pause();
        AppTestSupport.weChatAllows("wx-code-1");
        controller.resume();
        // An effectively final copy, because the lambda below cannot capture login, which is
        // reassigned.
        LoginActivityNew screen = login;
        waitFor(() -> "绑定关联手机号".equals(text(screen, R.id.tv_top_show)));
        // In phone-binding mode the third-party login row is hidden.
        assertEquals(View.GONE, login.findViewById(R.id.ll_third_login).getVisibility());

        smsCode(login, phone);
        click(login, R.id.tv_next);
        nextStarted(login);
        // The unionid the app fetched for the WeChat code must be sent with the SMS login; this is
        // what binds the phone to the account.
        String unionId = backend.requests("/user/v2/platform/union/get").get(0).p("unionId");
        assertFalse(unionId.isEmpty());
        assertEquals(unionId, backend.requests("/v1/user/login/sms").get(0).p("unionId"));

        // the next WeChat login of the bound account goes straight in
        SharedPreferencesTool.getInstance(context()).putString(GloableConstans.GLOABLE_USER_TOKEN, "");
        controller = Robolectric.buildActivity(LoginActivityNew.class).setup().pause();
        AppTestSupport.weChatAllows("wx-code-1");
        controller.resume();
        // No binding step this time: the bound account goes straight to the main screen.
        assertEquals(MainFragmentActivity.class.getName(), nextStarted(controller.get()).getComponent().getClassName());
        assertFalse(token().isEmpty());
    }

    @Test
    public void passwordLogsIn() {
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        click(login, R.id.tv_password_login);
        LoginPasswordActivity pwd = follow(login, LoginPasswordActivity.class);
        type(pwd, R.id.login_input_phone_number_btn_id, phone);
        type(pwd, R.id.login_input_password_btn_id, backend.seedPassword());
        click(pwd, R.id.login_page_btn_id);

        assertEquals(MainFragmentActivity.class.getName(), nextStarted(pwd).getComponent().getClassName());
        assertFalse(token().isEmpty());
        // Password login first fetches a salt for the account, exactly once.
        assertEquals(1, backend.requests("/v1/getSaltCodeByAccount").size());
    }

    @Test
    public void wrongPasswordIsRefusedAndNoNetworkShowsTheBusyTip() {
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        click(login, R.id.tv_password_login);
        LoginPasswordActivity pwd = follow(login, LoginPasswordActivity.class);
        // An empty form is refused by a local check, with the phone-required toast.
        click(pwd, R.id.login_page_btn_id);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.login_input_phone_number_btn_id, phone);
        type(pwd, R.id.login_input_password_btn_id, "wrong999");
        click(pwd, R.id.login_page_btn_id);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pwd).getNextStartedActivity());
        assertTrue(token().isEmpty());

        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection on the next attempt.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(pwd, R.id.login_page_btn_id);
        // Without a network, the busy tip is shown in a dialog rather than a toast, and is read
        // from that dialog's tv_message view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络繁忙，请稍后再试！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        click(login, R.id.tv_password_login);
        LoginPasswordActivity pwd = follow(login, LoginPasswordActivity.class);
        click(pwd, R.id.login_wangji_password_btn_id);
        // The controller is kept so the screen can be destroyed later while its countdown is still
        // running.
        ActivityController<FindBackPasswordActivity> findScreen = Robolectric.buildActivity(FindBackPasswordActivity.class, nextStarted(pwd)).setup();
        FindBackPasswordActivity find = findScreen.get();

        type(find, R.id.et_phone, phone);
        click(find, R.id.tv_commit);
        // Committing before any code has been requested is refused locally.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        click(find, R.id.tv_validate_code);
        // Two waits: first for the backend to issue the code, then for the app to show its success
        // toast.
        waitFor(() -> backend.lastSmsCode(phone) != null);
        waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // A two-digit code fails the format check before anything is sent.
        type(find, R.id.et_validate_code, "12");
        click(find, R.id.tv_commit);
        assertEquals("验证码格式不正确", ShadowToast.getTextOfLatestToast());
        type(find, R.id.et_validate_code, backend.lastSmsCode(phone));
        // "123" fails the password format check; "newpass88" passes.
        type(find, R.id.et_password, "123");
        click(find, R.id.tv_commit);
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        type(find, R.id.et_password, "newpass88");
        click(find, R.id.tv_commit);
        // The screen finishes itself once the reset succeeds.
        waitFor(find::isFinishing);
        assertEquals("成功找回密码", ShadowToast.getTextOfLatestToast());
        // the closed screen goes while its code countdown runs: the next second passes quietly
        findScreen.pause().stop().destroy();
        // The two seconds let the pending countdown ticks fire against the destroyed screen; an
        // exception thrown there would fail the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The password screen is still open underneath, so the new password is tried there.
        type(pwd, R.id.login_input_phone_number_btn_id, phone);
        type(pwd, R.id.login_input_password_btn_id, "newpass88");
        click(pwd, R.id.login_page_btn_id);
        assertEquals(MainFragmentActivity.class.getName(), nextStarted(pwd).getComponent().getClassName());
    }

    @Test
    public void unknownAccountGetsNoResetCode() {
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        click(login, R.id.tv_password_login);
        LoginPasswordActivity pwd = follow(login, LoginPasswordActivity.class);
        click(pwd, R.id.login_wangji_password_btn_id);
        FindBackPasswordActivity find = follow(pwd, FindBackPasswordActivity.class);
        // This number is not an account on the backend.
        type(find, R.id.et_phone, "13900000009");
        click(find, R.id.tv_validate_code);
        waitFor(() -> "您输入的账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The unknown-account check stops the flow before any reset request is sent.
        assertTrue(backend.requests("/v1/forgotPassword").isEmpty());
    }

    /** Logs the seed account in with an SMS code and opens the main screen it goes to. */
    private MainFragmentActivity loggedInMain(Runnable beforeMain) {
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        // the logout dialog is held in one static field: one left open elsewhere would stand in for this one
        GloableDialog.show(login, "", null).dismiss();
        smsCode(login, phone);
        click(login, R.id.tv_next);
        Intent main = nextStarted(login);
        // beforeMain runs after login but before the main screen exists, so the main screen's
        // first requests meet the changed backend state.
        beforeMain.run();
        return Robolectric.buildActivity(MainFragmentActivity.class, main).setup().get();
    }

    /** Waits for the forced-logout dialog, checks its text and the cleared session, taps OK: the login screen opens. */
    private void loggedOut(MainFragmentActivity main, String message) {
        // The forced logout is triggered by an asynchronous reply, so the dialog is polled for.
        waitFor(() -> alert() != null);
        AlertDialog dialog = alert();
        // The message is carried in the dialog's title.
        assertEquals(message, shadowOf(dialog).getTitle().toString());
        // The token is already cleared before OK is tapped.
        assertTrue(token().isEmpty());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent next;
        // The loop discards whatever else the main screen started until the login screen's intent
        // comes up.
        do {
            next = nextStarted(main);
        } while (!LoginActivityNew.class.getName().equals(next.getComponent().getClassName()));
        assertTrue(main.isFinishing());
    }

    private static AlertDialog alert() {
        // getShownDialogs also lists dialogs that were later dismissed, so only a showing
        // AlertDialog counts; the first one found is returned.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void loginElsewhereEndsTheSessionAndReopensLogin() {
        MainFragmentActivity main = loggedInMain(() -> backend.loginElsewhere(phone));
        loggedOut(main, "该账号已经在其他设备上登录");
    }

    @Test
    public void expiredSessionShowsTheServerMessageAndReopensLogin() {
        // token() is read when the lambda runs, after login, so the backend expires the token of
        // this session.
        MainFragmentActivity main = loggedInMain(() -> backend.expireToken(token()));
        loggedOut(main, "登录已过期，请重新登录");
    }
}
