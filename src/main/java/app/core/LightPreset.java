/*
 * Serializable value for a named lighting preset: a mode plus a fixed dimming level, light level,
 * occupied and non-occupied levels, and sensor delay and fade timings. Equality and hashing cover
 * the same nine fields and ignore timestamp.
 */
package app.core;

import java.io.Serializable;
import java.util.Arrays;

public final class LightPreset
implements Serializable {
    public String name;
    public PresetMode mode;
    public int fixedDimmingLevel;
    public int dlsLightLevel;
    public int pirOccupiedLevel;
    public int pirNonOccupiedLevel;
    public int sensorDelayTime;
    public int sensorFadeInTime;
    public int sensorFadeOutTime;
    /**
     * Stays -1 until set. It is not part of equals or hashCode, so two presets that differ only in
     * timestamp are equal.
     */
    public long timestamp = -1L;

    @Override
    public final boolean equals(Object object) {
        // Calls name.equals on the receiver, so the receiver's name must be non-null. A null name
        // on the argument just yields false.
        return object instanceof LightPreset && this.name.equals(((LightPreset)object).name) && this.mode == ((LightPreset)object).mode && this.fixedDimmingLevel == ((LightPreset)object).fixedDimmingLevel && this.dlsLightLevel == ((LightPreset)object).dlsLightLevel && this.pirOccupiedLevel == ((LightPreset)object).pirOccupiedLevel && this.pirNonOccupiedLevel == ((LightPreset)object).pirNonOccupiedLevel && this.sensorDelayTime == ((LightPreset)object).sensorDelayTime && this.sensorFadeInTime == ((LightPreset)object).sensorFadeInTime && this.sensorFadeOutTime == ((LightPreset)object).sensorFadeOutTime;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{name, mode, fixedDimmingLevel, dlsLightLevel, pirOccupiedLevel, pirNonOccupiedLevel, sensorDelayTime, sensorFadeInTime, sensorFadeOutTime});
    }
}
