/*
 * Five dimming modes; declaration order fixes each ordinal, from DLS at 0 to IDLE at 4.
 */
package app.core;

/** Dimming mode of a schedule entry; the ordinal is the mode byte of the 0x58 frame. */
public enum ItemPhase {
    DLS,
    PIR,
    OFF,
    FIXED,
    IDLE
}
