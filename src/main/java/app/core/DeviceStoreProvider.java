package app.core;

public final class DeviceStoreProvider implements Supplier {
    private final Bundle2.Settings source;

    private DeviceStoreProvider(Bundle2.Settings settings) {
        assert settings != null;
        this.source = settings;
    }

    public static Supplier<DeviceStore> of(Bundle2.Settings settings) {
        DeviceStoreProvider provider = new DeviceStoreProvider(settings);
        return provider;

    }

    @Override
    public final Object get() {
        return new DeviceStore();

    }
}
