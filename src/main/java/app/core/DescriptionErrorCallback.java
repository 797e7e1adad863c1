/*
 * Error handler for the description write started from LuminaireInfoFragment: whatever error
 * object arrives is ignored, and the held fragment's failure display is shown.
 */
package app.core;

import com.philips.lighting.mini300led.gui.fragments.LuminaireInfoFragment;

/** The onError of the description write on LuminaireInfoFragment: shows the failure. */
public final class DescriptionErrorCallback implements Callback {

    private final LuminaireInfoFragment fragment;

    public DescriptionErrorCallback(LuminaireInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        LuminaireInfoFragment.showDescriptionFailure(fragment);
    }
}
