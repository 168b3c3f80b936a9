package com.norvotia.b.serv;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvotia.b.serv.app.ui.browsable.OpenAppActivity;
import com.norvotia.b.serv.app.ui.home.detail.newdetail.ProjectOrderDetailNewActivity;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.app.ui.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web deep link opens the app (through Splash when it is not running) or the tender detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private Application app;

    @Before
    public void setUp() {
        // With the guide marked seen and a user logged in, Splash hands over to
        // MainFragmentActivity, which the first test expects on its way to the detail.
        AppTestSupport.backend();
        AppTestSupport.guideSeen();
        AppTestSupport.logIn();
        app = RuntimeEnvironment.getApplication();
    }

    /** The browser's VIEW intent for a link, resolved by the manifest's browsable filter. */
    private Intent link(String query) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("norvotia://open?" + query))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution goes through the manifest's intent filters; if none matches, target is null
        // and the next line throws instead of failing the assertion.
        ComponentName target = view.resolveActivity(app.getPackageManager());
        assertEquals(OpenAppActivity.class.getName(), target.getClassName());
        // Making the intent explicit lets Robolectric.buildActivity launch it exactly as the
        // system would after resolution.
        return view.setComponent(target);
    }

    @Test
    public void linkWithAppNotRunningGoesThroughSplashAndMainToTenderDetail() {
        // Granting both permissions up front keeps Splash from asking for them, so it goes
        // straight to the version check and countdown.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        OpenAppActivity open = Robolectric.buildActivity(OpenAppActivity.class, link("skip=1&param=T1")).setup().get();
        Intent toSplash = shadowOf(open).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        View skip = splash.findViewById(R.id.tv_time);
        // The skip view is expected to turn visible once Splash is ready to count down; the 6 s of
        // simulated clock then run the countdown out so Splash starts the next screen.
        AppTestSupport.waitFor(() -> skip.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainFragmentActivity.class.getName(), toMain.getComponent().getClassName());

        // toMain is passed unchanged, so the param=T1 value Splash carried on reaches
        // MainFragmentActivity, which then opens the detail with orderNo T1.
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class, toMain).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjectOrderDetailNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T1", next.getStringExtra("orderNo"));
    }

    private void mainRunning() {
        // A single fake task with MainFragmentActivity as both base and top makes the app look
        // already running to anything that reads the ActivityManager task list.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, MainFragmentActivity.class);
        task.topActivity = task.baseActivity;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void linkWithAppRunningOpensTenderDetailOrHomeTab() {
        mainRunning();
        // With the app running there is no Splash hop: OpenAppActivity starts the detail directly.
        OpenAppActivity open = Robolectric.buildActivity(OpenAppActivity.class, link("skip=1&param=T1")).setup().get();
        Intent next = shadowOf(open).getNextStartedActivity();
        assertEquals(ProjectOrderDetailNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T1", next.getStringExtra("orderNo"));

        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        // The pager is moved off item 0 first so the skip=2 link has a visible effect: it must
        // bring back the home tab, item 0.
        main.goToPager(1);
        Robolectric.buildActivity(OpenAppActivity.class, link("skip=2")).setup();
        // Idling runs whatever the link posted to the main looper before the pager item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem());
    }
}
