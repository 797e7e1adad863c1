package app.core;

/** The schedulers hook of InstanceHolder (like RxAndroidSchedulersHook): changes no scheduler. */
public final class Registry {
    private Registry() {
    }

    public static Registry create() {
        return new Registry();
    }
}
