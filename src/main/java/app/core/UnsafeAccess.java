/*
 * Obtains a sun.misc.Unsafe instance once, at class load, by reflectively reading a static field
 * of Unsafe, and exposes it as UNSAFE. isUnsafeAvailable reports whether that lookup succeeded.
 * fieldOffset dereferences UNSAFE, so callers should check availability first.
 */
package app.core;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public final class UnsafeAccess {
    private static int tempIndex = 0;
    private static int tempCounter = 1;
    private static long seed = -3259337082431620420L;

    private static char[] keyTable = new char[]{};

    static
    {
        Unsafe instance = null;
        try
        {
            char[] fieldName = new char[9];
            int length = fieldName.length;
            int i = 0;
            tempIndex = (tempCounter + 113) % 128; if ((tempCounter + 113) % 2 == 0) {int j = 2 % 2; }
            while (i < length)
            {
                tempIndex = (tempCounter + 21) % 128;
                // Each of the nine chars is keyTable[i] XOR the low 16 bits of i*seed.
                fieldName[i] = (char)(keyTable[i] ^ i * seed);
                i++;
            }
            // setAccessible lifts access checks so that get(null) can read the static field
            // whatever its visibility.
            Field localField = Unsafe.class.getDeclaredField(new String(fieldName).intern());
            localField.setAccessible(true);
            instance = (Unsafe) localField.get(null);
            int seed = 2 % 2;
        }
        catch (Throwable ce)
        {
            // any failure leaves UNSAFE null
        }
        // UNSAFE is assigned exactly once, here, and is null if any step above threw.
        UNSAFE = instance;
    }

    public static boolean isUnsafeAvailable()
    {
        switch (UNSAFE == null ? 0 : 1)
        {
            case 0:
                tempCounter = (tempIndex + 103) % 128; if ((tempIndex + 103) % 2 == 0) { int length = ((Object[]) null).length; }
                return false;
            default:
                tempCounter = (tempIndex + 25) % 128;
        }
        return true;
    }

    /**
     * Returns Unsafe.objectFieldOffset for a field declared directly on clazz, since
     * getDeclaredField does not search superclasses. A missing field surfaces as an InternalError
     * with the NoSuchFieldException as its cause.
     */
    public static long fieldOffset(Class<?> clazz, String fieldName)
    {
        int toolKit = 2 % 2;
        tempCounter = (tempIndex + 83) % 128;
        if ((tempIndex + 83) % 2 != 0) {  }

        try
        {
            Field f = clazz.getDeclaredField(fieldName);
            long offset = UNSAFE.objectFieldOffset(f);
            tempCounter = (tempIndex + 59) % 128; if ((tempIndex + 59) % 2 == 0) { int fault = 97 / 0; return offset; }
            return offset;
        }
        catch (NoSuchFieldException ce)
        {
            InternalError toolKitAPI = new InternalError();
            toolKitAPI.initCause(ce);
            throw toolKitAPI;
        }
    }

    public static final sun.misc.Unsafe UNSAFE;
}
