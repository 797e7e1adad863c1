/*
 * Members injector for LuminaireActivity. The delegate first fills the fields of
 * SmartCanopyWithToolbarActivity, then the repository and the context fields are set from their
 * suppliers. Instances come only from create.
 */
package com.philips.lighting.mini300led.gui.activities;

import android.content.Context;

import app.core.Callback;
import app.core.PresetRepository;
import app.core.Supplier;

/** Injects the supertype's members, the repository and the application context into a LuminaireActivity. */
public final class LuminaireActivityInjector implements Callback {
  private static boolean assertionsDisabled;

  static {
    // True when assertions are off for this class, so the constructor then skips all three null
    // checks.
    LuminaireActivityInjector.assertionsDisabled = !LuminaireActivityInjector.class.desiredAssertionStatus();
  }

  private final Callback<SmartCanopyWithToolbarActivity> delegate;

  private final Supplier<PresetRepository> repositoryProvider;

  private final Supplier<Context> context;

  @Override
  public final void accept(Object arg) {
    // Any other type fails this cast; null passes it and is rejected just below.
    LuminaireActivity instance = (LuminaireActivity) arg;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    this.delegate.accept(instance);
    // Each injection calls both suppliers once, so they decide whether instances share a
    // repository or context.
    instance.repository = this.repositoryProvider.get();
    instance.context = this.context.get();
  }

  private LuminaireActivityInjector(Callback<SmartCanopyWithToolbarActivity> delegate, Supplier<PresetRepository> repositoryProvider, Supplier<Context> context) {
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

  public static Callback<LuminaireActivity> create(Callback<SmartCanopyWithToolbarActivity> delegate, Supplier<PresetRepository> repositoryProvider, Supplier<Context> context) {
    return new LuminaireActivityInjector(delegate, repositoryProvider, context);
  }
}
