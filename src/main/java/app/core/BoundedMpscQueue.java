/*
 * Bounded lock-free array queue in which each slot carries a sequence number telling producers and
 * consumers whose turn it is. offer claims an index by CAS on producerIndex, stores the element,
 * then publishes it by setting the slot's sequence to index + 1. poll claims by CAS on
 * consumerIndex, clears the slot and moves its sequence a full lap ahead so a producer can reuse
 * it.
 */
package app.core;

public final class BoundedMpscQueue<E> extends AbstractArrayQueue<E> {
  private static int cipherShift = 44;

  public BoundedMpscQueue(final int capacity) {
    // Capacities below 2 are raised to 2.
    super(Math.max(2, capacity));
  }

  @Override
  public final boolean offer(final E e) {
    // Null is refused because peek reads a null slot as not yet filled.
    if (e == null) {
      throw new NullPointerException(decodeName(new char[]{}).intern());
    }
    final long[] lSequenceBuffer = sequenceBuffer;
    final long capacity = mask + 1L;
    // Starting at MIN_VALUE makes the first full check fall through to a fresh read of
    // consumerIndex; later retries reuse the cached value until it no longer proves the queue
    // full.
    long cachedConsumerIndex = Long.MIN_VALUE;
    while (true) {
      final long currProducerIndex = producerIndex;
      final long offset = sequenceOffset(currProducerIndex);
      // A slot is free when its sequence equals the producer index
      final long delta = UnsafeHolder.UNSAFE.getLongVolatile(lSequenceBuffer, offset) - currProducerIndex;
      // A positive delta means another producer already took this index, so the loop rereads
      // producerIndex.
      if (delta == 0L) {
        if (UnsafeHolder.UNSAFE.compareAndSwapLong(this, ProducerQueueBase.producerIndexOffset, currProducerIndex, currProducerIndex + 1L)) {
          storeElement(elementOffset(currProducerIndex), e);
          // The ordered store publishes the slot only after the element is written, and a consumer
          // waits for exactly index + 1.
          UnsafeHolder.UNSAFE.putOrderedLong(lSequenceBuffer, offset, currProducerIndex + 1L);
          return true;
        }
      } else if (delta < 0L) {
        // A negative delta means the slot still holds an element from the previous lap.
        final long wrapPoint = currProducerIndex - capacity;
        // Queue is full once the consumer has not moved past the wrap point
        if (wrapPoint >= cachedConsumerIndex && wrapPoint >= (cachedConsumerIndex = consumerIndex)) {
          return false;
        }
      }
    }
  }

  @Override
  public final E poll() {
    final long[] sBuffer = sequenceBuffer;
    long pIndexCache = -1L;
    while (true) {
      final long currConsumerIndex = consumerIndex;
      final long seqOffset = sequenceOffset(currConsumerIndex);
      final long delta = UnsafeHolder.UNSAFE.getLongVolatile(sBuffer, seqOffset) - (currConsumerIndex + 1L);
      if (delta == 0L) {
        if (UnsafeHolder.UNSAFE.compareAndSwapLong(this, AbstractArrayQueue.consumerIndexOffset, currConsumerIndex, currConsumerIndex + 1L)) {
          final long offset = elementOffset(currConsumerIndex);
          final E e = loadElement(offset);
          storeElement(offset, null);
          // The sequence becomes index + capacity, the producer index for the next lap; for
          // example, capacity 4 and index 5 give 3 + 5 + 1 = 9.
          UnsafeHolder.UNSAFE.putOrderedLong(sBuffer, seqOffset, mask + currConsumerIndex + 1L);
          return e;
        }
      } else if (delta < 0L && currConsumerIndex >= pIndexCache) {
        if (currConsumerIndex == (pIndexCache = producerIndex)) {
          return null;
        }
      }
    }
  }

  @Override
  public final E peek() {
    while (true) {
      final long currConsumerIndex = consumerIndex;
      final E e = loadElement(elementOffset(currConsumerIndex));
      // A null slot with producerIndex ahead means a producer has claimed it but not yet stored
      // into it, so peek retries.
      if (e != null || currConsumerIndex == producerIndex) {
        return e;
      }
    }
  }

  @Override
  public final int size() {
    long after = consumerIndex;
    while (true) {
      // consumerIndex is read before and after producerIndex, and a match means both reads fit one
      // moment, so a concurrent poll cannot make the difference negative.
      final long before = after;
      final long currentProducerIndex = producerIndex;
      after = consumerIndex;
      if (before == after) {
        return (int) (currentProducerIndex - after);
      }
    }
  }

  @Override
  public final boolean isEmpty() {
    if (consumerIndex == producerIndex) {
      return true;
    }
    return false;
  }

  /**
   * Builds a 27-char string: each char of body is shifted by 136 minus cipherShift, the result is
   * rotated right by 11 places, then reversed.
   */
  private static String decodeName(char[] body) {
    char[] buf = new char[27];
    for (int i = 0; i < 27; i++) {
      buf[i] = (char) (136 + body[i]);
      buf[i] -= cipherShift;
    }
    char[] s0 = new char[27];
    System.arraycopy(buf, 0, s0, 0, 27);
    System.arraycopy(s0, 0, buf, 11, 16);
    System.arraycopy(s0, 16, buf, 0, 11);
    char[] s1 = new char[27];
    for (int i = 0; i < 27; i++) {
      s1[i] = buf[27 - i - 1];
    }
    return new String(s1);
  }

}
