/*
 * Passes completion and errors unchanged to the child subscriber, and runs each item through the
 * operator's function before passing it on.
 */
package app.core;

final class MapSubscriber<T, R> extends Subscriber<T> {
    private Subscriber<? super R> child;
    private MapOperator<T, R> operator;

    MapSubscriber(MapOperator<T, R> mapOperator, Subscriber<? super R> subscriber, Subscriber<? super R> subscriber2) {
        super(subscriber);
        this.operator = mapOperator;
        this.child = subscriber2;
    }

    @Override
    public final void onCompleted() {
        this.child.onCompleted();
    }

    @Override
    public final void onError(Throwable th) {
        this.child.onError(th);
    }

    @Override
    public final void onNext(T t) {
        try {
            this.child.onNext(this.operator.function.apply(t));
        } catch (Throwable th) {
            // A throwing function never reaches the child's onNext. The error and the failing item
            // go to Exceptions.throwOrReport.
            Exceptions.throwOrReport(th, this, t);
        }
    }
}
