package app.core;

public interface ResultCallback<T> {
  void accept(T arg);
}
