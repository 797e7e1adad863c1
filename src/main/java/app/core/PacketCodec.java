/*
 * Checks incoming frames of type 0x58 and builds the 33-byte outgoing schedule packet for one
 * weekday from up to eight tasks. validate and decodeString update the static seedA and seedB
 * counters, and their parity picks branches on later calls, so results can depend on what ran
 * before.
 */
package app.core;

import java.util.List;

public final class PacketCodec extends FrameCodec {
    private static int seedA = 0;
    private static int seedB = 1;
    private static int keyOffset = 690229007;
    private static int keyBase = 1592112173;
    private static byte[] keyBytes = {};
    private static int keyShift = 87;

    public PacketCodec(byte[] payload) {
        super((byte) 0x58, payload);
    }

    public final Boolean validate() {
        DebugLog.log(decodeString(-690229007, -1592112140).intern().concat(String.valueOf(!valid)));
        // An invalid frame fails; an empty payload passes, as does any length other than 3.
        if (!valid) {
            return false;
        }
        DebugLog.log(decodeString(-690228986, -1592112076).intern().concat(String.valueOf(payload.length)));
        if (payload.length == 0) {
            seedB = (seedA + 95) % 128;
            return true;
        }
        if (payload.length == 3) {
            // For a 3-byte payload the parity of seedB + 9 picks the test; on the odd path a
            // second byte of 0x24 is nonzero at the next check, so that path returns true.
            int counter = seedB + 9;
            seedA = counter % 128;
            if (counter % 2 != 0) {
                if (payload[1] != 0x24) {
                    return true;
                }
            } else if (payload[0] != 0x58) {
                return true;
            }
            if (payload[1] != 0) {
                return true;
            }
            counter = seedA + 125;
            seedB = counter % 128;
            return counter % 2 == 0 ? payload[5] != 0 : payload[2] != 0;
        }
        return true;
    }

    public static byte[] encode(List<Task> tasks, Weekday kind) {
        // Byte 0 holds the weekday ordinal and bytes 1 to 32 hold eight 4-byte slots starting at 1
        // + 4i, so the third task (i = 2) fills bytes 9 to 12 with start hour, start minute,
        // dimming mode ordinal and dimming level.
        byte[] result = new byte[33];
        byte type;
        // An ordinal outside 0 to 7 leaves the whole packet zero.
        if ((type = (byte) kind.ordinal()) >= 0 && type < 8) {
            result[0] = type;
            int i = 0;
            while (i < 8) {
                int counter = seedA + 37;
                seedB = counter % 128;
                if (counter % 2 == 0) {
                    int size = tasks.size();
                    ((PacketCodec) null).hashCode(); // always throws NullPointerException
                    if (!(size > i)) {
                        result[(i << 2) + 1] = 0;
                        result[(i << 2) + 2] = 0;
                        result[(i << 2) + 3] = 0;
                        result[(i << 2) + 4] = 0;
                        i++;
                    } else {
                        int b = (i << 2);
                        result[1 + b] = (byte) tasks.get(i).startHour;
                        result[2 + b] = (byte) tasks.get(i).startMinute;
                        result[3 + b] = (byte) tasks.get(i).dimmingMode.ordinal();
                        result[4 + b] = (byte) tasks.get(i).dimmingLevel;
                        seedB = (seedA + 105) % 128;
                        i++;
                    }
                } else if (tasks.size() > i) {
                    result[1 + (i << 2)] = (byte) tasks.get(i).startHour;
                    result[2 + (i << 2)] = (byte) tasks.get(i).startMinute;
                    result[3 + (i << 2)] = (byte) tasks.get(i).dimmingMode.ordinal();
                    result[4 + (i << 2)] = (byte) tasks.get(i).dimmingLevel;
                    seedB = (seedA + 105) % 128;
                    i++;
                } else {
                    result[1 + (i << 2)] = 0;
                    result[2 + (i << 2)] = 0;
                    result[3 + (i << 2)] = 0;
                    result[4 + (i << 2)] = 0;
                    i++;
                }
            }
        }
        return result;
    }

    private static String decodeString(int startIndex, int s) {
        StringBuilder sb = new StringBuilder();
        int len;
        boolean encrypted;
        // The keyed path runs only when keyShift is 87; otherwise len is keyShift - 88 itself.
        if ((len = keyShift - 88) == -1) {
            encrypted = true;
        } else {
            encrypted = false;
        }
        if (encrypted) {
            if (keyBytes != null) {
                len = (byte) (keyBytes[startIndex + keyOffset] + keyShift);
            } else {
                len = (short) (((short[]) null)[startIndex + keyOffset] + keyShift);
            }
        }
        if (len <= 0) {
            return sb.toString();
        }
        int index = startIndex + len - 2 + keyOffset;
        if (encrypted) {
            int counter = seedA + 111;
            seedB = counter % 128;
            index++;
        } else {
            int counter = seedB + 25;
            seedA = counter % 128;
        }
        // The first char is keyBase + s, and each later char adds the next keyBytes entry to the
        // previous char while the index walks backward.
        char n2 = (char) (keyBase + s);
        sb.append(n2);
        for (int i = 1; i < len; i++) {
            int counter = seedB + 25;
            seedA = counter % 128;
            if (keyBytes != null) {
                counter = seedA + 49;
                seedB = counter % 128;
                n2 = (char) (keyBytes[index--] + n2);
            } else {
                n2 = (char) (((short[]) null)[index--] + n2);
            }
            sb.append(n2);
        }
        return sb.toString();
    }
}
