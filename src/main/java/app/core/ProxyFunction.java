/*
 * Adapts DeviceEntry.applyPreset to Func1: the incoming value is ignored, and each call applies
 * the stored preset to the stored device entry and returns the result.
 */
package app.core;

import rx.functions.Func1;

final class ProxyFunction implements Func1 {
    private final DeviceEntry owner;
    private final LightPreset key;

    public ProxyFunction(DeviceEntry deviceEntry, LightPreset lightPreset) {
        this.owner = deviceEntry;
        this.key = lightPreset;
    }

    @Override
    public final Object call(Object obj) {
        return DeviceEntry.applyPreset(this.owner, this.key);
    }
}
