package app.core;

final class ResultCallback implements Function {
    private final DeviceEntry owner;
    private final PresetState request;

    public ResultCallback(DeviceEntry owner, PresetState request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object apply(Object item) {
        return DeviceEntry.access$5200(owner, request, (Task[]) item);
    }
}
