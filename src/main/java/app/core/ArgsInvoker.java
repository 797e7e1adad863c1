/*
 * Adapts an Rx single-argument function so that each emitted Task array is applied to a fixed
 * device entry and preset state.
 */
package app.core;

import rx.functions.Func1;

final class ArgsInvoker implements Func1 {
    private final DeviceEntry deviceEntry;
    private final PresetState presetState;

    public ArgsInvoker(DeviceEntry deviceEntry, PresetState presetState) {
        this.deviceEntry = deviceEntry;
        this.presetState = presetState;
    }

    @Override
    public final Object call(Object tasks) {
        // The untyped argument is cast to Task[], so any other type fails with ClassCastException.
        return DeviceEntry.applyTasks(this.deviceEntry, this.presetState, (Task[]) tasks);
    }
}
