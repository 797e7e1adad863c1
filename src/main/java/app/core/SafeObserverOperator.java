/*
 * Forwards each event first to a side observer and then downstream, and ignores everything after
 * the first terminal event. If the side observer throws in onError, both errors go downstream
 * together in a CompositeException, and its other throws are reported through this subscriber.
 */
package app.core;

import java.util.Arrays;

public final class SafeObserverOperator<T>
  implements Observable.Operator
{

  public final Object call(Object pObject) {
    final Subscriber localSubscriber = (Subscriber) pObject;
    return new Subscriber(localSubscriber) {

      public final void onCompleted() {
        if (mDone) {
          return;
        }
        try {
          observer.onCompleted();
        }
        catch (Throwable localThrowable) {
          Exceptions.reportError(localThrowable, this);
          return;
        }
        // The flag is set only after the observer finishes, so when the observer throws,
        // downstream receives no onCompleted from here.
        mDone = true;
        localSubscriber.onCompleted();
      }

      public final void onError(Throwable pThrowable) {
        Exceptions.throwIfFatal(pThrowable);
        if (mDone) {
          return;
        }
        // Unlike onCompleted, the flag is set before calling the observer, so a repeated onError
        // is ignored even if the observer throws.
        mDone = true;
        try {
          observer.onError(pThrowable);
        }
        catch (Throwable localThrowable) {
          Exceptions.throwIfFatal(localThrowable);
          localSubscriber.onError(new CompositeException(Arrays.
            asList(new Throwable[] { pThrowable, localThrowable }), (byte) 0));
          return;
        }
        localSubscriber.onError(pThrowable);
      }

      public final void onNext(Object pObject) {
        if (mDone) {
          return;
        }
        try {
          observer.onNext((T) pObject);
        }
        catch (Throwable localThrowable) {
          Exceptions.throwOrReport(localThrowable, this, pObject);
          return;
        }
        localSubscriber.onNext(pObject);
      }
      
      private boolean mDone = false;
     };
  }
  
  final Observer<? super T> observer;
  
  public SafeObserverOperator(Observer<? super T> pObserver) { observer = pObserver; }
}
