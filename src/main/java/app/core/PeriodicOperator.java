/*
 * When subscribed, this emits 0, 1, 2, ... to the subscriber from a scheduler worker, first after
 * one unit of the given time unit and then once per unit.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public final class PeriodicOperator
  implements Observable.OnResultListener
{

  public final void call(Object pObject)
  {
    final Subscriber localSubscriber = (Subscriber) pObject;
    final Scheduler.SyncBaseFactory localWorker = mScheduler.createWorker();
    // Registering the worker lets unsubscribing the subscriber cancel the periodic task.
    localSubscriber.subscriptions.add(localWorker);
    
    localWorker.schedulePeriodically(new Action0() {
      private long mCount = 0L;

      public final void call() {
        try {
          localSubscriber.onNext(Long.valueOf(this.mCount++));
        }
        catch (Throwable localThrowable) {
          // A throwing onNext stops the worker before the error is reported, which ends further
          // ticks.
          try {
            localWorker.unsubscribe();
          }
          finally {
            Exceptions.reportError(localThrowable, localSubscriber);
          }
        }
      }
    }, mInitialDelay, mPeriod, mUnit);

  }
  
  private Scheduler mScheduler;
  private TimeUnit mUnit;
  private long mPeriod = 1L;
  private long mInitialDelay = 1L;
  
  public PeriodicOperator(TimeUnit pUnit, Scheduler pScheduler) {
    mUnit = pUnit;
    mScheduler = pScheduler;
  }
}
