package app.core;

import android.support.design.widget.FloatingActionButton;

final class FabHideListener extends FloatingActionButton.u2cb
{
    private DeviceEntry owner;
    private Subscriber subscriber;
    
    FabHideListener(final DeviceEntry owner, final Subscriber parentSubscriber, final Subscriber subscriber) {
        super(parentSubscriber);
        this.owner = owner;
        this.subscriber = subscriber;
    }
    
    @Override
    public final void ˊ() {
        if (!this.subscriber.subscriptions.notSet) {
            this.subscriber.complete(null);
            this.subscriber.emit();
        }
    }
}
