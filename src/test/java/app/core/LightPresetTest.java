/*
 * Checks that LightPreset equality follows content: two separately built presets with the same
 * fields collapse into one HashSet entry, while a different name keeps a second entry.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LightPresetTest {

    /**
     * Builds a new object on each call, so the set can merge entries only through equals and
     * hashCode, never by identity.
     */
    private static LightPreset preset(String name) {
        LightPreset preset = new LightPreset();
        preset.name = name;
        preset.mode = PresetMode.DAYLIGHT;
        preset.fixedDimmingLevel = 70;
        preset.sensorFadeOutTime = 2;
        return preset;
    }

    @Test
    public void equalPresetsAreOneEntryOfASet() {
        Set<LightPreset> presets = new HashSet<>();
        presets.add(preset("Office"));
        presets.add(preset("Office"));
        presets.add(preset("Hall"));
        assertEquals(2, presets.size());
    }
}
