/*
 * Shared do-nothing Callback: accept drops whatever it receives, so an error routed here is
 * neither logged nor rethrown.
 */
package app.core;

/**
 * Swallows an error (the clock ticker's onError).
 */
public final class ErrorHandler implements Callback {
    public static final ErrorHandler INSTANCE = new ErrorHandler();

    private ErrorHandler() {
    }

    @Override
    public final void accept(Object error) {
    }
}
