package app.core;

final class SourceFunction implements Function {

    public SourceFunction(DeviceEntry seed) {
        source = seed;
    }

    private final DeviceEntry source;

    @Override
    public final Object apply(Object t) {
        return DeviceEntries.resolve(source);
    }
}
