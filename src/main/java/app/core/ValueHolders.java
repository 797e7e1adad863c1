/*
 * Groups two immutable holders, and the private constructor keeps the outer class from being
 * instantiated.
 */
package app.core;

import android.app.Application;
import android.content.Context;

/** Small value holders of the component and the screens. */
public final class ValueHolders {
    private ValueHolders() {
    }

    /** The application module: the context the repository is built on. */
    public static final class Settings {
        public final Context context;

        /**
         * Stores the Application object itself rather than a shorter-lived context.
         */
        public Settings(Application application) {
            this.context = application;
        }
    }

    /** A resource id handed from a screen to its base (layout, content or title). */
    public static class IdSpec {
        public final int resId;

        public IdSpec(int resId) {
            this.resId = resId;
        }
    }
}
