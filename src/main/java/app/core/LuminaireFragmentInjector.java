/*
 * Members injector for luminaire page fragments. accept runs the BaseFragment injector and then
 * sets repository from its supplier; instances come only from create, and the constructor's null
 * checks run only when class assertions are enabled.
 */
package app.core;

/** Injects the supertype's members and the repository into a luminaire page fragment. */
public final class LuminaireFragmentInjector implements Callback {
  private static boolean assertionsDisabled;

  static {
    // Read once when the class initialises; when it is true, the constructor accepts null
    // dependencies, which then fail only when accept uses them.
    LuminaireFragmentInjector.assertionsDisabled = !LuminaireFragmentInjector.class.desiredAssertionStatus();
  }

  private final Callback<BaseFragment> delegate;

  private final Supplier<PresetRepository> repositoryProvider;

  @Override
  public final void accept(Object arg) {
    LuminaireFragmentBase instance = (LuminaireFragmentBase) arg;
    // A null argument passes the cast, so it is caught here; an argument of another type has
    // already failed the cast with a ClassCastException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first so that BaseFragment members exist before repository is set;
    // the supplier is queried anew on each accept.
    this.delegate.accept(instance);
    instance.repository = this.repositoryProvider.get();
  }

  private LuminaireFragmentInjector(Callback<BaseFragment> delegate, Supplier<PresetRepository> repositoryProvider) {
    if (!assertionsDisabled && delegate == null) {
      throw new AssertionError();
    }
    this.delegate = delegate;
    if (!assertionsDisabled && repositoryProvider == null) {
      throw new AssertionError();
    }
    this.repositoryProvider = repositoryProvider;
  }

  public static Callback<LuminaireFragmentBase> create(Callback<BaseFragment> delegate, Supplier<PresetRepository> repositoryProvider) {
    return new LuminaireFragmentInjector(delegate, repositoryProvider);
  }
}
