package app.core;

final class ManualPresetActivity$3 implements Runnable {
    private ManualPresetActivity activity;

    ManualPresetActivity$3(ManualPresetActivity manualPresetActivity) {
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
