/*
 * Checks, under Robolectric with a plain Application, how the preset editor's schedule listener
 * fills the static ScheduleRegistry and shows or hides its three sensor panels as day entries are
 * put and removed. Each test starts from a fresh PresetFragment holding bare LinearLayouts as
 * panels and an emptied registry, so entries never carry over between tests.
 */
package com.philips.lighting.mini300led.gui.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.ItemPhase;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PresetFragmentScheduleRegistryTest {
    private PresetFragment fragment;

    @Before
    public void setUp() {
        fragment = new PresetFragment();
        // The fragment is never attached, so no views are inflated; the panels are handed over
        // directly for the listener to change their visibility.
        fragment.mDLSLightLevelParent = new LinearLayout(RuntimeEnvironment.getApplication());
        fragment.mPIRDimmingLevelParent = new LinearLayout(RuntimeEnvironment.getApplication());
        fragment.mSensorParamsParent = new LinearLayout(RuntimeEnvironment.getApplication());
        PresetFragment.ScheduleRegistry.schedules.clear();
    }

    @Test
    public void sensorPanelsFollowTheModesOfTheDayEntries() {
        // Keys are a day name followed by an index; a DLS entry shows the light-level panel but
        // leaves the sensor parameters gone.
        fragment.scheduleListener.putSchedule("MONDAY0", ItemPhase.DLS);
        assertEquals(View.VISIBLE, fragment.mDLSLightLevelParent.getVisibility());
        assertEquals(View.GONE, fragment.mSensorParamsParent.getVisibility());

        fragment.scheduleListener.putSchedule("MONDAY1", ItemPhase.PIR);
        assertEquals(View.VISIBLE, fragment.mSensorParamsParent.getVisibility());

        // The key is given in lower case, yet the test expects the PIR entry gone and the sensor
        // panel hidden again.
        fragment.scheduleListener.removeSchedule("monday1");
        assertEquals(View.GONE, fragment.mSensorParamsParent.getVisibility());
    }

    @Test
    public void refreshingADayDropsItsEntriesOnly() {
        fragment.scheduleListener.putSchedule("MONDAY0", ItemPhase.DLS);
        fragment.scheduleListener.putSchedule("TUESDAY0", ItemPhase.PIR);
        // Only the MONDAY entries should go: one entry is left, the DLS panel hides and the
        // remaining TUESDAY PIR entry keeps the sensor panel visible.
        fragment.scheduleListener.removeDaySchedules("MONDAY");
        assertEquals(1, PresetFragment.ScheduleRegistry.schedules.size());
        assertEquals(View.GONE, fragment.mDLSLightLevelParent.getVisibility());
        assertEquals(View.VISIBLE, fragment.mSensorParamsParent.getVisibility());
    }
}
