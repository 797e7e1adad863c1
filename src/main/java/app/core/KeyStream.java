package app.core;

/**
 * Helper of the string hiding that the code calls. This project decodes no hidden string: the helper has the called
 * signature and decodes nothing, so a run that reads a hidden string stops here.
 */
public final class KeyStream {
    public static void advance(char[] state, char[] key, int index) {
        throw new UnsupportedOperationException("hidden string: not decoded");
    }
}
