/*
 * Looks up the registry's primary service and catches any Throwable from that lookup. Instead of
 * letting it propagate, it reports the failure to standard error with a stack trace. The static
 * counters are rewritten mod 128 on each call, and their parity picks branches.
 */
package app.core;

public final class CrashReporter {
    private static int stateA = 0;
    private static int stateB = 1;
    private static int[] keys = {};

    /**
     * On failure, it prints a decoded prefix followed by the throwable's message, then the stack
     * trace, and returns early. On success, it only updates the counters.
     */
    public static void flushAndReport() {
        int zero = 2 % 2;
        int step = stateB + 79;
        stateA = step % 128;
        try {
            if (step % 2 != 0) {
                ServiceRegistry.getInstance().getPrimaryService();
                int length = ((Object[]) null).length;
            } else {
                ServiceRegistry.getInstance().getPrimaryService();
            }
        } catch (Throwable throwable) {
            System.err.println(new StringBuilder().append(CrashReporter.decodeString(new int[0]).intern()).append(throwable.getMessage()).toString());
            throwable.printStackTrace();
            return;
        }
        int next = stateA + 15;
        stateB = next % 128;
        int parity = next % 2;
    }

    /**
     * Unpacks 28 ints into 56 chars, two 16-bit chars per int with the high half first. Four chars
     * at a time go through CipherUtil.crypt with a copy of keys, and the string is built from the
     * first 56 chars.
     */
    private static String decodeString(int[] data) {
        int zero = 2 % 2;
        int step = stateA + 53;
        stateB = step % 128;
        char[] block;
        char[] out;
        int[] tmpKeys;
        int index;
        if (step % 2 == 0) {
            block = new char[3];
            out = new char[95];
            tmpKeys = keys.clone();
            index = 0;
        } else {
            block = new char[4];
            out = new char[56];
            tmpKeys = keys.clone();
            index = 0;
        }
        while (index < 28) {
            block[0] = (char) (data[index] >> 16);
            block[1] = (char) data[index];
            block[2] = (char) (data[index + 1] >> 16);
            block[3] = (char) data[index + 1];
            CipherUtil.crypt(block, tmpKeys, false);
            out[index << 1] = block[0];
            out[(index << 1) + 1] = block[1];
            out[(index << 1) + 2] = block[2];
            out[(index << 1) + 3] = block[3];
            index += 2;
            int unused = 2 % 2;
        }
        String decoded = new String(out, 0, 56);
        int next = stateA + 5;
        stateB = next % 128;
        if (next % 2 == 0) {
            int fault = 83 / 0;
        }
        return decoded;
    }
}
