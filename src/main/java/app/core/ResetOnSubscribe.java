/*
 * entry.request is called only when someone subscribes, once per subscription, and the subscriber
 * is attached straight to the Observable it returns, so each subscriber gets its own request.
 */
package app.core;

import rx.Observable;
import rx.Subscriber;

/**
 * Writes the clock frame to the luminaire and emits the frame once its reply has been read into it.
 */
public final class ResetOnSubscribe implements Observable.OnSubscribe<FrameCodec> {
    private final DeviceEntry entry;
    private final TimestampEncoder encoder;

    public ResetOnSubscribe(DeviceEntry entry, TimestampEncoder encoder) {
        this.entry = entry;
        this.encoder = encoder;
    }

    @Override
    public final void call(Subscriber<? super FrameCodec> subscriber) {
        entry.request(encoder).subscribe(subscriber);
    }
}
