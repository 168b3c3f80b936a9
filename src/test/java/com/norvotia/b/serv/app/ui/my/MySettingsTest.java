/*
 * Tests the settings and account screens reached from My's gear, and provides the static helpers
 * MyOrdersTest imports. Screens are built with Robolectric and driven by clicks or real touches,
 * and until advances the main looper's clock while polling. call and logIn talk to the backend
 * over HTTP at the URL in the serv.base.url property. Tests check password or phone changes by
 * logging in through the API with the old and new credentials. setUp logs in and reads the seeded
 * phone number that later SMS codes are looked up by.
 */
package com.norvotia.b.serv.app.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.norvotia.b.serv.AppTestSupport;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.login.RegisterProtocolActivity;
import com.norvotia.b.serv.app.ui.login.activity_new.LoginActivityNew;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.app.ui.my.msgcerten.MsgCertenSettingActivity;
import com.norvotia.b.serv.app.ui.my.setting.AccountBindActivity;
import com.norvotia.b.serv.app.ui.my.setting.ModifyLoginPwdActivity;
import com.norvotia.b.serv.app.ui.my.setting.SettingActivity;
import com.norvotia.b.serv.app.ui.my.setting.account.ConfirmationAccountActivity;
import com.norvotia.b.serv.app.ui.my.setting.account.InputAccountVerifyCodeActivity;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.net.security.MD5Util;
import com.norvotia.b.serv.mvp.bean.UserInfoModel;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.UserHelper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and account, from the settings screen My's gear opens. */
@RunWith(RobolectricTestRunner.class)
public class MySettingsTest {

    /**
     * Records the requests and SMS codes that the tests read back.
     */
    private BackendStandIn backend;
    /**
     * Seeded account phone number; SMS codes for it are read back from the backend.
     */
    private String phone;

    @Before
    public void setUp() {
        backend = AppTestSupport.backend();
        AppTestSupport.logIn();
        // Read after login, so it is the same account the screens act for.
        phone = backend.seedPhone();
    }

    /**
     * setup() runs the activity through its start-up lifecycle, so its views are laid out and
     * findViewById works at once.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so a second follow from the
        // same activity gets the next start, if any.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The started intent is reused, so its extras reach the opened screen, as in detail's
        // EXTRA_ORDER_ID.
        return open(type, next);
    }

    /** The main screen on My's tab (tab 3), as the app shows it after login. */
    static MainFragmentActivity myTab() {
        // Runs before the activity is built, so the state it sets is in place when the main screen
        // starts.
        AppTestSupport.guideSeen();
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        // Switches to My's tab, where the tools grid and settings gear live.
        click(main, R.id.main_tab_my);
        return main;
    }

