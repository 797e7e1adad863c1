/*
 * Checks Task ordering: compareTo orders by start hour, then minute. As a side effect it writes
 * the later task's start into the earlier task's end time, so comparing also links consecutive
 * entries.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskTest {

    private static Task task(int hour, int minute) {
        Task task = new Task();
        task.startHour = hour;
        task.startMinute = minute;
        return task;
    }

    @Test
    public void laterEntryEndsTheEarlierOneAtItsStart() {
        Task night = task(0, 0);
        Task morning = task(6, 15);
        // morning starts later, so the result is 1, and night, the argument, gets morning's 6:15
        // as its end.
        assertEquals(1, morning.compareTo(night));
        assertEquals(6, night.endHour);
        assertEquals(15, night.endMinute);
        // Called the other way round, the result is -1 and morning's end stays at 0.
        assertEquals(-1, night.compareTo(morning));
        assertEquals(0, morning.endHour);
    }

    @Test
    public void sortsByHourThenMinuteAndEqualStartsCompareEqual() {
        Task evening = task(18, 30);
        Task early = task(18, 5);
        Task night = task(0, 0);
        List<Task> day = new ArrayList<>();
        Collections.addAll(day, evening, night, early);
        Collections.sort(day);
        assertSame(night, day.get(0));
        assertSame(early, day.get(1));
        assertSame(evening, day.get(2));
        Task same = task(18, 5);
        // Equal starts give 0 and write no end time, so early keeps end hour 0.
        assertEquals(0, same.compareTo(early));
        assertEquals(0, early.endHour);
    }
}
