package app.core;

public final class ByteBlock extends FrameCodec {
    public ByteBlock(byte[] bArr) {
        // Always hands FrameCodec the byte 76 together with the given array.
        super((byte) 76, bArr);
    }
}
