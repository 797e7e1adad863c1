/*
 * Two static methods with the same signature, crypt and transform. Both throw
 * UnsupportedOperationException on every call, so they never return an array.
 */
package app.core;

/**
 * Part of the code's string hiding. It decodes nothing: each call throws.
 */
public final class BlockCipher {
    public static int[] crypt(char[] block, int[] key, boolean init) {
        throw new UnsupportedOperationException("hidden string: not decoded");
    }

    public static int[] transform(char[] block, int[] key, boolean init) {
        throw new UnsupportedOperationException("hidden string: not decoded");
    }
}
