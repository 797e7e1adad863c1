package app.core;

/** Day of a schedule; the ordinal is the day byte of the 0x58 frame. */
public enum Weekday {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    DEFAULT;

    public static final Weekday BLOCK_0 = MONDAY;
    public static final Weekday BLOCK_1 = TUESDAY;
    public static final Weekday BLOCK_2 = WEDNESDAY;
    public static final Weekday BLOCK_3 = THURSDAY;
    public static final Weekday BLOCK_4 = FRIDAY;
    public static final Weekday BLOCK_5 = SATURDAY;
    public static final Weekday BLOCK_6 = SUNDAY;
}
