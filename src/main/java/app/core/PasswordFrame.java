/*
 * A FrameCodec built from password bytes, with no behaviour of its own.
 */
package app.core;

public final class PasswordFrame extends FrameCodec {
    public PasswordFrame(byte[] password) {
        // Always hands FrameCodec the byte 76 together with the given array.
        super((byte) 76, password);
    }
}
