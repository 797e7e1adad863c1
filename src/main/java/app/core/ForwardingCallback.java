package app.core;

final class ForwardingCallback implements Function {
    private final DeviceEntry owner;
    private final LightPreset argument;

    public ForwardingCallback(DeviceEntry owner, LightPreset argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object input) {
        return DeviceEntry.access$4300(this.owner, this.argument);

    }
}
