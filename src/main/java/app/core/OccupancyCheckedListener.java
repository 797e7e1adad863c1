/*
 * Keeps one PresetFragment from construction; every check change calls the static
 * updateModeFromOccupancy with that fragment and the new state, and the button itself is never
 * passed on.
 */
package app.core;

import android.widget.CompoundButton;

import com.philips.lighting.mini300led.gui.fragments.PresetFragment;

/** Forwards a toggle of the preset screen to PresetFragment.updateModeFromOccupancy. */
public final class OccupancyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final PresetFragment fragment;

    public OccupancyCheckedListener(PresetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        PresetFragment.updateModeFromOccupancy(fragment, checked);
    }
}
