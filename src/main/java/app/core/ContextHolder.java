/*
 * Wraps one Application. getContext returns it as a Context, while getScreenData and getRegistrar
 * build a new ScreenData or ActivityReceiverRegistrar on every call, so any sharing of those
 * objects must happen in the caller.
 */
package app.core;

import android.app.Application;
import android.content.Context;

/** The context module: the application context, the screen preferences and the receiver registrar. */
public final class ContextHolder {
    private final Application application;

    public ContextHolder(Application application) {
        this.application = application;
    }

    public Context getContext() {
        return this.application;
    }

    public ScreenData getScreenData() {
        return new ScreenData(this.application);
    }

    public ActivityReceiverRegistrar getRegistrar() {
        return new ActivityReceiverRegistrar(this.application);
    }
}
