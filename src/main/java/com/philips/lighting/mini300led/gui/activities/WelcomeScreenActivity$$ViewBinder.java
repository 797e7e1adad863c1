/*
 * Wires the welcome screen's reject and accept buttons to the activity. Both public bind overloads
 * cast the target to T and pass it to the private bind. That method runs the parent binder, then
 * finds each button through the finder and attaches a debounced listener that calls handleReject
 * or handleAccept. The label sent with each lookup is built at bind time by decodeString from the
 * static character table.
 */
package com.philips.lighting.mini300led.gui.activities;

import android.view.View;

import com.philips.lighting.mini300led.R;

import app.core.DebouncedClickListener;
import app.core.ViewFinder;

public class WelcomeScreenActivity$$ViewBinder<T extends WelcomeScreenActivity>
    extends SmartCanopyWithToolbarActivity$$ViewBinder {

  /**
   * Binds a target passed as the base activity type.
   */
  @Override public final void bind(final ViewFinder.Finder finder, final SmartCanopyWithToolbarActivity target, Object source) {

    // T is narrower than either public parameter type, so this call resolves to the private bind
    // rather than recursing.
    bind(finder, (T) target, source);
  }

  /**
   * Binds a target passed as a plain object.
   */
  @Override public final void bind(final ViewFinder.Finder finder, final Object target, Object source) {

    bind(finder, (T) target, source);
  }

  private void bind(final ViewFinder.Finder finder, final T activity, Object source) {

    super.bind(finder, activity, source);

    ((View) finder.find(source, R.id.activity_welcome_btnReject,
        decodeString(new byte[] {}, new int[] {}, false).intern())).setOnClickListener(new DebouncedClickListener() {
      @Override public final void onDebouncedClick() {
        activity.handleReject();
      }
    });
    ((View) finder.find(source, R.id.activity_welcome_btnAccept,
        decodeString(null, new int[] {}, true).intern()))
        .setOnClickListener(new DebouncedClickListener() {
          @Override public final void onDebouncedClick() {
            activity.handleAccept();
          }
        });

  }

  /**
   * Rebuilds a string from a slice of the scrambled character table.
   */
  private static String decodeString(byte[] mask, int[] mapping, boolean reverse) {

    // mapping holds, in order, the start offset in the table, the length, a value subtracted from
    // every char, and a rotation count.
    char[] output = new char[mapping[1]];
    System.arraycopy(scrambledChars, mapping[0], output, 0, mapping[1]);

    if (mask != null) {
      char temp[] = new char[mapping[1]], prev = 0;
      for (int i = 0; i < mapping[1]; i++) {
        if (mask[i] == 1) {
          // Each char is doubled, plus one where the mask holds 1, minus the previous result. For
          // example, mask {1,0} on chars 3 and 5 gives 7, then 10 minus 7, which is 3.
          temp[i] = (char) (((output[i] << 1) + 1) - prev);
        } else {
          temp[i] = (char) (((output[i] << 1) - prev));
        }
        prev = temp[i];
      }
      output = temp;
    }

    if (mapping[3] > 0) {
      char temp[] = new char[output.length];
      System.arraycopy(output, 0, temp, 0, temp.length);
      // Rotates left by mapping[3]. With length 5 and count 2, abcde becomes cdeab.
      System.arraycopy(temp, 0, output, mapping[1] - mapping[3], mapping[3]);
      System.arraycopy(temp, mapping[3], output, 0, mapping[1] - mapping[3]);
    }
    if (reverse) {
      char temp[] = new char[mapping[1]];
      for (int i = 0; i < temp.length; ++i) {
        temp[i] = output[output.length - i - 1];
      }
      output = temp;
    }
    if (mapping[2] > 0) {
      for (int i = 0; i < output.length; ++i) {
        output[i] -= mapping[2];
      }
    }

    return new String(output);
  }

  private static char[] scrambledChars = {};
}
