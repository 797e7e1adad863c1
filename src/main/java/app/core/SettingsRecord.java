/*
 * A plain holder of public fields with no logic. Each field starts at zero, false or null; state
 * is the only one typed as PresetMode, and the rest are raw shorts, bytes and booleans.
 */
package app.core;

/**
 * The settings record a luminaire returns for 0x71 (RecordDecoder).
 */
public final class SettingsRecord {
    public short fixedLevel;
    public short daylight;
    public short rotation;
    public short occupied;
    public short nonOccupied;
    public boolean enabled;
    public byte mode;
    public byte level;
    public short threshold;
    public short offset;
    public short duration;
    public short delay;
    public short ratio;
    public boolean active;
    public short fadeIn;
    public short fadeOut;
    public byte kind;
    public byte group;
    public byte slot;
    public byte tag;
    public byte code;
    public byte index;
    public short span;
    public PresetMode state;
    public short limit;
}
