/*
 * Fills the repository field of an ActivityReceiverRegistrar each time accept runs. create is the
 * only way to build one. The supplier is asked on every accept rather than once at construction,
 * so whether registrars share a repository depends on that supplier.
 */
package app.core;

/** Injects the repository whose receiver it registers into an ActivityReceiverRegistrar. */
public final class ActivityReceiverInjector implements Callback {
  private static boolean assertionsDisabled;

  static {
    // Read once when the class loads; when assertions are off, the constructor's null check is
    // skipped and a null supplier only fails at the first accept.
    ActivityReceiverInjector.assertionsDisabled = !ActivityReceiverInjector.class.desiredAssertionStatus();
  }

  private final Supplier<PresetRepository> repositoryProvider;

  @Override
  public final void accept(Object arg) {
    ActivityReceiverRegistrar instance = (ActivityReceiverRegistrar) arg;
    // A null target is refused before the supplier is asked, so no repository is fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = this.repositoryProvider.get();
  }

  private ActivityReceiverInjector(Supplier<PresetRepository> repositoryProvider) {
    if (!assertionsDisabled && repositoryProvider == null) {
      throw new AssertionError();
    }
    this.repositoryProvider = repositoryProvider;
  }

  public static Callback<ActivityReceiverRegistrar> create(Supplier<PresetRepository> repositoryProvider) {
    return new ActivityReceiverInjector(repositoryProvider);
  }
}
