package app.core;

final class ArgsInvoker implements Function {
    private final DeviceEntry deviceEntry;
    private final PresetState presetState;

    public ArgsInvoker(DeviceEntry deviceEntry, PresetState presetState) {
        this.deviceEntry = deviceEntry;
        this.presetState = presetState;
    }

    @Override
    public final Object apply(Object tasks) {
        return DeviceEntry.applyTasks(this.deviceEntry, this.presetState, (Task[]) tasks);
    }
}
