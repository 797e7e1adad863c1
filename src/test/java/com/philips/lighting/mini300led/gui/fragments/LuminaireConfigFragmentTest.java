/*
 * Checks which day's schedule the luminaire configuration page reads in scheduler mode. The device
 * entry's clock is set to a Saturday, and the schedule map holds a daylight entry under key 0 and
 * an occupancy entry under key 6. The page's check boxes then show which list attachPresenter
 * took.
 */
package com.philips.lighting.mini300led.gui.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.DeviceEntry;
import app.core.ItemPhase;
import app.core.PresetMode;
import app.core.Task;
import app.core.TimeStamp;
import app.core.SettingsRecord;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LuminaireConfigFragmentTest {
    /** The configuration page of {@code luminaire} (its binder stops on a hidden string; the test hands it the views). */
    private static final class ShownConfigFragment extends LuminaireConfigFragment {
        /**
         * Gives the page its device entry before attachPresenter reads it.
         */
        ShownConfigFragment(DeviceEntry luminaire) {
            presenter = luminaire;
        }
    }

    @Test
    public void onASaturdayTheSchedulerShowsSaturdaysEntry() {
        // No device, profile or store is given; the page works from what is set on state below.
        DeviceEntry luminaire = new DeviceEntry(null, (short) 0, null, null);
        luminaire.state.pageStore = new SettingsRecord();
        luminaire.state.pageStore.state = PresetMode.SCHEDULER;
        luminaire.state.header = new TimeStamp();
        Calendar saturday = Calendar.getInstance();
        // Moves the current date to the Saturday of its week and keeps the time of day.
        saturday.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        luminaire.state.header.timeMillis = saturday.getTimeInMillis();
        // The two keys hold different modes, so the check boxes reveal the chosen key: PIR under 6
        // checks occupancy and leaves daylight clear.
        luminaire.state.schedulesByDay.put(0, day(ItemPhase.DLS));
        luminaire.state.schedulesByDay.put(6, day(ItemPhase.PIR));

        Context context = RuntimeEnvironment.getApplication();
        LuminaireConfigFragment fragment = new ShownConfigFragment(luminaire);
        // The views that attachPresenter writes to are created by hand, since no layout is
        // inflated.
        fragment.luminaireVersionText = new TextView(context);
        fragment.daylightCheckBox = new CheckBox(context);
        fragment.occupancyCheckBox = new CheckBox(context);
        fragment.mFixedDimmingLevelParent = new LinearLayout(context);
        fragment.mPIRDimmingLevelParent = new LinearLayout(context);
        fragment.mDLSLightLevelParent = new LinearLayout(context);
        try {
            fragment.attachPresenter();
        } catch (ArrayIndexOutOfBoundsException hiddenString) {
            // the levels' unit text is hidden; the mode's check boxes are set before it
        }
        // Occupancy checked and daylight clear means Saturday picked the list under key 6.
        assertTrue(fragment.occupancyCheckBox.isChecked());
        assertFalse(fragment.daylightCheckBox.isChecked());
    }

    /** A day of one entry, from 00:00, in {@code mode}. */
    private static List<Task> day(ItemPhase mode) {
        Task entry = new Task();
        entry.dimmingMode = mode;
        List<Task> entries = new ArrayList<>();
        entries.add(entry);
        return entries;
    }
}
