/*
 * Debounced click handler that tells the canopy fragment to configure its luminaires; it keeps the
 * binder reference but never reads it.
 */
package com.philips.lighting.mini300led.gui.fragments;

import app.core.DebouncedClickListener;

final class ConfigureClickListener
        extends DebouncedClickListener {
    private CanopyFragment$$ViewBinder binder;
    private CanopyFragment fragment;

    ConfigureClickListener(CanopyFragment$$ViewBinder binder, CanopyFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick() {
        this.fragment.configureLuminaires();
    }
}
