/*
 * PageDao stores these by name(), so renaming a constant breaks reading older rows.
 */
package app.core;

/** Mode of a preset; the ordinal is the mode byte the luminaire reports. */
public enum PresetMode {
    FIXED,
    DAYLIGHT,
    OCCUPANCY,
    DAYLIGHT_OCCUPANCY,
    SCHEDULER,
    DEFAULT
}
