package app.core;

/** The schedulers hook of InstanceHolder (RxAndroidSchedulersHook role): changes no scheduler. */
public final class Registry {
    private Registry() {
    }

    public static Registry create() {
        return new Registry();
    }
}
