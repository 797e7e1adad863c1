/*
 * Seven days from Sunday, with ordinals 0 to 6, then DEFAULT with ordinal 7.
 */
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
    DEFAULT
}
