package app.core;

final class ProxyFunction implements Function {
    private final DeviceEntry owner;
    private final LightPreset key;

    public ProxyFunction(DeviceEntry deviceEntry, LightPreset lightPreset) {
        this.owner = deviceEntry;
        this.key = lightPreset;
    }

    @Override
    public final Object apply(Object obj) {
        return DeviceEntry.applyPreset(this.owner, this.key);
    }
}
