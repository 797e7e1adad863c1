/*
 * Debounced click handler that asks the luminaire info fragment to edit the luminaire description;
 * it stores the view binder but never reads it.
 */
package com.philips.lighting.mini300led.gui.fragments;

import app.core.DebouncedClickListener;

final class EditDescriptionClickListener extends DebouncedClickListener {
    private LuminaireInfoFragment fragment;
    private LuminaireInfoFragment$$ViewBinder binder;

    EditDescriptionClickListener(LuminaireInfoFragment$$ViewBinder binder, LuminaireInfoFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick() {
        this.fragment.editLuminaireDescription();
    }
}
