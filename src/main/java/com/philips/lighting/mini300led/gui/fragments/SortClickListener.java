/*
 * A debounced click handler for the sort view, created by the view binder, that passes each
 * accepted click to the fragment's handleSortViewClick.
 */
package com.philips.lighting.mini300led.gui.fragments;

import app.core.DebouncedClickListener;

final class SortClickListener
        extends DebouncedClickListener {
    private CanopyFragment$$ViewBinder binder;
    private CanopyFragment fragment;

    SortClickListener(CanopyFragment$$ViewBinder binder, CanopyFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick() {
        this.fragment.handleSortViewClick();
    }
}
