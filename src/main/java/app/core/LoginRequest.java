/*
 * Rx OnSubscribe for a login: every subscription installs a LoginReplyCallback on the owner's
 * connection and then writes the password frame. The result, TRUE or a ConnectionException,
 * reaches the subscriber through that callback.
 */
package app.core;

import rx.Observable;
import rx.Subscriber;

/** The login request: writes the password frame and hands the reply to a LoginReplyCallback. */
public final class LoginRequest implements Observable.OnSubscribe<Boolean>
{
    final DeviceEntry owner;
    final PasswordFrame frame;
    final byte[] password;
    
    public LoginRequest(final DeviceEntry owner, final PasswordFrame frame, final byte[] password) {
        this.owner = owner;
        this.frame = frame;
        this.password = password;
    }
    
    @Override
    public final void call(final Subscriber<? super Boolean> subscriber) {
        // The callback is installed before the write so that the reply to this frame is handled by
        // it; the same subscriber is passed both as the parent and as the receiver of the result.
        this.owner.getConnection().setCallback(new LoginReplyCallback(this, subscriber, subscriber));
        this.owner.getConnection().write(this.frame);
    }
}
