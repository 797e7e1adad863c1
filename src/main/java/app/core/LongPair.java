/*
 * Holds two public, mutable long values and has no behaviour of its own.
 */
package app.core;

public final class LongPair
{
    public long first;
    public long second;
}
