/*
 * Holds one cleanup Action0 in an atomic reference and runs it at most once on cancel, by swapping
 * in the shared DISPOSED sentinel; an instance created empty simply becomes cancelled.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable implements Cancellable {
    public final AtomicReference<Action0> disposable;
    /**
     * Sentinel whose identity marks the cancelled state; its call does nothing.
     */
    public static final Action0 DISPOSED = new Action0() {
        @Override
        public final void call() {

        }
    };

    public AtomicDisposable() {
        this.disposable = new AtomicReference<>();
    }

    private AtomicDisposable(final Action0 call) {
        this.disposable = new AtomicReference<>(call);
    }

    public static AtomicDisposable create() {
        return new AtomicDisposable();
    }

    public static AtomicDisposable createWrapping(final Action0 call) {
        return new AtomicDisposable(call);
    }

    @Override
    public final boolean isCancelled() {
        return this.disposable.get() == DISPOSED;
    }

    @Override
    public final void cancel() {
        // The plain read skips the write when already cancelled, and getAndSet then hands the
        // original action to only one of several racing callers.
        if (this.disposable.get() != DISPOSED) {
            final Action0 call = this.disposable.getAndSet(DISPOSED);
            if (call != null && call != DISPOSED) {
                call.call();
            }
        }
    }
}
