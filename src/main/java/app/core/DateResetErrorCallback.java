/*
 * A Callback bound to one LuminaireInfoFragment that calls LuminaireInfoFragment.onSetDateFailed
 * on every accept. An error therefore reaches the same failure report that DateResetCallback uses
 * when the luminaire answers FALSE.
 */
package app.core;

import com.philips.lighting.mini300led.gui.fragments.LuminaireInfoFragment;

/** The onError of the date reset on LuminaireInfoFragment: reports the failed date set. */
public final class DateResetErrorCallback implements Callback {

    public DateResetErrorCallback(LuminaireInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The value is ignored; every call reports a failed date set to the fragment.
     */
    @Override
    public final void accept(Object value) {
        LuminaireInfoFragment.onSetDateFailed(fragment);
    }

    /**
     * The fragment is set once in the constructor and passed on every accept; a null fragment is
     * forwarded unchecked.
     */
    private final LuminaireInfoFragment fragment;
}
