/*
 * create is the only way to build one. accept fills an activity in a fixed order: first the
 * BaseActivity members through delegate, then repository, then context, asking each supplier again
 * on every call. With assertions off, the constructor skips its null checks, so a null argument is
 * stored and fails only when accept uses it.
 */
package app.core;

import android.content.Context;

import com.philips.lighting.mini300led.gui.activities.SendConfigAndPresetActivity;

/** Injects the supertype's members, the repository and the application context into a SendConfigAndPresetActivity. */
public final class SendConfigInjector implements Callback {
  private static boolean assertionsDisabled;

  static {
    SendConfigInjector.assertionsDisabled = !SendConfigInjector.class.desiredAssertionStatus();
  }

  private final Callback<BaseActivity> delegate;

  private final Supplier<PresetRepository> repositoryProvider;

  private final Supplier<Context> context;

  @Override
  public final void accept(Object arg) {
    // An argument of another type fails this cast with ClassCastException before anything is
    // injected.
    SendConfigAndPresetActivity instance = (SendConfigAndPresetActivity) arg;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    this.delegate.accept(instance);
    instance.repository = this.repositoryProvider.get();
    instance.context = this.context.get();
  }

  private SendConfigInjector(Callback<BaseActivity> delegate, Supplier<PresetRepository> repositoryProvider, Supplier<Context> context) {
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
    this.context = context;
  }

  public static Callback<SendConfigAndPresetActivity> create(Callback<BaseActivity> delegate, Supplier<PresetRepository> repositoryProvider, Supplier<Context> context) {
    return new SendConfigInjector(delegate, repositoryProvider, context);
  }
}
