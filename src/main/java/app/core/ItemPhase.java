package app.core;

/** Dimming mode of a schedule entry; the ordinal is the mode byte of the 0x58 frame. */
public enum ItemPhase {
    DLS,
    PIR,
    OFF,
    FIXED,
    IDLE;

    public static final ItemPhase DAYLIGHT = DLS;
    public static final ItemPhase OCCUPANCY = PIR;
    public static final ItemPhase PIR_LEVELS = PIR;
    public static final ItemPhase FIXED_DIMMING = FIXED;
}
