package app.core;

final class ErrorCallback implements Callback {
    private final ManualPresetActivity arg$1;

    public ErrorCallback(ManualPresetActivity $this) {
        this.arg$1 = $this;
    }

    @Override
    public final void accept(Object obj) {
        ManualPresetActivity.onDeviceLoadFailed(this.arg$1);
    }
}
