/*
 * Pass-through helpers that return their argument unchanged, letting a call site state the generic
 * types of a listener, operator, Cancellable or Throwable without a cast. They keep no state.
 */
package app.core;

public abstract class GenericCasts {

    public static <T> Observable.OnResultListener<T> identityListener(Observable.OnResultListener<T> listener) {
        return listener;
    }

    public static <T> Observable.OnResultListener<T> passListener(Observable.OnResultListener<T> listener) {
        return listener;
    }

    public static <T, R> Observable.Operator<? extends R, ? super T> passTransform(Observable.Operator<? extends R, ? super T> transform) {
        return transform;
    }

    public static <T> Cancellable passSink(Cancellable sink) {
        return sink;
    }

    public static <T> Throwable passThrowable(Throwable throwable) {
        return throwable;
    }
}
