package app.core;

public interface Callback<T> {
  void accept(T value);
}
