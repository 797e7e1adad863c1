/*
 * Members injector for an ItemListActivity. accept casts its argument, rejects null, runs the
 * SmartCanopyWithToolbarActivity injector and then sets repository from the supplier. create is
 * the only way to build one, because the constructor is private. The static counters flowSeed and
 * flowState are stepped by every method, and their parity picks between branches.
 */
package app.core;

import com.philips.lighting.mini300led.gui.activities.SmartCanopyWithToolbarActivity;

/**
 * Injects the supertype's members and the repository into an ItemListActivity.
 */
public final class ItemListActivityInjector implements Callback {
    /**
     * Counters kept in 0..127 by % 128; the even or odd value of each step chooses a branch.
     */
    private static int flowSeed;
    private static int flowState;
    /**
     * 64-bit key for decodeMessage; only the low 16 bits of each XOR result survive the char cast.
     */
    private static long decodeKey;
    private static char[] encodedChars;
    /**
     * True when class assertions are off; the constructor then skips its null checks on the
     * injector and the provider.
     */
    private static boolean assertionsDisabled;
    private final Callback<SmartCanopyWithToolbarActivity> activityInjector;
    private final Supplier<PresetRepository> provider;

    static {
        flowSeed = 0;
        flowState = 1;
        decodeKey = 3002766845099705257L;
        encodedChars = new char[]{};
        boolean disabled;
        // desiredAssertionStatus reports whether assertions are enabled for this class, so
        // disabled is its negation.
        if (!ItemListActivityInjector.class.desiredAssertionStatus()) {
            int seedStep = flowSeed + 17;
            flowState = seedStep % 128;
            disabled = true;
        } else {
            disabled = false;
            int seedStep = flowSeed + 79;
            flowState = seedStep % 128;
            if (seedStep % 2 != 0) {
                int parity = 2 % 2;
            }
        }
        assertionsDisabled = disabled;
        int finalStep = flowSeed + 63;
        flowState = finalStep % 128;
        if (finalStep % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    private ItemListActivityInjector(Callback<SmartCanopyWithToolbarActivity> activityInjector, Supplier<PresetRepository> provider) {
        // With assertions enabled, a null activity injector fails here at construction rather than
        // later, inside accept.
        if (!assertionsDisabled && activityInjector == null) {
            throw new AssertionError();
        }
        this.activityInjector = activityInjector;
        if (!assertionsDisabled) {
            int next = flowSeed + 115;
            flowState = next % 128;
            if (next % 2 == 0) {
            }
            if (provider == null) {
                throw new AssertionError();
            }
        }
        this.provider = provider;
        int after = flowState + 101;
        flowSeed = after % 128;
        if (after % 2 != 0) {
            int trap = 11 / 0;
        }
    }

    @Override
    public final void accept(Object obj) {
        int parity = 2 % 2;
        int next = flowSeed + 45;
        flowState = next % 128;
        ItemListActivity itemListActivity;
        if (next % 2 == 0) {
            itemListActivity = (ItemListActivity) obj;
            ((Object) null).hashCode();
        } else {
            itemListActivity = (ItemListActivity) obj;
        }
        // A null argument passes the cast, so it is caught here before the base injector runs; an
        // argument of another type has already failed the cast with a ClassCastException.
        if (itemListActivity == null) {
            throw new NullPointerException(decodeMessage().intern());
        }
        // The supertype injector runs first so that base members are in place before the
        // repository is set.
        this.activityInjector.accept(itemListActivity);
        // provider.get is called on every accept, so each injected activity gets whatever the
        // supplier returns at that moment.
        itemListActivity.repository = this.provider.get();
        int after = flowSeed + 41;
        flowState = after % 128;
        if (after % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public static Callback<ItemListActivity> create(Callback<SmartCanopyWithToolbarActivity> activityInjector, Supplier<PresetRepository> provider) {
        int parity = 2 % 2;
        ItemListActivityInjector smartCanopyMembersInjector = new ItemListActivityInjector(activityInjector, provider);
        int next = flowSeed + 19;
        flowState = next % 128;
        int stepParity = next % 2;
        return smartCanopyMembersInjector;
    }

    /**
     * Decodes the obfuscated null-instance message.
     */
    private static String decodeMessage() {
        int parity = 2 % 2;
        char[] chars = new char[43];
        int index = 0;
        while (index < 43) {
            int step = flowSeed + 77;
            flowState = step % 128;
            int stepParity = step % 2;
            // Each char is the stored char XOR index times decodeKey XOR 0x6b7e, cut to 16 bits,
            // so the same stored char gives a different result at each index.
            chars[index] = (char) (int) (encodedChars[index] ^ index * decodeKey ^ 0x6b7eL);
            index++;
        }
        String message = new String(chars);
        int after = flowState + 125;
        flowSeed = after % 128;
        if (after % 2 != 0) {
        }
        return message;
    }
}
