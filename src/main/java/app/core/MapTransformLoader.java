package app.core;

import java.util.Map;

public final class MapTransformLoader implements Function {
    private final CacheStore owner;
    private final Map backingMap;
    private final LightPreset filter;

    public MapTransformLoader(CacheStore owner, Map backingMap, LightPreset filter) {
        this.owner = owner;
        this.backingMap = backingMap;
        this.filter = filter;
    }

    @Override
    public final Object apply(Object input) {
        return CacheStore.access$1400(this.owner, this.backingMap, this.filter);
    }
}
