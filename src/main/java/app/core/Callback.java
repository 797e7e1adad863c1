package app.core;

import rx.functions.Action1;

/** One-argument callback: the members injector's {@code accept}, also handed to Observable.subscribe as an Action1. */
public interface Callback<T> extends Action1<T> {
  void accept(T value);

  @Override
  default void call(T value) {
    accept(value);
  }
}
