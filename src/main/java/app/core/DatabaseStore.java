/*
 * Keeps one SQLite table at a time in static state and offers create, insert, delete, query and
 * update on it. open stores the context and table name and gets a writable database from
 * DatabaseHelper. Every data method then calls loadColumns, which fills the parallel column-name
 * and column-type arrays from resources by matching the table name, and builds its statement from
 * those arrays. Values are bound by each column's type prefix, so a row list must line up with the
 * columns position for position. close releases the database and clears the name, while lock and
 * unlock wrap a shared ReentrantLock that the data methods never take themselves.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class DatabaseStore {
    /**
     * Set by open and cleared by close; every statement targets this table, and loadColumns
     * matches it by reference to choose the column arrays.
     */
    private static String tableName;
    /**
     * Writable database from DatabaseHelper; while it is null, most data methods return -1, false
     * or null, and createTable and update skip their statement.
     */
    private static SQLiteDatabase database;
    // Counters stepped on every call; some of their states take paths that fail on purpose.
    private static int guardCounter;
    private static int guardParity;
    /**
     * Needed by loadColumns to read the column arrays from the app resources.
     */
    private static Context context;
    /**
     * Inputs to decrypt: key holds the encoded characters and seed is multiplied by each
     * character's position.
     */
    private static long seed;
    private static char[] key;
    /**
     * Parallel arrays: columnTypes[i] is the SQL type of columnNames[i]. Methods refuse to work
     * when the lengths differ or there are no columns, and deleteById and update treat index 0 as
     * the id column.
     */
    private static String[] columnNames;
    private static String[] columnTypes;
    /**
     * Touched only by lock and unlock.
     */
    private static final ReentrantLock mutex;

    static {
        guardCounter = 0;
        guardParity = 1;
        seed = 7596274141714403433L;
        key = new char[]{};
        DatabaseStore.columnNames = null;
        DatabaseStore.columnTypes = null;
        mutex = new ReentrantLock();
        // With guardParity at 1 this gives 28, so guardCounter starts at 28 and the even value
        // skips the branch below.
        int parity = DatabaseStore.guardParity + 27;
        DatabaseStore.guardCounter = parity % 128;
        if (parity % 2 != 0) {
            final int guard = 47 / 0;
        }
    }

    public static void createTable() {
        // Exactly one branch runs loadColumns; for example, guardCounter 86 gives 117, which is
        // odd, so the else branch loads the columns.
        int parity = DatabaseStore.guardCounter + 31;
        DatabaseStore.guardParity = parity % 128;
        if (parity % 2 == 0) {
            loadColumns();
            final int length = DatabaseStore.columnNames.length;
            final int guard = ((Object[]) null).length;
            if (length <= 0) {
                return;
            }
        }
        else {
            loadColumns();
            if (DatabaseStore.columnNames.length <= 0) {
                return;
            }
        }
        // Mismatched arrays would pair a name with the wrong type, so nothing is created.
        if (DatabaseStore.columnNames.length != DatabaseStore.columnTypes.length) {
            return;
        }
        // The statement is built as a prefix, the table name and an opening separator, then each
        // column's name, a separator and its type. The last column ends with a different closing
        // piece, so with three columns the loop adds two and the statement after it adds the
        // third.
        final StringBuilder sb = new StringBuilder();
        final String s = decrypt('\u637f', 0, 28);
        String s2 = sb.append(s.intern()).append(DatabaseStore.tableName).append(decrypt('\0', 28, 1).intern()).toString();
        final int last = DatabaseStore.columnNames.length - 1;
        for (int n2 = 0; n2 < last; n2++) {
            s2 = new StringBuilder().append(s2).append(DatabaseStore.columnNames[n2]).append(decrypt('\0', 29, 1).intern())
                    .append(DatabaseStore.columnTypes[n2]).append(decrypt('\u7e14', 30, 1).intern()).toString();
        }
        final String s9 = new StringBuilder().append(s2).append(DatabaseStore.columnNames[last]).append(decrypt('\0', 29, 1).intern())
                .append(DatabaseStore.columnTypes[last]).append(decrypt('\0', 31, 2).intern()).toString();
        // Without an open database the text is built but never run.
        if (DatabaseStore.database != null) {
            DatabaseStore.database.execSQL(s9.trim());
        }
        parity = DatabaseStore.guardParity + 117;
        DatabaseStore.guardCounter = parity % 128;
        if (parity % 2 != 0) {
            final int guard = ((Object[]) null).length;
        }
    }

    /**
     * Must run before any other call, since it sets the context, table name and database that
     * loadColumns and every statement read. Pass a literal or presetTableName() as the name,
     * because loadColumns compares by reference.
     */
    public static void open(final Context context, final String tableName) {
        int parity = DatabaseStore.guardParity + 21;
        DatabaseStore.guardCounter = parity % 128;
        DatabaseStore.context = context;
        DatabaseStore.tableName = tableName;
        DatabaseStore.database = DatabaseHelper.getInstance(context).getWritableDatabase();
        parity = DatabaseStore.guardParity + 85;
        DatabaseStore.guardCounter = parity % 128;
        if (parity % 2 != 0) {
            final int guard = 12 / 0;
        }
    }

    /**
     * Clears context and tableName only when a database is present; open must be called again
     * before loadColumns can match a table.
     */
    public static void close() {
        int parity = DatabaseStore.guardParity + 25;
        DatabaseStore.guardCounter = parity % 128;
        if (parity % 2 != 0) {
            final SQLiteDatabase current = DatabaseStore.database;
            final int guard = ((Object[]) null).length;
            if (current == null) {
                return;
            }
        }
        else if (DatabaseStore.database == null) {
            return;
        }
        DatabaseStore.database.close();
        DatabaseStore.context = null;
        DatabaseStore.tableName = null;
        parity = DatabaseStore.guardCounter + 81;
        DatabaseStore.guardParity = parity % 128;
    }

    // Picks the column names and types from resources by table name.
    private static void loadColumns() {
        // The == compares references, so it matches only when tableName is the same interned
        // instance as the decoded name, which holds for string literals and presetTableName().
        // When neither branch matches, both arrays keep whatever an earlier call left in them.
        if (DatabaseStore.tableName == decrypt('\0', 33, 7).intern()) {
            final int parity = DatabaseStore.guardCounter + 85;
            DatabaseStore.guardParity = parity % 128;
            DatabaseStore.columnNames = DatabaseStore.context.getResources().getStringArray(R.array.db_columns_a);
            DatabaseStore.columnTypes = DatabaseStore.context.getResources().getStringArray(R.array.db_types_a);
            if (parity % 2 == 0) {
                ((DatabaseStore) null).hashCode();
            }
        }
        // A separate if, not else-if, so this check runs even after the first branch matched.
        if (DatabaseStore.tableName == decrypt('\u27eb', 40, 9).intern()) {
            final int parity = DatabaseStore.guardParity + 79;
            DatabaseStore.guardCounter = parity % 128;
            DatabaseStore.columnNames = DatabaseStore.context.getResources().getStringArray(R.array.db_columns_b);
            DatabaseStore.columnTypes = DatabaseStore.context.getResources().getStringArray(R.array.db_types_b);
            if (parity % 2 != 0) {
                final int guard = 86 / 0;
            }
        }
    }

    /**
     * Binds list entry i to column i, so the list must not be longer than columnNames. Returns -1
     * when the columns are empty or mismatched, or when no database is open.
     */
    public static long insert(final List<Object> list) {
        loadColumns();
        final ContentValues contentValues = new ContentValues();
        if (DatabaseStore.columnNames.length <= 0) {
            return -1L;
        }
        if (DatabaseStore.columnNames.length != DatabaseStore.columnTypes.length) {
            return -1L;
        }
        for (int n2 = 0; n2 < list.size(); n2++) {
            int parity = DatabaseStore.guardParity + 115;
            DatabaseStore.guardCounter = parity % 128;
            final boolean present;
            if (parity % 2 != 0) {
                final Object item = list.get(n2);
                final int guard = 90 / 0;
                present = item != null;
            }
            else {
                present = list.get(n2) != null;
            }
            // A null entry is stored as an empty string rather than SQL NULL, so the column is
            // still written.
            if (!present) {
                contentValues.put(DatabaseStore.columnNames[n2], "");
                parity = DatabaseStore.guardParity + 43;
                DatabaseStore.guardCounter = parity % 128;
                continue;
            }
            // Types are chosen by prefix, checked in order. The first prefix stores the value's
            // toString(); the second stores an Integer unless the type also contains the excluded
            // substring; then come Long and Float. A value whose type matches none is left out,
            // and a value boxed differently from what its column expects throws
            // ClassCastException.
            if (DatabaseStore.columnTypes[n2].startsWith(decrypt('\uc80b', 49, 4).intern())) {
                parity = DatabaseStore.guardParity + 73;
                DatabaseStore.guardCounter = parity % 128;
                contentValues.put(DatabaseStore.columnNames[n2], list.get(n2).toString());
                if (parity % 2 != 0) {
                    final int guard = 99 / 0;
                }
            }
            else if (DatabaseStore.columnTypes[n2].startsWith(decrypt('\uce11', 53, 3).intern())
                    && !DatabaseStore.columnTypes[n2].contains(decrypt('\0', 56, 13).intern())) {
                contentValues.put(DatabaseStore.columnNames[n2], (Integer) list.get(n2));
            }
            else if (DatabaseStore.columnTypes[n2].startsWith(decrypt('\0', 69, 4).intern())) {
                contentValues.put(DatabaseStore.columnNames[n2], (Long) list.get(n2));
            }
            else if (DatabaseStore.columnTypes[n2].startsWith(decrypt('\u7773', 73, 4).intern())) {
                contentValues.put(DatabaseStore.columnNames[n2], (Float) list.get(n2));
            }
        }
        if (DatabaseStore.database != null) {
            DatabaseStore.database.insert(DatabaseStore.tableName, null, contentValues);
            // The returned id is read from column 0 of the first row of a follow-up raw query, not
            // taken from insert's own return value.
            final Cursor rawQuery = DatabaseStore.database.rawQuery(new StringBuilder().append(decrypt('\u3527', 77, 14).intern()).append(DatabaseStore.tableName).append(decrypt('\0', 91, 26).intern()).toString(), null);
            rawQuery.moveToFirst();
            final long rowId = rawQuery.getLong(0);
            rawQuery.close();
            return rowId;
        }
        return -1L;
    }

    /**
     * Deletes by the first column, which must have the integer-type prefix; the where text is the
     * column name, a one-character operator and the raw id. Returns true when at least one row was
     * deleted, and false when none matched, the first column has another type, the columns are
     * invalid or no database is open.
     */
    public static boolean deleteById(final long id) {
        int parity = DatabaseStore.guardParity + 43;
        DatabaseStore.guardCounter = parity % 128;
        loadColumns();
        if (DatabaseStore.columnNames.length > 0 && DatabaseStore.columnNames.length == DatabaseStore.columnTypes.length) {
            if (DatabaseStore.database == null) {
                return false;
            }
            parity = DatabaseStore.guardParity + 117;
            DatabaseStore.guardCounter = parity % 128;
            if (DatabaseStore.columnTypes[0].startsWith(decrypt('\uce11', 53, 3).intern())) {
                final int deleted = DatabaseStore.database.delete(DatabaseStore.tableName, new StringBuilder().append(DatabaseStore.columnNames[0]).append(decrypt('\0', 117, 1).intern()).append(id).toString(), null);
                if (deleted == 0) {
                    parity = DatabaseStore.guardParity + 77;
                    DatabaseStore.guardCounter = parity % 128;
                    if (parity % 2 != 0) {
                        ((DatabaseStore) null).hashCode();
                    }
                    return false;
                }
                parity = DatabaseStore.guardCounter + 15;
                DatabaseStore.guardParity = parity % 128;
                return true;
            }
            return false;
        }
        parity = DatabaseStore.guardCounter + 101;
        DatabaseStore.guardParity = parity % 128;
        if (parity % 2 == 0) {
            final int guard = 90 / 0;
        }
        return false;
    }

    /**
     * Returns a cursor already on the first row, or null for no database, an empty table or an
     * SQLException. Every column in columnNames is selected, and the caller must close a returned
     * cursor.
     */
    public static Cursor queryAll() {
        loadColumns();
        final Cursor query;
        try {
            if (DatabaseStore.database == null) {
                return null;
            }
            query = DatabaseStore.database.query(DatabaseStore.tableName, DatabaseStore.columnNames, null, null, null, null, null);
            // An empty result is closed here so that null can stand for no rows.
            if (!query.moveToFirst()) {
                query.close();
                return null;
            }
        }
        catch (final SQLException ex) {
            return null;
        }
        int parity = DatabaseStore.guardParity + 57;
        DatabaseStore.guardCounter = parity % 128;
        if (parity % 2 != 0) {
            final int guard = ((Object[]) null).length;
        }
        parity = DatabaseStore.guardParity + 89;
        DatabaseStore.guardCounter = parity % 128;
        return query;
    }

    /**
     * Same contract as queryAll; selection and selectionArgs go straight to SQLiteDatabase.query,
     * so placeholders in selection are bound from selectionArgs.
     */
    public static Cursor find(final String selection, final String[] selectionArgs) {
        loadColumns();
        if (DatabaseStore.database == null) {
            final int parity = DatabaseStore.guardCounter + 111;
            DatabaseStore.guardParity = parity % 128;
            return null;
        }
        int parity = DatabaseStore.guardCounter + 77;
        DatabaseStore.guardParity = parity % 128;
        final Cursor query;
        final boolean moveToFirst;
        try {
            query = DatabaseStore.database.query(DatabaseStore.tableName, DatabaseStore.columnNames, selection, selectionArgs, null, null, null);
            moveToFirst = query.moveToFirst();
        }
        catch (final SQLException ex) {
            return null;
        }
        if (parity % 2 == 0) {
            ((DatabaseStore) null).hashCode();
        }
        if (moveToFirst) {
            parity = DatabaseStore.guardCounter + 3;
            DatabaseStore.guardParity = parity % 128;
            if (parity % 2 == 0) {
                ((DatabaseStore) null).hashCode();
            }
            return query;
        }
        query.close();
        parity = DatabaseStore.guardParity + 125;
        DatabaseStore.guardCounter = parity % 128;
        if (parity % 2 != 0) {
            ((DatabaseStore) null).hashCode();
        }
        return null;
    }

    /**
     * Writes list entry i to column i for every column, so the list needs at least as many entries
     * as columnNames. Null entries are skipped and leave those columns unchanged, unlike insert,
     * which writes an empty string.
     */
    public static long update(final Object id, final List<Object> list) {
        int parity = DatabaseStore.guardCounter + 3;
        DatabaseStore.guardParity = parity % 128;
        loadColumns();
        final int length = DatabaseStore.columnNames.length;
        if (parity % 2 == 0) {
            final int guard = 72 / 0;
        }
        if (length > 0 && DatabaseStore.columnNames.length == DatabaseStore.columnTypes.length) {
            final ContentValues contentValues = new ContentValues();
            int n3 = 0;
            while (n3 < DatabaseStore.columnNames.length) {
                if (list.get(n3) != null) {
                    parity = DatabaseStore.guardCounter + 91;
                    DatabaseStore.guardParity = parity % 128;
                    // Same prefix rules as insert; the stored flag lets an integer-prefixed type
                    // that contains the excluded substring fall through to the Long and Float
                    // checks.
                    if (DatabaseStore.columnTypes[n3].startsWith(decrypt('\uc80b', 49, 4).intern())) {
                        contentValues.put(DatabaseStore.columnNames[n3], list.get(n3).toString());
                    }
                    else {
                        boolean stored = false;
                        if (DatabaseStore.columnTypes[n3].startsWith(decrypt('\uce11', 53, 3).intern())) {
                            parity = DatabaseStore.guardParity + 45;
                            DatabaseStore.guardCounter = parity % 128;
                            if (!DatabaseStore.columnTypes[n3].contains(decrypt('\0', 56, 13).intern())) {
                                contentValues.put(DatabaseStore.columnNames[n3], (Integer) list.get(n3));
                                stored = true;
                            }
                        }
                        if (!stored) {
                            if (DatabaseStore.columnTypes[n3].startsWith(decrypt('\0', 69, 4).intern())) {
                                contentValues.put(DatabaseStore.columnNames[n3], (Long) list.get(n3));
                            }
                            else if (DatabaseStore.columnTypes[n3].startsWith(decrypt('\u7773', 73, 4).intern())) {
                                contentValues.put(DatabaseStore.columnNames[n3], (Float) list.get(n3));
                            }
                        }
                    }
                }
                n3++;
                parity = DatabaseStore.guardCounter + 93;
                DatabaseStore.guardParity = parity % 128;
            }
            final String where;
            // When the first column has the text prefix, the id is wrapped between two delimiters.
            // Any other type takes the id as it is, so id 42 gives the column name, the operator
            // and 42.
            if (DatabaseStore.columnTypes[0].startsWith(decrypt('\uc80b', 49, 4).intern())) {
                where = new StringBuilder().append(DatabaseStore.columnNames[0]).append(decrypt('\0', 118, 2).intern()).append(id).append(decrypt('\0', 120, 1).intern()).toString();
                parity = DatabaseStore.guardParity + 125;
                DatabaseStore.guardCounter = parity % 128;
            }
            else {
                where = new StringBuilder().append(DatabaseStore.columnNames[0]).append(decrypt('\0', 117, 1).intern()).append(id).toString();
            }
            // The count of updated rows is not used; the return value depends only on id, so a
            // missing row still returns the id.
            if (DatabaseStore.database != null) {
                parity = DatabaseStore.guardCounter + 53;
                DatabaseStore.guardParity = parity % 128;
                DatabaseStore.database.update(DatabaseStore.tableName, contentValues, where, null);
            }
            // A text id (quoted in the where above) has no number to give back: 0, not the -1 of a failure.
            return id instanceof Number ? ((Number) id).longValue() : 0L;
        }
        parity = DatabaseStore.guardCounter + 39;
        DatabaseStore.guardParity = parity % 128;
        if (parity % 2 == 0) {
            ((DatabaseStore) null).hashCode();
        }
        return -1L;
    }

    /**
     * Blocks until the shared ReentrantLock is held; since it is reentrant, each lock needs one
     * matching unlock.
     */
    public static void lock() {
        final int parity = DatabaseStore.guardCounter + 101;
        DatabaseStore.guardParity = parity % 128;
        DatabaseStore.mutex.lock();
        if (parity % 2 == 0) {
            final int guard = ((Object[]) null).length;
        }
    }

    public static void unlock() {
        // isLocked is true when any thread holds the lock, so call this only from the holding
        // thread; ReentrantLock.unlock throws IllegalMonitorStateException otherwise.
        if (!DatabaseStore.mutex.isLocked()) {
            return;
        }
        int parity = DatabaseStore.guardCounter + 15;
        DatabaseStore.guardParity = parity % 128;
        DatabaseStore.mutex.unlock();
        parity = DatabaseStore.guardParity + 1;
        DatabaseStore.guardCounter = parity % 128;
    }

    /** The table name that loadColumns gives the preset columns (db_columns_b/db_types_b). */
    static String presetTableName() {
        // intern() returns the same instance that loadColumns compares against, so passing this to
        // open selects the preset arrays.
        return decrypt('\u27eb', 40, 9).intern();
    }

    /** Decodes an obfuscated string from the key table with XOR. */
    private static String decrypt(final char mask, final int offset, final int length) {
        int parity = DatabaseStore.guardParity + 49;
        DatabaseStore.guardCounter = parity % 128;
        final char[] array = new char[length];
        parity = DatabaseStore.guardParity + 19;
        DatabaseStore.guardCounter = parity % 128;
        // Each output char is key[offset + i] XOR (i times seed) XOR mask, narrowed to 16 bits; at
        // i = 0 only key[offset] XOR mask remains. Offset plus length must stay within key.
        for (int n3 = 0; n3 < length; n3++) {
            array[n3] = (char) (DatabaseStore.key[offset + n3] ^ n3 * DatabaseStore.seed ^ mask);
        }
        return new String(array);
    }
}
