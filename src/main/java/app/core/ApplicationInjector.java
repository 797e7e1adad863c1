/*
 * Injects an application in two steps. The delegate callback first fills the Application-level
 * members, then the registrar supplier provides the lifecycleCallbacks field. The argument is cast
 * to both AppContext and SmartCanopyApplication, so it must be of both types or a
 * ClassCastException is thrown.
 */
package app.core;

import android.app.Application;

import com.philips.lighting.mini300led.SmartCanopyApplication;

/** Injects the activity lifecycle callbacks (the receiver registrar) into the application. */
public final class ApplicationInjector implements Callback {
  private static boolean assertionsDisabled;

  static {
    // When assertions are off, the constructor's null checks are skipped, and a null delegate or
    // supplier fails only at the first accept.
    ApplicationInjector.assertionsDisabled = !ApplicationInjector.class.desiredAssertionStatus();
  }

  private final Callback<Application> delegate;

  private final Supplier<ActivityReceiverRegistrar> registrarProvider;

  @Override
  public final void accept(Object arg) {
    AppContext instance = (AppContext) arg;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members are injected before the subclass field, the same delegate-then-own-field
    // order the fragment injectors use.
    this.delegate.accept(instance);
    ((SmartCanopyApplication) instance).lifecycleCallbacks = this.registrarProvider.get();
  }

  private ApplicationInjector(Callback<Application> delegate, Supplier<ActivityReceiverRegistrar> registrarProvider) {
    if (!assertionsDisabled && delegate == null) {
      throw new AssertionError();
    }
    this.delegate = delegate;
    if (!assertionsDisabled && registrarProvider == null) {
      throw new AssertionError();
    }
    this.registrarProvider = registrarProvider;
  }

  public static Callback<AppContext> create(Callback<Application> delegate, Supplier<ActivityReceiverRegistrar> registrarProvider) {
    return new ApplicationInjector(delegate, registrarProvider);
  }
}
