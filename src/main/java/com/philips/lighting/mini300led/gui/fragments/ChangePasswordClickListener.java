/*
 * Debounced click handler that asks the luminaire info fragment to start a password change; it
 * stores the view binder but never reads it.
 */
package com.philips.lighting.mini300led.gui.fragments;

import app.core.DebouncedClickListener;

final class ChangePasswordClickListener extends DebouncedClickListener {
    private LuminaireInfoFragment fragment;
    private LuminaireInfoFragment$$ViewBinder binder;

    ChangePasswordClickListener(LuminaireInfoFragment$$ViewBinder binder, LuminaireInfoFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick() {
        this.fragment.changePassword();
    }
}
