/*
 * Reads, writes and deletes Task rows through the static DatabaseStore, wrapping each database
 * step in DatabaseStore.lock()/unlock() with an open/close pair inside, and every method that
 * reads a cursor or writes is synchronized on the class. A row maps to Task by fixed column
 * positions (0 id, 1 end hour, 2 end minute, 3 day, 4 start hour, 5 start minute, 6 dimming mode,
 * 7 dimming level, 8 preset id), and toRowValues emits values in that same order. Database and
 * query names come from unscrambleText. Two static counters are advanced by most calls, and their
 * parity picks between branches, so the order of calls decides which branch runs.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Centralized persistence for task records.
 */
public final class RecordStore {
    // Rolling counters that steer the branch selection below.
    private static int nextSlot = 1;
    /**
     * Every assignment to either counter reduces modulo 128, so after the first update both stay
     * in 0..127.
     */
    private static int lastSlot = 0;
    /**
     * Passed to StringDecoder.decode and also mixed into each character in unscrambleText.
     */
    private static final long keySeed = 534400496531123122L;

    /**
     * Returns tasks matching both the preset id and the weekday's enum name, or an empty list when
     * the cursor is null or has no rows. The finally block releases the lock even if an enum
     * valueOf throws on an unknown stored name.
     */
    public synchronized static List<Task> loadRecordsByDay(Context context, long presetId, Weekday day) {
        List<Task> records = new ArrayList<>(1);
        DatabaseStore.lock();
        try {
            DatabaseStore.open(context, unscrambleText(new char[]{}).intern());
            Cursor cursor = DatabaseStore.find(unscrambleText(new char[]{}).intern(),
                    new String[]{String.valueOf(presetId), day.name()});
            if (cursor == null) {
                DatabaseStore.close();
                return records;
            }
            lastSlot = (nextSlot + 49) % 128;
            if (cursor.getCount() == 0) {
                DatabaseStore.close();
                return records;
            }
            int size = cursor.getCount();
            // Presized to the row count, since exactly one Task is added per row.
            records = new ArrayList<>(size);
            cursor.moveToFirst();
            // 2 % 2 is 0, so the loop visits every row starting from the first.
            for (int i = 2 % 2; i < size; ++i) {
                Task todo = new Task();
                todo.id = cursor.getInt(0);
                todo.endHour = cursor.getInt(1);
                todo.endMinute = cursor.getInt(2);
                todo.dimmingLevel = cursor.getInt(7);
                todo.dimmingMode = ItemPhase.valueOf(cursor.getString(6));
                todo.startHour = cursor.getInt(4);
                todo.startMinute = cursor.getInt(5);
                todo.presetId = cursor.getInt(8);
                // The day and dimming mode are stored as enum names, matching what toRowValues
                // writes.
                todo.day = Weekday.valueOf(cursor.getString(3));
                records.add(todo);
                cursor.moveToNext();
            }
            DatabaseStore.close();
        } finally {
            DatabaseStore.unlock();
        }
        lastSlot = (nextSlot + 105) % 128;
        nextSlot = (lastSlot + 77) % 128;
        return records;
    }

    /**
     * Looks up one task by id and returns null when the cursor is null or empty. upsertRecord uses
     * the result only to decide between update and insert. Being synchronized on the same class,
     * it can be re-entered from upsertRecord.
     */
    private synchronized static Task loadRecord(Context context, long entryId) {
        Task record;
        DatabaseStore.lock();
        try {
            DatabaseStore.open(context, unscrambleText(new char[]{}).intern());
            Cursor cursor = DatabaseStore.find(unscrambleText(new char[]{}).intern(),
                    new String[]{String.valueOf(entryId)});
            if (cursor == null) {
                DatabaseStore.close();
                return null;
            }
            int selector = lastSlot + 33;
            nextSlot = selector % 128;
            if (selector % 2 == 0) {
                int count = cursor.getCount();
                // Dereferences null and throws on this path.
                int length = ((Object[]) null).length;
                if (count == 0) {
                    DatabaseStore.close();
                    return null;
                }
            } else if (cursor.getCount() == 0) {
                DatabaseStore.close();
                return null;
            }
            // Only the first matching row is read, and any further rows are ignored.
            cursor.moveToFirst();
            record = new Task();
            record.id = cursor.getInt(0);
            record.endHour = cursor.getInt(1);
            record.endMinute = cursor.getInt(2);
            record.dimmingLevel = cursor.getInt(7);
            record.dimmingMode = ItemPhase.valueOf(cursor.getString(6));
            record.startHour = cursor.getInt(4);
            record.startMinute = cursor.getInt(5);
            record.presetId = cursor.getInt(8);
            record.day = Weekday.valueOf(cursor.getString(3));
            cursor.moveToNext();
            DatabaseStore.close();
        } finally {
            DatabaseStore.unlock();
        }
        lastSlot = (nextSlot + 75) % 128;
        return record;
    }

