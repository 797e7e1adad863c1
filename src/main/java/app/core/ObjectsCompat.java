package app.core;

import android.os.Build;

import java.util.Objects;

/**
 * Helper for {@link Objects}. See individual methods for details.
 *
 */
public class ObjectsCompat {

    static class ApiLevel19Impl extends ObjectsCompat.BaseImpl {
        private ApiLevel19Impl() {
            super();
        }

        @Override
        public boolean equals(Object a, Object b) {
            return Objects.equals(a, b);
        }
    }

    static class BaseImpl {
        private BaseImpl() {
        }

        public boolean equals(Object a, Object b) {
            return (a == b || (a != null && a.equals(b)));
        }
    }

    /**
     * Returns {@code true} if the arguments are equal to each other and {@code false} otherwise.
     * Consequently, if both arguments are {@code null}, {@code true} is returned and if exactly one
     * argument is {@code null}, {@code false} is returned. Otherwise, equality is determined by using
     * the {@link Object#equals} method of the first argument.
     *
     * @param a an object
     * @param b another object
     * @return {@code true} if the arguments are equal to each other and {@code false} otherwise
     * @see Object#equals(Object)
     */
    public static boolean equals(Object a, Object b) {
        return impl.equals(a, b);
    }

    private static ObjectsCompat.BaseImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= 19) {
            impl = new ObjectsCompat.ApiLevel19Impl();
        } else {
            impl = new ObjectsCompat.BaseImpl();
        }
    }

}
