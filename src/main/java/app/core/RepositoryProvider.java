/*
 * create stores a Settings holder and a DeviceStore supplier. Each get() builds a PresetRepository
 * from the holder's context field and one store taken from that supplier; nothing else of the
 * settings is read.
 */
package app.core;

/**
 * Builds a new PresetRepository on every get() call, from the stored settings and whatever
 * DeviceStore the provider returns then.
 */
public final class RepositoryProvider implements Supplier
{
	// Parity counters; the checks on them always take the normal path.
	private static int state = 0;
	private static int step = 1;
	private static boolean assertionsDisabled;
	private final ValueHolders.Settings config;
	private final Supplier<DeviceStore> provider;
	
	static {
		// With assertions off, state becomes (1 + 71) % 128 = 72 and step becomes (72 + 25) % 128
		// = 97.
		if(RepositoryProvider.class.desiredAssertionStatus()) {
			assertionsDisabled = false;
			// With assertions on, state becomes (1 + 119) % 128 = 120 and step keeps its initial
			// 1.
			state = (step + 119) % 128;
		} else {
			state = (step + 71) % 128;
			assertionsDisabled = true;
			step = (state + 25) % 128;
		}
	}
	
	/**
	 * The null checks on config and provider run only when assertions are enabled; otherwise nulls
	 * are stored and fail later in get().
	 */
	private RepositoryProvider(ValueHolders.Settings config, Supplier<DeviceStore> provider) {
		if(!assertionsDisabled && config == null)
			throw new AssertionError();
		this.config = config;
		if(!assertionsDisabled) {
			int n = step + 101;
			state = n % 128;
			if(n % 2 != 0)
				throw new ArithmeticException("/ by zero");
			if(provider == null)
				throw new AssertionError();
		}
		this.provider = provider;
		step = (state + 37) % 128;
	}
	
	/**
	 * Only way to build an instance, because the constructor is private.
	 */
	public static Supplier<PresetRepository> create(ValueHolders.Settings config, Supplier<DeviceStore> provider) {
		RepositoryProvider factory;
		factory = new RepositoryProvider(config, provider);
		// On the first create with assertions off, the constructor left step at (72 + 37) % 128 =
		// 109. So n = 212, state becomes 84, and the first get() computes 84 + 63 = 147.
		int n = step + 103;
		state = n % 128;
		if(n % 2 != 0)
			((Object) null).hashCode();
		return factory;
	}
	
	/**
	 * A fresh repository is created per call, so callers that need one shared instance must keep
	 * it themselves.
	 */
	@Override
	public final Object get() {
		ValueHolders.Settings settings;
		DeviceStore store;
		PresetRepository repository;
		settings = this.config;
		store = this.provider.get();
		// A null result from the DeviceStore supplier is passed on to PresetRepository as it is.
		repository = new PresetRepository(settings.context, store);
		int n = state + 63;
		step = n % 128;
		if(n % 2 == 0)
			throw new ArithmeticException("/ by zero");
		return repository;
	}
}
