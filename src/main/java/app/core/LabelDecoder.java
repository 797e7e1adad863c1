/*
 * Reads a text label from a frame of type 0x74: a valid 240-byte payload yields its characters up
 * to the first zero byte, logged through DebugLog after a prefix built by decodeChars.
 */
package app.core;

public final class LabelDecoder extends FrameCodec {
    private static int seedA = 0;
    private static int seedB = 1;
    private static char keyA = 0x946F;
    private static char keyB = 0x5FF7;
    private static char keyC = 0x8C7E;
    private static char keyD = 0x5C4B;

    public LabelDecoder() {
        super((byte) 0x74, new byte[0]);
    }

    public final String getText() {
        // An invalid frame gives null, and so does a valid one of any length other than 240.
        if (!valid) {
            seedB = (seedA + 77) % 128;
            return null;
        }
        if (payload.length == 240) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 240; i++) {
                if (payload[i] != 0) {
                    // Each byte is widened straight to a char, so 0x41 gives 'A' while a negative
                    // byte sign-extends, for example -1 becoming U+FFFF.
                    char c = (char) payload[i];
                    sb.append(c);
                    seedB = (seedA + 121) % 128;
                } else {
                    break;
                }
            }
            DebugLog.log(decodeChars(new char[]{}).intern().concat(sb.toString()));
            return sb.toString();
        }
        return null;
    }

    private static String decodeChars(char[] c) {
        seedB = (seedA + 69) % 128;
        int partLen = 18;
        char[] temp = new char[partLen];
        int idx = 0;
        int start;
        char[] part = new char[2];
        seedA = (seedB + 73) % 128;
        // Takes the input two chars at a time through CharPacker.unpack with the four static keys,
        // filling 18 chars of temp.
        for (start = 0; start < partLen; ) { // start always rise by 2
            part[0] = c[idx];
            part[1] = c[idx + 1];
            CharPacker.unpack(part, keyB, keyC, keyA, keyD);
            temp[idx] = part[0];
            temp[idx + 1] = part[1];
            idx += 2;
            start += 2;
        }
        // The first unpacked char is used as the length of the string that follows it in temp.
        partLen = temp[0];
        return new String(temp, 1, partLen);
    }
}
