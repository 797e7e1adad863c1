/*
 * Adds a volatile producer index to the queue hierarchy and, once when the class loads, resolves
 * its memory offset so subclasses can update it by compare-and-swap.
 */
package app.core;

abstract class ProducerQueueBase<E> extends QueueBase<E> {
  private static int keyBase = 670304043;
  private static int keyMix = 1316874356;
  private static byte[] keyBytes = new byte[]{};
  private static int keyOffset = 49;

  static final long producerIndexOffset;

  /**
   * In the shown subclass it changes only by CAS at producerIndexOffset, while readers see it
   * through a volatile read.
   */
  volatile long producerIndex;

  static {
    // The field name is rebuilt from keyBytes: a leading byte plus keyOffset gives its length, and
    // each further char adds the next byte, read backward, plus 49 to the previous char.
    StringBuilder builder = new StringBuilder();
    int count = keyOffset - 50;
    int mask = count == -1 ? 1 : 0;
    if (mask != 0) {
      if (keyBytes != null) {
        count = (byte) (keyBytes[keyBase - 670304043] + keyOffset);
      } else {
        count = (short) (((short[]) null)[keyBase - 670304043] + keyOffset);
      }
    }
    if (count > 0) {
      int index = -670304043 + count - 2 + keyBase + mask;
      char value = (char) (keyMix - 1316874244);
      builder.append(value);
      for (int i = 1; i < count; i++) {
        if (keyBytes != null) {
          value = (char) ((byte) (keyBytes[index--] + 49) + value);
        } else {
          value = (char) ((short) (((short[]) null)[index--] + 49) + value);
        }
        builder.append(value);
      }
    }
    producerIndexOffset = UnsafeHolder.fieldOffset(ProducerQueueBase.class, builder.toString().intern());
  }

  public ProducerQueueBase(final int bufferCapacity) {
    super(bufferCapacity);
  }

}
