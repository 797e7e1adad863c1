/*
 * Keeps one PresetFragment; the clicked view is ignored, and every click calls the static
 * toggleScheduler with that fragment.
 */
package app.core;

import android.view.View;

import com.philips.lighting.mini300led.gui.fragments.PresetFragment;

/** A tap on the scheduler panel of the preset screen switches the scheduler (PresetFragment.toggleScheduler). */
public final class SchedulerClickListener implements View.OnClickListener {
    private final PresetFragment fragment;

    public SchedulerClickListener(PresetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PresetFragment.toggleScheduler(fragment);
    }
}
