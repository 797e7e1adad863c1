/*
 * Adds no members and only forwards the capacity to ProducerIndexFields.
 */
package app.core;

abstract class ProducerPad<E> extends ProducerIndexFields<E>
{
    public ProducerPad(final int capacity) {
        super(capacity);
    }
}
