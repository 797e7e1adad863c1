package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * <p>
 * A bounded ring buffer queue for a single producer and a single consumer:
 * <ul>
 * <li>Non-blocking offer, poll and peek</li>
 * <li>Iteration, bulk and removal operations are not supported</li>
 * </ul>
 * 
 * @param <T> a non-null element type
 * 
 */
public final class RingBufferQueue<T> extends AtomicReferenceArray<T> implements Queue<T> {

	private static AtomicLongFieldUpdater<RingBufferQueue> producerIndexUpdater =
			AtomicLongFieldUpdater
					.newUpdater(RingBufferQueue.class, ""); //$NON-NLS-1$
	private static AtomicLongFieldUpdater<RingBufferQueue> consumerIndexUpdater =
			AtomicLongFieldUpdater
					.newUpdater(RingBufferQueue.class, ""); //$NON-NLS-1$
	volatile long producerIndex;
	volatile long consumerIndex;
	private int mask;
	private int offset;

	/**
	 * <p>
	 * Size of queue will be rounded up to the nearest greater or equal power of 2 to speed
	 * up the modulo operation.
	 * 
	 * @param size minimum size of the queue
	 */
	public RingBufferQueue(int size) {
		super(1 << 32 - Integer.numberOfLeadingZeros(size - 1));
		int realSize = length();
		this.mask = realSize - 1;
		this.offset = realSize - size;
	}

	/**
	 * <p>
	 * Non-blocking implementation.
	 * 
	 * @param e a not null element to append to the tail of the collection avoiding overwriting a potentially unread
	 *            element (return false).
	 */
	@Override
	public final boolean offer(T e) {
		if (e == null) {
			throw new NullPointerException();
		}

		long pi = producerIndex;
		int realIndex = ((int) (pi + offset)) & mask;

		if (get(realIndex) != null) {
			// slot not yet consumed: the queue is full
			return false;
		}

		producerIndexUpdater.lazySet(this, pi + 1);
		realIndex = ((int) pi) & mask;
		lazySet(realIndex, e);
		return true;
	}

	/**
	 * <p>
	 * Non-blocking implementation.
	 * 
	 * @return null if and only if the queue is empty
	 */
	@Override
	public final T poll() {
		long ci = consumerIndex;
		int realIndex = ((int) ci) & mask;
		T retval = get(realIndex);

		if (retval == null) {
			return null;
		}
		consumerIndexUpdater.lazySet(this, ci + 1);
		lazySet(realIndex, null);
		return retval;
	}

	/**
	 * <p>
	 * Non-blocking implementation.
	 * 
	 * @return null if and only if the queue is empty
	 */
	@Override
	public final T peek() {
		return get(((int) consumerIndex) & mask);
	}

	/**
	 * <p>
	 * Poll until queue is empty. This way the non-blocking semantic is respected.
	 * 
	 */
	@Override
	public final void clear() {
		while (poll() != null || !isEmpty()) {
			;
		}
	}

	/**
	 * <p>
	 * Only for consumer thread, snapshot and possibly not accurate.
	 */
	@Override
	public final boolean isEmpty() {
		return producerIndex == consumerIndex;
	}

	/**
	 * <p>
	 * Only for consumer thread, snapshot and possibly not accurate.
	 */
	@Override
	public final int size() {
		long ci = consumerIndex;
		for (;;) {
			// retry until the consumer index is unchanged around the producer index read
			long pi = producerIndex;
			long currentCi = consumerIndex;
			if (ci == currentCi) {
				return (int) (pi - currentCi);
			}
			ci = currentCi;
		}
	}

	@Override
	public final Iterator<T> iterator() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final Object[] toArray() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final <E> E[] toArray(E[] a) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final T remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final T element() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean remove(Object o) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean containsAll(Collection<?> c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean addAll(Collection<? extends T> c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean removeAll(Collection<?> c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean retainAll(Collection<?> c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean contains(Object o) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean add(T p) {
		throw new UnsupportedOperationException();
	}
}
