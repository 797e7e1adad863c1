/*
 * Adds a volatile long position to the capacity-sized buffer base, so writes to it are visible to
 * other threads without locking.
 */
package app.core;

abstract class FixedList<E> extends CapacityBufferBase<E> {
    volatile long position;

    public FixedList(int capacity) {
        super(capacity);
    }
}
