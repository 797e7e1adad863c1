/*
 * Unchecked exception that carries a message and a cause through code paths that do not declare
 * checked exceptions.
 */
package app.core;

public final class WrappedException extends RuntimeException {
    public WrappedException(String str, Throwable th) {
        super(str, th);
    }
}
