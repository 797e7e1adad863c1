/*
 * Adapts a DeviceEntry and its PresetState into an RxJava Func1 whose call ignores its input and
 * returns DeviceEntry.storeState for the stored pair.
 */
package app.core;

import rx.functions.Func1;

final class KeyLoader implements Func1 {
    private final DeviceEntry owner;

    private final PresetState keySource;

    public KeyLoader(DeviceEntry owner, PresetState holder) {
        this.owner = owner;
        this.keySource = holder;
    }

    @Override
    public final Object call(Object input) {
        return DeviceEntry.storeState(this.owner, this.keySource);
    }
}
