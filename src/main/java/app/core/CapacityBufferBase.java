/*
 * Adds nothing and passes the capacity unchanged to ConsumerIndexOffsets.
 */
package app.core;

abstract class CapacityBufferBase<E> extends ConsumerIndexOffsets<E> {
    public CapacityBufferBase(final int capacity) {
        super(capacity);
    }
}
