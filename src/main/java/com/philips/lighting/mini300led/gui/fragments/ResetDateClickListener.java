/*
 * Debounced click handler that asks the luminaire info fragment to edit the luminaire reset date;
 * it stores the view binder but never reads it.
 */
package com.philips.lighting.mini300led.gui.fragments;

import app.core.DebouncedClickListener;

final class ResetDateClickListener extends DebouncedClickListener {
    private LuminaireInfoFragment fragment;
    private LuminaireInfoFragment$$ViewBinder binder;

    ResetDateClickListener(LuminaireInfoFragment$$ViewBinder binder, LuminaireInfoFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick() {
        this.fragment.editLuminaireResetDate();
    }
}
