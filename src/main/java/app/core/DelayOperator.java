/*
 * Each subscription gets its own scheduler worker, added to the subscriber's subscriptions so it
 * is tied to that subscriber, and a DelayAction is scheduled on it after the delay.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public final class DelayOperator implements Observable.OnSubscribe {
    /**
     * Fixed at 3, read in the unit given to the constructor; with TimeUnit.SECONDS the value
     * arrives three seconds after subscribing.
     */
    private long delay = 3;
    private TimeUnit unit;
    private Scheduler scheduler;
    public DelayOperator(TimeUnit timeUnit, Scheduler scheduler) {
        this.unit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override
    public final void call(Object object) {
        Subscriber subscriber = (Subscriber) object;
        Scheduler.Worker create = this.scheduler.createWorker();
        subscriber.subscriptions.add(create);
        create.schedule(new DelayAction(this, subscriber), this.delay, this.unit);
    }
}
