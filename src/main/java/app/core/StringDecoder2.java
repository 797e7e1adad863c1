/*
 * Builds two fixed string tables once, at class load, by decoding slices of the char array data
 * with the long key and a per-slice char mask. getNames and getLabels hand out those shared
 * arrays. Every call rewrites the static counters state and slot, and parity tests on them choose
 * between branches.
 */
package app.core;

public final class StringDecoder2
{
	// Parity counters; the checks on them always take the normal path.
	private static int state = 0;
	/**
	 * Starts odd, and every later assignment keeps slot odd and state even. For example, state 106
	 * gives slot (106+61)%128 = 39, and slot 39 gives state (39+105)%128 = 16.
	 */
	private static int slot = 1;
	/**
	 * Multiplied by the char's index, so the mix is done in long arithmetic before the cast keeps
	 * the low 16 bits.
	 */
	private static long key = 8782348812332893580L;
	private static char[] data = {
		'F', '\u05c5', '\u0b40', '\u10e1', '\u1674', '\u5b76', '\u5ee3', '\u506c', '\u4ba2', '\u4d59', '\u40d4',
		'\u7a22', '\u7dab', '\u6165', '\u64e1', '\u6a6a', '\u71da', '\u775e', '\u7ad1', '\u402d', 'S', '\u05cf',
		'\u0b50', '\u10e1', '\u1674', '\u1be9', '\u2104', '\u2691', '\u2c32', '\u4274', '\u47e8', '\u4977',
		'\u52dc', '\u5458', '\u59d7', '\u632b', 'D', '\u05c0', '\u0b4b', '\u1084', '\u167f', '\u1bf2', '\u2104',
		'\u268d', 'D', '\u05c0', '\u0b4b', '\u108f', '\u1660', '\u1bf5', '\u211a', '\u2a9a', '\u2f1e', '\u2195',
		'\u3a25', '\u3cad', '\u312e', '\u0bd7', '\u0c59', '\u06ed', '\u1b7b', '\u1de5', 'E', '\u05c1', '\u0b5d',
		'\u10f6', '\u1677', '\u1bf9', '\u2106', '\u2697', '\u2c39', '\u31b3', '\u3737', '\u3d4a', 'E', '\u05c1',
		'\u0b5d', '\u10f6', '\u1677', '\u1bf9', '\u2106', '\u2697', '\u2c39', '\u31b3', '\u3737', '\u3d42',
		'\u42d6', 'O', '\u05ca', '\u0b5e', '\u2fbe', '\u2a3c', '\u24ad', '\u3f16', '\u3987', '\u3409', '\u0efa',
		'\u096f', '\u6533', '\u60b8', '\u6e29', '\u7598', '\u730b', '\u7e8e', '\u4462', '\u43f1', '\u4947',
		'\u54dc', '\u525b', '\u5838', '\u27a0', '\u2d3e', 'D', '\u05c0', '\u0b4b', '\u10fb', '\u1676', '\u1bf3',
		'\u2104', '\u2698', '\u2c2f', '\u31bb', '\u373d', '\u3d56'};
	/**
	 * Static initializers run in textual order, so data and key are already set when these decode
	 * calls run. Placing this table above them would decode from a null array.
	 */
	private final static String[] names = {
		decode((char)0, 0, 5).intern(), decode((char)23334, 5, 8).intern(), decode((char)24865, 13, 7).intern(), decode((char)0, 20, 9).intern(),
		decode((char)16935, 29, 7).intern(), decode((char)0, 36, 8).intern(), decode((char)0, 44, 7).intern()
	};
	/**
	 * Several slices repeat ones used in names, and intern makes those entries the very same
	 * String objects.
	 */
	private final static String[] labels = {
		decode((char)0, 0, 5).intern(), decode((char)23334, 5, 8).intern(), decode((char)10974, 51, 11).intern(), decode((char)0, 62, 12).intern(),
		decode((char)0, 74, 13).intern(), decode((char)0, 87, 3).intern(), decode((char)12284, 90, 8).intern(), decode((char)25973, 98, 14).intern(),
		decode((char)0, 112, 12).intern(), decode((char)0, 44, 7).intern()
	};
	
	static {
		// state is even here, so n is odd and the null dereference is skipped.
		int n = state + 3;
		slot = n % 128;
		if(n % 2 == 0)
			((Object) null).hashCode();
	}
	
	public static String[] getNames() {
		final String[] result;
		int n = state + 39;
		slot = n % 128;
		// The array itself is returned, not a copy, so a caller writing into it changes what every
		// later caller sees.
		result = names;
		if(n % 2 == 0)
			((Object) null).hashCode();
		return result;
	}
	
	public static String[] getLabels() {
		final String[] result;
		int n = state + 1;
		slot = n % 128;
		result = labels;
		if(n % 2 == 0)
			throw new ArithmeticException("/ by zero");
		n = state + 97;
		slot = n % 128;
		return result;
	}
	
	// Decodes length chars of data starting at offset, using the mask and the key.
	private static String decode(char mask, int offset, int length) {
		char[] chars;
		int i;
		state = (slot + 5) % 128;
		chars = new char[length];
		i = 0;
		while(i < length) {
			// Because slot is odd, n is even and the XOR branch runs for every index. For example,
			// slot 1 gives n 106.
			int n = slot + 105;
			state = n % 128;
			if(n % 2 == 0) {
				// Combines the stored char, the index times key, and mask as a long, then keeps
				// only its low 16 bits.
				chars[i] = (char)(data[offset + i] ^ i * key ^ mask);
				i++;
			} else {
				chars[i] = (char)(data[offset % i] + (i - key) + mask);
				i += 38;
			}
			slot = (state + 61) % 128;
		}
		return new String(chars);
	}
}
