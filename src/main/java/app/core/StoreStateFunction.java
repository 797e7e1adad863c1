/*
 * An Rx mapping function bound to one entry and one preset state. The value DeviceEntry.storeState
 * returns becomes the emitted value, so the upstream item serves only as the trigger for the
 * store.
 */
package app.core;

import rx.functions.Func1;

/**
 * Ignores its input and stores the captured state as the entry's through DeviceEntry.storeState.
 */
final class StoreStateFunction implements Func1 {
    private final DeviceEntry owner;
    private final PresetState data;
    public StoreStateFunction(DeviceEntry deviceEntry, PresetState presetState) {
        this.owner = deviceEntry;
        this.data = presetState;
    }

    @Override
    public final Object call(Object obj) {
        return DeviceEntry.storeState(owner, data);
    }
}
