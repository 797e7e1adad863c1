/*
 * An Rx Func1 that ignores its input. When called, it applies the stored LightPreset to the stored
 * DeviceEntry through DeviceEntry.applyPreset and returns that result.
 */
package app.core;

import rx.functions.Func1;

public final class ItemCallback implements Func1 {
    private final DeviceEntry owner;
    private final LightPreset request;

    public ItemCallback(DeviceEntry owner, LightPreset request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object call(Object callback) {
        return DeviceEntry.applyPreset(owner, request);
    }
}
