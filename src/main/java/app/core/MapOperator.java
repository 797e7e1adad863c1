/*
 * Turns a Function into an operator: each downstream subscriber is wrapped in a MapSubscriber that
 * applies the function to every item.
 */
package app.core;

public final class MapOperator<T, R> implements Observable.Operator {
    final Function<? super T, ? extends R> function;
    public MapOperator(Function<? super T, ? extends R> function) {
        this.function = function;
    }

    @Override
    public final Object call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        return new MapSubscriber(this, subscriber, subscriber);
    }
}
