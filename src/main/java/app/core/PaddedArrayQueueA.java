/*
 * Adds no members; it passes the capacity unchanged to CapacityBuffer.
 */
package app.core;

abstract class PaddedArrayQueueA<E> extends CapacityBuffer<E>
{
    public PaddedArrayQueueA(final int capacity) {
        super(capacity);
    }
}
