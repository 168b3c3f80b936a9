/*
 * Checks under Robolectric where the launcher path leads and what the splash screen does on the
 * way. The cases are the guide and consent dialog on first run, login or main on later starts, the
 * update offer, a denied phone permission, the agreement page and the crash restart.
 * launchAndCountDown carries most tests through Splash by waiting for the skip view and running
 * the clock. The backend set up per test counts requests and serves the published versions, and
 * both runtime permissions are granted up front unless a test denies one. The guide-seen and login
 * flags each test applies before launching decide which branch Splash takes.
 */
package com.norvotia.b.serv;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.norvotia.b.serv.app.ui.login.RegisterProtocolActivity;
import com.norvotia.b.serv.app.ui.login.activity_new.LoginActivityNew;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.app.ui.splash.GuideActivity;
import com.norvotia.b.serv.app.ui.splash.SplashActivity;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.update.UpdateProgressDiolog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import standin.backend.BackendStandIn;

import static com.norvotia.b.serv.AppTestSupport.context;
import static com.norvotia.b.serv.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher path from SplashActivity to the guide, the login screen or the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The backend returned by AppTestSupport.backend, used to publish versions and inspect
     * requests.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = AppTestSupport.backend();
        // Granting both permissions lets Splash skip its request and go straight to the version
        // check.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Starts the launcher intent, waits for the version check and runs the clock through the countdown. */
    private Intent launchAndCountDown() {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        View skip = splash.findViewById(R.id.tv_time);
        // The skip view is expected to be visible only after the version check; the 6 s of
        // simulated clock then run the countdown out.
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Splash finishes itself when it hands over, and the intent it started is returned for the
        // caller to check.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsGuideThenLoginAfterConsent() {
        Intent next = launchAndCountDown();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one version request is made per launch.
        assertTrue(backend.requests("/version/new").size() == 1);

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        // The guide shows the consent dialog as it opens, and confirming must dismiss it before
        // the pager is used.
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertTrue(protocol.isShowing());
        protocol.findViewById(R.id.dialog_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!protocol.isShowing());

        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        // Item 3, the fourth page, is where bt_to_main becomes visible.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        View start = guide.findViewById(R.id.bt_to_main);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no token stored, the guide leads to the login screen.
        assertEquals(LoginActivityNew.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondStartWithTokenGoesToMain() {
        AppTestSupport.guideSeen();
        AppTestSupport.logIn();
        Intent next = launchAndCountDown();
        assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void secondStartWithoutTokenGoesToLogin() {
        AppTestSupport.guideSeen();
        Intent next = launchAndCountDown();
        assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newerVersionOffersUpdateAndLaterGoesOn() {
        // Version 50 offers an optional update with the later button visible, while version 51 in
        // versionTwoAheadMustUpdateAndDownloadsThePackage hides that button.
        backend.publishVersion(50, "1.6.5", false, "修复已知问题", new byte[2048]);
        AppTestSupport.guideSeen();
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The update dialog appears only after the version response arrives, so the test waits for
        // it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        View later = update.findViewById(R.id.dialog_update_cancel);
        assertEquals(View.VISIBLE, later.getVisibility());
        later.performClick();
        // Declining lets the countdown resume; with no token, Splash then opens the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(LoginActivityNew.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPhonePermissionSendsToSettingsThenGoesOn() {
        org.robolectric.shadows.ShadowApplication shadowApp = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        // Denying the phone permission overrides the grant from setUp, so Splash must ask for it.
        shadowApp.denyPermissions(Manifest.permission.READ_PHONE_STATE);
        AppTestSupport.guideSeen();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        // The denial is delivered by hand, under the request code Splash uses, as the system would
        // after the user taps deny.
        splash.onRequestPermissionsResult(SplashActivity.REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE_PHONE_STATE, asked,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The explanation dialog's title names the phone permission, and bt_commit sends the user
        // on to the settings.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString().contains("电话"));
        dialog.findViewById(R.id.bt_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        // Other intents may be queued before the settings one, so they are popped until the
        // app-details settings intent appears.
        while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction())) {
            settings = shadowOf(splash).getNextStartedActivity();
        }

        // The user grants the permission in settings and comes back; on the cancelled result
        // Splash checks again and proceeds to its countdown, which the skip view turning visible
        // shows.
        shadowApp.grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        View skip = splash.findViewById(R.id.tv_time);
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
    }

    @Test
    public void agreementLinkOfTheConsentOpensThePage() {
        // Built without an intent, the guide still shows the consent dialog, whose text carries
        // clickable links.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content_id);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ClickableSpan.class);
        // The first span is the link to the user agreement.
        links[0].onClick(content);
        Intent page = shadowOf(guide).getNextStartedActivity();
        assertEquals(RegisterProtocolActivity.class.getName(), page.getComponent().getClassName());

        RegisterProtocolActivity protocol = Robolectric.buildActivity(RegisterProtocolActivity.class, page).setup().get();
        WebView web = protocol.findViewById(R.id.web_view);
        // The WebView loads Constant.REGISTER_PROTOCOL, the page served for it carries the
        // agreement title, and the screen title repeats it.
        assertEquals(Constant.REGISTER_PROTOCOL, shadowOf(web).getLastLoadedUrl());
        assertTrue(AppTestSupport.page(web).contains("<title>用户注册协议</title>"));
        assertEquals("用户注册协议", ((TextView) protocol.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The published package is downloaded with progress, then refused as it is not this app signed alike. */
    @Test
    public void versionTwoAheadMustUpdateAndDownloadsThePackage() {
        backend.publishVersion(51, "1.6.6", false, "修复已知问题", new byte[3000]);
        AppTestSupport.guideSeen();
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        // Version 51 is a forced update, so the later button is gone.
        assertEquals(View.GONE, update.findViewById(R.id.dialog_update_cancel).getVisibility());
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.dialog_update_dre)).getText().toString());
        // The size is shown in KB with one decimal: 3000 bytes / 1024 = 2.93, shown as 2.9K.
        assertEquals("2.9K", ((TextView) update.findViewById(R.id.dialog_update_apk_size)).getText().toString());
        update.findViewById(R.id.dialog_update_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof UpdateProgressDiolog);
        // The bar is the second child of the dialog layout's root view.
        ProgressBar bar = (ProgressBar) ((ViewGroup) ((ViewGroup) progress.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // The download runs off the main thread, and the failure toast appears once the package is
        // refused.
        waitFor(() -> "app更新失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!progress.isShowing());
        assertEquals(100, bar.getProgress());
        // The test expects the norvotia folder under external storage to exist and to hold no file
        // afterwards.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "norvotia").list().length);
    }

    /** An uncaught exception sets an alarm that opens the main screen a second later. */
    @Test
    public void crashRestartsTheMainScreenASecondLater() {
        // Calling the default handler directly plays an uncaught crash without ending the test
        // thread.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        long crashedAt = System.currentTimeMillis();
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
        android.app.AlarmManager alarms = (android.app.AlarmManager) context().getSystemService(android.content.Context.ALARM_SERVICE);
        // the handler sets the alarm on a thread of its own
        waitFor(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The trigger time must be at least crashedAt + 1000 ms and under crashedAt + 2000 ms.
        assertTrue(alarm.getTriggerAtMs() >= crashedAt + 1000 && alarm.getTriggerAtMs() < crashedAt + 2000);
        // The alarm's PendingIntent keeps the intent it will send, and that intent names
        // MainFragmentActivity.
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MainFragmentActivity.class.getName(), restart.getComponent().getClassName());
    }
}
