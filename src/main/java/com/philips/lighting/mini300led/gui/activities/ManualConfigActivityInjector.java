/*
 * Members injector for ManualConfigActivity. The delegate first fills the fields of
 * SmartCanopyWithToolbarActivity, then the repository field is set from its supplier. Instances
 * come only from create.
 */
package com.philips.lighting.mini300led.gui.activities;

import app.core.Callback;
import app.core.PresetRepository;
import app.core.Supplier;

/** Injects the supertype's members and the repository into a ManualConfigActivity. */
public final class ManualConfigActivityInjector implements Callback {
  private static boolean assertionsDisabled;

  static {
    // True when assertions are off for this class, which skips the constructor's null checks.
    ManualConfigActivityInjector.assertionsDisabled = !ManualConfigActivityInjector.class.desiredAssertionStatus();
  }

  private final Callback<SmartCanopyWithToolbarActivity> delegate;

  private final Supplier<PresetRepository> repositoryProvider;

  @Override
  public final void accept(Object arg) {
    // Any other type fails this cast; null passes it and is rejected just below.
    ManualConfigActivity instance = (ManualConfigActivity) arg;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    this.delegate.accept(instance);
    // get is called once per injection, so the supplier decides whether instances share a
    // repository.
    instance.repository = this.repositoryProvider.get();
  }

  private ManualConfigActivityInjector(Callback<SmartCanopyWithToolbarActivity> delegate, Supplier<PresetRepository> repositoryProvider) {
    if (!assertionsDisabled && delegate == null) {
      throw new AssertionError();
    }
    this.delegate = delegate;
    if (!assertionsDisabled && repositoryProvider == null) {
      throw new AssertionError();
    }
    this.repositoryProvider = repositoryProvider;
  }

  public static Callback<ManualConfigActivity> create(Callback<SmartCanopyWithToolbarActivity> delegate, Supplier<PresetRepository> repositoryProvider) {
    return new ManualConfigActivityInjector(delegate, repositoryProvider);
  }
}
