package app.core;

import java.util.Map;

public final class MapLoader implements Function {
    private final CacheStore owner;
    private final Map backingMap;
    private final LightPreset filter;

    public MapLoader(CacheStore owner, Map backingMap, LightPreset filter) {
        this.owner = owner;
        this.backingMap = backingMap;
        this.filter = filter;
    }

    @Override
    public final Object apply(Object input) {
        return CacheStore.access$1200(this.owner, this.backingMap, this.filter);
    }
}
