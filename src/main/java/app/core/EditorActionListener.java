/*
 * Forwards a TextView's IME action to the static LuminaireInfoFragment.dispatchEditorAction,
 * passing the fragment given at construction and the action id. The view and key event are
 * ignored, and the returned boolean tells the TextView whether the action was consumed.
 */
package app.core;

import android.view.KeyEvent;
import android.widget.TextView;

import com.philips.lighting.mini300led.gui.fragments.LuminaireInfoFragment;

/**
 * Hands the IME action of the description field to LuminaireInfoFragment.dispatchEditorAction.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    private final LuminaireInfoFragment fragment;

    public EditorActionListener(LuminaireInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return LuminaireInfoFragment.dispatchEditorAction(fragment, actionId);
    }
}
