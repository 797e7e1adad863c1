package com.philips.lighting.mini300led.gui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.philips.lighting.mini300led.R;

public class ShowErrorActivity$$ViewBinder<T extends ShowErrorActivity>
        extends SmartCanopyWithToolbarActivity$$ViewBinder<T> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The toolbar views are bound by the base activity's ViewFinder.inject.
        // findRequiredView throws, naming the field, if the layout lacks this id.
        target.mErrorMessageTextView = finder.castView((View) finder.findRequiredView(source, R.id.error_message, "field 'mErrorMessageTextView'"), R.id.error_message, "field 'mErrorMessageTextView'");
        target.mErrorIcon = finder.castView((View) finder.findRequiredView(source, R.id.error_icon, "field 'mErrorIcon'"), R.id.error_icon, "field 'mErrorIcon'");
        target.mErrorRetryButton = finder.castView((View) finder.findRequiredView(source, R.id.error_retry, "field 'mErrorRetryButton'"), R.id.error_retry, "field 'mErrorRetryButton'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views be released.
        target.mErrorMessageTextView = null;
        target.mErrorIcon = null;
        target.mErrorRetryButton = null;
    }
}
