/*
 * Checks that notice outcomes sent through the LifecycleDelegate instance reach MainActivity's
 * preferences. Each dismissal adds one to the launch count, and completion sets the completed
 * flag.
 */
package com.philips.lighting.mini300led.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.LifecycleDelegate;
import app.core.ScreenData;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityCallbacksTest {

    @Test
    public void noticeOutcomesReachTheLauncherPreferencesThroughTheOneDelegate() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        main.preferences = new ScreenData(RuntimeEnvironment.getApplication());
        // The delegate is a field of one shared instance, so the test installs its callbacks
        // before calling.
        LifecycleDelegate.getInstance().delegate = new NoticeOutcomeCallbacks(main);

        LifecycleDelegate.getInstance().onDismissed();
        LifecycleDelegate.getInstance().onDismissed();
        LifecycleDelegate.getInstance().onCompleted();

        // A fresh ScreenData reads the stored preferences, which proves the values were written
        // and not only held by main's instance.
        ScreenData read = new ScreenData(RuntimeEnvironment.getApplication());
        // Two dismissals give 2, which also shows that onCompleted leaves the count alone.
        assertEquals(2, read.sharedPreferences.getInt(ScreenData.Key.LAUNCH_COUNT.toString(), 0));
        assertTrue(read.sharedPreferences.getBoolean(ScreenData.Key.COMPLETED.toString(), false));
    }
}
