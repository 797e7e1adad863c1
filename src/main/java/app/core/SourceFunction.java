package app.core;

import rx.functions.Func1;

final class SourceFunction implements Func1 {

    public SourceFunction(DeviceEntry seed) {
        source = seed;
    }

    private final DeviceEntry source;

    @Override
    public final Object call(Object t) {
        return DeviceEntry.currentState(source);
    }
}
