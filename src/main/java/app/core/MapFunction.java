/*
 * Adapts a preset lookup to an RxJava Func1. The owner, parameter map and preset are captured at
 * construction, and each call resolves against them through DeviceEntry.resolvePreset.
 */
package app.core;

import rx.functions.Func1;

import java.util.Map;

public final class MapFunction implements Func1 {
    private final DeviceEntry owner;
    private final Map params;
    private final LightPreset context;
    public MapFunction(DeviceEntry deviceEntry, Map map, LightPreset lightPreset) {
        this.owner = deviceEntry;
        this.params = map;
        this.context = lightPreset;
    }

    @Override
    public final Object call(Object obj) {
        // The emitted item is ignored; every call gives the same three captured values to
        // resolvePreset.
        return DeviceEntry.resolvePreset(owner, params, context);
    }
}
