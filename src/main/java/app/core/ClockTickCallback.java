/*
 * A Callback bound to one LuminaireInfoFragment that calls the static
 * LuminaireInfoFragment.advanceDateValue with that fragment on every accept, whatever value
 * arrives.
 */
package app.core;

import com.philips.lighting.mini300led.gui.fragments.LuminaireInfoFragment;

/**
 * Runs LuminaireInfoFragment.advanceDateValue on each accept; the accepted value is ignored.
 */
public final class ClockTickCallback implements Callback {
    private final LuminaireInfoFragment fragment;
    public ClockTickCallback(LuminaireInfoFragment luminaireInfoFragment) {
        this.fragment = luminaireInfoFragment;
    }

    @Override
    public final void accept(Object obj) {
        LuminaireInfoFragment.advanceDateValue(fragment);
    }
}
