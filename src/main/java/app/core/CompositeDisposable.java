/*
 * Collects Cancellable items in a lazily created set and cancels them together exactly once; after
 * that, anything added is cancelled at once instead of stored. The volatile flag gives a lock-free
 * fast path that is rechecked inside the monitor before the set is touched.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CompositeDisposable implements Cancellable {
    public volatile boolean disposed;

    private Set<Cancellable> disposables;

    @Override
    public final boolean isCancelled() {
        return this.disposed;
    }

    public final void add(final Cancellable cancellable) {
        // An item already cancelled is neither stored nor cancelled again.
        if (cancellable.isCancelled()) {
            return;
        }
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    if (this.disposables == null) {
                        this.disposables = new HashSet<Cancellable>(4);
                    }
                    this.disposables.add(cancellable);
                    return;
                }
            }
        }
        // Reached only when the composite is disposed, so late additions do not outlive it.
        cancellable.cancel();
    }

    public final void remove(final Cancellable cancellable) {
        if (this.disposed) {
            return;
        }
        boolean b = false;
        synchronized (this) {
            if (!this.disposed && this.disposables != null) {
                b = this.disposables.remove(cancellable);
            }
        }
        // Cancels only an item that was actually in the set, and does so outside the lock.
        if (b) cancellable.cancel();
    }

    @Override
    public final void cancel() {
        if (this.disposed) {
            return;
        }
        Set<Cancellable> set;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            // The set is detached under the lock and cancelled outside it, so no item's cancel
            // code runs while this monitor is held.
            set = this.disposables;
            this.disposables = null;
        }
        disposeAll(set);
    }

    private static void disposeAll(final Collection<Cancellable> set) {
        if (set == null) {
            return;
        }
        // Every item is cancelled even if earlier ones throw; the collected errors go to
        // Exceptions.throwIfAny afterwards.
        List<Throwable> errors = null;
        for (final Cancellable cancellable : set) {
            try {
                cancellable.cancel();
            }
            catch (Throwable t) {
                if (errors == null) {
                    errors = new ArrayList<Throwable>();
                }
                errors.add(t);
            }
        }
        Exceptions.throwIfAny(errors);
    }
}
