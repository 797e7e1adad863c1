/*
 * A scheduled task that emits the single value 0L to its subscriber and then completes; if onNext
 * throws, the error goes to Exceptions.throwOrReport and completion is skipped.
 */
package app.core;

final class DelayAction implements Action0 {
    private DelayOperator operator;
    private Subscriber<? super Long> subscriber;

    DelayAction(DelayOperator delayOperator, Subscriber<? super Long> subscriber) {
        this.operator = delayOperator;
        this.subscriber = subscriber;
    }

    @Override
    public final void call() {
        try {
            this.subscriber.onNext(Long.valueOf(0));
        } catch (Throwable th) {
            Exceptions.throwOrReport(th, this.subscriber);
            return;
        }
        this.subscriber.onCompleted();
    }
}
