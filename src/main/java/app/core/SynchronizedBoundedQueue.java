/*
 * Wraps a LinkedList so that every Queue operation runs under this queue's monitor. When a
 * non-negative capacity is given, it also caps how many elements the queue holds. offer refuses an
 * element once the size reaches capacity, and add turns that refusal into an
 * IllegalStateException. addAll checks the whole batch before adding anything, so a batch that
 * would overflow adds no elements. A negative capacity means no limit.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * A synchronized, bounded queue, implemented on top of {@link java.util.LinkedList}. {@link #size} can
 * return 0.
 * 
 */
public final class SynchronizedBoundedQueue<T> implements Queue<T> {
	/**
	 * Every read and write of this list happens inside a synchronized method of this instance.
	 */
	private final LinkedList<T> delegate = new LinkedList<>();
	/**
	 * A negative value means unbounded. Zero makes every offer fail, because size + 1 <= 0 never
	 * holds.
	 */
	private final int capacity;

	/**
	 * Creates a queue with unlimited size
	 * */
	public SynchronizedBoundedQueue() {
		this(-1);
	}

	/**
	 * @param capacity
	 *            maximum capacity of the queue or -1 if there is no limit
	 * */
    public SynchronizedBoundedQueue(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public final synchronized boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public final synchronized boolean contains(Object object) {
        return delegate.contains(object);
    }

    @Override
    public final synchronized Iterator<T> iterator() {
        // Only obtaining the iterator is locked. Callers that iterate while other threads modify
        // the queue must synchronize on the queue themselves.
        return delegate.iterator();
    }

    @Override
    public final synchronized int size() {
        return delegate.size();
    }

    @Override
    public final synchronized boolean add(T object) {
        // offer locks the same monitor, and the lock is reentrant, so the capacity check and the
        // insert happen as one step.
        if (!offer(object)) {
            throw new IllegalStateException("Queue full");
        }
        return true;
    }

    @Override
    public final synchronized boolean remove(Object object) {
        return delegate.remove(object);
    }

    @Override
    public final synchronized boolean containsAll(Collection<?> collection) {
        return delegate.containsAll(collection);
    }

    @Override
    public final synchronized boolean addAll(Collection<? extends T> collection) {
        // With capacity 5 and size 3, adding 3 elements gives 6 > 5, so the call throws and
        // nothing is added. A batch that exactly fills the queue is accepted.
        if (capacity >= 0 && delegate.size() + collection.size() > capacity) {
            throw new IllegalStateException("Queue full");
        }
        return delegate.addAll(collection);
    }

    @Override
    public final synchronized boolean removeAll(Collection<?> collection) {
        return delegate.removeAll(collection);
    }

    @Override
    public final synchronized boolean retainAll(Collection<?> collection) {
        return delegate.retainAll(collection);
    }

    @Override
    public final synchronized void clear() {
        delegate.clear();
    }

    @Override
    public final synchronized String toString() {
        return delegate.toString();
    }

    @Override
    public final synchronized int hashCode() {
        // The hash comes from the list contents, in line with equals.
        return delegate.hashCode();
    }

    @Override
    public final synchronized boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Only another SynchronizedBoundedQueue can be equal. Elements are compared in order, and
        // capacity is not compared.
        if (obj == null || getClass() != obj.getClass())
            return false;
        SynchronizedBoundedQueue<?> other = (SynchronizedBoundedQueue<?>) obj;
        if (!delegate.equals(other.delegate)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final synchronized T peek() {
        return delegate.peek();
    }

    @Override
    public final synchronized T element() {
        // Throws NoSuchElementException when the queue is empty, whereas peek and poll return
        // null.
        return delegate.element();
    }

    @Override
    public final synchronized T poll() {
        return delegate.poll();
    }

    @Override
    public final synchronized T remove() {
        // Like element, this throws on an empty queue instead of returning null.
        return delegate.remove();
    }

    @Override
    public final synchronized boolean offer(T e) {
        // With capacity 2 and 2 elements held, 3 <= 2 is false, so the element is refused and
        // false is returned.
        if (capacity < 0 || (delegate.size() + 1 <= capacity)) {
            return delegate.offer(e);
        }
        return false;
    }

    @Override
    public final synchronized Object clone() {
        // The copy keeps the same capacity and holds the same element references. Its addAll
        // cannot overflow, because this queue's size is already within capacity.
        SynchronizedBoundedQueue<T> clone = new SynchronizedBoundedQueue<T>(capacity);
        clone.addAll(delegate);
        return clone;
    }

    @Override
    public final synchronized Object[] toArray() {
        return delegate.toArray();
    }

    @Override
    public final synchronized <R> R[] toArray(R[] array) {
        // Follows the List.toArray contract: the given array is filled if it is large enough, and
        // otherwise a new array of its type is returned.
        return delegate.toArray(array);
    }
}
