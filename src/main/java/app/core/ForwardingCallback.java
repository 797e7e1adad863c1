package app.core;

import rx.functions.Func1;

final class ForwardingCallback implements Func1 {
    private final DeviceEntry owner;
    private final LightPreset argument;

    public ForwardingCallback(DeviceEntry owner, LightPreset argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call(Object input) {
        return DeviceEntry.applyPreset(this.owner, this.argument);

    }
}
