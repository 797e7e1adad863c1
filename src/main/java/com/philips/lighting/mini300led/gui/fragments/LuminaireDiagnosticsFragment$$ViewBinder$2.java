/*
 * Click listener created by the view binder that forwards each debounced click to the fragment's
 * operatingHoursBarChart, which opens the detail screen with the fragment's argument.
 */
package com.philips.lighting.mini300led.gui.fragments;

import app.core.DebouncedClickListener;

final class LuminaireDiagnosticsFragment$$ViewBinder$2 extends DebouncedClickListener {
  private LuminaireDiagnosticsFragment$$ViewBinder binder;
  private LuminaireDiagnosticsFragment fragment;

  /**
   * Keeps the fragment passed in at bind time, so the click reaches the instance whose views were
   * bound.
   */
  LuminaireDiagnosticsFragment$$ViewBinder$2(LuminaireDiagnosticsFragment$$ViewBinder binder, LuminaireDiagnosticsFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public final void onDebouncedClick() {
    fragment.operatingHoursBarChart();
  }
}
