/*
 * Holds mutable position, size, index-range and flag fields, checks the height field against a
 * range, and renders the fields as text. toString labels each value with strings from decodeInts,
 * which passes pairs of ints through CipherUtil.crypt using a fresh copy of KEY.
 */
package app.core;

public final class SessionInfo {

    public int x, y;
    public int width, height;
    public boolean enabled = true;
    public boolean visible;
    public int startIndex = 0;
    public int endIndex = 0;
    public boolean active;

    /**
     * A negative height returns false. Otherwise the bound is adjustedTotal minus adjustedOffset
     * when the range is adjusted, else total, and height must be strictly below it: adjustedTotal
     * 10 and adjustedOffset 4 give a limit of 6, so height 5 passes and 6 fails.
     */
    public final boolean isWithin(ItemContainer.CipherUtilRange position) {
        if (height < 0) {
            return false;
        }
        int limit;
        if (position.adjusted) {
            limit = position.adjustedTotal - position.adjustedOffset;
        } else {
            limit = position.total;
        }
        return height < limit;
    }

    @Override
    public final String toString() {
        // Values appear in the order x, height, y, width, startIndex, endIndex, followed by a
        // closing brace. The second decodeInts argument sets how many chars of each label are
        // kept.
        StringBuilder sb = new StringBuilder();
        sb.append(decodeInts(new int[] {}, 0x17).intern());
        sb.append(x);
        sb.append(decodeInts(new int[] {}, 0x13).intern());
        sb.append(height);
        sb.append(decodeInts(new int[] {}, 0x11).intern());
        sb.append(y);
        sb.append(decodeInts(new int[] {}, 0x13).intern());
        sb.append(width);
        sb.append(decodeInts(new int[] {}, 0xd).intern());
        sb.append(startIndex);
        sb.append(decodeInts(new int[] {}, 0xb).intern());
        sb.append(endIndex);
        sb.append('}');
        return sb.toString();
    }

    // Decodes an obfuscated string constant packed two chars per int.
    private static String decodeInts(int[] intData, int length) {
        char[] buffer = new char[4];
        char[] result = new char[intData.length << 1];
        // Each call works on its own clone of KEY, so whatever crypt does to its key array cannot
        // reach KEY or later calls.
        int[] key = KEY.clone();
        // Each step turns two ints into four chars, high 16 bits first, so intData needs an even
        // length.
        for (int idx = 0; idx < intData.length; idx += 0x2) {
            buffer[0] = (char) (intData[idx] >> 0x10);
            buffer[1] = (char) intData[idx];
            buffer[2] = (char) (intData[idx + 1] >> 0x10);
            buffer[3] = (char) intData[idx + 1];
            CipherUtil.crypt(buffer, key, false);
            result[idx << 1] = buffer[0];
            result[(idx << 1) + 1] = buffer[1];
            result[(idx << 1) + 2] = buffer[2];
            result[(idx << 1) + 3] = buffer[3];
        }
        // Keeps only the first length chars, so length must not exceed twice intData.length.
        return new String(result, 0x0, length);
    }

    private static int[] KEY = {};
}
