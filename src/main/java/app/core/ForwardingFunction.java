/*
 * An RxJava Func1 that casts its input to a Task array and hands it to DeviceEntry.applyTasks. The
 * DeviceEntry and PresetState fixed at construction go along with it, and the result comes back
 * unchanged.
 */
package app.core;

import rx.functions.Func1;

final class ForwardingFunction implements Func1 {
    private final DeviceEntry owner;
    private final PresetState target;

    public ForwardingFunction(DeviceEntry owner, PresetState target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final Object call(Object input) {
        return DeviceEntry.applyTasks(this.owner, this.target, (Task[]) input);
    }
}
