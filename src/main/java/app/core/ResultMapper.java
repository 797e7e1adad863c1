/*
 * An Rx Func1 that ignores its input and returns DeviceEntry.storeState applied to the device and
 * preset state given at construction.
 */
package app.core;

import rx.functions.Func1;

final class ResultMapper implements Func1 {
    public ResultMapper(final DeviceEntry cacheStore, final PresetState gtinHolder) {
        source = cacheStore;
        mapper = gtinHolder;
    }

    @Override
    public final Object call(final Object o) {
        return DeviceEntry.storeState(source, mapper);
    }

    private final DeviceEntry source;
    private final PresetState mapper;
}
