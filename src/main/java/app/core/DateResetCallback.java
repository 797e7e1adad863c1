/*
 * Holds the fragment and the time that was sent. accept treats only Boolean.FALSE as failure and
 * calls onSetDateFailed. Any other value, including null or Boolean.TRUE, leads to onDateReset
 * with the stored time.
 */
package app.core;

import com.philips.lighting.mini300led.gui.fragments.LuminaireInfoFragment;

/**
 * Runs LuminaireInfoFragment.onDateReset with the time that was sent, or onSetDateFailed when the luminaire refused it.
 */
public final class DateResetCallback implements Callback {
    private final LuminaireInfoFragment fragment;
    private final long resetTime;

    public DateResetCallback(LuminaireInfoFragment fragment, long resetTime) {
        this.fragment = fragment;
        this.resetTime = resetTime;
    }

    @Override
    public final void accept(Object value) {
        // Calling equals on the constant does not throw on null, so a null value counts as success
        // rather than failing.
        if (Boolean.FALSE.equals(value)) {
            LuminaireInfoFragment.onSetDateFailed(fragment);
            return;
        }
        LuminaireInfoFragment.onDateReset(fragment, resetTime);
    }
}
