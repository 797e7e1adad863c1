/*
 * One shared instance whose sBox has four rows of length zero, so any index into a row throws.
 */
package app.core;

/**
 * Part of the code's string hiding. It decodes nothing.
 */
public final class BlowfishTables {
    public static final BlowfishTables instance = new BlowfishTables();

    /** The tables hold nothing: no hidden string is decoded. */
    public final int[][] sBox = new int[4][0];
}
