package app.core;

import rx.functions.Func1;

final class DelegatingFunction implements Func1 {
    private final DeviceEntry owner;
    private final PresetState key;

    public DelegatingFunction(DeviceEntry owner, PresetState key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object call(Object info) {
        return DeviceEntry.applyInfo(owner, key, (DeviceInfo) info);
    }
}
