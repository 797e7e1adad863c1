/*
 * decode never returns a value: whatever key and data are passed, it throws
 * UnsupportedOperationException.
 */
package app.core;

/**
 * Part of the code's string hiding. It decodes nothing: each call throws.
 */
public final class StringDecoder {
    public static char[] decode(long key, char[] data) {
        throw new UnsupportedOperationException("hidden string: not decoded");
    }
}
