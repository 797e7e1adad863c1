/*
 * Encodes a millisecond timestamp into a seven-byte FrameCodec payload and checks a reply. The
 * constructor passes 82 and a zeroed buffer to FrameCodec, then fills the inherited input array
 * from a Calendar. validate reads the inherited valid flag and payload and logs both through
 * DebugLog. It reports success only for a valid frame with an empty payload.
 */
package app.core;

import java.util.Calendar;

public final class TimestampEncoder extends FrameCodec {
    private static int stateA,
            stateB;
    /**
     * Its low 16 bits are XORed into each character that decodeString produces.
     */
    private static long xorKey;

    static {
        stateA = 0;
        stateB = 1;
        xorKey = 7332966565095232176L;
    }

    // Packs second, minute, hour, day, month and two-digit year, followed by the flag byte.
    public TimestampEncoder(long timestamp, boolean daylightSaving) {
        super((byte) 82, new byte[7]);
        byte[] b;
        int v;

        try {
            Calendar c;
            try {
                // Calendar.getInstance uses the default time zone, so one timestamp can yield
                // different field bytes on devices set to different zones.
                c = Calendar.getInstance();
            } catch (Exception e) {
                throw e;
            }

            try {
                c.setTimeInMillis(timestamp);
            } catch (Exception e) {
                throw e;
            }

            b = input;

            b[0] = (byte) c.get(Calendar.SECOND);
            b[1] = (byte) c.get(Calendar.MINUTE);
            b[2] = (byte) c.get(Calendar.HOUR_OF_DAY);
            b[3] = (byte) c.get(Calendar.DAY_OF_MONTH);
            // Calendar months count from 0, so the first month is stored as 1.
            b[4] = (byte) (c.get(Calendar.MONTH) + 1);
            // Stored as an offset from 2000 and cast to byte, so offsets above 127 wrap to
            // negative values.
            b[5] = (byte) (c.get(Calendar.YEAR) - 2000);

            if (daylightSaving) {
                v = 1;
                stateA = (stateB + 7) % 128;
                if ((stateB + 7) % 2 != 0) {

                } else {
                    int unused = 2 % 2;
                }
            } else v = 0;

            b[6] = (byte) v;
            stateA = (stateB + 59) % 128;
            switch ((stateB + 59) % 2 != 0 ? 14 : 56) {
                case 14:
                    Object[] nullArray = null;

                    try {
                        int length = nullArray.length;
                    } catch (Throwable t) {
                        throw t;
                    }

                case 56:

                default:
                    break;
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * An invalid frame logs true and returns FALSE at once; otherwise the payload length is logged
     * as well.
     */
    public final Boolean validate() {
        boolean notValid;

        int unused = 2 % 2;
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString(new char[]{}, -868598986, new char[]{}, new char[]{}).intern());
        if (!valid) {
            stateA = (stateB + 99) % 128;
            notValid = true;
        } else {
            notValid = false;
            stateB = (stateA + 15) % 128;
        }
        DebugLog.log(sb.append(notValid).toString());
        if (!valid) {
            return Boolean.FALSE;
        }

        sb = new StringBuilder();
        sb.append(decodeString(new char[]{}, 0, new char[]{}, new char[]{}).intern());
        sb.append(payload.length);
        DebugLog.log(sb.toString());

        // Success means the reply carries no payload bytes; any payload makes the result FALSE.
        return payload.length == 0;
    }

    // Decodes an encoded literal with a key stream derived from the seed and key arrays.
    private static String decodeString(char[] seed, int offset, char[] encoded, char[] key) {
        int unused = 2 % 2;
        stateA = (stateB + 3) % 128;

        char[] state;
        char[] mix;
        int length;
        char[] result;
        int index;
        if ((stateB + 3) % 2 != 0) {
            // Works on clones, so shuffling leaves the caller's key and seed arrays untouched.
            state = key.clone();
            mix = seed.clone();
            state[0] = state[0];
            mix[4] += (char) offset;
            result = new char[length = encoded.length];
            index = 1;
        } else {
            state = key.clone();
            mix = seed.clone();
            state[0] = state[0];
            mix[2] += (char) offset;
            result = new char[length = encoded.length];
            index = 0;
        }

        while (true) {
            if (index < length) {
                // Before each character, state and mix go to ArrayShuffler.shuffle with the index,
                // and the character is XORed with state slot (index + 3) % 4, so index 0 uses slot
                // 3 and index 1 uses slot 0.
                ArrayShuffler.shuffle(state, mix, index);
                result[index] = (char) (encoded[index] ^ state[(index + 3) % 4] ^ xorKey);
                ++index;
                stateB = (stateA + 25) % 128;
                if ((stateA + 25) % 2 == 0) {
                } else {
                    int unusedStep = 2 % 2;
                }
            } else {
                return new String(result);
            }
        }
    }
}
