package app.core;

/**
 * Helper of the string hiding that the code calls. This project decodes no hidden string: the helper has the called
 * signature and decodes nothing, so a run that reads a hidden string stops here.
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
