package app.core;

import android.os.Handler;
import android.os.Looper;
import rx.Scheduler;

import java.io.Serializable;

/**
 * Sorted by group, then order. equals and hashCode stay identity-based, so tasks that compare as 0
 * are still distinct in hash collections.
 */
public final class Task implements Comparable, Serializable {

    public static final class ThreadMode {
        public static final Scheduler mainScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }

    public BlockType mode;
    public int order;
    public String label;
    public ItemPhase kind;
    public int group;
    public long deadline;
    public int rank;
    public int lastGroup;
    public int lastRank;
    public long id;

    /**
     * Has side effects: when this task ranks higher, the other task's lastGroup and rank are
     * overwritten with this task's group and order.
     */
    public final int compareRank(Task task) {
        if (group > task.group) {
            task.lastGroup = group;
            task.rank = order;
            return 1;
        } else if (group != task.group) {
            return -1;
        } else {
            if (order > task.order) {
                task.lastGroup = group;
                task.rank = order;
                return 1;
            }
            return order == task.order ? 0 : -1;
        }
    }

    public Task() {
        id = -1;
        mode = BlockType.DEFAULT;
        kind = ItemPhase.IDLE;
        label = "";
    }

    // The schedule-entry names of the day editor (ConfigItem): day = mode, start = group:order, end = lastGroup:rank,
    // dimming mode = kind, dimming level = lastRank, row key = label, preset = deadline.
    public BlockType getDay() { return mode; }
    public void setDay(BlockType day) { mode = day; }
    public int getStartHour() { return group; }
    public void setStartHour(int hour) { group = hour; }
    public int getStartMinute() { return order; }
    public void setStartMinute(int minute) { order = minute; }
    public int getEndHour() { return lastGroup; }
    public void setEndHour(int hour) { lastGroup = hour; }
    public int getEndMinute() { return rank; }
    public void setEndMinute(int minute) { rank = minute; }
    public ItemPhase getMode() { return kind; }
    public void setMode(ItemPhase phase) { kind = phase; }
    public int getDimmingLevel() { return lastRank; }
    public void setDimmingLevel(int level) { lastRank = level; }
    public String getKey() { return label; }
    public void setKey(String key) { label = key; }
    public long getId() { return id; }
    public void setId(long taskId) { id = taskId; }
    public void setPresetId(long presetId) { deadline = presetId; }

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
        return compareRank((Task) obj);
    }
}
