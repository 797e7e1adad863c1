/*
 * Schedule entry for a preset: a day, start and end times, a dimming mode and level, and ids
 * linking it to a preset. Natural ordering goes through compareStart, so sorting a list of tasks
 * can rewrite end times as a side effect. Task.ThreadMode exposes one scheduler, built when that
 * class initialises, that posts work to the Android main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import rx.Scheduler;

import java.io.Serializable;

/**
 * Sorted by start hour, then start minute. equals and hashCode stay identity-based, so tasks that compare as 0
 * are still distinct in hash collections.
 */
public final class Task implements Comparable, Serializable {

    public static final class ThreadMode {
        /**
         * Uses HandlerScheduler around a Handler on the main looper, so anything scheduled on it
         * runs on the main thread.
         */
        public static final Scheduler mainScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }

    public Weekday day;
    public int startMinute;
    public String key;
    public ItemPhase dimmingMode;
    public int startHour;
    public long presetId;
    public int endMinute;
    public int endHour;
    public int dimmingLevel;
    public long id;

    /**
     * Has side effects: when this task starts later, the other task's end hour and minute are
     * overwritten with this task's start hour and minute.
     */
    public final int compareStart(Task task) {
        // Example: this task at 9:30 against one at 8:45 sets the other's end to 9:30 and returns
        // 1.
        if (startHour > task.startHour) {
            task.endHour = startHour;
            task.endMinute = startMinute;
            return 1;
        } else if (startHour != task.startHour) {
            return -1;
        } else {
            if (startMinute > task.startMinute) {
                task.endHour = startHour;
                task.endMinute = startMinute;
                return 1;
            }
            // Example: this task at 8:15 against one at 8:40 returns -1 and leaves both tasks
            // unchanged; an earlier start never modifies the other task.
            return startMinute == task.startMinute ? 0 : -1;
        }
    }

    public Task() {
        // The id starts at -1 rather than 0; times and dimming level keep Java's default of 0.
        id = -1;
        day = Weekday.DEFAULT;
        dimmingMode = ItemPhase.IDLE;
        key = "";
    }

    public Weekday getDay() { return day; }
    public void setDay(Weekday day) { this.day = day; }
    public int getStartHour() { return startHour; }
    public void setStartHour(int hour) { startHour = hour; }
    public int getStartMinute() { return startMinute; }
    public void setStartMinute(int minute) { startMinute = minute; }
    public int getEndHour() { return endHour; }
    public void setEndHour(int hour) { endHour = hour; }
    public int getEndMinute() { return endMinute; }
    public void setEndMinute(int minute) { endMinute = minute; }
    public ItemPhase getMode() { return dimmingMode; }
    public void setMode(ItemPhase phase) { dimmingMode = phase; }
    public int getDimmingLevel() { return dimmingLevel; }
    public void setDimmingLevel(int level) { dimmingLevel = level; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public long getId() { return id; }
    public void setId(long taskId) { id = taskId; }
    public void setPresetId(long presetId) { this.presetId = presetId; }

    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    @Override
    public final int compareTo(Object obj) {
        // Casts without a check, so comparing against a non-Task throws ClassCastException.
        return compareStart((Task) obj);
    }
}
