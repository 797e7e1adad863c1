/*
 * Writes app messages to the Android log under one fixed tag; log and debug both write at debug
 * level, info and error at their own levels, and every call goes through format first.
 */
package app.core;

import android.util.Log;

/**
 * The app's log; messages with arguments are formatted with String.format.
 */
public final class DebugLog {
    private static final String TAG = "Luminaires";

    public static void log(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void error(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    /**
     * Without arguments the message is logged as given (null becomes "null"), so a stray % in it
     * is never read as a format specifier.
     */
    private static String format(String message, Object... args) {
        return args.length == 0 ? String.valueOf(message) : String.format(message, args);
    }
}
