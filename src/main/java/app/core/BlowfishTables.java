package app.core;

/**
 * Helper of the string hiding that the code calls. This project decodes no hidden string: the helper has the called
 * signature and decodes nothing, so a run that reads a hidden string stops here.
 */
public final class BlowfishTables {
    public static final BlowfishTables instance = new BlowfishTables();

    /** The tables hold nothing: no hidden string is decoded. */
    public final int[][] sBox = new int[4][0];
}
