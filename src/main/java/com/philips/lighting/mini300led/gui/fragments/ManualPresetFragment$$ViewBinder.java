/*
 * Binds the one extra clickable view on the manual-preset screen, after the parent binder has
 * bound the shared preset views. Both bind overloads cast the fragment to T and route to one
 * private routine, which runs the superclass binding first. It then looks up a required view by
 * resource id and a name string, and attaches a click listener that sends the configuration.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.view.View;

import app.core.CharPacker;
import app.core.DebouncedClickListener;
import app.core.ViewFinder;

public class ManualPresetFragment$$ViewBinder<T extends ManualPresetFragment> extends PresetFragment$$ViewBinder {
  // key chars used to decode the view description
  private static char thirdKey = '\u68fa';
  private static char firstKey = '\u0d38';
  private static char secondKey = '\u039c';
  private static char fourthKey = '\u071f';

  /**
   * Both overloads go through bindViews, so each call does the superclass binding and the extra
   * click wiring once.
   */
  @Override
  public final void bind(ViewFinder.Finder finder, PresetFragment fragment,
                         Object target) {
    this.bindViews(finder, (T) fragment, target);
  }

  @Override
  public final void bind(ViewFinder.Finder finder, Object fragment,
                         Object target) {
    this.bindViews(finder, (T) fragment, target);
  }

  private void bindViews(ViewFinder.Finder finder, final T fragment,
                         Object target) {
    // The parent's views are bound before the extra view, so the shared fields exist when the
    // listener is attached.
    super.bind(finder, (PresetFragment) fragment, target);
    char[] encoded = new char[]{};
    char[] decoded = new char[38];
    char[] pair = new char[2];
    for (int i = 0; i < decoded.length; i += 2) {
      pair[0] = encoded[i];
      pair[1] = encoded[i + 1];
      CharPacker.unpack(pair, firstKey, secondKey, thirdKey,
                        fourthKey);
      decoded[i] = pair[0];
      decoded[i + 1] = pair[1];
    }
    // the first decoded char holds the length of the text that follows
    int length = decoded[0];
    View view =  (View) finder.findRequiredView(target,
                                                2131624162, new String(decoded, 1, length
                                                                           ).intern());
    // A click calls sendConfigurationToLuminaire, which hands off to another activity and finishes
    // the current one.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public final void onDebouncedClick() {
        fragment.sendConfigurationToLuminaire();
      }
    });
  }
}
