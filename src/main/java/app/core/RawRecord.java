/*
 * Builds frames either empty under one type byte, or carrying a payload under another.
 */
package app.core;

public final class RawRecord extends FrameCodec {
    public RawRecord() {
        super((byte)0x4E, new byte[]{});
    }

    public RawRecord(byte[] payload) {
        super((byte)0x41, payload);
    }
}
