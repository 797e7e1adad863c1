/*
 * A bounded array queue that hands elements from producers to consumers through a shared `buffer`
 * and two running counters, `producerIndex` and `consumerIndex`. `offer` writes an element into
 * the slot for `producerIndex` and then publishes the advanced index. `poll` claims a slot by a
 * compare-and-swap on `consumerIndex`, reads the element and clears the slot. A null slot is what
 * marks it free, and `poll` clearing a slot is what lets a waiting `offer` reuse it. `peek`,
 * `size` and `isEmpty` only read the counters and the buffer.
 */
package app.core;

public final class BoundedSpscQueue<E> extends SizedBase<E> {
	private static int sLastIndex;
	private static int sNextIndex;
	private static int[] sKeyTable;

	public BoundedSpscQueue(int capacity) {
		super(capacity);
	}

	@Override
	public final boolean offer(E e) {
		sNextIndex = (sLastIndex + 71) % 128;

		// Null is refused because a null slot is how both `offer` and `poll` tell a free slot from
		// a filled one.
		if (e == null) {
			throw new NullPointerException(decodeLiteral(new int[]{}).intern());
		}

		// Fields are copied into locals so that each is read once per call.
		final E[] lb = buffer;
		final long mask = this.mask;
		final long producerIndex = this.producerIndex;
		final long slotOffset = offset(producerIndex);
		// A filled slot means either the queue is full or a consumer has claimed this index but
		// not yet cleared the slot.
		if (UnsafeHolder.UNSAFE.getObjectVolatile(lb, slotOffset) != null) {
			int probe = sLastIndex + 107;
			sNextIndex = probe % 128;
			final boolean full;
			if (probe % 2 == 0) {
				// With `mask` 7, `producerIndex` 10 and `consumerIndex` 2, size is 8, which is
				// above 7, so the queue counts as full and `offer` returns false.
				final long size = producerIndex - consumerIndex;
				full = size > mask;
			} else {
				full = consumerIndex + producerIndex > mask;
			}
			if (full) {
				probe = sLastIndex + 13;
				sNextIndex = probe % 128;
				if (probe % 2 != 0) {
					int length = ((Object[]) null).length;
				}
				return false;
			}

			// the slot is still held by a consumer: wait until it is released
			while (UnsafeHolder.UNSAFE.getObjectVolatile(lb, slotOffset) != null) {
			}
		}

		// The element is stored before the index is published, and the ordered store keeps that
		// order for readers, so a consumer that sees the new index also sees the element.
		UnsafeHolder.UNSAFE.putObject(lb, slotOffset, e);
		UnsafeHolder.UNSAFE.putOrderedLong(this, ProducerQueueBase2.producerIndexOffset, producerIndex + 1L);
		return true;
	}

	@Override
	public final E poll() {
		// Comparing against a cached producer index avoids a fresh read of `producerIndex` until
		// the consumer seems to have caught up.
		final long cachedProducer = cachedProducerIndex;
		long consumerIndex;
		long next;
		do {
			consumerIndex = this.consumerIndex;
			if (consumerIndex >= cachedProducer) {
				final int probe = sLastIndex + 71;
				sNextIndex = probe % 128;
				final long producerIndex = this.producerIndex;
				if (probe % 2 != 0) {
					int quotient = 61 / 0;
				}
				// Only when the fresh producer index also shows nothing pending is the queue
				// empty, so `poll` returns null.
				if (consumerIndex >= producerIndex) {
					sLastIndex = (sNextIndex + 35) % 128;
					return null;
				}
				// The cache is refreshed so later polls skip the fresh read until they catch up
				// again.
				cachedProducerIndex = producerIndex;
			}
			// If the compare-and-swap below fails, another consumer took this index first, so the
			// loop re-reads `consumerIndex` and tries the next one.
			next = consumerIndex + 1L;
		} while (!UnsafeHolder.UNSAFE.compareAndSwapLong(this, ConsumerIndexOffsets.consumerIndexOffset, consumerIndex, next));

		sNextIndex = (sLastIndex + 13) % 128;
		final long slotOffset = offset(consumerIndex);
		final E[] lb = buffer;
		// Only the consumer that won the swap for this index reads and clears its slot.
		final Object lElement = UnsafeHolder.UNSAFE.getObject(lb, slotOffset);
		// Clearing the slot with an ordered store releases it for the producer spinning in
		// `offer`.
		UnsafeHolder.UNSAFE.putOrderedObject(lb, slotOffset, null);

		final int probe = sLastIndex + 79;
		sNextIndex = probe % 128;
		if (probe % 2 != 0) {
			((BoundedSpscQueue<?>) null).hashCode();
		}
		return (E) lElement;
	}

