/*
 * Fills the view fields of a SendConfigAndPresetActivity from a source and wires its two buttons.
 * Each view is fetched as required by resource id through the finder, cast to the field's type and
 * stored on the target. The cancel and continue buttons get debounced listeners that call the
 * target's onCancel and onContinue.
 */
package com.philips.lighting.mini300led.gui.activities;

import android.view.View;

import app.core.DebouncedClickListener;
import app.core.ViewFinder;

import com.philips.lighting.mini300led.R;

public class SendConfigAndPresetActivity$$ViewBinder<T extends SendConfigAndPresetActivity> implements ViewFinder.Binder<T> {
    @Override
    public void bind(final ViewFinder.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The string passed with each id names the field or
        // method that the view serves.
        View view;
        view = finder.findRequiredView(source, R.id.send_config_progress_bar, "field 'progressBar'");
        target.progressBar = ViewFinder.Finder.castView(view);
        view = finder.findRequiredView(source, R.id.send_config_progress_bar_label, "field 'progressBarLabel'");
        target.progressBarLabel = ViewFinder.Finder.castView(view);
        view = finder.findRequiredView(source, R.id.send_config_password_prompt, "field 'passwordPrompt'");
        target.passwordPrompt = ViewFinder.Finder.castView(view);
        view = finder.findRequiredView(source, R.id.send_config_password_device_name, "field 'passwordForDeviceName'");
        target.passwordForDeviceName = ViewFinder.Finder.castView(view);
        view = finder.findRequiredView(source, R.id.send_config_bottom_bar, "field 'bottomBar'");
        target.bottomBar = ViewFinder.Finder.castView(view);
        view = finder.findRequiredView(source, R.id.send_config_password, "field 'smartCanopyPassword'");
        target.smartCanopyPassword = ViewFinder.Finder.castView(view);
        view = finder.findRequiredView(source, R.id.password_error_message, "field 'passwordErrorMessageTextView'");
        target.passwordErrorMessageTextView = ViewFinder.Finder.castView(view);
        // The listeners capture target, which is why it is a final parameter. They call back into
        // the activity only on a debounced click.
        view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                target.onCancel();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_continue_send_config, "method 'onContinue'");
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                target.onContinue();
            }
        });
    }
}
