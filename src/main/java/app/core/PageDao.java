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
        preset.type = PageState.valueOf(cursor.getString(2));
        preset.height = cursor.getInt(3);
        preset.width = cursor.getInt(4);
        preset.depth = cursor.getInt(5);
        preset.rowIndex = cursor.getInt(6);
        preset.columnIndex = cursor.getInt(7);
        preset.pageIndex = cursor.getInt(8);
        preset.channel = cursor.getInt(9);
        return preset;
    }

    private static List<Object> toRowValues(LightPreset preset) {
        List<Object> args = new ArrayList<>();
        args.add(preset.timestamp);
        args.add(preset.name);
        args.add(preset.type.name());
        args.add(Integer.valueOf(preset.height));
        args.add(Integer.valueOf(preset.width));
        args.add(Integer.valueOf(preset.depth));
        args.add(Integer.valueOf(preset.rowIndex));
        args.add(Integer.valueOf(preset.columnIndex));
        args.add(Integer.valueOf(preset.pageIndex));
        args.add(Integer.valueOf(preset.channel));
        return args;
    }
}
