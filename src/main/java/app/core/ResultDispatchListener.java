package app.core;

import rx.Observable;
import rx.Subscriber;

public final class ResultDispatchListener implements Observable.OnSubscribe<Boolean>
{
    final DeviceEntry owner;
    final ByteBlock block;
    final byte[] data;
    
    public ResultDispatchListener(final DeviceEntry owner, final ByteBlock block, final byte[] data) {
        this.owner = owner;
        this.block = block;
        this.data = data;
    }
    
    @Override
    public final void call(final Subscriber<? super Boolean> subscriber) {
        this.owner.getCacheStore().subscribe(new ByteResultCallback(this, subscriber, subscriber));
        this.owner.getCacheStore().load(this.block);
    }
}
