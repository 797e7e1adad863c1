/*
 * Runnable for the success path after the device state loads on ManualPresetActivity: closes the
 * progress dialog only if the activity is neither finishing nor destroyed and the dialog is
 * showing, then always shows the preset fragment.
 */
package app.core;

/** Once the device state is loaded: closes the progress dialog and shows the preset fragment. */
final class DeviceLoadedTask implements Runnable {
    private ManualPresetActivity activity;

    DeviceLoadedTask(ManualPresetActivity manualPresetActivity) {
        this.activity = manualPresetActivity;
    }

    @Override
    public final void run() {
        ManualPresetActivity manualPresetActivity = this.activity;
        if (!manualPresetActivity.isFinishing() && !manualPresetActivity.isDestroyed()
                && manualPresetActivity.progressDialog != null && manualPresetActivity.progressDialog.isShowing() && !manualPresetActivity.isFinishing()) {
            manualPresetActivity.progressDialog.dismiss();
        }
        activity.showPresetFragment();
    }
}
