/*
 * Three static methods with the same five-argument shape: pack, unpack and transform. Each throws
 * UnsupportedOperationException on every call and changes nothing in the block, so callers must
 * expect the exception.
 */
package app.core;

/**
 * Part of the code's string hiding. It decodes nothing: each call throws.
 */
public final class CharPacker {
    public static void pack(char[] block, char keyB, char keyC, char keyA, char keyD) {
        throw new UnsupportedOperationException("hidden string: not decoded");
    }

    public static void unpack(char[] block, char keyB, char keyC, char keyA, char keyD) {
        throw new UnsupportedOperationException("hidden string: not decoded");
    }

    public static void transform(char[] block, char keyB, char keyC, char keyA, char keyD) {
        throw new UnsupportedOperationException("hidden string: not decoded");
    }
}
