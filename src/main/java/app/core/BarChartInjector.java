/*
 * Injects a BarChartFragment in three steps: accept rejects a null fragment, runs the BaseFragment
 * delegate, then sets the repository field from its supplier. create wraps the two providers. The
 * supplier is queried on every accept, so whether fragments share one repository depends on that
 * supplier.
 */
package app.core;

import com.philips.lighting.mini300led.gui.fragments.BarChartFragment;

/** Injects the supertype's members and the repository into a BarChartFragment. */
public final class BarChartInjector implements Callback {
  private static boolean assertionsDisabled;

  static {
    // When assertions are off, the constructor's null checks are skipped, and a null provider only
    // fails inside accept.
    BarChartInjector.assertionsDisabled = !BarChartInjector.class.desiredAssertionStatus();
  }

  private final Callback<BaseFragment> delegate;

  private final Supplier<PresetRepository> repositoryProvider;

  @Override
  public final void accept(Object arg) {
    BarChartFragment instance = (BarChartFragment) arg;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The delegate runs first, so the BaseFragment members are in place before this fragment's own
    // field is set.
    this.delegate.accept(instance);
    instance.repository = this.repositoryProvider.get();
  }

  private BarChartInjector(Callback<BaseFragment> delegate, Supplier<PresetRepository> repositoryProvider) {
    if (!assertionsDisabled && delegate == null) {
      throw new AssertionError();
    }
    this.delegate = delegate;
    if (!assertionsDisabled && repositoryProvider == null) {
      throw new AssertionError();
    }
    this.repositoryProvider = repositoryProvider;
  }

  public static Callback<BarChartFragment> create(Callback<BaseFragment> delegate, Supplier<PresetRepository> repositoryProvider) {
    return new BarChartInjector(delegate, repositoryProvider);
  }
}
