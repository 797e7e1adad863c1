/*
 * Members injector for LuminaireTabActivity. create builds it from three dependencies, and accept
 * casts its argument and fills it in. decodeString builds the null-argument message by splitting
 * ints into chars and running each four-char block through CipherUtil.crypt with a clone of
 * cipherKey.
 */
package app.core;

import android.content.Context;

import com.philips.lighting.mini300led.gui.activities.SmartCanopyWithToolbarActivity;

/**
 * Injects a LuminaireTabActivity: the base activity injector runs first, then repository and context
 * are filled from their suppliers.
 */
public final class LuminaireTabActivityInjector
  implements Callback
{

  /**
   * Runs before the subclass fields are set, as accept requires.
   */
  private final Callback<SmartCanopyWithToolbarActivity> activityInjector;
  private final Supplier<Context> contextProvider;
  private final Supplier<PresetRepository> repositoryProvider;

  public final void accept(Object pObject) {
    LuminaireTabActivity localLuminaireTabActivity;
    // A null target throws NullPointerException before any injector or supplier is touched.
    if (pObject == null) {
      throw new NullPointerException(decodeString(new int[] {1925284664, -2115857901, -1862335743, 518316164,
          -262084203, 491506526, 1658644601, -616143682, 2087362808, 286745607, 1255845223, -1645409121,
          1491724969, -1906974545, -271002302, -1717337985, -841667758, 821765539, 1096260943, -557953496,
          395393344, 1292970990}).intern());
    }
    else {
      // An argument that is not a LuminaireTabActivity throws ClassCastException here.
      localLuminaireTabActivity = (LuminaireTabActivity) pObject;
    }
    // Order matters: base-class injection happens before the subclass fields are set, and repository
    // is set before context.
    activityInjector.accept(localLuminaireTabActivity);
    localLuminaireTabActivity.repository = repositoryProvider.get();
    localLuminaireTabActivity.context = contextProvider.get();
  }
  
  private LuminaireTabActivityInjector(
      Callback<SmartCanopyWithToolbarActivity> pCallback,
      Supplier<PresetRepository> pProvider,
      Supplier<Context> pSupplier) {
    // These asserts only run when assertions are enabled; otherwise a null dependency fails later,
    // when accept calls it.
    assert pCallback != null;
    activityInjector = pCallback;
    assert pProvider != null;
    repositoryProvider = pProvider;
    assert pSupplier != null;
    contextProvider = pSupplier;
  }

  /**
   * The constructor is private, so instances come only from this factory method.
   */
  public static Callback<LuminaireTabActivity> create(
      Callback<SmartCanopyWithToolbarActivity> pCallback,
      Supplier<PresetRepository> pProvider,
      Supplier<Context> pSupplier)
  {
    return new LuminaireTabActivityInjector(pCallback, pProvider, pSupplier);
  }

  // Decodes an obfuscated string: each pair of ints yields four characters.
  private static String decodeString(int[] encoded) {
        
    final char self[] = new char[4];
    final char codes[] = new char[22 << 1];
    // Works on a clone, so the shared cipherKey array is never passed to crypt.
    int[] table = (int[]) cipherKey.clone();
            
    // Reads the 22 ints two at a time, giving four chars per pair and 44 chars in all. The
    // returned String keeps only the first 43.
    for (int inner = 0; inner < 22; inner += 2) { 
      // The high 16 bits of an int become one char and the low 16 bits the next, so 0x00410042
      // gives 0x41 and then 0x42.
      self[0] = (char) (encoded[inner] >> 16);
      self[1] = (char) (encoded[inner]);
      self[2] = (char) (encoded[inner + 1] >> 16);
      self[3] = (char) (encoded[inner + 1]);
        
      // The chars copied into codes are whatever crypt leaves in self after the call, and the same
      // table clone is used for every block.
      CipherUtil.crypt(self, table, false);
      codes[inner << 1] = self[0];
      codes[(inner << 1) + 1] = self[1];
      codes[(inner << 1) + 2] = self[2];
      codes[(inner << 1) + 3] = self[3];
    }
    return new String(codes, 0, 43);
  }
  
  /**
   * Eighteen-int key table that decodeString clones before each decode.
   */
  private static int[] cipherKey = {
        -303078088,
        -602015385,
        530102480,
        742676679,
        -827099991,
        1159140294,
        -292530027,
        -992193561,
        1370112303,
        1630533786,
        -1079836649,
        1590068567,
        1884660226,
        -1033942182,
        -46649479,
        351722485,
        -2138296097,
        802073288
    };
}
