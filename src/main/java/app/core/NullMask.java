/*
 * Lets null be stored where null is not allowed by swapping it for one sentinel object. maskNull
 * turns null into the sentinel, and unmaskNull turns that same instance back into null; every
 * other value passes through both unchanged. The sentinel is an anonymous Serializable whose
 * toString builds its text from encoded ints through BlockDecoder. empty returns one shared
 * instance for every T, since instances hold no state.
 */
package app.core;

import java.io.Serializable;

public final class NullMask<T> {
  /**
   * Declared raw so that the single instance can be returned by empty as a NullMask of any T.
   */
  private static final NullMask EMPTY = new NullMask<>();
  private static final Object NULL_SENTINEL;

  static {
    new Serializable() {
      private static int shift = 12;

      @Override
      public final String toString() {
        char[] encoded = {};
        char[] decoded = new char[23];
        for (int i = 0; i < 23; i++) {
          decoded[i] = (char) (encoded[i] + 112);
          decoded[i] = (char) (decoded[i] - shift);
        }
        // Rotate the decoded characters left by one position.
        char[] copy = new char[23];
        System.arraycopy(decoded, 0, copy, 0, 23);
        System.arraycopy(copy, 0, decoded, 22, 1);
        System.arraycopy(copy, 1, decoded, 0, 22);
        return new String(decoded).intern();
      }
    };
    NULL_SENTINEL = new Serializable() {
      private static int[] key = {};

      @Override
      public final String toString() {
        int[] encoded = {};
        char[] block = new char[4];
        char[] decoded = new char[20];
        // Cloned on each call, so every toString starts from the same key contents even if decode
        // changes the array it is given.
        int[] roundKey = key.clone();
        // Each pair of ints carries four characters, decoded as one block.
        for (int i = 0; i < 10; i += 2) {
          // i runs 0, 2, 4, 6, 8, giving five blocks; block i fills decoded[2i] through
          // decoded[2i+3], so i=4 fills indices 8 to 11.
          block[0] = (char) (encoded[i] >> 16);
          block[1] = (char) encoded[i];
          block[2] = (char) (encoded[i + 1] >> 16);
          block[3] = (char) encoded[i + 1];
          BlockDecoder.decode(block, roundKey, false);
          decoded[i << 1] = block[0];
          decoded[(i << 1) + 1] = block[1];
          decoded[(i << 1) + 2] = block[2];
          decoded[(i << 1) + 3] = block[3];
        }
        // Only the first 18 of the 20 decoded chars form the result.
        return new String(decoded, 0, 18).intern();
      }
    };
  }

  private NullMask() {}

  public static <T> NullMask<T> empty() {
    return EMPTY;
  }

  public static Object maskNull(Object value) {
    if (value == null) {
      return NULL_SENTINEL;
    }
    return value;
  }

  public static Object unmaskNull(Object value) {
    // This is an identity test, so an object that merely equals the sentinel is returned as it is.
    if (value == NULL_SENTINEL) {
      return null;
    }
    return value;
  }
}
