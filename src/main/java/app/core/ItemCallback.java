package app.core;

public final class ItemCallback implements Function {
    private final DeviceEntry owner;
    private final LightPreset request;

    public ItemCallback(DeviceEntry owner, LightPreset request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object apply(Object callback) {
        return DeviceEntry.access$900(owner, request);
    }
}
