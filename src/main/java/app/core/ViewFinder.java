/*
 * For a target's class, finds the binder class named after it with a "$$ViewBinder" suffix and
 * caches it per class. It then runs that binder with a Finder that looks views up in either an
 * activity or a view. Classes without their own binder use the nearest superclass binder, and
 * framework classes get a binder that does nothing.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Binds the fields and listeners of a target through its generated {@code <class>$$ViewBinder} (like the ButterKnife
 * runtime).
 */
public final class ViewFinder {
    /**
     * Cache from target class to binder, filled on the first bind of each class, including classes
     * that inherit a superclass's binder.
     */
    private static final Map<Class<?>, Binder<Object>> BINDERS = new LinkedHashMap<>();
    private static final Binder<Object> NOP_BINDER = new Binder<Object>() {
        @Override
        public void bind(Finder finder, Object target, Object source) {
        }
    };

    private ViewFinder() {
    }

    public static void bind(Activity target) {
        // The activity is both the target and the view source.
        bind(target, target, Finder.ACTIVITY);
    }

    public static void bind(Object target, View source) {
        bind(target, source, Finder.VIEW);
    }

    public static void inject(Activity target) {
        // Both inject overloads are aliases of the matching bind.
        bind(target);
    }

    public static void inject(Object target, View source) {
        bind(target, source);
    }

    static void bind(Object target, Object source, Finder finder) {
        findBinderForClass(target.getClass()).bind(finder, target, source);
    }

    @SuppressWarnings("unchecked")
    private static Binder<Object> findBinderForClass(Class<?> cls) {
        Binder<Object> binder = BINDERS.get(cls);
        if (binder != null) {
            return binder;
        }
        String name = cls.getName();
        // Stops the superclass walk at framework classes. Since every class chain ends at
        // java.lang.Object, the walk never reaches null.
        if (name.startsWith("android.") || name.startsWith("java.")) {
            return NOP_BINDER;
        }
        try {
            // The binder class needs an accessible no-argument constructor; failing that, the
            // error is wrapped in a RuntimeException.
            binder = (Binder<Object>) Class.forName(name + "$$ViewBinder").newInstance();
        } catch (ClassNotFoundException e) {
            // For example, a class with no binder of its own whose superclass has one uses the
            // superclass's binder, and that binder is cached under both classes.
            binder = findBinderForClass(cls.getSuperclass());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Unable to create view binder for " + name, e);
        }
        BINDERS.put(cls, binder);
        return binder;
    }

    /** A generated binder: binds the views of {@code source} into {@code target}. */
    public interface Binder<T> {
        void bind(Finder finder, T target, Object source);
    }

    public interface ViewBinder<T> extends Binder<T> {
    }

    /** Looks views up in an activity or a view. */
    public abstract static class Finder {
        public static final Finder VIEW = new Finder() {
            @Override
            protected View getView(Object source, int id) {
                // The source must be a View here, or an Activity for ACTIVITY; a wrong source
                // fails the cast.
                return ((View) source).findViewById(id);
            }
        };
        public static final Finder ACTIVITY = new Finder() {
            @Override
            protected View getView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }
        };

        protected abstract View getView(Object source, int id);

        /** Returns the view with {@code id}; throws naming {@code who} if the source lacks it. */
        public View findView(Object source, int id, String who) {
            View view = getView(source, id);
            if (view == null) {
                // Turns a missing view into an error that names the id and the given who.
                throw new IllegalStateException("Required view with id " + id + " for " + who + " was not found.");
            }
            return view;
        }

        public View find(Object source, int id, String who) {
            // find and findRequiredView are aliases of findView; cast and asView are aliases of
            // castView.
            return findView(source, id, who);
        }

        public View findRequiredView(Object source, int id, String who) {
            return findView(source, id, who);
        }

        @SuppressWarnings("unchecked")
        public static <T> T castView(View view) {
            // Unchecked: a wrong type fails only where the result is assigned, not here.
            return (T) view;
        }

        public static <T> T cast(View view) {
            return castView(view);
        }

        public static <T> T asView(View view) {
            return castView(view);
        }
    }
}
