/*
 * Starts the app's launcher activity under Robolectric and follows each activity it starts in
 * turn, printing class names along the way. Any throwable on that path is printed as the place the
 * start stops. The last activity created then has its title and visible texts printed by walking
 * its view tree.
 */
package com.philips.lighting.mini300led;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command of the README: starts the application that the manifest names and its launcher activity under
 * Robolectric, follows the activities it starts, and prints what the first screen shows, or the exception where the
 * start stops (a stop in the application's onCreate comes before this method runs: surefire reports it as the error of
 * this run). Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // The package manager's launch intent names the launcher activity. If there is none,
        // launch.getComponent throws inside the try and is reported like any other stop.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            System.out.println("launcher: " + launcher.getName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch);
            // activity is taken before setup, so a failing setup still leaves the partly created
            // activity for the print below.
            activity = controller.get();
            controller.setup();
            Intent next;
            // getNextStartedActivity removes each intent as it is read, so the loop ends once the
            // last started activity starts nothing, and activity then holds that last one.
            while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                System.out.println("started: " + nextClass.getName());
                controller = Robolectric.buildActivity(nextClass, next);
                activity = controller.get();
                controller.setup();
            }
        } catch (Throwable e) {
            System.out.println("the start stops here:");
            e.printStackTrace(System.out);
        }
        // A window may be missing when the start stopped early; without this check getDecorView
        // would throw.
        if (activity != null && activity.getWindow() != null) {
            System.out.println("first screen: " + activity.getClass().getName() + " title: " + activity.getTitle());
            print(activity.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // Invisible or gone views are skipped together with their whole subtree, so only what the
        // screen shows is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextViews too, so their text is listed; empty texts are left
        // out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
