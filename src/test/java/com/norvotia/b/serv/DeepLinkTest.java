package com.norvotia.b.serv;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 78: a web deep link opens the app (through Splash when it is not running) or the tender detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.backend();
        AppTestSupport.guideSeen();
        AppTestSupport.logIn();
        app = RuntimeEnvironment.getApplication();
    }

    /** The browser's VIEW intent for a link, resolved by the manifest's browsable filter. */
    private Intent link(String query) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("norvotia://open?" + query))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ComponentName target = view.resolveActivity(app.getPackageManager());
        assertEquals(OpenAppActivity.class.getName(), target.getClassName());
        return view.setComponent(target);
    }

    @Test
    public void linkWithAppNotRunningGoesThroughSplash() {
        OpenAppActivity open = Robolectric.buildActivity(OpenAppActivity.class, link("skip=1&param=T1")).setup().get();
        Intent next = shadowOf(open).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("skip"));
        assertEquals("T1", next.getStringExtra("param"));
    }

    @Test
    public void linkWithAppRunningOpensTenderDetail() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, MainFragmentActivity.class);
        task.topActivity = task.baseActivity;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        OpenAppActivity open = Robolectric.buildActivity(OpenAppActivity.class, link("skip=1&param=T1")).setup().get();
        Intent next = shadowOf(open).getNextStartedActivity();
        assertEquals(ProjectOrderDetailNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T1", next.getStringExtra("orderNo"));
    }
}
