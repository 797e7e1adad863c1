/*
 * Runs a Blowfish-style 16-round Feistel transform on one 64-bit block held as four chars, with
 * S-boxes from BlowfishTables. crypt reverses the key array in place before the rounds and back
 * afterwards, so the subkeys are applied in the order Blowfish uses to decrypt.
 */
package app.core;

public final class CipherUtil {

    private static void reverse(int[] array) {
        for (int x2 = 0; x2 < array.length / 2; x2++) {
            int i3 = array[x2];
            array[x2] = array[(array.length - x2) - 1];
            array[(array.length - x2) - 1] = i3;
        }
    }

    private static int roundFunction(int val) {
        BlowfishTables blowfishTables = BlowfishTables.instance;
        // Blowfish's F function, ((S0[a] + S1[b]) XOR S2[c]) + S3[d] over the bytes of val from
        // high to low; + binds tighter than ^, which gives this grouping.
        return (blowfishTables.sBox[0][val >>> 24] + blowfishTables.sBox[1][(val >>> 16) & 255] ^ blowfishTables.sBox[2][(val >>> 8) & 255]) + blowfishTables.sBox[3][val & 255];
    }

    public static int[] crypt(char[] data, int[] key, boolean init) {
        // Chars 0-1 form the left 32-bit half and chars 2-3 the right, so 0x0001 and 0x0002 give
        // 0x00010002; data needs at least four chars and key at least 18 entries.
        int left = (data[0] << 16) + data[1];
        int right = (data[2] << 16) + data[3];
        reverse(key);
        int i = 0;
        while (i < 16) {
            int xored = key[i] ^ left;
            left = right ^ roundFunction(xored);
            right = xored;
            i++;
        }
        int temp2 = left ^ key[16];
        left = right ^ key[17];
        right = temp2;
        int[] result = new int[]{left, right};
        data[0] = (char) (left >>> 16);
        data[1] = (char) left;
        data[2] = (char) (right >>> 16);
        data[3] = (char) right;
        // Reversing a second time puts the caller's key back in its original order; the block is
        // both written back into data and returned as two ints.
        reverse(key);
        return result;
    }

    /** Part of the string hiding, called by a view binder. It decodes nothing: each call throws. */
    public static int[] decrypt(char[] block, int[] key, boolean init) {
        throw new UnsupportedOperationException("hidden string: not decoded");
    }
}
