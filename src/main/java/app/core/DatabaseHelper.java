/*
 * Supplies one shared SQLiteOpenHelper for the process, built on first use from the application
 * context, with a database name produced by decryptChars. Both onCreate and onUpgrade hand table
 * setup to DatabaseStore.createTable, so a new install and a version bump run the same step. The
 * static tempIndex and tempCounter values are updated on each call.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;

    /**
     * The class-level lock means concurrent first calls create only one helper; once it exists,
     * the context passed in by later callers is ignored.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        int i = 2 % 2;
        int i1 = tempIndex + 83;
        tempCounter = i1 % 128;
        if (i1 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (instance == null) {
            // Taking the application context means the singleton does not hold on to the caller's
            // activity or service context.
            instance = new DatabaseHelper(context.getApplicationContext(), decryptChars(new char[]{}).intern());
        }
        int i2 = tempCounter + 53;
        tempIndex = i2 % 128;
        boolean z = i2 % 2 == 0;
        DatabaseHelper databaseHelper = instance;
        if (z) {
            int i3 = 93 / 0;
        }
        return databaseHelper;
    }

    private DatabaseHelper(Context context, String name) {
        // Version 2 with no cursor factory: SQLiteOpenHelper calls onCreate for a new file and
        // onUpgrade when the stored version is lower than 2.
        super(context, name, null, 2);
        this.context = context;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        int i = 2 % 2;
        int i2 = tempIndex;
        int i3 = i2 + 105;
        tempCounter = i3 % 128;
        boolean z = i3 % 2 == 0;
        // Tables are created through DatabaseStore rather than through the db handle passed in.
        DatabaseStore.createTable();
        int i4 = tempCounter + 1;
        tempIndex = i4 % 128;
        if (i4 % 2 == 0) {
            ((DatabaseHelper) null).hashCode();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int i3 = 2 % 2;
        int i4 = tempIndex + 121;
        tempCounter = i4 % 128;
        boolean z = i4 % 2 == 0;
        // Every older version gets the same createTable call as a fresh install, with no step that
        // depends on oldVersion.
        DatabaseStore.createTable();
        int i5 = tempIndex + 7;
        tempCounter = i5 % 128;
        if (i5 % 2 != 0) {
        }
    }

    private static int tempIndex = 1;
    private static int keyLength = 59;
    private Context context;

    // Decodes an obfuscated string.
    private static String decryptChars(char[] chars) {
        int i = 2 % 2;
        char[] cArr = new char[15];
        int i2 = 0;
        while (true) {
            if (i2 >= 15) {
                break;
            }
            int i3 = tempCounter + 21;
            tempIndex = i3 % 128;
            boolean z = i3 % 2 == 0;
            if (z) {
                cArr[i2] = (char) (chars[i2] * 11197);
                cArr[i2] = (char) (cArr[i2] >> keyLength);
                i2 += 109;
            } else {
                cArr[i2] = (char) (chars[i2] + 161);
                cArr[i2] = (char) (cArr[i2] - keyLength);
                i2++;
            }
        }
        // Rotates the 15 chars right by three: the last three move to the front and the rest shift
        // up, so old index 12 lands at index 0 and old index 0 at index 3.
        char[] cArr2 = new char[15];
        System.arraycopy(cArr, 0, cArr2, 0, 15);
        System.arraycopy(cArr2, 0, cArr, 3, 12);
        System.arraycopy(cArr2, 12, cArr, 0, 3);
        char[] cArr3 = new char[15];
        int i5 = tempCounter + 35;
        tempIndex = i5 % 128;
        // Reverses the rotated array, so the result's first char is cArr[14], which held original
        // index 11.
        for (int i4 = 0; i4 < 15; i4++) {
            cArr3[i4] = cArr[(15 - i4) - 1];
        }
        return new String(cArr3);
    }

    private static int tempCounter = 0;
}
