package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class InstanceHolder {

    private static final InstanceHolder instance = new InstanceHolder();
    private final AtomicReference<Registry> ref = new AtomicReference<Registry>();

    public static InstanceHolder getInstance() {
        return instance;
    }

    InstanceHolder() {
    }

    public final Registry get() {
        if (this.ref.get() == null) {
            this.ref.compareAndSet(null, Registry.create());
        }
        return this.ref.get();
    }

}
