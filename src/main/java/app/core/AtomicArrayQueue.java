/*
 * Base for queues kept in an AtomicReferenceArray sized to a power of two, so that a running long
 * position maps to a slot by bit masking rather than by modulo. Subclasses supply offer, poll and
 * size.
 */
package app.core;

import java.util.AbstractQueue;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceArray;

abstract class AtomicArrayQueue<E> extends AbstractQueue<E> {

    protected final int indexMask;

    protected final AtomicReferenceArray<E> elements;

    public AtomicArrayQueue(int capacity) {
        // Rounds capacity up to the next power of two: for 5, capacity - 1 is 4, which has 29
        // leading zeros, so 1 << 3 gives 8.
        int actualCapacity = 1 << (32 - Integer.numberOfLeadingZeros(capacity - 1));
        this.indexMask = actualCapacity - 1;
        this.elements = new AtomicReferenceArray<E>(actualCapacity);
    }

    @Override
    public Iterator<E> iterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        // Drains through poll, and ends only when poll returns null and isEmpty also agrees.
        while (poll() != null || !isEmpty()) {
            // already called poll()
        }
    }

    protected final int maskIndex(long visitedIndex) {
        // Keeps the low bits. With a mask of 7, position 13 maps to slot 5.
        return (int) visitedIndex & indexMask;
    }

    protected final E elementAt(int index) {
        return elements.get(index);
    }
}
