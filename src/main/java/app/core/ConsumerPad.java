/*
 * Adds no members and only passes the capacity up to ConsumerIndexFields.
 */
package app.core;

abstract class ConsumerPad<E> extends ConsumerIndexFields<E>
{
    public ConsumerPad(final int capacity) {
        super(capacity);
    }
}
