/*
 * Walks the app from its launcher intent through up to six screens, acting as a user would and
 * recording each screen. start builds each activity from the intent the previous one started and
 * lets allowAskedPermissions answer any permission prompt. It then advances the clock in
 * half-second ticks, tapping through dialogs and the guide pager until the activity starts
 * another. show prints each screen's visible texts, gathered by collect, and draws its view tree
 * into a PNG, with the screen field numbering those files across the whole run; native graphics
 * mode makes the drawing produce real pixels.
 */
package com.norvotia.b.serv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example (not a test: surefire's default includes skip it). It plays the host: starts the
 * backend stand-in, launches the launcher intent, grants the run-time permissions as a user taps
 * "allow", runs the clock through the splash countdown, agrees to the protocol, follows each started
 * activity and prints its class and visible texts, saving target/start-N-Name.png for each screen.
 * Run: mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    /**
     * Counts saved screens across the run; show increments it before naming a file, so the first
     * file is start-1-...
     */
    private int screen;

    @Test
    public void start() throws Exception {
        // The launcher intent names its activity explicitly, which classOf needs.
        AppTestSupport.backend();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // At most six hops; the walk also ends when a screen starts nothing, since next then stays
        // null.
        for (int step = 0; intent != null && step < 6; step++) {
            Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            allowAskedPermissions(activity);
            Intent next = null;
            Dialog handled = null;
            // Each screen gets up to 40 ticks of 500 ms, which is 20 simulated seconds and covers
            // the splash countdown; the loop leaves as soon as a started intent shows up.
            for (int tick = 0; next == null && tick < 40; tick++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                // The short real sleep gives work on other threads time to post back to the main
                // looper before the next tick.
                Thread.sleep(20);
                Dialog dialog = ShadowDialog.getLatestDialog();
                // handled keeps a dialog from being saved and tapped again on later ticks while it
                // stays the latest one.
                if (dialog != null && dialog != handled && dialog.isShowing()) {
                    handled = dialog;
                    show(activity.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
                    // Both the confirm button and the update-later button are tried; tap skips
                    // whichever one the dialog lacks or hides, so one routine covers the consent
                    // and update dialogs.
                    tap(dialog.findViewById(R.id.dialog_sure));
                    tap(dialog.findViewById(R.id.dialog_update_cancel));
                }
                View pager = activity.findViewById(R.id.guide_viewpager);
                // The guide is only driven once no handled dialog is showing, so the consent
                // dialog is answered first; item 3 is the page where bt_to_main appears.
                if (pager != null && (handled == null || !handled.isShowing())) {
                    show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
                    ((android.support.v4.view.ViewPager) pager).setCurrentItem(3);
                    shadowOf(Looper.getMainLooper()).idle();
                    tap(activity.findViewById(R.id.bt_to_main));
                }
                next = shadowOf(activity).getNextStartedActivity();
            }
            // Guide screens were already saved inside the loop before their pager moved, so only
            // other screens are saved here, in the state they reached at hand-over.
            if (activity.findViewById(R.id.guide_viewpager) == null) {
                show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            }
            intent = next;
        }
    }

    /** Grants what the screen asked for, as a user taps "allow". */
    private static void allowAskedPermissions(Activity activity) {
        // Nothing was asked, so there is no prompt to answer.
        if (shadowOf(activity).getLastRequestedPermission() == null) {
            return;
        }
        // The request shows up as a started activity; popping it keeps it from being taken as the
        // next screen.
        shadowOf(activity).getNextStartedActivity(); // the system's permission screen
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Granting in the application shadow makes later permission checks pass, which matches the
        // result delivered below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        // Every asked permission is answered PERMISSION_GRANTED; for example, two asked
        // permissions get {GRANTED, GRANTED}.
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, granted);
    }

    private static void tap(View view) {
        // Missing or hidden views are skipped, so callers can try buttons a screen may lack;
        // idling after the click runs what the click posted.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Prints the screen's visible texts and saves it as a PNG under target/. */
    private void show(String name, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("SCREEN " + (++screen) + ": " + name + " " + texts);
        // Bitmap.createBitmap rejects a zero size, which a view that was never laid out reports,
        // so each side is at least 1 pixel.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory has to exist for
        // the stream to open.
        File out = new File("target/start-" + screen + "-" + name.replace(' ', '-') + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is pruned with its whole subtree, so texts lists only what is on
        // screen, in depth-first order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
