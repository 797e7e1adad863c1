package app.core;

public final class ProviderImpl implements Supplier {
    private final Bundle2.Settings source;

    private ProviderImpl(Bundle2.Settings settings) {
        assert settings != null;
        this.source = settings;
    }

    public static Supplier<DeviceStore> of(Bundle2.Settings settings) {
        ProviderImpl provider = new ProviderImpl(settings);
        return provider;

    }

    @Override
    public final Object get() {
        return new DeviceStore();

    }
}
