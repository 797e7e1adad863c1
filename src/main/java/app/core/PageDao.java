/*
 * Static read and write methods for presets. Each one takes the DatabaseStore lock, opens the
 * preset table, runs one query or write, closes the store and releases the lock in a finally
 * block, so the lock is freed even when a step throws. All public methods are also synchronized on
 * PageDao, so no two of them overlap. toPreset and toRowValues share one column order, and a
 * preset's timestamp serves as its row id.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Centralized persistence for presets (the second table of DatabaseStore, columns of the string arrays db_columns_b/db_types_b).
 */
public final class PageDao {

    public synchronized static List<LightPreset> loadAll(Context context) {
        List<LightPreset> presets = new ArrayList<>();
        DatabaseStore.lock();
        try {
            DatabaseStore.open(context, DatabaseStore.presetTableName());
            Cursor cursor = DatabaseStore.queryAll();
            if (cursor != null) {
                // Each pass reads the row the cursor is on before advancing, so the loop counts on
                // queryAll returning the cursor on its first row; a null cursor gives an empty
                // list.
                for (int i = 0; i < cursor.getCount(); ++i) {
                    presets.add(toPreset(cursor));
                    cursor.moveToNext();
                }
            }
            DatabaseStore.close();
        } finally {
            DatabaseStore.unlock();
        }
        return presets;
    }

    public synchronized static LightPreset findById(Context context, long id) {
        return findOne(context, "id = ?", String.valueOf(id));
    }

    public synchronized static LightPreset findByName(Context context, String name) {
        return findOne(context, "name = ?", name);
    }

    /** Stores a new preset, or updates the stored one with the same id (as RecordStore.upsertRecord). */
    public synchronized static long insert(Context context, LightPreset preset) {
        long id;
        // The existence check runs before the lock below is taken, and the class-level
        // synchronization keeps other PageDao calls from changing the table in between. Example:
        // if a row with timestamp 5 is stored, update(5, values) runs; otherwise insert(values)
        // runs, with a list that already starts with 5.
        boolean stored = findById(context, preset.timestamp) != null;
        DatabaseStore.lock();
        try {
            DatabaseStore.open(context, DatabaseStore.presetTableName());
            DatabaseStore.createTable();
            id = stored ? DatabaseStore.update(preset.timestamp, toRowValues(preset)) : DatabaseStore.insert(toRowValues(preset));
            DatabaseStore.close();
        } finally {
            DatabaseStore.unlock();
        }
        return id;
    }

    public synchronized static boolean delete(Context context, LightPreset preset) {
        boolean success;
        DatabaseStore.lock();
        try {
            DatabaseStore.open(context, DatabaseStore.presetTableName());
            DatabaseStore.createTable();
            success = DatabaseStore.deleteById(preset.timestamp);
            DatabaseStore.close();
        } finally {
            DatabaseStore.unlock();
        }
        return success;
    }

    private static LightPreset findOne(Context context, String selection, String value) {
        LightPreset preset = null;
        DatabaseStore.lock();
        try {
            DatabaseStore.open(context, DatabaseStore.presetTableName());
            Cursor cursor = DatabaseStore.find(selection, new String[]{value});
            // Only the row the cursor sits on is read, so when several rows match (the same name,
            // say) one preset comes back; no match or a null cursor gives null.
            if (cursor != null && cursor.getCount() > 0) {
                preset = toPreset(cursor);
            }
            DatabaseStore.close();
        } finally {
            DatabaseStore.unlock();
        }
        return preset;
    }

    private static LightPreset toPreset(Cursor cursor) {
        LightPreset preset = new LightPreset();
        preset.timestamp = cursor.getLong(0);
        preset.name = cursor.getString(1);
        // The mode column holds the enum name, so renaming a PresetMode constant makes valueOf
        // throw IllegalArgumentException for rows stored under the old name.
        preset.mode = PresetMode.valueOf(cursor.getString(2));
        preset.fixedDimmingLevel = cursor.getInt(3);
        preset.dlsLightLevel = cursor.getInt(4);
        preset.pirOccupiedLevel = cursor.getInt(5);
        preset.pirNonOccupiedLevel = cursor.getInt(6);
        preset.sensorDelayTime = cursor.getInt(7);
        preset.sensorFadeInTime = cursor.getInt(8);
        preset.sensorFadeOutTime = cursor.getInt(9);
        return preset;
    }

    private static List<Object> toRowValues(LightPreset preset) {
        List<Object> args = new ArrayList<>();
        // This order must match the column indices read in toPreset: timestamp first at 0,
        // sensorFadeOutTime last at 9.
        args.add(preset.timestamp);
        args.add(preset.name);
        args.add(preset.mode.name());
        args.add(Integer.valueOf(preset.fixedDimmingLevel));
        args.add(Integer.valueOf(preset.dlsLightLevel));
        args.add(Integer.valueOf(preset.pirOccupiedLevel));
        args.add(Integer.valueOf(preset.pirNonOccupiedLevel));
        args.add(Integer.valueOf(preset.sensorDelayTime));
        args.add(Integer.valueOf(preset.sensorFadeInTime));
        args.add(Integer.valueOf(preset.sensorFadeOutTime));
        return args;
    }
}
