/*
 * Callback that ignores its argument and reports a device load failure to the ManualPresetActivity
 * it was built with.
 */
package app.core;

final class ErrorCallback implements Callback {
    private final ManualPresetActivity activity;

    public ErrorCallback(ManualPresetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ManualPresetActivity.onDeviceLoadFailed(this.activity);
    }
}
