/*
 * Has no state; create is the only way to get one and returns a new instance on each call.
 */
package app.core;

/** The schedulers hook of InstanceHolder (like RxAndroidSchedulersHook): changes no scheduler. */
public final class SchedulersHook {
    private SchedulersHook() {
    }

    public static SchedulersHook create() {
        return new SchedulersHook();
    }
}
