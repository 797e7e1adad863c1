/*
 * Scheduler whose Sync workers run each action at once on the calling thread and return an empty
 * Cancellable. Delayed requests are wrapped in a DelayedAction with an absolute due time before
 * running the same way.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public final class SyncFactory extends Scheduler {
    final class Sync extends Scheduler.SyncBaseFactory {
        private AtomicDisposable sync;

        Sync() {
            super();
            this.sync = new AtomicDisposable();
        }

        @Override
        public final Cancellable acquire(Action0 action) {
            action.call();
            return SyncSignal.empty();
        }

        @Override
        public final boolean isHeld() {
            // Held here means the AtomicDisposable has been disposed, which is what release does.
            return this.sync.disposable.get() == AtomicDisposable.DISPOSED;
        }

        @Override
        public final void release() {
            this.sync.dispose();
        }

        @Override
        public final Cancellable tryAcquire(Action0 action, long delay, TimeUnit timeUnit) {
            // Absolute due time in milliseconds; for example, a delay of 2 seconds gives now +
            // 2000.
            long now = SyncFactory.now() + timeUnit.toMillis(delay);
            return acquire(new DelayedAction(action, this, now));
        }
    }

    static {
        new SyncFactory();
    }

    SyncFactory() {
    }

    @Override
    public final Scheduler.SyncBaseFactory createSync() {
        return new Sync();
    }
}
