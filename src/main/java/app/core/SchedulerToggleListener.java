/*
 * Keeps one PresetFragment; each check change passes the fragment and the new checked state to the
 * static toggleSchedulerPanel, and the button is dropped.
 */
package app.core;

import android.widget.CompoundButton;

import com.philips.lighting.mini300led.gui.fragments.PresetFragment;

/** Forwards a toggle of the preset screen to PresetFragment.toggleSchedulerPanel. */
public final class SchedulerToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final PresetFragment fragment;

    public SchedulerToggleListener(PresetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        PresetFragment.toggleSchedulerPanel(fragment, checked);
    }
}
