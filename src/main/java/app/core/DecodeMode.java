package app.core;

public enum DecodeMode {
    ;
    public static final int SIZE = 4;

    private static char[] charTable = {
    };

    static {
        decode(new byte[]{}, new int[]{}, true).intern();
        decode(new byte[]{}, new int[]{}, true).intern();
        decode(new byte[]{}, new int[]{}, false).intern();
        decode(new byte[]{}, new int[]{}, false).intern();
    }

    private static final int[] CODES = {1, 2, 3, 4};

    public static int[] intValues() {
        return CODES.clone();
    }

    // Rebuilds a string from the char table: each char depends on the previous one,
    // then the result is rotated, optionally reversed and shifted down by a key.
    private static String decode(byte[] intArray, int[] offsets, boolean reverseBool) {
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
                result[i] = (char) (((subset[i] << 1) + 1) - controlChar);
            } else {
                result[i] = (char) ((subset[i] << 1) - controlChar);
            }

            controlChar = result[i];
        }

        if (shiftTo > 0) {
            char[] temp = new char[length];
            System.arraycopy(result, 0, temp, 0, length); // Copy entire array
            System.arraycopy(temp, 0, result, length - shiftTo, shiftTo); // Move head to the end
            System.arraycopy(temp, shiftTo, result, 0, length - shiftTo); // Move the rest to the front
        }

        if (reverseBool) {
            char[] buffer = new char[length];
            for (int i = 0; i < length; i++) {
                buffer[i] = result[length - i - 1];
            }
            result = buffer;
        }

        if (additionalKeyOffset > 0) {
            for (int i = 0; i < length; i++) {
                result[i] = (char) (result[i] - offsets[2]);
            }
        }

        return new String(result);
    }
}
