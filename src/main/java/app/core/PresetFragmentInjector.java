/*
 * Fills in a PresetFragment: accept passes the fragment to a delegate callback for its
 * BaseFragment supertype, then sets its appContext from a Context supplier. The static create
 * factory builds instances through a private constructor that checks both collaborators for null
 * when assertions are enabled. A null fragment raises a NullPointerException whose message comes
 * from unscramble, which decodes with a static seed set in the static block.
 */
package app.core;

import android.content.Context;

import com.philips.lighting.mini300led.gui.fragments.PresetFragment;

public final class PresetFragmentInjector implements Callback {
  private static long seed;
  private static boolean assertionsDisabled;

  private final Supplier<Context> context;

  private final Callback<BaseFragment> delegate;

  @Override
  public final void accept(Object arg) {
    PresetFragment inst = (PresetFragment) arg;
    if (inst == null) {
      throw new NullPointerException(unscramble(new char[]{}).intern());
    }
    // The delegate runs first, so the BaseFragment fields are set before appContext.
    this.delegate.accept(inst);
    inst.appContext = this.context.get();
  }

  private PresetFragmentInjector(Callback<BaseFragment> delegate, Supplier<Context> context) {
    if (!PresetFragmentInjector.assertionsDisabled && delegate == null) {
      throw new AssertionError();
    }
    this.delegate = delegate;
    if (!PresetFragmentInjector.assertionsDisabled && context == null) {
      throw new AssertionError();
    }
    this.context = context;
  }

  public static Callback<PresetFragment> create(Callback<BaseFragment> delegate, Supplier<Context> context) {
    PresetFragmentInjector inst = new PresetFragmentInjector(delegate, context);
    return inst;
  }

  // The first character is the per-string key; the remaining 43 are XOR-decoded with it and the seed.
  private static String unscramble(char[] chars) {
    char[] soln = new char[43];
    char c = chars[0];
    for (int b = 1; b < 44; b++) {
      // Multiplication binds before XOR, so each char is XORed with b times the key char and with
      // the seed; narrowing to char keeps the low 16 bits. For example, with key 2, position 3 is
      // XORed with 6.
      soln[b - 1] = (char) (chars[b] ^ b * c ^ PresetFragmentInjector.seed);
    }
    return new String(soln);
  }

  static {
    PresetFragmentInjector.seed = 4443086244272304268L;
    PresetFragmentInjector.assertionsDisabled = !PresetFragmentInjector.class.desiredAssertionStatus();
  }
}
