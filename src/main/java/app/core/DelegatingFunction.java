package app.core;

final class DelegatingFunction implements Function {
    private final DeviceEntry owner;
    private final PresetState key;

    public DelegatingFunction(DeviceEntry owner, PresetState key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object apply(Object info) {
        return DeviceEntry.access$1800(owner, key, (DeviceInfo) info);
    }
}
