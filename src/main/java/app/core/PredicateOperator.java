/*
 * Filters a stream by passing each item to the predicate. An item is forwarded downstream when the
 * predicate returns true and is dropped otherwise, while completion and errors pass through
 * unchanged.
 */
package app.core;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

public final class PredicateOperator<T>
  implements Observable.Operator
{

  public final Object call(Object pObject) {
    final Subscriber localSubscriber = (Subscriber) pObject;
    return new Subscriber(localSubscriber) {

      public final void onCompleted() {
        localSubscriber.onCompleted();
      }

      public final void onError(Throwable pThrowable) {
        localSubscriber.onError(pThrowable);
      }

      public final void onNext(Object pObject) {
        try {
          boolean boolVal = ((Boolean) predicate.call((T) pObject)).booleanValue();
          if ((boolVal)) {
            localSubscriber.onNext(pObject);
            return;
          }
          // A dropped item still used one unit of upstream demand, so one more is requested in its
          // place.
          request(1L);
          return;
        }
        catch (Throwable localThrowable) {
          // A throwing predicate, or a result that is not a Boolean, is handed to throwOrReport
          // along with the item.
          Exceptions.throwOrReport(localThrowable, localSubscriber, pObject);
        }
      }
    };
  }
  
  final Func1<? super T, Boolean> predicate;
  
  public PredicateOperator(Func1<? super T, Boolean> pFunction) { predicate = pFunction; }

}
