/*
 * Fills in a ChangePasswordActivity's dependencies. accept first passes the activity to a delegate
 * callback for its SmartCanopyWithToolbarActivity supertype, then sets the activity's context and
 * repository from two suppliers. The static create factory is the only way to build one, through a
 * private constructor that checks the three collaborators for null when assertions are enabled. A
 * null activity is rejected with a NullPointerException whose message unscramble builds from the
 * four static key characters.
 */
package app.core;

import android.content.Context;

import com.philips.lighting.mini300led.gui.activities.ChangePasswordActivity;
import com.philips.lighting.mini300led.gui.activities.SmartCanopyWithToolbarActivity;

public final class ChangePasswordInjector implements Callback {
  /**
   * True when assertions are off for this class; it is set in the static block, so the
   * constructor's null checks run only with assertions enabled.
   */
  private static boolean assertionsDisabled;
  private static char keyA;
  private static char keyD;
  private static char keyB;
  private static char keyC;

  static {
    ChangePasswordInjector.assertionsDisabled = !ChangePasswordInjector.class.desiredAssertionStatus();
  }

  private final Supplier<Context> context;

  private final Supplier<PresetRepository> repositoryProvider;

  /**
   * Injector for the SmartCanopyWithToolbarActivity supertype.
   */
  private final Callback<SmartCanopyWithToolbarActivity> delegate;

  @Override
  public final void accept(Object arg) {
    ChangePasswordActivity instance = (ChangePasswordActivity) arg;
    if (instance == null) {
      throw new NullPointerException(unscramble(new char[]{}).intern());
    }
    // The delegate runs before the two assignments below, so the supertype's fields are filled
    // before this class sets its own.
    this.delegate.accept(instance);
    instance.context = this.context.get();
    instance.repository = this.repositoryProvider.get();
  }

  private ChangePasswordInjector(Callback<SmartCanopyWithToolbarActivity> delegate, Supplier<Context> context, Supplier<PresetRepository> repositoryProvider) {
    if (!ChangePasswordInjector.assertionsDisabled && delegate == null) {
      throw new AssertionError();
    }
    this.delegate = delegate;
    if (!ChangePasswordInjector.assertionsDisabled && context == null) {
      throw new AssertionError();
    }
    this.context = context;
    if (!ChangePasswordInjector.assertionsDisabled && repositoryProvider == null) {
      throw new AssertionError();
    }
    this.repositoryProvider = repositoryProvider;
  }

  public static Callback<ChangePasswordActivity> create(Callback<SmartCanopyWithToolbarActivity> delegate, Supplier<Context> context, Supplier<PresetRepository> repositoryProvider) {
    ChangePasswordInjector changePasswordInjector = new ChangePasswordInjector(delegate, context, repositoryProvider);
    return changePasswordInjector;
  }

  // Decodes the text two characters at a time; the first decoded character holds the length.
  private static String unscramble(char[] chars) {
    int length;
    char[] soln;
    length = 0;
    soln = new char[2];
    // Exactly 44 input chars are read, as 22 pairs that are each transformed together.
    char[] sliced = new char[44];
    while (length < 44) {
      soln[0] = chars[length];
      soln[1] = chars[length + 1];
      // The keys are passed in the order keyB, keyC, keyA, keyD, not the order they are declared
      // in.
      CharPacker.transform(soln, keyB, keyC, keyA, keyD);
      sliced[length] = soln[0];
      sliced[length + 1] = soln[1];
      length += 2;
    }
    // The length char must be at most 43 so that the String fits in the chars after it.
    length = sliced[0];
    return new String(sliced, 1, length);
  }

  static {
    keyA = '\u9f84';
    keyB = '\u5d34';
    keyC = '\ue65a';
    keyD = '\u4fb7';
  }

}
