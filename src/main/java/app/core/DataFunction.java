package app.core;

/**
 * Ignores its input and resolves the captured state through DeviceEntry.resolveState.
 */
final class DataFunction implements Function {
    private final DeviceEntry owner;
    private final PresetState data;
    public DataFunction(DeviceEntry deviceEntry, PresetState presetState) {
        this.owner = deviceEntry;
        this.data = presetState;
    }

    @Override
    public final Object apply(Object obj) {
        return DeviceEntry.resolveState(owner, data);
    }
}
