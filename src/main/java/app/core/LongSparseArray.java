package app.core;

import android.support.design.widget.AppBarLayout$Behavior$2;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class LongSparseArray<E>
  implements Cloneable
{

  /**
   * Makes the view visible and measures its natural height, then animates the height from 0 up to
   * it over 200 ms.
   */
  public static void expand(final View view)
  {
    view.setVisibility(0);
    view.measure(-1, -2);
    final int measuredHeight = view.getMeasuredHeight();
    // Starting at height 0 keeps the first frame from showing the full view.
    view.getLayoutParams().height = 0;
    Animation localAnimation = new Animation()
    {

      protected final void applyTransformation(float pAnimationTime, Transformation pT) {
        // Height is measured height times progress, e.g. 120 at 0.5 gives 60. The last frame
        // restores wrap content (-2) so the view can resize later.
        view.getLayoutParams().height = (int) pAnimationTime == 1 ? -2 : (int) (measuredHeight * pAnimationTime);
        view.requestLayout();
      }

      public final boolean willChangeBounds() {
        return true;
      }
    };
    localAnimation.setDuration(200L);
    view.startAnimation(localAnimation);
  }
  
  private LongSparseArray(byte pByte) {
    
    int keyCount = AppBarLayout$Behavior$2.ॱ();
    keys = new long[keyCount];
    values = new Object[keyCount];
    size = 0;
  }

  public LongSparseArray() {
    this((byte) 0);
  }
  
  public long[] keys;
  public Object[] values;
  public int size;
    
  /**
   * Shallow copy: the arrays are cloned but the value objects are shared. Returns null if clone is
   * refused.
   */
  private LongSparseArray<E> copy()
  {
    LongSparseArray<E> copy = null;
    
    try {
      copy = (LongSparseArray<E>) super.clone();
      copy.keys = ((long[]) keys.clone());
      copy.values = ((Object[]) values.clone());
    }
    catch (CloneNotSupportedException localCloneNotSupportedException) {
    }

    return copy;
  }

  /**
   * Gets the {@code E} mapped from the specified {@code key}, or {@code null} if no such mapping has
   * been made.
   */
  public final E get(long pKey) {
    
    E value = null;
    // A negative index means the key is absent; put reads its complement as the insertion point.
    int index = AppBarLayout$Behavior$2.ˏ(keys, size, pKey);

    // A DELETED slot reads as null, the same as a missing key.
    if ((index >= 0) && (values[index] != DELETED)) {
      value = (E) values[index];
    }

    return value;
  }

  /**
   * Compacts live entries to the front, keeping their order. E.g. [a, DELETED, b] with size 3
   * becomes [a, b] with size 2, and moved-from value slots are nulled.
   */
  public final void gc() {
    int n = size;
    int o = 0;
    long[] keys = this.keys;
    Object[] values = this.values;

    for (int i = 0; i < n; ++i) {
      Object val = values[i];
      if (val != DELETED) {
        if (i != o) {
          keys[o] = keys[i];
          values[o] = val;
          values[i] = null;
        }
        ++o;
      }
    }

    garbage = false;
    size = o;
  }

  /**
   * Adds a mapping from the specified {@code key} to the specified {@code value}, replacing the
   * previous mapping from the specified key if there was one.
   */
  public final void put(long pKey, E value) {
    int i = AppBarLayout$Behavior$2.ˏ(keys, size, pKey);

    if (i >= 0) {
      values[i] = value;
      return;
    }
    
    // Turns the negative search result into the insertion point, e.g. -3 becomes 2.
    i = ~i;
    
    // Reuses a DELETED slot at the insertion point. No shifting is needed and the keys stay
    // sorted.
    if ((i < size) && (values[i] == DELETED)) {
      keys[i] = pKey;
      values[i] = value;
      return;
    }

    // Compacts only when the arrays are full and garbage exists. The insertion point must be
    // searched again because gc moves entries.
    if ((garbage) && (size >= keys.length)) {
      gc();

      i = ~AppBarLayout$Behavior$2.ˏ(keys, size, pKey);
    }

    if (size >= keys.length) {
      
      // The new capacity is computed in bytes (8 per long) and divided back into entries.
      int num = AppBarLayout$Behavior$2.ˊ((size + 1) << 3) / 8;
      
      long[] nk = new long[num];
      Object[] nv = new Object[num];

      System.arraycopy(keys, 0, nk, 0, keys.length);
      System.arraycopy(values, 0, nv, 0, values.length);

      keys = nk;
      values = nv;
    }

    // Shifts the tail right by one to open slot i. Skipped when appending at the end.
    if (size - i != 0) {
      
      System.arraycopy(keys, i, keys, (i + 1), size - i);
      System.arraycopy(values, i, values, i + 1, size - i);
    }

    keys[i] = pKey;
    values[i] = value;
    ++size;
  }

  /**
   * Returns the key at the specified {@code index}.
   *
   * @param index
   *          the index used to access this sparse array
   * @return the key held at {@code index}
   * @throws ArrayIndexOutOfBoundsException
   *           if the index is negative or not less than the size
   */
  private long keyAt(int index) {
    // Compacts first so the index counts only live entries.
    if (this.garbage) {
      gc();
    }
    return this.keys[index];
  }

  /**
   * Returns the value at the specified {@code index}.
   * 
   * @param index
   *          the index used to access this sparse array
   * @return the value held at {@code index}
   * @throws ArrayIndexOutOfBoundsException
   *           if the index is negative or not less than the size
   */
  private E valueAt(int index) {
    // Compacts first so the index counts only live entries.
    if (garbage) {
      gc();
    }
    return (E) values[index];
  }

  /**
   * Removes all map entries.
   */
  public final void clear() {
    // Nulls the values so they can be collected. Keys and array capacity are kept.
    int n = size;
    Object[] values = this.values;

    for (int i = 0; i < n; ++i) {
      values[i] = null;
    }

    size = 0;
    garbage = false;
  }

  /**
   * {@inheritDoc}
   *
   * This implementation composes a string by iterating over its mappings.
   */
  @Override
  public final String toString() {
    // Compacts first so size counts only live entries.
    if (garbage) {
      gc();
    }

    if (size <= 0) {
      return decodeChars('\0', 0, 2).intern();
    }

    // Capacity is a guess of 28 chars per entry.
    StringBuilder buffer = new StringBuilder(size * 28);
    buffer.append('{');
    for (int i = 0; i < size; ++i) {
      if (i > 0) {
        buffer.append(decodeChars('\u1f85', 2, 2).intern());
      }
      buffer.append(keyAt(i));
      buffer.append('=');
      E value = valueAt(i);
      // A map that contains itself is not appended recursively, which would never end.
      if (value != this) {
        buffer.append(value);
      } else {
        buffer.append(decodeChars('\uaf85', 4, 10).intern());
      }
    }
    buffer.append('}');
    return buffer.toString();
  }

  @Override
  public final Object clone() {
    return copy();
  }

  /**
   * Constant used to indicate that a key in the SparseArray has been deleted.
   */
  public static final Object DELETED = new Object();

  /**
   * Set to true to indicate there may be entries in {@code keys} that have to be removed for the
   * array to be consistent.
   */
  public boolean garbage = false;
  
  private static long sKey = 4709323883493268911L;
  
  private static char[] sChars = {
    '{',
    '᷒',
    '\u1FA9',
    '\u020A',
    '\uAFAD',
    '\uB25E',
    0x94B3,
    0xF6E1,
    0xd94a,
    0x3BCE,
    0x1dd2,
    0x602d,
    0x428d,
    0xa48b
  };
  
  // Decodes an obfuscated string from sChars.
  private static String decodeChars(final char mask, final int offset, final int length)
  {
    final char chars[] = new char[length];
    for (int index = 0;; index++)
    {
      if (index >= length)
        return new String(chars);
      chars[index] = ((char)(mask ^ (int)(sChars[(offset + index)] ^ sKey * index)));
    }
  }
}
