/*
 * Checked exception whose message is built by decodeMessage and then interned. decodeMessage
 * copies a slice of encodedChars and rebuilds it in three steps: a running difference chain, an
 * optional rotation, and an optional subtraction of a constant. flowSeed and flowState are
 * counters kept in 0..127 by % 128, and each call steps them.
 */
package app.core;

/** Thrown by FrameCodec when a frame does not fit its 300-byte buffer. */
public final class FrameOverflowException extends Exception {
    private static int flowSeed = 0;
    private static int flowState = 1;
    private static char[] encodedChars = {};

    public FrameOverflowException() {
        super(decodeMessage(new byte[]{}, new int[]{}).intern());
    }

    /**
     * Decodes an obfuscated string from the encoded character table.
     */
    private static String decodeMessage(byte[] bits, int[] params) {
        int parity = 2 % 2;
        // params holds four values in a fixed order: the offset into encodedChars, the length, the
        // shift subtracted at the end, and the rotation count.
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] source = encodedChars;
        char[] encoded = new char[length];
        System.arraycopy(source, offset, encoded, 0, length);
        char[] decoded = new char[length];
        char previous = '\0';
        int index = 0;
        // Each output char is twice its encoded char, plus one where bits is 1, minus the previous
        // output char; for example encoded 3 and 5 with bits 0 and 1 give 6, then 10 + 1 - 6 = 5.
        while (index < length) {
            if (bits[index] == 1) {
                decoded[index] = (char) ((encoded[index] << 1) + 1 - previous);
            } else {
                decoded[index] = (char) ((encoded[index] << 1) - previous);
            }
            previous = decoded[index];
            index++;
        }
        if (rotation > 0) {
            int step = flowSeed + 31;
            flowState = step % 128;
            if (step % 2 == 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 1, decoded, length * rotation, rotation);
                System.arraycopy(copy, rotation, decoded, 1, length / rotation);
            } else {
                // When the step is odd the chars rotate left by rotation; with length 5 and
                // rotation 2, abcde becomes cdeab.
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - rotation, rotation);
                System.arraycopy(copy, rotation, decoded, 0, length - rotation);
            }
            int rotationParity = 2 % 2;
        }
        // The same shift is subtracted from every char, after the rotation has been applied.
        if (shift > 0) {
            for (int i = 0; i < length; i++) {
                decoded[i] -= params[2];
            }
        }
        String message = new String(decoded);
        int after = flowState + 23;
        flowSeed = after % 128;
        int afterParity = after % 2;
        return message;
    }
}
