/*
 * A single static method that throws UnsupportedOperationException on every call.
 */
package app.core;

/**
 * Part of the code's string hiding. It decodes nothing: each call throws.
 */
public final class BlockDecoder {
    public static int[] decode(char[] block, int[] key, boolean init) {
        throw new UnsupportedOperationException("hidden string: not decoded");
    }
}
