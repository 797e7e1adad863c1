package app.core;

import rx.functions.Func1;

/**
 * Ignores its input and resolves the captured state through DeviceEntry.resolveState.
 */
final class DataFunction implements Func1 {
    private final DeviceEntry owner;
    private final PresetState data;
    public DataFunction(DeviceEntry deviceEntry, PresetState presetState) {
        this.owner = deviceEntry;
        this.data = presetState;
    }

    @Override
    public final Object call(Object obj) {
        return DeviceEntry.resolveState(owner, data);
    }
}
