/*
 * Holder for LifecycleCallbacks; the private constructor keeps the outer class from being
 * instantiated.
 */
package app.core;

public final class LifecycleApi {
    private LifecycleApi() {
    }

    /** What the launcher hears from the notices: terms dismissed ("not now"), terms accepted, privacy notice read. */
    public interface LifecycleCallbacks {
        void onDismissed();

        void onCompleted();

        void onFinished();
    }
}
