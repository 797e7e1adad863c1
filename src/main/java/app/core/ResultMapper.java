package app.core;

final class ResultMapper implements ValueFunction {
    public ResultMapper(final CacheStore cacheStore, final ResultHolder gtinHolder) {
        source = cacheStore;
        mapper = gtinHolder;
    }

    /**
     * The argument is ignored, so every call parses source with the same mapper.
     */
    @Override
    public final Object apply(final Object o) {
        return source.parse(mapper);
    }

    private final CacheStore source;
    private final ResultHolder mapper;
}
