package app.core;

import rx.Subscriber;

final class FabHideListener extends DeviceSession.FrameCallback
{
    private DeviceEntry owner;
    private Subscriber<? super Object> subscriber;
    
    FabHideListener(final DeviceEntry owner, final Subscriber<?> parentSubscriber, final Subscriber<? super Object> subscriber) {
        super(parentSubscriber);
        this.owner = owner;
        this.subscriber = subscriber;
    }
    
    @Override
    public final void ˊ() {
        if (!this.subscriber.isUnsubscribed()) {
            this.subscriber.onNext(null);
            this.subscriber.onCompleted();
        }
    }
}
