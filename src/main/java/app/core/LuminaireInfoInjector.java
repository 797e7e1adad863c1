/*
 * Members injector for LuminaireInfoFragment. accept first runs the LuminaireFragmentBase injector
 * it was given and then sets context from the supplier; create is the only way to build one, and
 * the constructor's null checks depend on assertions being enabled.
 */
package app.core;

import android.content.Context;

import com.philips.lighting.mini300led.gui.fragments.LuminaireInfoFragment;

/** Injects the luminaire page members and the application context into a LuminaireInfoFragment. */
public final class LuminaireInfoInjector implements Callback {
  private static boolean assertionsDisabled;

  static {
    // Read once when the class initialises, from desiredAssertionStatus.
    LuminaireInfoInjector.assertionsDisabled = !LuminaireInfoInjector.class.desiredAssertionStatus();
  }

  private final Callback<LuminaireFragmentBase> delegate;

  private final Supplier<Context> context;

  @Override
  public final void accept(Object arg) {
    LuminaireInfoFragment instance = (LuminaireInfoFragment) arg;
    // A null argument passes the cast, so it is rejected here before the delegate runs; an
    // argument of another type fails the cast first.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The delegate runs first, so the luminaire page members are set before context; the supplier
    // is queried on every accept.
    this.delegate.accept(instance);
    instance.context = this.context.get();
  }

  private LuminaireInfoInjector(Callback<LuminaireFragmentBase> delegate, Supplier<Context> context) {
    if (!assertionsDisabled && delegate == null) {
      throw new AssertionError();
    }
    this.delegate = delegate;
    if (!assertionsDisabled && context == null) {
      throw new AssertionError();
    }
    this.context = context;
  }

  public static Callback<LuminaireInfoFragment> create(Callback<LuminaireFragmentBase> delegate, Supplier<Context> context) {
    return new LuminaireInfoInjector(delegate, context);
  }
}
