/*
 * Abstract FixedList subtype that only forwards the initial capacity upward.
 */
package app.core;

abstract class SizedBase<E> extends FixedList<E> {
    public SizedBase(int initialCapacity) {
        super(initialCapacity);
    }
}
