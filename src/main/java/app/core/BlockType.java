package app.core;

/** Day of a schedule; the ordinal is the day byte of the 0x58 frame. */
public enum BlockType {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    DEFAULT;

    public static final BlockType BLOCK_0 = MONDAY;
    public static final BlockType BLOCK_1 = TUESDAY;
    public static final BlockType BLOCK_2 = WEDNESDAY;
    public static final BlockType BLOCK_3 = THURSDAY;
    public static final BlockType BLOCK_4 = FRIDAY;
    public static final BlockType BLOCK_5 = SATURDAY;
    public static final BlockType BLOCK_6 = SUNDAY;
}
