/*
 * The callback receives only the state, so the activity and entry are captured at construction and
 * passed along with it on every accept.
 */
package app.core;

/**
 * Hands the loaded state of the luminaire to LuminaireTabActivity.onStateLoaded.
 */
public final class SuccessHandler implements Callback<PresetState> {
    private final LuminaireTabActivity activity;
    private final DeviceEntry entry;

    public SuccessHandler(LuminaireTabActivity activity, DeviceEntry entry) {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public final void accept(PresetState state) {
        LuminaireTabActivity.onStateLoaded(activity, entry, state);
    }
}
