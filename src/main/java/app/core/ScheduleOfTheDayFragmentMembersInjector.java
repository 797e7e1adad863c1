/*
 * Every method steps two static counters, opCounter and opState, as (other + constant) modulo 128,
 * and accept and decodeString branch on the parity of such sums. The path one call takes therefore
 * depends on every call made before it, across all instances.
 */
package app.core;

import android.content.Context;

import com.philips.lighting.mini300led.gui.fragments.ScheduleOfTheDayFragment;

/**
 * Fills a ScheduleOfTheDayFragment in two steps: the BaseFragment members through
 * delegate, then the fragment's own context field from contextProvider.
 */
public final class ScheduleOfTheDayFragmentMembersInjector implements Callback {
    /**
     * After its first update, each counter stays in 0..127 because every write takes a value
     * modulo 128.
     */
    private static int opCounter;
    private static int opState;
    private static int[] keyTable;
    /**
     * Set once in the static block, and true only when assertions are not desired for this class.
     */
    private static boolean assertionsDisabled;
    private final Callback<BaseFragment> delegate;
    private final Supplier<Context> contextProvider;

    static {
        boolean z;
        opCounter = 0;
        opState = 1;
        keyTable = new int[]{-1783015903, 832861318, 1505116695, -1891665052, -355059623, 879301105, 733542309, 475625214, -503890080, -2129502390, 654539711, 1526349522, 998401187, -71717356, 1171200797, -133630359, -455938867, 1778569986};
        // When assertions are not desired, the default path runs: opState 1 gives i = 40, so
        // opCounter is 40, z is true because 40 is even, and opState becomes (40 + 63) % 128 =
        // 103. With assertions desired, z is false and opCounter becomes 46.
        switch (!ScheduleOfTheDayFragmentMembersInjector.class.desiredAssertionStatus() ? 43 : 89) {
            case 89:
                z = false;
                opCounter = (opState + 45) % 128;
                break;
            default: {
                int i = opState + 39;
                opCounter = i % 128;
                z = i % 2 == 0;
                opState = (opCounter + 63) % 128;
                break;
            }
        }
        assertionsDisabled = z;
    }

    @Override
    public final void accept(Object obj) {
        // The parity of opState + 29 decides whether the call continues; with opState 103, i = 132
        // is even, so the fragment is injected.
        int i = opState + 29;
        opCounter = i % 128;
        ScheduleOfTheDayFragment scheduleOfTheDayFragment = (ScheduleOfTheDayFragment) obj;
        if (i % 2 != 0) {
            // deliberately fails on odd counter values
            ((Object) null).hashCode();
        }
        // A null fragment raises NullPointerException with a message built by decodeString.
        if (scheduleOfTheDayFragment == null) {
            throw new NullPointerException(decodeString(new int[]{-56476234, -1758983477, -404678966, 1900441849, -1531446652, -1072898968, 474496471, -1943473531, 34502874, -1096956091, 225516707, 763948901, 1367625443, -592294583, -1141272154, 1907888211, 2010686855, 232617137, -1667915711, 1682632467, -1772463924, -713392568}).intern());
        }
        // The delegate runs before the context field is assigned, and contextProvider.get() is
        // called once per accept.
        this.delegate.accept(scheduleOfTheDayFragment);
        scheduleOfTheDayFragment.context = this.contextProvider.get();
        // A second parity check, on opState + 5, comes after injection, so an odd value fails the
        // call with the fragment already filled.
        int i2 = opState + 5;
        opCounter = i2 % 128;
        if (i2 % 2 != 0) {
            // deliberately fails on odd counter values
            ((Object) null).hashCode();
        }
    }

    /**
     * Null arguments are rejected only when assertionsDisabled is false. Otherwise a null is
     * stored and only fails later, inside accept.
     */
    private ScheduleOfTheDayFragmentMembersInjector(Callback<BaseFragment> callback, Supplier<Context> supplier) {
        if (!assertionsDisabled && callback == null) {
            throw new AssertionError();
        }
        this.delegate = callback;
        if (!assertionsDisabled) {
            opState = (opCounter + 37) % 128;
            if (supplier == null) {
                throw new AssertionError();
            }
        }
        this.contextProvider = supplier;
        opState = (opCounter + 75) % 128;
    }

    public static Callback<ScheduleOfTheDayFragment> create(Callback<BaseFragment> callback, Supplier<Context> supplier) {
        Callback<ScheduleOfTheDayFragment> scheduleOfTheDayFragmentMembersInjector = new ScheduleOfTheDayFragmentMembersInjector(callback, supplier);
        // Writing opState here changes the parity that the next accept sees.
        opState = (opCounter + 101) % 128;
        return scheduleOfTheDayFragmentMembersInjector;
    }

    // Decodes an obfuscated string, four chars at a time, with a copy of the key table.
    private static String decodeString(int[] iArr) {
        char[] cArr;
        char[] chars;
        int[] key;
        int i2;
        // The parity of opCounter + 59 picks the buffer sizes and the start index; the odd case
        // uses 4-char blocks, starts at 0 and fills 44 chars.
        int i = opCounter + 59;
        opState = i % 128;
        if (i % 2 == 0) {
            cArr = new char[2];
            chars = new char[53];
            key = keyTable.clone();
            i2 = 1;
        } else {
            cArr = new char[4];
            chars = new char[44];
            key = keyTable.clone();
            i2 = 0;
        }
        opState = (opCounter + 17) % 128;
        // Each step splits two ints into four chars (high 16 bits, then low 16 bits), runs
        // CipherUtil.crypt on them with the cloned key, and stores them from index i2 * 2. With i2
        // = 0, 2, ..., 20 this is 11 steps over 22 ints.
        while (i2 < 22) {
            cArr[0] = (char) (iArr[i2] >> 16);
            cArr[1] = (char) iArr[i2];
            cArr[2] = (char) (iArr[i2 + 1] >> 16);
            cArr[3] = (char) iArr[i2 + 1];
            CipherUtil.crypt(cArr, key, false);
            chars[i2 << 1] = cArr[0];
            chars[(i2 << 1) + 1] = cArr[1];
            chars[(i2 << 1) + 2] = cArr[2];
            chars[(i2 << 1) + 3] = cArr[3];
            i2 += 2;
        }
        // Only the first 43 chars become the returned string.
        return new String(chars, 0, 43);
    }
}
