/*
 * Keeps one shared holder that lazily creates a single SchedulersHook and hands that same hook out
 * afterwards.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class InstanceHolder {

    private static final InstanceHolder instance = new InstanceHolder();
    private final AtomicReference<SchedulersHook> ref = new AtomicReference<SchedulersHook>();

    public static InstanceHolder getInstance() {
        return instance;
    }

    InstanceHolder() {
    }

    public final SchedulersHook get() {
        if (this.ref.get() == null) {
            // Racing first callers may each create a hook, but compareAndSet keeps only the first
            // and every caller returns it.
            this.ref.compareAndSet(null, SchedulersHook.create());
        }
        return this.ref.get();
    }

}
