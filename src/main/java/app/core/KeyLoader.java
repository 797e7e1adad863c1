package app.core;

final class KeyLoader implements Function {
    private final CacheStore owner;

    private final ResultHolder keySource;

    public KeyLoader(CacheStore owner, ResultHolder holder) {
        this.owner = owner;
        this.keySource = holder;
    }

    @Override
    public final Object apply(Object input) {
        return CacheStore.access$1900(this.owner, this.keySource);
    }
}
