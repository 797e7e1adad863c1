/*
 * A single static method that throws UnsupportedOperationException on every call, whatever its
 * arguments.
 */
package app.core;

/**
 * Part of the code's string hiding. It decodes nothing: each call throws.
 */
public final class ArrayShuffler {
    public static void shuffle(char[] state, char[] key, int index) {
        throw new UnsupportedOperationException("hidden string: not decoded");
    }
}
