/*
 * Runnable for the failed-load path of ManualPresetActivity: dismisses the progress dialog only
 * while the activity is alive and the dialog is showing, then shows the preset fragment.
 */
package app.core;

/** Once loading the device state failed: closes the progress dialog and shows the preset fragment. */
final class DeviceLoadFailedTask implements Runnable {
    private ManualPresetActivity activity;

    DeviceLoadFailedTask(ManualPresetActivity manualPresetActivity) {
        this.activity = manualPresetActivity;
    }

    @Override
    public final void run() {
        ManualPresetActivity manualPresetActivity = this.activity;
        if (!manualPresetActivity.isFinishing() && !manualPresetActivity.isDestroyed()
                && manualPresetActivity.progressDialog != null && manualPresetActivity.progressDialog.isShowing() && !manualPresetActivity.isFinishing()) {
            manualPresetActivity.progressDialog.dismiss();
        }
        // Runs even when the dialog was left alone, so a finishing activity still gets this call.
        activity.showPresetFragment();
    }
}
