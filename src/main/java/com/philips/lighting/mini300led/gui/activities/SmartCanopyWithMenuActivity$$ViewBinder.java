/*
 * Binds the drawer layout of the menu activity: the superclass binder fills its own fields first,
 * then the view with id drawer_layout is looked up in the source and stored in the activity's
 * drawerLayout field. Both bind overloads cast the target and hand it to bindViews. The static
 * counters are updated on every call and pick branches by parity. decodeString builds the string
 * passed with the view lookup by decrypting packed characters with a copy of cipherKey.
 */
package com.philips.lighting.mini300led.gui.activities;

import android.view.View;

import com.philips.lighting.mini300led.R;

import app.core.CipherUtil;
import app.core.DrawerLayout;
import app.core.ViewFinder;

public class SmartCanopyWithMenuActivity$$ViewBinder<T extends SmartCanopyWithMenuActivity>
        extends SmartCanopyWithToolbarActivity$$ViewBinder {
  // Counters driving the obfuscated control flow
  private static int flowIndex = 0;
  private static int flowSeed = 1;
  /**
   * Cloned before each decryption, so CipherUtil.decrypt works on a copy and this shared array
   * stays unchanged between calls.
   */
  private static int[] cipherKey = {};

  @Override
  public final void bind(ViewFinder.Finder finder, SmartCanopyWithToolbarActivity activity, Object source) {
    int unused = 2 % 2;
    int next = flowSeed + 29;
    // Taking the sum mod 128 keeps the counter in 0..127; for example flowSeed 1 gives next 30,
    // which is even, so the default branch runs.
    flowIndex = next % 128;
    switch (next % 2 != 0 ? 0 : 1) {
      case 0:
        bindViews(finder, (T) (SmartCanopyWithMenuActivity) activity, source);
        try {
          ((SmartCanopyWithMenuActivity$$ViewBinder) null).superHashCode();
          break;
        } catch (Throwable e) {
          throw e;
        }
      default:
        bindViews(finder, (T) (SmartCanopyWithMenuActivity) activity, source);
        break;
    }
  }

  @Override
  public final void bind(ViewFinder.Finder finder, Object target, Object source) {
    int unused = 2 % 2;
    int next = flowSeed + 31;
    flowIndex = next % 128;
    if (next % 2 != 0) {}
    // Both overloads end up in bindViews, so the cast to the activity type happens before any
    // field is set.
    bindViews(finder, (T) (SmartCanopyWithMenuActivity) target, source);
    int after = flowSeed + 21;
    flowIndex = after % 128;
    if (after % 2 != 0) {}
  }

  private void bindViews(ViewFinder.Finder finder, T activity, Object source) {
    try {
      int unused = 2 % 2;
      int next = flowSeed + 77;
      flowIndex = next % 128;
      if (next % 2 != 0) {}
      // The superclass binder runs first, so fields it owns are bound before the drawer field.
      super.bind(finder, activity, source);

      View view = (View) finder.findRequiredView(source, R.id.drawer_layout,
          decodeString(new int[]{}).intern());
      decodeString(new int[]{}).intern();
      // castView converts the generic View to the DrawerLayout type of the field.
      activity.drawerLayout = (DrawerLayout) ViewFinder.Finder.castView(view);

      Exception failure;
      // If computing the step fails, the exception is kept in failure and rethrown after the
      // labelled block; the normal path returns from inside the switch.
      flow: {
        int step;
        int stepIndex;
        try {
          step = flowSeed + 85;
          stepIndex = step % 128;
        } catch (Exception e) {
          failure = e;
          break flow;
        }
        int branch;
        try {
          try {
            flowIndex = stepIndex;
            branch = step % 2 != 0 ? 1 : 0;
          } catch (Exception e) {
            failure = e;
            break flow;
          }
        } catch (Exception e) {
          throw e;
        }
        switch (branch) {
          case 0:
            return;
          default:
            try {
              ((SmartCanopyWithMenuActivity$$ViewBinder) null).superHashCode();
              return;
            } catch (Throwable e) {
              throw e;
            }
        }
      }
      throw failure;
    } catch (Throwable thrown) {
      // rethrow passes any Throwable on unchanged without a throws clause on this method.
      throw rethrow(thrown);
    }
  }

  /**
   * Each int packs two 16-bit chars, high half first, and each pass decrypts four chars from two
   * ints. index goes 0, 2, 4, 6, 8, so ten ints give the twenty chars returned; for example index
   * 2 fills decoded[4..7].
   */
  private static String decodeString(int[] encoded) {
    int unused = 2 % 2;
    int next = flowIndex + 111;
    flowSeed = next % 128;
    char[] block;
    char[] decoded;
    int[] key;
    int index;
    // Parity only changes the buffer sizes, and both decoded sizes (20 or 39) hold the twenty
    // chars that are read back.
    switch (next % 2 == 0 ? 93 : 44) {
      case 44:
        block = new char[4];
        decoded = new char[20];
        key = (int[]) cipherKey.clone();
        index = 0;
        break;
      default:
        block = new char[2];
        decoded = new char[39];
        key = (int[]) cipherKey.clone();
        index = 0;
        break;
    }
    int unusedLoop = 2 % 2;
    while (true) {
      switch (index < 10 ? 1 : 0) {
        case 0:
          return new String(decoded, 0, 20);
        default:
          {
            int step = flowIndex + 121;
            flowSeed = step % 128;
            if (step % 2 == 0) {}
            block[0] = (char) (encoded[index] >> 16);
            block[1] = (char) encoded[index];
            block[2] = (char) (encoded[index + 1] >> 16);
            block[3] = (char) encoded[index + 1];
            try {
              CipherUtil.decrypt(block, key, false);
              decoded[index << 1] = block[0];
              decoded[(index << 1) + 1] = block[1];
              decoded[(index << 1) + 2] = block[2];
              decoded[(index << 1) + 3] = block[3];
              index += 2;
              continue;
            } catch (Exception e) {
              throw e;
            }
          }
      }
    }
  }

  /**
   * The cast to T is erased, so the throwable is thrown as it is. The declared return type lets
   * callers write throw rethrow(x).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
