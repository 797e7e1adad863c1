/*
 * Abstract generic layer over ProducerQueueBase2 that only passes the size up to its constructor.
 */
package app.core;

abstract class FixedSizeBase<E> extends ProducerQueueBase2<E>
{
	public FixedSizeBase(int size) {
		super(size);
	}
}
