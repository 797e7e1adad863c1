/*
 * Debounced click handler that keeps the activity it was built with and forwards each debounced
 * click to that activity's open-source licenses handler.
 */
package com.philips.lighting.mini300led.gui.activities;

import app.core.DebouncedClickListener;

final class AboutActivity$$ViewBinder$4 extends DebouncedClickListener {
    private AboutActivity target;

    AboutActivity$$ViewBinder$4(final AboutActivity$$ViewBinder binder, final AboutActivity target) {
        super();
        this.target = target;
    }

    @Override
    public final void onDebouncedClick() {
        this.target.handleOSSLicensesLink();
    }
}
