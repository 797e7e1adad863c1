/*
 * Result handler for the description write from LuminaireInfoFragment; it holds the fragment and
 * the text that was sent, so the fragment can show that text once it is saved.
 */
package app.core;

import com.philips.lighting.mini300led.gui.fragments.LuminaireInfoFragment;

/**
 * Runs LuminaireInfoFragment.onDescriptionSaved with the saved description, or showDescriptionFailure when the
 * luminaire refused it.
 */
public final class DescriptionSaveCallback implements Callback {
    private final LuminaireInfoFragment fragment;
    private final String description;

    public DescriptionSaveCallback(LuminaireInfoFragment fragment, String description) {
        this.fragment = fragment;
        this.description = description;
    }

    @Override
    public final void accept(Object value) {
        // Only an explicit Boolean FALSE counts as refusal; TRUE, null or any other value goes on
        // to onDescriptionSaved with the text captured at construction.
        if (Boolean.FALSE.equals(value)) {
            LuminaireInfoFragment.showDescriptionFailure(fragment);
            return;
        }
        LuminaireInfoFragment.onDescriptionSaved(fragment, description);
    }
}
