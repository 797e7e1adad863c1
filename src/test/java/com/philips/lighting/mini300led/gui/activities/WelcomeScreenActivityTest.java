/*
 * Checks the two answers on the welcome screen. Accept stores WELCOME_SHOWN as true, starts
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes; reject stores false and finishes.
 */
package com.philips.lighting.mini300led.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.ScreenData;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WelcomeScreenActivityTest {

    @Test
    public void acceptSetsTheKeyTheLauncherRoutesOnAndReturnsToIt() {
        // Built without setup, the activity is not created, so settings is assigned by hand to
        // give the handlers preferences to write.
        WelcomeScreenActivity welcome = Robolectric.buildActivity(WelcomeScreenActivity.class).get();
        welcome.settings = new ScreenData(RuntimeEnvironment.getApplication());

        welcome.handleAccept();

        // A fresh ScreenData shows the flag reached storage, and with default false only a written
        // true passes.
        ScreenData read = new ScreenData(RuntimeEnvironment.getApplication());
        assertTrue(read.sharedPreferences.getBoolean(ScreenData.Key.WELCOME_SHOWN.toString(), false));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // With CLEAR_TOP, an existing MainActivity is brought forward and the activities above it
        // are closed.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void rejectClearsTheKeyAndEnds() {
        WelcomeScreenActivity welcome = Robolectric.buildActivity(WelcomeScreenActivity.class).get();
        welcome.settings = new ScreenData(RuntimeEnvironment.getApplication());

        welcome.handleReject();

        // Read with default true, so only a stored false passes.
        assertFalse(new ScreenData(RuntimeEnvironment.getApplication()).sharedPreferences
                .getBoolean(ScreenData.Key.WELCOME_SHOWN.toString(), true));
        assertTrue(welcome.isFinishing());
    }
}
