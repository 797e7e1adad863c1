/*
 * Opened through start with a luminaire address. It looks the luminaire up in the injected
 * repository and closes at once if none is found. Submitting a complete password sends it through
 * changePassword on an I/O thread while a progress dialog shows. The result comes back through
 * PasswordChangedCallback or PasswordChangeErrorCallback to the static handlers, which either
 * store the pending bytes or discard the attempt.
 */
package com.philips.lighting.mini300led.gui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.philips.lighting.mini300led.R;
import com.philips.lighting.mini300led.gui.custom_views.SmartCanopyPassword;
import com.philips.lighting.mini300led.gui.custom_views.SmartCanopyProgressDialog;

import app.core.AppContext;
import app.core.DeviceEntry;
import app.core.PasswordChangedCallback;
import app.core.PasswordChangeErrorCallback;
import app.core.PresetRepository;
import app.core.Task;
import app.core.ThemeConfig;
import app.core.ToolbarConfig;
import rx.schedulers.Schedulers;

/**
 * Writes a new 4-digit password to one luminaire. On success the luminaire keeps the password for the next login and
 * the screen closes; on failure it stays open with an error.
 */
public class ChangePasswordActivity extends SmartCanopyWithToolbarActivity {

    /**
     * Intent extra key under which start stores the address that onCreate reads back.
     */
    private static final String EXTRA_LUMINAIRE_ADDRESS = "luminaire_address";

    public Context context;
    public PresetRepository repository;
    private DeviceEntry luminaire;
    private SmartCanopyPassword passwordView;
    private TextView errorText;
    /**
     * Bytes sent with the last submission, kept so the success handler stores exactly what was
     * written.
     */
    private byte[] pendingPassword;

    public static void start(Context context, String luminaireAddress) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.putExtra(EXTRA_LUMINAIRE_ADDRESS, luminaireAddress);
        context.startActivity(intent);
    }

    // onNext of the password write: the luminaire took the pending password
    public static void onPasswordChanged(ChangePasswordActivity activity) {
        // The stored key changes only after the luminaire confirms the write; a failure leaves the
        // old key in place.
        activity.luminaire.key = activity.pendingPassword;
        activity.dismissProgress();
        Toast.makeText(activity, R.string.change_password_done, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    // onError of the password write
    public static void onPasswordChangeFailed(ChangePasswordActivity activity) {
        activity.dismissProgress();
        // The digits are cleared so a new password must be typed before retrying.
        activity.passwordView.clearPasswords();
        activity.showError(R.string.change_password_failed);
    }

    @Override
    protected ThemeConfig getScreenLayout() {
        return new ThemeConfig(R.layout.activity_change_password);
    }

    @Override
    protected ToolbarConfig getToolbarConfig() {
        return new ToolbarConfig(R.string.change_password_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because repository is null until then.
        AppContext.getComponent(this).inject(this);
        // An address the repository does not know leaves luminaire null, and the screen closes
        // before any view is bound.
        luminaire = repository.getDevice(getIntent().getStringExtra(EXTRA_LUMINAIRE_ADDRESS));
        if (luminaire == null) {
            finish();
            return;
        }
        passwordView = findViewById(R.id.change_password_digits);
        errorText = findViewById(R.id.change_password_error);
        findViewById(R.id.btn_change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPassword();
            }
        });
        findViewById(R.id.btn_cancel_change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void submitPassword() {
        // An incomplete entry only shows an error; nothing is sent.
        if (!passwordView.isComplete()) {
            showError(R.string.change_password_incomplete);
            return;
        }
        errorText.setVisibility(View.GONE);
        // getBytes encodes with the platform's default charset.
        pendingPassword = passwordView.getPassword().getBytes();
        showProgress(SmartCanopyProgressDialog.ProgressStyle.indeterminate);
        // The write runs on the I/O scheduler and its result is delivered on
        // Task.ThreadMode.mainScheduler, where the callbacks update the views and the dialog.
        luminaire.changePassword(pendingPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(Task.ThreadMode.mainScheduler)
                .subscribe(new PasswordChangedCallback(this), new PasswordChangeErrorCallback(this));
    }

    private void showError(int messageRes) {
        errorText.setText(messageRes);
        errorText.setVisibility(View.VISIBLE);
    }
}
