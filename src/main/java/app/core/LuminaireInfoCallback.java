package app.core;

import com.philips.lighting.mini300led.gui.fragments.LuminaireInfoFragment;

public final class LuminaireInfoCallback implements Callback {

    public LuminaireInfoCallback(LuminaireInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The value is ignored; every call reports a failed date set to the fragment.
     */
    @Override
    public final void accept(Object value) {
        LuminaireInfoFragment.onSetDateFailed(fragment);
    }

    private final LuminaireInfoFragment fragment;
}