	@Override
	public final E peek() {
		final long prev = cachedProducerIndex;
		while (true) {
			final long consumer = consumerIndex;
			if (consumer >= prev) {
				final long producer = producerIndex;
				if (consumer >= producer) {
					return null;
				}
				cachedProducerIndex = producer;
				sLastIndex = (sNextIndex + 11) % 128;
			}
			// A null slot here means the element at this index was already taken, so the loop
			// reads the indices again.
			final E e = elementAt(offset(consumer));
			if (null != e) {
				final int probe = sLastIndex + 77;
				sNextIndex = probe % 128;
				if (probe % 2 != 0) {
					((BoundedSpscQueue<?>) null).hashCode();
				}
				return e;
			}
		}
	}

	@Override
	public final int size() {
		sNextIndex = (sLastIndex + 113) % 128;
		long after = consumerIndex;
		// re-read until the consumer index is stable around the producer read
		while (true) {
			final long before = after;
			final long currentProducerIndex = producerIndex;
			after = consumerIndex;
			if (before == after) {
				// The count is producer minus consumer, so with producer 12 and consumer 9 this
				// returns 3; the cast to int keeps only the low 32 bits.
				int newvalue = ((int) (currentProducerIndex - after));
				sNextIndex = (sLastIndex + 59) % 128;
				return newvalue;
			}
		}
	}

	@Override
	public final boolean isEmpty() {
		int probe = sLastIndex + 7;
		sNextIndex = probe % 128;
		if (probe % 2 != 0) {
			int quotient = 35 / 0;
		}
		// Any difference between the two counters means at least one element is pending.
		if (consumerIndex != producerIndex) {
			return false;
		}
		probe = sNextIndex + 53;
		sLastIndex = probe % 128;
		return probe % 2 != 0;
	}

	private static String decodeLiteral(int[] xiArgValues) {
		final int probe = sNextIndex + 119;
		sLastIndex = probe % 128;

		final char[] carrLiteral;
		final char[] cacheTable;
		final int[] keyTable = (int[]) sKeyTable.clone();
		int index;
		if (probe % 2 == 0) {
			carrLiteral = new char[2];
			cacheTable = new char[31];
			index = 1;
		} else {
			carrLiteral = new char[4];
			cacheTable = new char[28];
			index = 0;
		}

		// every two ints carry four chars, deciphered in place with the key table
		while (index < 14) {
			sLastIndex = (sNextIndex + 17) % 128;
			carrLiteral[0] = (char) (xiArgValues[index] >> 16);
			carrLiteral[1] = (char) xiArgValues[index];
			carrLiteral[2] = (char) (xiArgValues[index + 1] >> 16);
			carrLiteral[3] = (char) xiArgValues[index + 1];

			CipherUtil.crypt(carrLiteral, keyTable, false);
			cacheTable[index << 1] = carrLiteral[0];
			cacheTable[(index << 1) + 1] = carrLiteral[1];
			cacheTable[(index << 1) + 2] = carrLiteral[2];
			cacheTable[(index << 1) + 3] = carrLiteral[3];
			index += 2;
		}

		return new String(cacheTable, 0, 27);
	}

	static {
		sNextIndex = 0;
		sLastIndex = 1;
		sKeyTable = new int[]{};
	}
}
