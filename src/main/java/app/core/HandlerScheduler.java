package app.core;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

/**
 * Runs scheduled actions on the thread of the given Handler; Task.ThreadMode.mainScheduler wraps
 * the main looper.
 */
public final class HandlerScheduler extends Scheduler {
    private final Handler handler;

    HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Scheduler.SyncBaseFactory createWorker() {
        return new HandlerWorker(handler);
    }

    static final class HandlerWorker
            extends Scheduler.SyncBaseFactory {
        /**
         * Holds every pending task so that dispose cancels all of this worker's outstanding work.
         */
        private final CompositeDisposable tasks = new CompositeDisposable();
        final Handler handler;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public final void dispose() {
            tasks.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return tasks.disposed;
        }

        @Override
        public final Cancellable schedule(Action0 action0, long l, TimeUnit timeUnit) {
            // Once disposed, new work is not posted; an empty cancellable is returned instead.
            if (tasks.disposed) {
                return SyncSignal.empty();
            }
            InstanceHolder.getInstance().get();
            action0 = SchedulerHooks.onSchedule(action0);
            final CancellableTask task = new CancellableTask(action0);
            task.group.add(new CancellableTask.ReleasingCancel(task, tasks));
            tasks.add(task);
            // toMillis truncates, so delays below one millisecond are posted with delay 0.
            handler.postDelayed(task, timeUnit.toMillis(l));
            final HandlerWorker worker = this;
            // Cancelling the task also drops its pending handler callback.
            Cancellable removal = SyncSignal.create(new Action0() {
                @Override
                public final void call() {
                    worker.handler.removeCallbacks(task);
                }
            });
            task.group.add(removal);
            return task;
        }

        @Override
        public final Cancellable schedule(Action0 action0) {
            // Even with zero delay the action is posted, so it runs on a later loop pass, not
            // inline.
            return schedule(action0, 0L, TimeUnit.MILLISECONDS);
        }
    }
}
