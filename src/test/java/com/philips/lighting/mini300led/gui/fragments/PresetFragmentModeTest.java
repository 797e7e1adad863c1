/*
 * Drives the preset editor's mode logic on views built by hand. The fragment is attached to a bare
 * activity with no layout, and setUp gives it every view its mode code touches. The tests wire the
 * check-box and scheduler-toggle listeners, which change currentMode, the visibility of the
 * parameter groups, the daylight slider's range and title, and whether the scheduler can be turned
 * on. collectPresetFromUi then copies the name and slider values into the preset, and turning the
 * scheduler off must bring back the mode it replaced.
 */
package com.philips.lighting.mini300led.gui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.Weekday;
import app.core.DaylightCheckedListener;
import app.core.FloatingActionButton;
import app.core.OccupancyCheckedListener;
import app.core.PresetMode;
import app.core.ProgressSlider;
import app.core.ScheduleDayAdapter;
import app.core.SchedulerToggleListener;
import app.core.Task;
import app.core.ToggleSwitch;

/** The preset editor's mode rules, run on the views its binder would hand it (the binder stops on a hidden string). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PresetFragmentModeTest {
    /** The editor without its view binding (its binder stops on a hidden string); the test hands it the views. */
    public static class UnboundPresetFragment extends PresetFragment {
        /**
         * Returning null keeps the fragment without a view when it is added; all views come from
         * setUp.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return null;
        }
    }

    private PresetFragment fragment;

    @Before
    public void setUp() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = host;
        fragment = new UnboundPresetFragment();
        // commitNow attaches the fragment to its activity at once, before any test runs.
        host.getFragmentManager().beginTransaction().add(fragment, "preset").commitNow();
        // The group views share a root layout that is never shown; the tests read only their
        // visibility.
        LinearLayout root = new LinearLayout(context);
        fragment.mFixedDimmingLevelParent = add(root, new LinearLayout(context));
        fragment.mPIRDimmingLevelParent = add(root, new LinearLayout(context));
        fragment.mDLSLightLevelParent = add(root, new LinearLayout(context));
        fragment.mSensorParamsParent = add(root, new LinearLayout(context));
        fragment.mModeSelectorParent = add(root, new LinearLayout(context));
        fragment.mSchedulerContent = add(root, new LinearLayout(context));
        fragment.mSchedulerParent = add(root, new RelativeLayout(context));
        fragment.mScrollView = new ScrollView(context);
        fragment.mSchedulerToggleButton = new ToggleSwitch(context, null);
        fragment.daylightCheckBox = new CheckBox(context);
        fragment.occupancyCheckBox = new CheckBox(context);
        fragment.dlsLightLevelTitle = new TextView(context);
        fragment.mPresetName = new EditText(context);
        fragment.mFixedDimmingLevelSeekBar = new ProgressSlider(context, null);
        fragment.mDLSLightLevelSeekBar = new ProgressSlider(context, null);
        fragment.mPIROccupiedLevelSeekBar = new ProgressSlider(context, null);
        fragment.mPIRNonOccupiedSeekBar = new ProgressSlider(context, null);
        fragment.mSensorDelayTimeSeekBar = new ProgressSlider(context, null);
        fragment.mSensorFadeInTimeSeekBar = new ProgressSlider(context, null);
        fragment.mSensorFadeOutTimeSeekBar = new ProgressSlider(context, null);
        // ScheduleRegistry.schedules is static, so entries left by another test are cleared here.
        PresetFragment.ScheduleRegistry.schedules.clear();
    }

    /**
     * Adds view to root and returns it with its own type, so each field is set and attached in one
     * line.
     */
    private static <V extends View> V add(LinearLayout root, V view) {
        root.addView(view);
        return view;
    }

    @Test
    public void checkboxesPickTheModeAndTheCollectedPresetCarriesItWithTheSliderValues() {
        // The listeners are attached here, so the setChecked calls below run the fragment's mode
        // logic.
        fragment.daylightCheckBox.setOnCheckedChangeListener(new DaylightCheckedListener(fragment));
        fragment.occupancyCheckBox.setOnCheckedChangeListener(new OccupancyCheckedListener(fragment));

        // Checking a box runs its listener synchronously, so the mode and visibility can be read
        // right after.
        fragment.occupancyCheckBox.setChecked(true);
        assertEquals(PresetMode.OCCUPANCY, fragment.currentMode);
        assertEquals(View.VISIBLE, fragment.mSensorParamsParent.getVisibility());
        assertEquals(View.GONE, fragment.mFixedDimmingLevelParent.getVisibility());

        // With both boxes checked the mode combines them, the daylight slider's range drops to 400
        // and the scheduler toggle is disabled.
        fragment.daylightCheckBox.setChecked(true);
        assertEquals(PresetMode.DAYLIGHT_OCCUPANCY, fragment.currentMode);
        assertEquals(400, fragment.mDLSLightLevelSeekBar.getMax());
        assertEquals("Daylight threshold", fragment.dlsLightLevelTitle.getText().toString());
        assertFalse(fragment.mSchedulerToggleButton.isEnabled());

        // Clearing occupancy keeps daylight: the range goes back to 900, the sensor group is
        // hidden and the scheduler toggle is enabled again.
        fragment.occupancyCheckBox.setChecked(false);
        assertEquals(PresetMode.DAYLIGHT, fragment.currentMode);
        assertEquals(900, fragment.mDLSLightLevelSeekBar.getMax());
        assertEquals(View.GONE, fragment.mSensorParamsParent.getVisibility());
        assertTrue(fragment.mSchedulerToggleButton.isEnabled());

        // The name has spaces on both sides to show that collectPresetFromUi trims it.
        fragment.mPresetName.setText(" Hall ");
        fragment.mFixedDimmingLevelSeekBar.setProgress(11);
        // 500 is set only after the range is back at 900.
        fragment.mDLSLightLevelSeekBar.setProgress(500);
        fragment.mPIROccupiedLevelSeekBar.setProgress(33);
        fragment.mPIRNonOccupiedSeekBar.setProgress(22);
        fragment.mSensorDelayTimeSeekBar.setProgress(44);
        fragment.mSensorFadeInTimeSeekBar.setProgress(55);
        fragment.mSensorFadeOutTimeSeekBar.setProgress(66);
        // Every slider is copied, including the fixed and occupancy levels even though the mode is
        // DAYLIGHT, and the collected preset's timestamp is -1.
        fragment.collectPresetFromUi();
        assertEquals("Hall", fragment.preset.name);
        assertEquals(PresetMode.DAYLIGHT, fragment.preset.mode);
        assertEquals(-1L, fragment.preset.timestamp);
        assertEquals(11, fragment.preset.fixedDimmingLevel);
        assertEquals(500, fragment.preset.dlsLightLevel);
        assertEquals(33, fragment.preset.pirOccupiedLevel);
        assertEquals(22, fragment.preset.pirNonOccupiedLevel);
        assertEquals(44, fragment.preset.sensorDelayTime);
        assertEquals(55, fragment.preset.sensorFadeInTime);
        assertEquals(66, fragment.preset.sensorFadeOutTime);
    }

    @Test
    public void schedulerOnShowsTheDayPagesAndTurningItOffRestoresTheMode() {
        // The day-page adapter is built with null, and its list of pages is filled by hand below.
        fragment.scheduleAdapter = new ScheduleDayAdapter(null);
        for (int i = 0; i < 7; i++) {
            // Page i gets Weekday.values()[(i + 1) % 7], so page 0 gets the weekday of ordinal 1
            // and page 6 wraps round to ordinal 0. Every page starts with an empty task list and
            // shares the fragment's scheduleListener.
            ScheduleOfTheDayFragment day = ScheduleOfTheDayFragment.newInstance(i, Weekday.values()[(i + 1) % 7],
                    new ArrayList<Task>(), fragment.scheduleListener);
            // The page's views are given by hand, since no page is inflated.
            day.schedulesParent = new LinearLayout(RuntimeEnvironment.getApplication());
            day.addSchedule = new FloatingActionButton(RuntimeEnvironment.getApplication(), null);
            fragment.scheduleAdapter.fragments.add(day);
        }
        // DAYLIGHT is the mode the scheduler replaces, so turning the scheduler off must bring it
        // back.
        fragment.currentMode = PresetMode.DAYLIGHT;
        fragment.mSchedulerToggleButton.setOnCheckedChangeListener(new SchedulerToggleListener(fragment));

        // Turning the scheduler on switches to SCHEDULER, shows the day pages and hides the fixed
        // level; the daylight range is 900 and the toggle stays enabled.
        fragment.mSchedulerToggleButton.setChecked(true);
        assertEquals(PresetMode.SCHEDULER, fragment.currentMode);
        assertEquals(View.VISIBLE, fragment.mSchedulerContent.getVisibility());
        assertEquals(View.GONE, fragment.mFixedDimmingLevelParent.getVisibility());
        assertEquals(900, fragment.mDLSLightLevelSeekBar.getMax());
        assertTrue(fragment.mSchedulerToggleButton.isEnabled());

        // Turning it off again restores DAYLIGHT and shows its daylight level group.
        fragment.mSchedulerToggleButton.setChecked(false);
        assertEquals(PresetMode.DAYLIGHT, fragment.currentMode);
        assertEquals(View.VISIBLE, fragment.mDLSLightLevelParent.getVisibility());
    }
}