    /** Taps one of My's tools laid out in its grid by its name and follows to the screen it starts. */
    static <T extends Activity> T tool(MainFragmentActivity main, String name, Class<T> type) {
        RecyclerView tools = main.findViewById(R.id.recycler_tools_view_id);
        // Waits until the grid has rows. Only child views attached to the RecyclerView are
        // scanned, so a tool that is not laid out is reported as missing by the AssertionError.
        until(() -> tools.getChildCount() > 0);
        for (int i = 0; i < tools.getChildCount(); i++) {
            View row = tools.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.name_id)).getText().toString())) {
                // The click goes to the row's img_my_skill_parent view, not to the row itself.
                row.findViewById(R.id.img_my_skill_parent).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // A null type only taps, for tools that start no activity, such as the chat.
                return type == null ? null : follow(main, type);
            }
        }
        throw new AssertionError("no tool " + name);
    }

    static void click(Activity a, int id) {
        // performClick runs the listener at once, and idle runs what it posted, including
        // recording an activity start.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view where its window lays it out, as a finger does, after swiping the window up
     * (at most five times) until the view is in sight; fails when it is not on the window.
     */
    public static void tapOnScreen(View view) {
        // Locations are taken relative to the root view, so the check below compares them with the
        // window's own height.
        View window = view.getRootView();
        int[] at = new int[2];
        for (int swipes = 0; ; swipes++) {
            shadowOf(Looper.getMainLooper()).idle();
            // a frame is drawn, as the screen does, so pages and lists finish their scrolls
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            view.getLocationInWindow(at);
            // Stops once the view's bottom edge is inside the window. For example, a window 1920
            // high and a view at y 1900 with height 100 ends at 2000, so another swipe is made.
            // After five swipes it stops and lets the assertion report.
            if (at[1] + view.getHeight() <= window.getHeight() || swipes == 5) {
                break;
            }
            int x = window.getWidth() / 2;
            // a slow drag from 80% to 20% of the height, held before lifting, so it doesn't fling
            for (int step = 0; step <= 12; step++) {
                // Step 0 presses, step 12 lifts, and the steps in between move.
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                // y falls by 6% of the height per step, from 80% at step 0 to 20% at step 10.
                // Steps 11 and 12 stay at 20%, with times jumping from 200 ms to 2000 ms, so the
                // finger rests before lifting and leaves almost no fling speed.
                float y = window.getHeight() * (0.8f - Math.min(step, 10) * 0.06f);
                window.dispatchTouchEvent(MotionEvent.obtain(0, step > 10 ? 2000 : step * 20, action, x, y, 0));
            }
            // a spring-back at the end settles before the next touch
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // Taps the centre of the view as last measured.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // The view must be visible, have a size and have its centre inside the window; otherwise
        // the message gives the coordinates.
        assertTrue("not on the window at " + x + "," + y, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && x < window.getWidth() && y > 0 && y < window.getHeight());
        // Down at 0 ms and up at 50 ms make a short tap, not a long press.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // a list's row click runs once its pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Presses the positive button of the latest dialog; that dialog must be a support AlertDialog,
     * or the cast fails.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text without key events, so only text watchers see the change.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the condition while the main looper's clock runs (the lists refresh after a short delay). */
    static void until(BooleanSupplier condition) {
        // Each poll moves the main looper's clock 50 ms before checking, so delayed posts fire
        // while waiting. How long it waits is decided by AppTestSupport.waitFor.
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Lets an answer already on its way arrive (the screen shows no sign of it). */
    static void settle() {
        // Counts 500 ms of wall-clock time while the looper keeps running, so answers arriving on
        // network threads get handled.
        long until = System.currentTimeMillis() + 500;
        until(() -> System.currentTimeMillis() > until);
    }

    /** A call on the stand-in's API as another device or screen makes it; returns the answer's envelope. */
    static JsonObject call(String token, String path, String json) throws IOException {
        // The token goes in a header. Login calls pass an empty token.
        Request request = new Request.Builder().url(System.getProperty("serv.base.url") + path).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // try-with-resources closes the response after its body is read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** A password login as the login screen makes it (md5 of the salted hash and the one-time code); returns its code. */
    static String logIn(String account, String password) {
        try {
            // Login calls go without a session token.
            JsonObject answer = call("", "/v1/getSaltCodeByAccount", "{\"account\":\"" + account + "\"}");
            // A non-zero code from the salt step, for example for an unknown account, is returned
            // as the login's result.
            if (!"0".equals(answer.get("code").getAsString())) {
                return answer.get("code").getAsString();
            }
            JsonObject salt = answer.getAsJsonObject("content");
            // Login hashes twice. The first hash is MD5 of the password followed by passwordSalt.
            String hash = MD5Util.encrypt("MD5", password + salt.get("passwordSalt").getAsString());
            // The second hash is MD5 of that hash followed by the one-time verificationCode; the
            // result is sent as the password.
            String pwd = MD5Util.encrypt("MD5", hash + salt.get("verificationCode").getAsString());
            // Logs in as userType "2". The tests expect "0" for success and "1" when the password
            // is wrong.
            return call("", "/v1/login", "{\"account\":\"" + account + "\",\"password\":\"" + pwd + "\",\"userType\":\"2\"}").get("code").getAsString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The user info My's page stores from /v1/getUserInfo when it shows. */
    static void userInfoLoaded(String token) {
        try {
            String json = call(token, "/v1/getUserInfo", "{}").toString();
            // The whole envelope is parsed into UserInfoModel and stored, as the screen would
            // after loading it.
            UserHelper.setUserInfo(com.norvotia.b.serv.uilts.JsonParser.getInstance().parserJson(json, UserInfoModel.class));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void waitToast(String text) {
        // Polls, since the toast appears after a network answer.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsShowPhoneClearCacheAndOpenTheirPages() throws IOException {
        // A 4096-byte file in the cache dir makes the shown cache size non-zero before it is
        // cleared.
        java.nio.file.Files.write(new java.io.File(AppTestSupport.context().getCacheDir(), "img.tmp").toPath(), new byte[4096]);
        MainFragmentActivity main = myTab();
        click(main, R.id.img_setting);
        SettingActivity settings = follow(main, SettingActivity.class);
        // The bound phone is shown with its middle digits masked.
        assertEquals("138*****000", text(settings, R.id.tv_phone));
        assertTrue(text(settings, R.id.tv_current_version).startsWith("V"));
        assertTrue(!"0.0KB".equals(text(settings, R.id.tv_clear_cache)));
        click(settings, R.id.ll_clear_cache);
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0KB", text(settings, R.id.tv_clear_cache));
        // The count is taken first, since earlier screens may already have checked the version;
        // the test then waits for it to grow.
        int checks = backend.requests("/version/new").size();
        click(settings, R.id.ll_current_version);
        until(() -> backend.requests("/version/new").size() > checks);
        click(settings, R.id.ll_current_yinsi);
        WebView privacy = follow(settings, RegisterProtocolActivity.class).findViewById(R.id.web_view);
        assertEquals(Constant.PROTOCOL_PRIVACY, shadowOf(privacy).getLastLoadedUrl());
        // Checks both the URL loaded and the page's title in its content.
        assertTrue(AppTestSupport.page(privacy).contains("<title>隐私协议</title>"));
        click(settings, R.id.ll_message);
        MsgCertenSettingActivity msg = follow(settings, MsgCertenSettingActivity.class);
        assertEquals("已开启", text(msg, R.id.tv_notify_status));
    }

    @Test
    public void logOutClearsSessionAndOpensLogin() {
        // Opened directly, without going through the My tab.
        SettingActivity settings = open(SettingActivity.class, new Intent());
        click(settings, R.id.tv_login_out);
        confirm();
        until(() -> "退出登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.requests("/v1/logout").size());
        // The token is stored as an empty string, not removed, since the default null would fail
        // this check.
        assertEquals("", SharedPreferencesTool.getInstance(settings).getString(GloableConstans.GLOABLE_USER_TOKEN, null));
        assertEquals(LoginActivityNew.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeLoginPasswordWithSmsCode() {
        SettingActivity settings = open(SettingActivity.class, new Intent());
        click(settings, R.id.ll_fix_password);
        ModifyLoginPwdActivity modify = follow(settings, ModifyLoginPwdActivity.class);
        // Opening this screen sends the SMS code by itself, so the test waits for it without
        // tapping a send button.
        until(() -> backend.lastSmsCode(phone) != null);
        type(modify, R.id.modify_pwd_verify_code, backend.lastSmsCode(phone));
        type(modify, R.id.modify_pwd_new_pwd, "newpass123");
        // Mismatched passwords are refused on the screen with a toast, and the next check shows no
        // request was sent.
        type(modify, R.id.modify_pwd_new_pwd_again, "newpass124");
        click(modify, R.id.modify_phone_btn);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("/v1/updatePassword").isEmpty());

        type(modify, R.id.modify_pwd_new_pwd_again, "newpass123");
        click(modify, R.id.modify_phone_btn);
        waitToast("修改成功");
        // Afterwards the new password logs in with code "0" and the seeded one fails with "1".
        assertEquals("0", logIn(phone, "newpass123"));
        assertEquals("1", logIn(phone, backend.seedPassword()));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        ModifyLoginPwdActivity modify = open(ModifyLoginPwdActivity.class, new Intent());
        until(() -> backend.lastSmsCode(phone) != null);
        // Types a code that cannot match: "111111" when the sent code is "000000", otherwise
        // "000000".
        type(modify, R.id.modify_pwd_verify_code, "000000".equals(backend.lastSmsCode(phone)) ? "111111" : "000000");
        type(modify, R.id.modify_pwd_new_pwd, "newpass123");
        type(modify, R.id.modify_pwd_new_pwd_again, "newpass123");
        click(modify, R.id.modify_phone_btn);
        waitToast("验证码不正确");
        // The refused change leaves the seeded password working.
        assertEquals("0", logIn(phone, backend.seedPassword()));
    }

    @Test
    public void changeBoundPhone() {
        SettingActivity settings = open(SettingActivity.class, new Intent());
        click(settings, R.id.ll_fix_phone);
        // A confirmation dialog comes before the first screen.
        confirm();
        ConfirmationAccountActivity oldPhone = follow(settings, ConfirmationAccountActivity.class);
        // This number is refused with a toast, and the flow does not advance.
        type(oldPhone, R.id.tv_phone, "23800138000");
        click(oldPhone, R.id.modify_phone_btn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(oldPhone, R.id.tv_phone, phone);
        click(oldPhone, R.id.modify_phone_btn);
        // The code screen starts only after the number is checked, so the test waits for the
        // intent.
        until(() -> shadowOf(oldPhone).peekNextStartedActivity() != null);
        InputAccountVerifyCodeActivity oldCode = follow(oldPhone, InputAccountVerifyCodeActivity.class);
        // Unlike the password screen, this one sends the SMS only when its button is tapped.
        click(oldCode, R.id.tv_get_validate_code);
        until(() -> backend.lastSmsCode(phone) != null);
        type(oldCode, R.id.modify_pwd_verify_code, backend.lastSmsCode(phone));
        click(oldCode, R.id.modify_phone_btn);
        until(() -> shadowOf(oldCode).peekNextStartedActivity() != null);

        String newPhone = "13900139000";
        // The same confirmation screen opens again, now titled for the new number.
        ConfirmationAccountActivity newNumber = follow(oldCode, ConfirmationAccountActivity.class);
        assertEquals("输入新手机号码", text(newNumber, R.id.tv_top_text_1));
        type(newNumber, R.id.tv_phone, newPhone);
        click(newNumber, R.id.modify_phone_btn);
        Intent next = shadowOf(newNumber).getNextStartedActivity();
        assertEquals(InputAccountVerifyCodeActivity.class.getName(), next.getComponent().getClassName());
        // The controller is kept so the screen's lifecycle can be ended by hand below.
        ActivityController<InputAccountVerifyCodeActivity> newCodeScreen = Robolectric.buildActivity(InputAccountVerifyCodeActivity.class, next).setup();
        InputAccountVerifyCodeActivity newCode = newCodeScreen.get();
        click(newCode, R.id.tv_get_validate_code);
        until(() -> backend.lastSmsCode(newPhone) != null);
        type(newCode, R.id.modify_pwd_verify_code, backend.lastSmsCode(newPhone));
        click(newCode, R.id.modify_phone_btn);
        waitToast("手机号修改成功");
        // the closed screen goes while its code countdown runs: the next second passes quietly
        assertTrue(newCode.isFinishing());
        newCodeScreen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the change the seeded password logs in with the new number, and the old number is
        // refused.
        assertEquals("0", logIn(newPhone, backend.seedPassword()));
        assertEquals("1", logIn(phone, backend.seedPassword()));
    }

    @Test
    public void bindAndUnbindWeChat() {
        // The controller is kept so the screen can be paused and resumed around WeChat's reply.
        ActivityController<AccountBindActivity> controller = Robolectric.buildActivity(AccountBindActivity.class).setup();
        AccountBindActivity bind = controller.get();
        // Waits for the first binding-status load before reading the label.
        until(() -> !backend.requests("/user/v2/platform/user/get").isEmpty());
        assertEquals("未关联", text(bind, R.id.tv_bind_status_wechat));
        click(bind, R.id.ll_bind_status_wechat);
        confirm();
        // Binding is refused with this toast because the WeChat client is not installed on the
        // test device.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // WeChat replies to the app's entry activity once the user allows it, then the screen resumes
        controller.pause();
        // Delivers the authorization code while the screen is paused, so resume sees the reply.
        AppTestSupport.weChatAllows("wx-code-1");
        controller.resume();
        // Waits for both the bound label and exactly three status requests, so the refresh after
        // binding has finished.
        until(() -> "已关联".equals(text(bind, R.id.tv_bind_status_wechat))
                && backend.requests("/user/v2/platform/user/get").size() == 3);
        // Lets any last answer land before the latest dialog is dismissed and the unbind starts.
        settle();
        ShadowDialog.getLatestDialog().dismiss();
        click(bind, R.id.ll_bind_status_wechat);
        confirm();
        until(() -> "未关联".equals(text(bind, R.id.tv_bind_status_wechat)));
        // Unbinding sends a single request.
        assertEquals(1, backend.requests("/user/v2/bind/un").size());
    }
}
