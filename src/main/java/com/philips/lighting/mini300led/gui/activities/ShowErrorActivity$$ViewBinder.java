/*
 * Copies the three error-screen views from the layout into ShowErrorActivity's fields, after the
 * toolbar superclass binds its own views, and clears those fields again on unbind.
 */
package com.philips.lighting.mini300led.gui.activities;

import com.philips.lighting.mini300led.R;

import app.core.ViewFinder;

public class ShowErrorActivity$$ViewBinder<T extends ShowErrorActivity>
        extends SmartCanopyWithToolbarActivity$$ViewBinder<T> {
    @Override
    public void bind(ViewFinder.Finder finder, T target, Object source) {
        // The superclass binds first so toolbar views exist before these. The string given to
        // findRequiredView names the field in the failure message when a view id is missing.
        super.bind(finder, target, source);

        target.mErrorMessageTextView = ViewFinder.Finder.castView(finder.findRequiredView(source, R.id.error_message, "field 'mErrorMessageTextView'"));
        target.mErrorIcon = ViewFinder.Finder.castView(finder.findRequiredView(source, R.id.error_icon, "field 'mErrorIcon'"));
        target.mErrorRetryButton = ViewFinder.Finder.castView(finder.findRequiredView(source, R.id.error_retry, "field 'mErrorRetryButton'"));
    }

    /**
     * Clears only this class's three fields and leaves the superclass's bindings alone.
     */
    public void unbind(T target) {
        target.mErrorMessageTextView = null;
        target.mErrorIcon = null;
        target.mErrorRetryButton = null;
    }
}
