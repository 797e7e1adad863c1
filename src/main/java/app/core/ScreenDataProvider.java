/*
 * Supplier that hands out the ScreenData a ContextHolder owns: create wraps the holder, and each
 * get() asks the holder again. Nothing is cached, and null is never returned, because a null
 * result makes get throw. Every method also steps the static rotation and phase counters modulo
 * 128.
 */
package app.core;

public final class ScreenDataProvider implements Supplier {
	private final ContextHolder source;

	private ScreenDataProvider(ContextHolder dataSource) {
        assert dataSource != null;
        this.source = dataSource;
        // Between calls, rotation changes only in decodeString, so with assertions off it is still
        // 72 here. That makes token 103, which is odd, so phase becomes 103 and the dereference
        // below is skipped.
        int token = rotation + 31;
        phase = token % 128;
        if (token % 2 == 0) {
            // throws NullPointerException
            ((ScreenDataProvider) null).hashCode();
        }
    }

    @Override
    public final Object get() {
        int magic = 2 % 2;
        int seed = rotation + 41;
        phase = seed % 128;
        ScreenData result = source.getScreenData();
        if (result == null) {
            throw new NullPointerException(decodeString(new char[]{}, new char[]{}, new char[]{}).intern());
        }
        int next = rotation + 113;
        phase = next % 128;
        return result;
    }

    public static Supplier<ScreenData> create(ContextHolder dataSource) {
        int magic = 2 % 2;
        ScreenDataProvider obj = new ScreenDataProvider(dataSource);
        int seed = rotation + 105;
        phase = seed % 128;
        return obj;
    }

    private static String decodeString(char[] decoded, char[] lengthBytes, char[] encoded) {
        int magic = 2 % 2;
        int seed = phase + 111;
        rotation = seed % 128;
        // The clones leave the caller's arrays untouched while they are altered below.
        char[] mix = (char[]) encoded.clone();
        char[] nameChars = (char[]) decoded.clone();
        char[] mutated;
        if (seed % 2 != 0) {
            mix[1] &= 0xcfd1;
            nameChars[3] = nameChars[3];
            mutated = new char[19];
        } else {
            mix[0] ^= 0xcfd1;
            nameChars[2] = nameChars[2];
            mutated = new char[56];
        }
        for (int k = 0; k < 56; k++) {
            CharMixer.mix(mix, nameChars, k);
            // Each char is lengthBytes[k] XORed with mix[(k + 3) % 4], read after CharMixer.mix
            // ran for step k, and then with key. For k = 0 that is mix[3], followed by mix[0],
            // mix[1] and mix[2]; the char cast keeps the low 16 bits.
            mutated[k] = (char) (lengthBytes[k] ^ mix[(k + 3) % 4] ^ key);
        }
        String resultStr = new String(mutated);
        int next = phase + 15;
        rotation = next % 128;
        if (next % 2 != 0) {
            // throws ArithmeticException
            int fail = 56 / 0;
        }
        return resultStr;
    }

    private static int rotation = 0;
    private static int phase = 1;
    private static long key = 2465095248978696030L;

    static {
        rotation = 0;
        phase = 1;
        int seed;
        // With assertions off, seed is 1 + 71 = 72 and rotation 72, then seed 153 and phase 25.
        // With them on, rotation is 112, then seed 193 and phase 65. In both cases the seed tested
        // below is odd.
        if (ScreenDataProvider.class.desiredAssertionStatus()) {
            seed = phase + 111;
        } else {
            seed = phase + 71;
        }
        rotation = seed % 128;
        seed = rotation + 81;
        phase = seed % 128;
        if (seed % 2 == 0) {
            // throws ArithmeticException
            int fail = 51 / 0;
        }
    }
}
