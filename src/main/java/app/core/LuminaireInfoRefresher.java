package app.core;

import com.philips.lighting.mini300led.gui.fragments.LuminaireInfoFragment;

public final class LuminaireInfoRefresher implements Callback {

    private final LuminaireInfoFragment fragment;

    public LuminaireInfoRefresher(LuminaireInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        LuminaireInfoFragment.showDescriptionFailure(fragment);
    }
}
