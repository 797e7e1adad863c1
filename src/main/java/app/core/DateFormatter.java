/*
 * Formats epoch milliseconds into date, time or timestamp text. Each method builds a
 * SimpleDateFormat from a pattern that decodeString assembles from keyBytes and two integer
 * arguments. Every call also moves the shared stage counters forward.
 */
package app.core;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class DateFormatter {
    /**
     * Counters stay in 0..127. Each call adds a constant to one counter and stores that sum modulo
     * 128 in a counter.
     */
    private static int lastStage = 0;
    private static int nextStage = 1;
    /**
     * Added to a base argument to give the keyBytes index of the length byte.
     */
    private static int baseValue = 1953460770;
    /**
     * Added to an offset argument to give the first character.
     */
    private static int offsetValue = 858364285;
    private static byte[] keyBytes = {};
    private static int keyConstant = 101;

    public static String formatDate(long date) {
        int counter = 2 % 2;
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between calls.
        DateFormat dateFormat = new SimpleDateFormat(decodeString(-1953460770, -858364208).intern());
        // The calendar only turns the millisecond value into a Date. The formatter's default time
        // zone and locale decide the output.
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(date);
        String formatted = dateFormat.format(calendar.getTime());
        int stage = nextStage + 29;
        lastStage = stage % 128;
        return formatted;
    }

    public static String formatTime(long time) {
        int counter = 2 % 2;
        DateFormat dateFormat = new SimpleDateFormat(decodeString(-1953460757, -858364208).intern());
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(time);
        String formatted = dateFormat.format(calendar.getTime());
        int stage = lastStage + 63;
        nextStage = stage % 128;
        if (stage % 2 == 0) {
            // throws ArithmeticException
            int fail = 55 / 0;
        }
        return formatted;
    }

    public static String formatTimestamp(long timestamp) {
        int counter = 2 % 2;
        DateFormat dateFormat = new SimpleDateFormat(decodeString(-1953460735, -858364185).intern());
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(timestamp);
        String formatted = dateFormat.format(calendar.getTime());
        int stage = nextStage + 17;
        lastStage = stage % 128;
        if (stage % 2 != 0) {
            // throws ArithmeticException
            int fail = 67 / 0;
        }
        return formatted;
    }

    private static String decodeString(int base, int offset) {
        int counter = 2 % 2;
        StringBuilder result = new StringBuilder();
        // With keyConstant at 101, length starts at -1. That selects the branch that reads the
        // real length from keyBytes.
        int length = keyConstant - 102;
        boolean startAtOne = length == -1;

        if (startAtOne) {
            int stage = nextStage + 49;
            lastStage = stage % 128;
            // The length is the byte at baseValue + base plus keyConstant, narrowed to a byte, so
            // it wraps into -128..127. A result of zero or less yields an empty string.
            length = keyBytes != null ? (byte) (keyBytes[baseValue + base] + keyConstant) :
                    (short) (((short[]) null)[baseValue + base] + keyConstant);
        }

        if (length > 0) {
            int stage = nextStage + 51;
            lastStage = stage % 128;
            int i = base + length - 2;
            // This works out to the length byte's index plus length minus one. For a length of 3
            // at index k, the loop reads indices k + 2 and then k + 1, walking backward.
            int lastIdx = i + baseValue + (startAtOne ? 1 : 0);
            // Each later character is the previous character plus one key byte, so every character
            // is a running sum that starts from this one.
            char tmpString = (char) (offsetValue + offset);
            result.append(tmpString);

            for (int j = 1; j < length; j++) {
                if (keyBytes != null) {
                    stage = nextStage + 123;
                    lastStage = stage % 128;
                    tmpString = (char) (keyBytes[lastIdx--] + tmpString);
                } else {
                    tmpString = (char) (((short[]) null)[lastIdx--] + tmpString);
                }
                result.append(tmpString);
            }
        }

        return result.toString();
    }
}
