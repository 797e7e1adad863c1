/*
 * A DeviceSession.FrameCallback that, when onConnected fires, emits one null item on the given
 * subscriber and then completes it, skipping both if that subscriber has already unsubscribed. The
 * parent subscriber is handed to the superclass.
 */
package app.core;

import rx.Subscriber;

/** Completes the connect request (DeviceEntry.connect) once the link is up. */
final class ConnectCallback extends DeviceSession.FrameCallback
{
    private DeviceEntry owner;
    private Subscriber<? super Object> subscriber;
    
    ConnectCallback(final DeviceEntry owner, final Subscriber<?> parentSubscriber, final Subscriber<? super Object> subscriber) {
        super(parentSubscriber);
        this.owner = owner;
        this.subscriber = subscriber;
    }
    
    @Override
    public final void onConnected() {
        // Nothing is delivered to a subscriber that has already left. The single null item means
        // downstream receives a signal, not data.
        if (!this.subscriber.isUnsubscribed()) {
            this.subscriber.onNext(null);
            this.subscriber.onCompleted();
        }
    }
}
