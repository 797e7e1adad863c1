/*
 * An RxJava Func1 that, on each call, casts the emitted value to DeviceInfo and returns
 * DeviceEntry.applyInfo for the entry and state captured at construction. A value of another type
 * throws ClassCastException.
 */
package app.core;

import rx.functions.Func1;

/** Sets the emitted DeviceInfo on the captured state (DeviceEntry.applyInfo). */
final class ApplyInfoFunction implements Func1 {
    private final DeviceEntry owner;
    private final PresetState key;

    public ApplyInfoFunction(DeviceEntry owner, PresetState key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object call(Object info) {
        return DeviceEntry.applyInfo(owner, key, (DeviceInfo) info);
    }
}
