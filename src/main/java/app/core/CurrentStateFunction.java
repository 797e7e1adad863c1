/*
 * A Func1 that holds one DeviceEntry from construction and, on each call, returns
 * DeviceEntry.currentState for it. The upstream value is never read, so any emission type works.
 */
package app.core;

import rx.functions.Func1;

/** Ignores its input and returns the luminaire's current state (DeviceEntry.currentState). */
final class CurrentStateFunction implements Func1 {

    public CurrentStateFunction(DeviceEntry seed) {
        source = seed;
    }

    private final DeviceEntry source;

    @Override
    public final Object call(Object t) {
        return DeviceEntry.currentState(source);
    }
}
