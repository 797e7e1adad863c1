package app.core;

final class ForwardingFunction implements Function {
    private final DeviceEntry owner;
    private final PresetState target;

    public ForwardingFunction(DeviceEntry owner, PresetState target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final Object apply(Object input) {
        return DeviceEntry.access$4700(this.owner, this.target, (Task[]) input);
    }
}
