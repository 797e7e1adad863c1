package com.philips.lighting.mini300led.gui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.BlockType;
import app.core.Task;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScheduleOfTheDayFragmentTest {

    @Test
    public void dayOfANewPresetStartsWithOneEntryCoveringTheDayAtLevel50() {
        ScheduleOfTheDayFragment day = ScheduleOfTheDayFragment.newInstance(RuntimeEnvironment.getApplication(), 2,
                BlockType.WEDNESDAY, -1L, null);
        assertEquals(2, day.position);
        assertEquals("W", day.getTitle());
        assertEquals(1, day.tasks.size());
        Task entry = day.tasks.get(0);
        assertSame(BlockType.WEDNESDAY, entry.mode);
        assertEquals(0, entry.group);
        assertEquals(0, entry.order);
        assertEquals(24, entry.lastGroup);
        assertEquals(0, entry.rank);
        assertEquals(50, entry.lastRank);
        assertEquals("WEDNESDAY", day.getArguments().getString("day"));
    }
}
