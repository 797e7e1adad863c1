/*
 * Single-method factory that returns a value of type T when called.
 */
package app.core;

public interface Supplier<T> {
    T get();
}
