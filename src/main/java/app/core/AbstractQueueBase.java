/*
 * Abstract queue base that adds no members to AbstractQueue, leaving its abstract methods to
 * subclasses.
 */
package app.core;

import java.util.AbstractQueue;

abstract class AbstractQueueBase<E> extends AbstractQueue<E> {
}
