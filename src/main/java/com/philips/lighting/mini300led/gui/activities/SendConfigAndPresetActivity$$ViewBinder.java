package com.philips.lighting.mini300led.gui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.philips.lighting.mini300led.R;

/**
 * Binds the activity's view fields and click handlers from the given source view; onCreate passes
 * the dialog layout.
 */
public class SendConfigAndPresetActivity$$ViewBinder<T extends SendConfigAndPresetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required. findRequiredView throws if an id is absent from the source
        // layout, so every id here must exist in the dialog layout.
        view = finder.findRequiredView(source, R.id.send_config_progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.send_config_progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.send_config_progress_bar_label, "field 'progressBarLabel'");
        target.progressBarLabel = finder.castView(view, R.id.send_config_progress_bar_label, "field 'progressBarLabel'");
        view = finder.findRequiredView(source, R.id.send_config_password_prompt, "field 'passwordPrompt'");
        target.passwordPrompt = finder.castView(view, R.id.send_config_password_prompt, "field 'passwordPrompt'");
        view = finder.findRequiredView(source, R.id.send_config_password_device_name, "field 'passwordForDeviceName'");
        target.passwordForDeviceName = finder.castView(view, R.id.send_config_password_device_name, "field 'passwordForDeviceName'");
        view = finder.findRequiredView(source, R.id.send_config_bottom_bar, "field 'bottomBar'");
        target.bottomBar = finder.castView(view, R.id.send_config_bottom_bar, "field 'bottomBar'");
        view = finder.findRequiredView(source, R.id.send_config_password, "field 'smartCanopyPassword'");
        target.smartCanopyPassword = finder.castView(view, R.id.send_config_password, "field 'smartCanopyPassword'");
        view = finder.findRequiredView(source, R.id.password_error_message, "field 'passwordErrorMessageTextView'");
        target.passwordErrorMessageTextView = finder.castView(view, R.id.password_error_message, "field 'passwordErrorMessageTextView'");
        view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
        // The debouncing listener drops repeated clicks that arrive in quick succession, so one
        // tap runs onCancel or onContinue only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onCancel();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_continue_send_config, "method 'onContinue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onContinue();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls only the view fields. The click listeners stay attached to their views.
        target.progressBar = null;
        target.progressBarLabel = null;
        target.passwordPrompt = null;
        target.passwordForDeviceName = null;
        target.bottomBar = null;
        target.smartCanopyPassword = null;
        target.passwordErrorMessageTextView = null;
    }
}
