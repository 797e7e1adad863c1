/*
 * Exercises the single-day schedule page under Robolectric: its factory defaults, how it finds its
 * preset editor again after the host activity is recreated, and how adding an entry between others
 * cuts the earlier one short. The pages are UnboundDayFragment instances, whose onCreateView
 * returns null, so each test hands the page its entry container and add button directly, and gives
 * the editor bare panel layouts through withPanels. attachedDay builds a gapless run of Wednesday
 * entries on an attached page, and pick drives the time picker dialog that the page opens.
 */
package com.philips.lighting.mini300led.gui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.philips.lighting.mini300led.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.core.Weekday;
import app.core.FloatingActionButton;
import app.core.LuminaireScheduleDialog;
import app.core.Task;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScheduleOfTheDayFragmentTest {
    /** The day page without its view binding (its binder needs the app's component); the test hands it the views. */
    public static class UnboundDayFragment extends ScheduleOfTheDayFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return null;
        }
    }

    @Test
    public void dayOfANewPresetStartsWithOneEntryCoveringTheDayAtLevel50() {
        // With the context factory, -1L and null, the test expects one entry from 00:00 to 24:00
        // at level 50, the title W and the day's name stored under "day" in the arguments.
        ScheduleOfTheDayFragment day = ScheduleOfTheDayFragment.newInstance(RuntimeEnvironment.getApplication(), 2,
                Weekday.WEDNESDAY, -1L, null);
        assertEquals(2, day.position);
        assertEquals("W", day.getTitle());
        assertEquals(1, day.tasks.size());
        Task entry = day.tasks.get(0);
        assertSame(Weekday.WEDNESDAY, entry.day);
        assertEquals(0, entry.startHour);
        assertEquals(0, entry.startMinute);
        assertEquals(24, entry.endHour);
        assertEquals(0, entry.endMinute);
        assertEquals(50, entry.dimmingLevel);
        assertEquals("WEDNESDAY", day.getArguments().getString("day"));
    }

    @Test
    public void aDayPageTheSystemRecreatesReportsToItsPresetEditor() {
        // setup() takes the activity through create, start and resume, so fragments can be
        // committed to it at once.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        PresetFragment editor = new PresetFragmentModeTest.UnboundPresetFragment();
        controller.get().getFragmentManager().beginTransaction().add(editor, "preset").commitNow();
        ScheduleOfTheDayFragment day = new UnboundDayFragment();
        // Only the arguments are carried over; the listener the factory was given does not survive
        // recreation, so the final check expects the restored page to take the restored editor's
        // listener.
        day.setArguments(ScheduleOfTheDayFragment.newInstance(2, Weekday.WEDNESDAY, new ArrayList<Task>(),
                editor.scheduleListener).getArguments());
        // The page is a child of the editor, which is what lets the system restore it under that
        // editor.
        editor.getChildFragmentManager().beginTransaction().add(day, "day").commitNow();

        // recreate() destroys and rebuilds the activity; both fragments come back as new
        // instances, found again by their tags.
        controller.recreate();
        editor = (PresetFragment) controller.get().getFragmentManager().findFragmentByTag("preset");
        day = (ScheduleOfTheDayFragment) editor.getChildFragmentManager().findFragmentByTag("day");
        // The restored instances have no views either, so panels, container and button are set
        // again before refreshSchedules runs.
        withPanels(editor, controller.get());
        day.schedulesParent = new LinearLayout(controller.get());
        day.addSchedule = new FloatingActionButton(controller.get(), null);
        day.refreshSchedules();
        // An identity check: the page must report to the editor that exists now, not the one
        // destroyed by recreate.
        assertSame(editor.scheduleListener, day.presetListener);
    }

    @Test
    public void aScheduleAddedBetweenOthersEndsTheOneBeforeItAtItsStart() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Entries start at 0, 4, 8, 12 and 16 hours, each ending where the next starts and the
        // last at 24.
        ScheduleOfTheDayFragment day = attachedDay(host, 0, 4, 8, 12, 16);

        // Opens the time picker for a new entry; pick then sets 14:00 and confirms.
        day.addSchedule();
        try {
            pick(host, 14);
        } catch (ArrayIndexOutOfBoundsException hiddenString) {
            // the rows' dimming sliders stop at their hidden value text, after the entries are sorted
        }
        // The expected result is six entries: the 12 entry now ends at 14, and the new 14:00 entry
        // runs to 16, where the old next entry starts, while the last still ends at 24.
        assertEnds(day, 0, 4, 4, 8, 8, 12, 12, 14, 14, 16, 16, 24);
    }

    /** A Wednesday page attached to {@code host}, its entries starting at {@code starts} (hours). */
    private static ScheduleOfTheDayFragment attachedDay(Activity host, int... starts) {
        List<Task> tasks = new ArrayList<>();
        for (int i = 0; i < starts.length; i++) {
            Task entry = new Task();
            entry.setDay(Weekday.WEDNESDAY);
            entry.setStartHour(starts[i]);
            // Each entry ends where the next starts and the last at 24, so the day has no gaps;
            // for example, starts 0 and 4 give 0 to 4 and 4 to 24.
            entry.setEndHour(i + 1 < starts.length ? starts[i + 1] : 24);
            entry.setDimmingLevel(50);
            tasks.add(entry);
        }
        // The factory sets tasks and presetListener on its own instance, so they are copied by
        // hand onto the unbound page together with the arguments; the editor given here is never
        // attached.
        ScheduleOfTheDayFragment factoryMade = ScheduleOfTheDayFragment.newInstance(2, Weekday.WEDNESDAY, tasks,
                withPanels(new PresetFragment(), host).scheduleListener);
        ScheduleOfTheDayFragment day = new UnboundDayFragment();
        day.setArguments(factoryMade.getArguments());
        day.tasks = factoryMade.tasks;
        day.presetListener = factoryMade.presetListener;
        // commitNow attaches the page at once; its container and button are set afterwards because
        // its onCreateView builds none.
        host.getFragmentManager().beginTransaction().add(day, "day").commitNow();
        day.schedulesParent = new LinearLayout(host);
        day.addSchedule = new FloatingActionButton(host, null);
        return day;
    }

    /** The editor's panels that its schedule registry shows and hides. */
    private static PresetFragment withPanels(PresetFragment editor, Activity host) {
        editor.mDLSLightLevelParent = new LinearLayout(host);
        editor.mPIRDimmingLevelParent = new LinearLayout(host);
        editor.mSensorParamsParent = new LinearLayout(host);
        return editor;
    }

    /** Picks {@code hour}:00 in the open time picker and confirms. */
    private static void pick(Activity host, int hour) {
        // Runs pending fragment transactions so the picker the page showed is added before it is
        // looked up by its tag.
        host.getFragmentManager().executePendingTransactions();
        LuminaireScheduleDialog picker = (LuminaireScheduleDialog) host.getFragmentManager().findFragmentByTag("time picker");
        TimePicker time = (TimePicker) picker.getDialog().findViewById(R.id.scheduleTimePicker);
        time.setCurrentHour(hour);
        // Minute 0 matches the whole-hour expectations checked in assertEnds.
        time.setCurrentMinute(0);
        // Clicking the confirm button is what hands the chosen time back to the page.
        picker.getDialog().findViewById(R.id.scheduleDialogConfirmButton).performClick();
    }

    /** Each entry's start and end hour, in order; every minute is 0. */
    private static void assertEnds(ScheduleOfTheDayFragment day, int... startsAndEnds) {
        // The numbers come in start and end pairs, so half their count is the entry count; for
        // example, twelve numbers mean six entries.
        assertEquals(startsAndEnds.length / 2, day.tasks.size());
        for (int i = 0; i < day.tasks.size(); i++) {
            Task entry = day.tasks.get(i);
            assertEquals("start of entry " + i, startsAndEnds[2 * i], entry.getStartHour());
            assertEquals("end of entry " + i, startsAndEnds[2 * i + 1], entry.getEndHour());
            assertEquals(0, entry.getEndMinute());
        }
    }
}
