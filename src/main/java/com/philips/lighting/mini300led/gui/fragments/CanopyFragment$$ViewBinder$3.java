package com.philips.lighting.mini300led.gui.fragments;

import app.core.DebouncedClickListener;

final class CanopyFragment$$ViewBinder$3
        extends DebouncedClickListener {
    private CanopyFragment$$ViewBinder binder;
    private CanopyFragment fragment;

    CanopyFragment$$ViewBinder$3(CanopyFragment$$ViewBinder binder, CanopyFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick() {
        this.fragment.ConfigureLuminaires();
    }
}
