/*
 * An Rx Func1 that casts its input to a Task array. It passes that array, with the stored
 * DeviceEntry and PresetState, to DeviceEntry.applyTasks and returns the result.
 */
package app.core;

import rx.functions.Func1;

final class ResultCallback implements Func1 {
    private final DeviceEntry owner;
    private final PresetState request;

    public ResultCallback(DeviceEntry owner, PresetState request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object call(Object item) {
        return DeviceEntry.applyTasks(owner, request, (Task[]) item);
    }
}