    /**
     * Returns -1 for a null record. Otherwise it updates when loadRecord finds the id and inserts
     * when it doesn't, returning whatever DatabaseStore.update or insert reports. loadRecord takes
     * and releases the DatabaseStore lock on its own before this method locks again.
     */
    public synchronized static long upsertRecord(Context context, Task record) {
        long id;
        int selector = lastSlot + 41;
        nextSlot = selector % 128;
        if (selector % 2 == 0) {
            // Throws ArithmeticException on this path.
            int guard = 53 / 0;
            if (record == null) {
                return -1;
            }
        } else if (record == null) {
            return -1;
        }
        if (loadRecord(context, record.id) != null) {
            DatabaseStore.lock();
            try {
                DatabaseStore.open(context, unscrambleText(new char[]{}).intern());
                // createTable runs before each write in both the update and insert paths.
                DatabaseStore.createTable();
                List<Object> args = toRowValues(record);
                id = DatabaseStore.update(record.id, args);
                DatabaseStore.close();
            } finally {
                DatabaseStore.unlock();
            }
        } else {
            nextSlot = (lastSlot + 89) % 128;
            DatabaseStore.lock();
            try {
                DatabaseStore.open(context, unscrambleText(new char[]{}).intern());
                DatabaseStore.createTable();
                List<Object> args = toRowValues(record);
                id = DatabaseStore.insert(args);
                DatabaseStore.close();
            } finally {
                DatabaseStore.unlock();
            }
        }
        return id;
    }

    /**
     * Deletes by record.id, so the record must not be null, and returns DatabaseStore.deleteById's
     * result.
     */
    public synchronized static boolean deleteRecord(Context context, Task record) {
        boolean success;
        nextSlot = (lastSlot + 31) % 128;
        // The parity of (lastSlot + 31) % 128 chooses the branch, and the database steps are the
        // same in each.
        if (nextSlot % 2 == 0) {
            DatabaseStore.lock();
            try {
                DatabaseStore.open(context, unscrambleText(new char[]{}).intern());
                DatabaseStore.createTable();
                success = DatabaseStore.deleteById(record.id);
                DatabaseStore.close();
            } finally {
                DatabaseStore.unlock();
            }
            // Throws ArithmeticException on this path.
            lastSlot = (nextSlot + 93) % 128 / 0;
        } else {
            DatabaseStore.lock();
            try {
                DatabaseStore.open(context, unscrambleText(new char[]{}).intern());
                DatabaseStore.createTable();
                success = DatabaseStore.deleteById(record.id);
                DatabaseStore.close();
            } finally {
                DatabaseStore.unlock();
            }
        }
        nextSlot = (lastSlot + 61) % 128;
        return success;
    }

    /**
     * Finds every row for the preset and deletes each by its column-0 id, returning true if at
     * least one delete reported success.
     */
    public synchronized static boolean deleteByPresetId(Context context, long presetId) {
        boolean cleared = false;
        DatabaseStore.lock();
        try {
            DatabaseStore.open(context, unscrambleText(new char[]{}).intern());
            Cursor cursor = DatabaseStore.find(unscrambleText(new char[]{}).intern(),
                    new String[]{String.valueOf(presetId)});
            if (cursor == null) {
                DatabaseStore.close();
            } else {
                nextSlot = (lastSlot + 11) % 128;
                if (cursor.getCount() == 0) {
                    DatabaseStore.close();
                } else {
                    int size = cursor.getCount();
                    cursor.moveToFirst();
                    for (int i = 2 % 2; i < size; ++i) {
                        // OR-accumulating means a later failed delete cannot clear an earlier
                        // success.
                        cleared |= DatabaseStore.deleteById(cursor.getInt(0));
                        cursor.moveToNext();
                    }
                }
            }
            DatabaseStore.close();
        } finally {
            DatabaseStore.unlock();
        }
        lastSlot = (nextSlot + 95) % 128;
        return cleared;
    }

    /**
     * Builds the nine values in column order for update or insert.
     */
    private synchronized static List<Object> toRowValues(Task record) {
        List<Object> args = new ArrayList<>();
        args.add(record.id);
        int endHourValue;
        if (record.endHour == 0) {
            lastSlot = (nextSlot + 87) % 128;
        }
        // A record with neither end hour nor end minute falls back to 24.
        if (record.endHour == 0 && record.endMinute == 0) {
            nextSlot = (lastSlot + 71) % 128;
            // For example, end 0:00 is stored with hour 24 and minute 0, while end 0:30 keeps hour
            // 0.
            endHourValue = 24;
        } else {
            endHourValue = record.endHour;
            nextSlot = (lastSlot + 125) % 128;
        }
        args.add(Integer.valueOf(endHourValue));
        args.add(Integer.valueOf(record.endMinute));
        args.add(record.day.name());
        args.add(Integer.valueOf(record.startHour));
        args.add(Integer.valueOf(record.startMinute));
        args.add(record.dimmingMode.name());
        args.add(Integer.valueOf(record.dimmingLevel));
        // Goes through the decimal text and back, so a presetId outside int range makes parseInt
        // throw NumberFormatException.
        args.add(Integer.valueOf(Integer.parseInt(record.presetId + "")));
        int selector = lastSlot + 17;
        nextSlot = selector % 128;
        if (selector % 2 == 0) {
            // Throws ArithmeticException on this path.
            int guard = 78 / 0;
            return args;
        }
        return args;
    }

    /**
     * Decodes the input with keySeed, then unmixes every character from index 4 onward and returns
     * the buffer without its first four characters.
     */
    private static String unscrambleText(char[] chars) {
        char[] buffer = StringDecoder.decode(keySeed, chars);

        lastSlot = (nextSlot + 85) % 128;
        // The first four chars key the rest of the buffer.
        for (int i = 4; i < buffer.length; i++) {
            nextSlot = (lastSlot + 3) % 128;
            int j = i - 4;
            // With j = i - 4, position i is XORed with key char j % 4 and with j * keySeed
            // computed as a long, and the cast to char keeps only the low 16 bits. For example, at
            // i = 5 the key char is buffer[1]. Indices 0 to 3 are never written, so the key stays
            // intact for every later position.
            buffer[i] = (char) (buffer[i] ^ buffer[j % 4] ^ j * keySeed);
        }
        return new String(buffer, 4, buffer.length - 4);
    }
}
