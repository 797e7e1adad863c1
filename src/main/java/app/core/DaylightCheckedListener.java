/*
 * Bridges a compound button on the preset screen to PresetFragment: every checked change, whether
 * from a tap or from setChecked in code, calls updateModeFromDaylight with the held fragment and
 * the new state.
 */
package app.core;

import android.widget.CompoundButton;

import com.philips.lighting.mini300led.gui.fragments.PresetFragment;

/** Forwards a toggle of the preset screen to PresetFragment.updateModeFromDaylight. */
public final class DaylightCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final PresetFragment fragment;

    public DaylightCheckedListener(PresetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        PresetFragment.updateModeFromDaylight(fragment, checked);
    }
}
