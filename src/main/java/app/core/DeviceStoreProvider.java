/*
 * Supplier that returns a new DeviceStore on each get; of wraps the settings, which the
 * constructor asserts non-null when assertions are on.
 */
package app.core;

public final class DeviceStoreProvider implements Supplier {
    private final ValueHolders.Settings source;

    private DeviceStoreProvider(ValueHolders.Settings settings) {
        assert settings != null;
        this.source = settings;
    }

    public static Supplier<DeviceStore> of(ValueHolders.Settings settings) {
        DeviceStoreProvider provider = new DeviceStoreProvider(settings);
        return provider;

    }

    @Override
    public final Object get() {
        return new DeviceStore();

    }
}
