package app.core;

import java.util.Map;

public final class DelegatingFunction2 implements Function {
    private final CacheStore owner;
    private final Map bindings;
    private final LightPreset resolver;

    public DelegatingFunction2(CacheStore owner, Map bindings, LightPreset resolver) {
        this.owner = owner;
        this.bindings = bindings;
        this.resolver = resolver;
    }

    @Override
    public final Object apply(Object key) {
        return CacheStore.resolve(this.owner, this.bindings, this.resolver);
    }
}
