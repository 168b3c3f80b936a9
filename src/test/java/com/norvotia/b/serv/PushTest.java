/*
 * Exercises the JPush integration under Robolectric: registration id storage, alias and tags
 * across login and forced logout, and where an opened notification leads. openNotification replays
 * the SDK's broadcast for a tapped notification with extras built by extras, and appRunning fakes
 * the task list to choose between the running and cold-start paths. Each hop is read from the next
 * started intent: from the application's shadow for intents started outside an activity, and from
 * the activity's shadow inside follow. The backend from setUp serves the login and token-expiry
 * steps.
 */
package com.norvotia.b.serv;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.norvotia.b.serv.app.push.PushActivity;
import com.norvotia.b.serv.app.push.ServiceHelper;
import com.norvotia.b.serv.app.push.TestActivity;
import com.norvotia.b.serv.app.ui.login.activity_new.LoginActivityNew;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.app.ui.my.MyIdentificationActivity;
import com.norvotia.b.serv.app.ui.my.msgcerten.MsgCertenActivity;
import com.norvotia.b.serv.app.ui.splash.SplashActivity;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessageReceiverEvents;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push registration, a notification opened with the app running or not, a vendor-channel
 * notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;
    private BackendStandIn backend;

    @Before
    public void setUp() {
        // Only the backend is set up here; each test decides for itself whether a user is logged
        // in, because the no-token case is a test of its own.
        backend = AppTestSupport.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /** The push extras of a notification that opens the page msgTypePage with an order number. */
    private static String extras(String msgTypePage) {
        // The order number sits in param as a JSON string nested inside the content JSON, hence
        // the doubled escaping; for msgTypePage "2" the content reads
        // {"skipType":3,"msgTypePage":"2","param":"{\"orderNum\":\"O1\"}"}.
        String content = "{\"skipType\":3,\"msgTypePage\":\"" + msgTypePage + "\",\"param\":\"{\\\"orderNum\\\":\\\"O1\\\"}\"}";
        // NO_WRAP keeps line breaks out of the Base64 text so it fits inside a JSON string value
        // as msgContent.
        return "{\"businessType\":1,\"msgContent\":\"" + Base64.encodeToString(content.getBytes(), Base64.NO_WRAP) + "\"}";
    }

    /** Plays the push service: the SDK's broadcast for an opened notification. */
    private void openNotification(String msgTypePage) {
        // An intent only matches a filter that lists each of its categories, so the package-name
        // category together with setPackage confines delivery to a receiver in this app that
        // declares them.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .addCategory(app.getPackageName())
                .putExtra(JPushMessageReceiverEvents.EXTRA_EVENT, JPushMessageReceiverEvents.NOTIFICATION_OPENED)
                .putExtra("msgId", "M1").putExtra("notificationExtras", extras(msgTypePage)));
        // Idling runs the receiver's work on the main looper, so the activity it starts is queued
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void appRunning() {
        // MainFragmentActivity as both top and base activity of the one fake task makes the app
        // count as running.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainFragmentActivity.class);
        task.baseActivity = task.topActivity;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Starts the activity an intent names and returns the intent it starts in turn. */
    private static Intent follow(Intent intent) throws Exception {
        // The cast is unchecked because the class comes from the intent's component name; an
        // intent without a component throws here.
        @SuppressWarnings("unchecked")
        Class<android.app.Activity> cls = (Class<android.app.Activity>) Class.forName(intent.getComponent().getClassName());
        android.app.Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Idling lets work the activity posted during setup start its next screen; the result is
        // null if nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertStarted(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void registrationIdIsKeptAliasAndTagsFollowLoginAndForcedLogout() {
        SharedPreferencesTool prefs = SharedPreferencesTool.getInstance(app);
        // The SDK registers asynchronously, so the test waits for a non-empty stored id and then
        // compares it with the SDK's own.
        AppTestSupport.waitFor(() -> !prefs.getString("registrationId", "").isEmpty());
        assertEquals(JPushInterface.getRegistrationID(app), prefs.getString("registrationId", ""));

        // The alias checked after login is expected to be this stored imei value.
        prefs.putString("imei", "IMEI1");
        String phone = backend.seedPhone();
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_get_validate_code).performClick();
        // The code is read back from the backend's record of the SMS it was asked to send to this
        // phone.
        AppTestSupport.waitFor(() -> backend.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_validate_code)).setText(backend.lastSmsCode(phone));
        // Idling lets the main looper process the entered code before the next button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.tv_next).performClick();
        // Alias and tags are set only after the login request completes, so the test waits for the
        // alias to appear.
        AppTestSupport.waitFor(() -> JPushInterface.getAlias(app) != null);
        assertEquals("IMEI1", JPushInterface.getAlias(app));
        assertTrue(JPushInterface.getTags(app).containsAll(Arrays.asList("L2", "A310100")));

        // the token expires: the next request of the main screen gets code "3" and logs out
        backend.expireToken(prefs.getString(GloableConstans.GLOABLE_USER_TOKEN, ""));
        // Building the main screen issues the request that meets the expired token; logout is
        // asynchronous, so the test waits for the alias to clear before checking the tags and the
        // stored token.
        Robolectric.buildActivity(MainFragmentActivity.class).setup();
        AppTestSupport.waitFor(() -> JPushInterface.getAlias(app) == null);
        assertTrue(JPushInterface.getTags(app).isEmpty());
        assertEquals("", prefs.getString(GloableConstans.GLOABLE_USER_TOKEN, ""));
    }

    @Test
    public void openedPushWithAppRunningGoesToTargetScreen() throws Exception {
        AppTestSupport.logIn();
        // The fake running task makes the receiver start TestActivity directly instead of taking
        // the Splash path.
        appRunning();
        openNotification("2");
        // The receiver starts the activity from the application context, so the intent is read
        // from the application's shadow.
        Intent trampoline = shadowOf(app).getNextStartedActivity();
        assertStarted(TestActivity.class, trampoline);
        // TestActivity forwards to the page chosen by msgTypePage; page "2" leads to
        // MyIdentificationActivity.
        assertStarted(MyIdentificationActivity.class, follow(trampoline));
    }

    @Test
    public void openedPushWithAppNotRunningGoesThroughSplashAndMainToTarget() throws Exception {
        AppTestSupport.guideSeen();
        AppTestSupport.logIn();
        // Without a faked task list the app counts as not running; the guide flag, the login and
        // the granted permissions let Splash run straight to MainFragmentActivity.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        openNotification("2");
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertStarted(SplashActivity.class, launch);
        // Splash is built with this intent unchanged below, so the flag and the notification
        // extras reach it as sent.
        assertTrue(launch.getBooleanExtra(ServiceHelper.EXTAR_SKIP_IS_NOTIFY, false));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        View skip = splash.findViewById(R.id.tv_time);
        AppTestSupport.waitFor(() -> skip.getVisibility() == View.VISIBLE);
        // Six simulated seconds run the countdown out once the skip view shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertStarted(MainFragmentActivity.class, toMain);
        // Following toMain builds MainFragmentActivity, which itself opens the notification's
        // target.
        assertStarted(MyIdentificationActivity.class, follow(toMain));
    }

    @Test
    public void unknownPageOpensMessageCentreAndNoTokenOpensLogin() throws Exception {
        appRunning();
        // No user is logged in yet, so the trampoline sends the unknown page to LoginActivityNew.
        openNotification("99");
        assertStarted(LoginActivityNew.class, follow(shadowOf(app).getNextStartedActivity()));
        AppTestSupport.logIn();
        // After login, the same unknown page "99" falls through to MsgCertenActivity.
        openNotification("99");
        assertStarted(MsgCertenActivity.class, follow(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void vendorChannelNotificationOpensMainThenTarget() throws Exception {
        AppTestSupport.logIn();
        // The vendor path packs the message as JSON under JMessageExtra, with msg_id, rom_type and
        // the same extras object embedded as n_extras.
        Intent vendor = new Intent(app, PushActivity.class).putExtra("JMessageExtra",
                "{\"msg_id\":\"M2\",\"rom_type\":1,\"n_extras\":" + extras("2") + "}");
        PushActivity push = Robolectric.buildActivity(PushActivity.class, vendor).setup().get();
        // PushActivity finishes right after handing over.
        assertTrue(push.isFinishing());
        // The pending intent starts the main screen with the trampoline on top of it.
        Intent top = shadowOf(app).getNextStartedActivity();
        assertStarted(TestActivity.class, top);
        assertStarted(MainFragmentActivity.class, shadowOf(app).getNextStartedActivity());
        Intent second = top;
        assertStarted(MyIdentificationActivity.class, follow(second));
    }
}
