/*
 * Adapts a DeviceEntry, a Map and a LightPreset into an RxJava Func1 whose call ignores its input
 * and returns DeviceEntry.resolvePreset applied to all three.
 */
package app.core;

import rx.functions.Func1;

import java.util.Map;

public final class MapLoader implements Func1 {
    private final DeviceEntry owner;
    private final Map backingMap;
    private final LightPreset filter;

    public MapLoader(DeviceEntry owner, Map backingMap, LightPreset filter) {
        this.owner = owner;
        this.backingMap = backingMap;
        this.filter = filter;
    }

    @Override
    public final Object call(Object input) {
        return DeviceEntry.resolvePreset(this.owner, this.backingMap, this.filter);
    }
}
