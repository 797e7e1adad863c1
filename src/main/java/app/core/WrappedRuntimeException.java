/*
 * Unchecked exception that wraps a cause; the one-argument form copies the cause's message, so the
 * cause must be non-null.
 */
package app.core;

public final class WrappedRuntimeException extends RuntimeException {

    public WrappedRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrappedRuntimeException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
