/*
 * Sends each of the three calls ˎ, ॱ and ˋ unchanged to the delegate set at construction; the
 * subscriber goes only to the u152a constructor.
 */
package app.core;

public final class ForwardingObserver extends u152a
{
    private u152a delegate;
    
    public ForwardingObserver(final u152a subscriber, final u152a delegate) {
        super(subscriber);
        this.delegate = delegate;
    }
    
    @Override
    public final void ˎ() {
        this.delegate.ˎ();
    }
    
    @Override
    public final void ॱ(final Throwable error) {
        this.delegate.ॱ(error);
    }
    
    @Override
    public final void ˋ(final Object value) {
        this.delegate.ˋ(value);
    }
}
