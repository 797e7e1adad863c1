/*
 * The reply argument is never read; the result is validate() on the encoder given at construction,
 * evaluated when the mapping runs.
 */
package app.core;

import rx.functions.Func1;

/**
 * Maps the clock frame's reply to whether the luminaire took the time.
 */
public final class ResetMapper implements Func1<FrameCodec, Boolean> {
    private final TimestampEncoder encoder;

    public ResetMapper(TimestampEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public final Boolean call(FrameCodec reply) {
        return encoder.validate();
    }
}
