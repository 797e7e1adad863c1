/*
 * Member injector for DetailActivity: accept first runs the injector for the
 * SmartCanopyWithToolbarActivity supertype, then sets the activity's repository from a fresh
 * Supplier call, so supertype members are in place before the subclass field.
 */
package app.core;

import com.philips.lighting.mini300led.gui.activities.SmartCanopyWithToolbarActivity;

/** Injects the supertype's members and the repository into a DetailActivity. */
public final class DetailActivityInjector implements Callback {
  private static boolean assertionsDisabled;

  static {
    // Computed once when the class loads; with assertions disabled, the constructor's null checks
    // are skipped entirely.
    DetailActivityInjector.assertionsDisabled = !DetailActivityInjector.class.desiredAssertionStatus();
  }

  private final Callback<SmartCanopyWithToolbarActivity> delegate;

  private final Supplier<PresetRepository> repositoryProvider;

  @Override
  public final void accept(Object arg) {
    DetailActivity instance = (DetailActivity) arg;
    // A null instance is rejected before the delegate runs, so nothing is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    this.delegate.accept(instance);
    instance.repository = this.repositoryProvider.get();
  }

  /**
   * Private so instances come only from create; with assertions on, a null delegate or supplier
   * fails here rather than on the first accept.
   */
  private DetailActivityInjector(Callback<SmartCanopyWithToolbarActivity> delegate, Supplier<PresetRepository> repositoryProvider) {
    if (!assertionsDisabled && delegate == null) {
      throw new AssertionError();
    }
    this.delegate = delegate;
    if (!assertionsDisabled && repositoryProvider == null) {
      throw new AssertionError();
    }
    this.repositoryProvider = repositoryProvider;
  }

  public static Callback<DetailActivity> create(Callback<SmartCanopyWithToolbarActivity> delegate, Supplier<PresetRepository> repositoryProvider) {
    return new DetailActivityInjector(delegate, repositoryProvider);
  }
}
