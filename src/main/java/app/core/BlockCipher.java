package app.core;

/**
 * Helper of the string hiding that the code calls. This project decodes no hidden string: the helper has the called
 * signature and decodes nothing, so a run that reads a hidden string stops here.
 */
public final class BlockCipher {
    public static int[] crypt(char[] block, int[] key, boolean init) {
        throw new UnsupportedOperationException("hidden string: not decoded");
    }

    public static int[] transform(char[] block, int[] key, boolean init) {
        throw new UnsupportedOperationException("hidden string: not decoded");
    }
}
