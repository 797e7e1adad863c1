/*
 * Gives static access points to app-wide objects. Every alias that takes a Context goes through
 * from, which returns the component from SmartCanopyApplication.getAppComponent. The no-argument
 * aliases return one shared AppState, ViewReflectionHelper, SleepTimer or AppSession. The state,
 * helper and timer are built when the class loads, so every caller sees the same instances for the
 * life of the process. The session is built only on first use.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import com.philips.lighting.mini300led.SmartCanopyApplication;

/**
 * The application base: static access to the component of the running application and to the app-wide hook
 * holders.
 */
public abstract class AppContext extends Application {
    private static final AppState STATE = new AppState();
    private static final SleepTimer SLEEP_TIMER = new SleepTimer();
    private static final ViewReflectionHelper HELPER = new ViewReflectionHelper();

    /**
     * All six Context-taking aliases delegate here, so changing this lookup changes every one of
     * them.
     */
    public static Injection.AppComponent from(Context context) {
        return SmartCanopyApplication.getAppComponent(context);
    }

    public static Injection.AppComponent component(Context context) {
        return from(context);
    }

    public static Injection.AppComponent getComponent(Context context) {
        return from(context);
    }

    public static Injection.AppComponent getSession(Context context) {
        return from(context);
    }

    public static Injection.AppComponent get(Context context) {
        return from(context);
    }

    public static Injection.AppComponent getInstance(Context context) {
        return from(context);
    }

    /**
     * getInstance is overloaded: with a Context it returns the component, and without one it
     * returns the shared AppState.
     */
    public static AppState getInstance() {
        return STATE;
    }

    public static AppState current() {
        return STATE;
    }

    public static AppState instance() {
        return STATE;
    }

    public static AppState session() {
        return STATE;
    }

    public static AppState getRegistry() {
        return STATE;
    }

    public static ViewReflectionHelper getHelper() {
        return HELPER;
    }

    public static ViewReflectionHelper getViewHelper() {
        return HELPER;
    }

    public static AppState getState() {
        return STATE;
    }

    public static AppState getAppState() {
        return STATE;
    }

    public static AppSession getSession() {
        return SessionHolder.SESSION;
    }

    public static SleepTimer getSleepTimer() {
        return SLEEP_TIMER;
    }

    /**
     * Holder idiom: the JVM initializes SessionHolder only when getSession first reads SESSION,
     * and class initialization guarantees it is created once, even with concurrent callers.
     */
    private static final class SessionHolder {
        static final AppSession SESSION = new AppSession();
    }
}
