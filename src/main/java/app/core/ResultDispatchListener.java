package app.core;

public final class ResultDispatchListener implements ResultSource.OnResultListener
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
    public final void onResult(final Object o) {
        final Subscriber subscriber = (Subscriber)o;
        this.owner.getCacheStore().subscribe(new ByteResultCallback(this, subscriber, subscriber));
        this.owner.getCacheStore().load(this.block);
    }
}
