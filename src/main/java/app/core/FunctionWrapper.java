/*
 * Func1 that ignores its input and returns DeviceEntry.applyPreset for the owner and preset
 * captured at construction, usable as an RxJava mapping function.
 */
package app.core;

import rx.functions.Func1;

final class FunctionWrapper implements Func1 {
    private final DeviceEntry owner;
    private final LightPreset preset;

    public FunctionWrapper(DeviceEntry owner, LightPreset preset) {
        this.owner = owner;
        this.preset = preset;
    }

    @Override
    public final Object call(Object obj) {
        return DeviceEntry.applyPreset(this.owner, this.preset);
    }
}
