/*
 * Fills a CanopyFragment in order: a null check, the BaseFragment members through the delegate,
 * then the repository and the context, each from its own supplier. Both suppliers are read on
 * every accept. create is the only entry point, and the private constructor checks for null
 * suppliers only when assertions are enabled.
 */
package app.core;

import android.content.Context;

import com.philips.lighting.mini300led.gui.fragments.CanopyFragment;

/** Injects the supertype's members, the repository and the application context into a CanopyFragment. */
public final class CanopyFragmentInjector implements Callback {
  private static boolean assertionsDisabled;

  static {
    // Evaluated once at class load; with assertions off, the constructor's three null checks do
    // nothing.
    CanopyFragmentInjector.assertionsDisabled = !CanopyFragmentInjector.class.desiredAssertionStatus();
  }

  private final Callback<BaseFragment> delegate;

  private final Supplier<PresetRepository> repositoryProvider;

  private final Supplier<Context> context;

  @Override
  public final void accept(Object arg) {
    CanopyFragment instance = (CanopyFragment) arg;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members are set first, then the two fields in a fixed order. A supplier that throws
    // leaves the fragment partly injected.
    this.delegate.accept(instance);
    instance.repository = this.repositoryProvider.get();
    instance.context = this.context.get();
  }

  private CanopyFragmentInjector(Callback<BaseFragment> delegate, Supplier<PresetRepository> repositoryProvider, Supplier<Context> context) {
    if (!assertionsDisabled && delegate == null) {
      throw new AssertionError();
    }
    this.delegate = delegate;
    if (!assertionsDisabled && repositoryProvider == null) {
      throw new AssertionError();
    }
    this.repositoryProvider = repositoryProvider;
    if (!assertionsDisabled && context == null) {
      throw new AssertionError();
    }
    // The context supplier is stored as given; no context is read until accept runs.
    this.context = context;
  }

  public static Callback<CanopyFragment> create(Callback<BaseFragment> delegate, Supplier<PresetRepository> repositoryProvider, Supplier<Context> context) {
    return new CanopyFragmentInjector(delegate, repositoryProvider, context);
  }
}
