/*
 * The wrapped supplier is called on the first get() only; its result replaces the sentinel and is
 * returned from then on.
 */
package app.core;

/** Scopes a provider: the first get() is kept and returned ever after. */
public final class SingleCheck<T> implements Supplier<T> {
    private static final Object UNINITIALIZED = new Object();

    private final Supplier<T> provider;
    /**
     * A private sentinel instead of null marks the empty state, so a null first result is kept too
     * and the supplier is not asked again.
     */
    private Object instance = UNINITIALIZED;

    private SingleCheck(Supplier<T> provider) {
        this.provider = provider;
    }

    public static <T> Supplier<T> of(Supplier<T> provider) {
        return new SingleCheck<T>(provider);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        if (this.instance == UNINITIALIZED) {
            this.instance = this.provider.get();
        }
        return (T) this.instance;
    }
}
