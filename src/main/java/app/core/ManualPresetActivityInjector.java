/*
 * Fills a ManualPresetActivity's dependencies and can only be built through create. accept passes
 * the activity to the SmartCanopyWithToolbarActivity injector for its inherited members, then sets
 * presetRepository from the supplier. With assertions off, the constructor skips its null checks,
 * so a null argument is stored and fails only when accept uses it.
 */
package app.core;

import com.philips.lighting.mini300led.gui.activities.SmartCanopyWithToolbarActivity;

public final class ManualPresetActivityInjector implements Callback {

    private static int stateA = 0;
    private static int stateB = 1;
    private static boolean assertionsDisabled;
    private static int decodeKey = -933950107;
    private final Callback<SmartCanopyWithToolbarActivity> membersInjector;
    private final Supplier<PresetRepository> provider;

    static {
        // With assertions off, stateB becomes 0 + 53 = 53 and then 0 + 43 = 43; with them on,
        // stateA becomes 1 + 77 = 78 and stateB becomes 78 + 43 = 121.
        if (!ManualPresetActivityInjector.class.desiredAssertionStatus()) {
            int i = stateA + 53;
            stateB = i % 128;
            assertionsDisabled = true;
        } else {
            int i = stateB + 77;
            stateA = i % 128;
            assertionsDisabled = false;
        }
        int i2 = stateA + 43;
        stateB = i2 % 128;
    }

    @Override
    public final void accept(Object obj) {
        int i = 2 % 2;
        int i1 = stateA + 53;
        stateB = i1 % 128;
        ManualPresetActivity manualPresetActivity = (ManualPresetActivity) obj;
        // A null activity stops here, before the inherited-member injector or the supplier is
        // called.
        if (manualPresetActivity == null) {
            throw new NullPointerException(decodeString(new char[]{}, new char[]{}, new char[]{}).intern());
        }
        // The supplier is asked on every accept, so activities share one repository only if the
        // supplier returns the same object each time, as a SingleCheck wrapper does.
        this.membersInjector.accept(manualPresetActivity);
        manualPresetActivity.presetRepository = this.provider.get();
        int i2 = stateA + 65;
        stateB = i2 % 128;
        int i3 = i2 % 2;
    }

    private ManualPresetActivityInjector(Callback<SmartCanopyWithToolbarActivity> callback, Supplier<PresetRepository> supplier) {
        if (!assertionsDisabled && callback == null) {
            throw new AssertionError();
        }
        this.membersInjector = callback;
        if (!assertionsDisabled) {
            int i = stateB + 65;
            stateA = i % 128;
            int i2 = i % 2;
            if (supplier == null) {
                throw new AssertionError();
            }
        }
        this.provider = supplier;
        int i3 = stateB + 7;
        stateA = i3 % 128;
    }

    public static Callback<ManualPresetActivity> create(Callback<SmartCanopyWithToolbarActivity> membersInjector, Supplier<PresetRepository> supplier) {
        int i = 2 % 2;
        ManualPresetActivityInjector injector = new ManualPresetActivityInjector(membersInjector, supplier);
        int i2 = stateA + 109;
        stateB = i2 % 128;
        return injector;
    }

    /**
     * Works on clones, so the caller's arrays stay as they were. For each index i,
     * ArrayShuffler.shuffle first updates both copies, then encoded[i] is XORed with decoded[(i +
     * 3) % 4] (index 3 for i = 0, then 0, 1, 2, 3) and with decodeKey; the char cast keeps the low
     * 16 bits.
     */
    private static String decodeString(char[] seed, char[] encoded, char[] key) {
        char[] decoded = (char[]) key.clone();
        char[] text = (char[]) seed.clone();
        decoded[0] = (char) (decoded[0] ^ 17947);
        text[2] = (char) (text[2] + 2810);
        char[] result = new char[43];
        int i = 0;
        stateA = (stateB + 105) % 128;
        int i2 = 2 % 2;
        while (true) {
            if (i >= 43) {
                return new String(result);
            }
            stateB = (stateA + 97) % 128;
            ArrayShuffler.shuffle(decoded, text, i);
            long j = encoded[i] ^ decoded[(i + 3) % 4];
            char c = (char) (j ^ decodeKey);
            result[i] = c;
            i++;
        }
    }
}
