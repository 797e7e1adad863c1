/*
 * RxJava scheduler that runs actions on the thread of an Android Handler. Each worker keeps its
 * pending actions in a CompositeSubscription. schedule passes the action through RxJavaHooks,
 * wraps it in a ScheduledAction, registers it with that composite and posts it to the handler.
 * Unsubscribing the worker cancels every outstanding task. After that, schedule hands back an
 * already-unsubscribed subscription and posts nothing.
 */
package app.core;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.internal.schedulers.ScheduledAction;
import rx.plugins.RxJavaHooks;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public final class HandlerScheduler extends Scheduler {
    private final Handler handler;

    /**
     * Package-private; Task.ThreadMode builds one instance around the main looper's Handler.
     */
    HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Scheduler.Worker createWorker() {
        return new HandlerWorker(handler);
    }

    static final class HandlerWorker
            extends Scheduler.Worker {
        /**
         * Owns every task this worker has scheduled, so one unsubscribe call cancels them all.
         */
        private final CompositeSubscription tasks = new CompositeSubscription();
        final Handler handler;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public final void unsubscribe() {
            tasks.unsubscribe();
        }

        @Override
        public final boolean isUnsubscribed() {
            return tasks.isUnsubscribed();
        }

        @Override
        public final Subscription schedule(Action0 action0, long delayTime, TimeUnit timeUnit) {
            if (tasks.isUnsubscribed()) {
                return Subscriptions.unsubscribed();
            }
            action0 = RxJavaHooks.onScheduledAction(action0);
            final ScheduledAction task = new ScheduledAction(action0);
            // Linking the task to its parent lets it remove itself from tasks once it runs or is
            // cancelled, so the composite does not keep growing.
            task.addParent(tasks);
            tasks.add(task);
            // The delay is converted to milliseconds for postDelayed; for example, 2 seconds
            // becomes 2000 ms.
            handler.postDelayed(task, timeUnit.toMillis(delayTime));
            final HandlerWorker worker = this;
            // Cancelling the task also drops its pending handler callback.
            Subscription removal = Subscriptions.create(new Action0() {
                @Override
                public final void call() {
                    worker.handler.removeCallbacks(task);
                }
            });
            task.add(removal);
            return task;
        }

        @Override
        public final Subscription schedule(Action0 action0) {
            // An immediate schedule is a zero-millisecond delayed post, so it still runs later on
            // the handler's thread, never inline on the caller.
            return schedule(action0, 0L, TimeUnit.MILLISECONDS);
        }
    }
}
