/*
 * Checks the day frame from PacketCodec.encode. It is 33 bytes: the weekday's ordinal first, then
 * eight four-byte entries of start hour, start minute, mode ordinal and level, with zeros filling
 * unused entries.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PacketCodecTest {

    private static Task task(int hour, int minute, ItemPhase kind, int level) {
        Task task = new Task();
        task.startHour = hour;
        task.startMinute = minute;
        task.dimmingMode = kind;
        task.dimmingLevel = level;
        return task;
    }

    @Test
    public void encodeWritesDayThenEightZeroPaddedEntries() {
        byte[] frame = PacketCodec.encode(Arrays.asList(task(0, 0, ItemPhase.FIXED, 50), task(18, 30, ItemPhase.DLS, 80)),
                Weekday.MONDAY);
        // Two tasks fill bytes 1 to 8. Bytes 9 to 32 are the six unused entries and stay 0, and
        // the first task's 0:00 start leaves bytes 1 and 2 at 0 too.
        byte[] expected = new byte[33];
        expected[0] = (byte) Weekday.MONDAY.ordinal();
        expected[3] = (byte) ItemPhase.FIXED.ordinal();
        expected[4] = 50;
        expected[5] = 18;
        expected[6] = 30;
        expected[7] = (byte) ItemPhase.DLS.ordinal();
        expected[8] = 80;
        assertArrayEquals(expected, frame);
    }

    @Test
    public void encodeKeepsOnlyEightEntries() {
        Task[] tasks = new Task[9];
        for (int i = 0; i < tasks.length; i++) {
            // The tasks start at hours 1 to 9, so the hour in the last entry tells which task was
            // kept: bytes 29 to 32 hold hour 8, and the ninth task is dropped.
            tasks[i] = task(i + 1, 0, ItemPhase.PIR, 10);
        }
        byte[] frame = PacketCodec.encode(Arrays.asList(tasks), Weekday.DEFAULT);
        assertArrayEquals(new byte[]{8, 0, (byte) ItemPhase.PIR.ordinal(), 10}, Arrays.copyOfRange(frame, 29, 33));
        assertEquals(33, frame.length);
        // DEFAULT is written as 7 in the day byte.
        assertEquals(7, frame[0]);
    }
}
