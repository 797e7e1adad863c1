/*
 * Builds six named string constants at class load by running decode over a shared char table, each
 * call taking a bit array, four offsets and a reverse flag, and interns the results; MODE_LEGAL is
 * a plain int.
 */
package app.core;

public final class DecodedStrings {
    private static char[] charTable = {
    };

    /**
     * These initializers run in textual order, so charTable must stay declared above them or
     * decode would read null.
     */
    public static String EXTRA_MODE = decode(new byte[]{}, new int[]{}, true).intern();
    public static String EXTRA_SOURCE_ID = decode(new byte[]{}, new int[]{}, true).intern();

    public static String EXTRA_SOURCE_KIND = decode(new byte[]{}, new int[]{}, false).intern();
    public static String EXTRA_HEADLINE = decode(new byte[]{}, new int[]{}, false).intern();
    public static String EXTRA_SOURCE_TAG = decode(new byte[]{}, new int[]{}, false).intern();
    public static String EXTRA_FLAG = decode(new byte[]{}, new int[]{}, false).intern();

    public static int MODE_LEGAL = 3;

    // Rebuilds a string from the char table: each char depends on the previous one,
    // then the result is rotated, optionally reversed and shifted down by a key.
    private static String decode(byte[] intArray, int[] offsets, boolean reverseBool) {
        // offsets needs at least four entries (start, length, key, rotation) and intArray at least
        // length entries, or an ArrayIndexOutOfBoundsException is thrown.
        int startIndex = offsets[0];
        int length = offsets[1];
        int additionalKeyOffset = offsets[2];
        int shiftTo = offsets[3];
        char[] subset = new char[length];
        System.arraycopy(charTable, startIndex, subset, 0, length);
        char[] result = new char[length];
        char controlChar = 0;
        for (int i = 0; i < length; i++) {
            if (intArray[i] == 1) {
                // Example: a table char of 65 with bit 1 and previous 0 gives 131, and the next
                // char then subtracts 131.
                result[i] = (char) (((subset[i] << 1) + 1) - controlChar);
            } else {
                result[i] = (char) ((subset[i] << 1) - controlChar);
            }
            controlChar = result[i];
        }
        // Rotates left by shiftTo, so abcd with shiftTo 1 becomes bcda; shiftTo above length
        // throws.
        if (shiftTo > 0) {
            char[] temp = new char[length];
            System.arraycopy(result, 0, temp, 0, length);
            System.arraycopy(temp, 0, result, length - shiftTo, shiftTo);
            System.arraycopy(temp, shiftTo, result, 0, length - shiftTo);
        }
        if (reverseBool) {
            char[] buffer = new char[length];
            for (int i2 = 0; i2 < length; i2++) {
                buffer[i2] = result[(length - i2) - 1];
            }
            result = buffer;
        }
        // A zero or negative key leaves the chars unchanged.
        if (additionalKeyOffset > 0) {
            for (int i3 = 0; i3 < length; i3++) {
                result[i3] = (char) (result[i3] - offsets[2]);
            }
        }
        return new String(result);
    }
}
