/*
 * Injects dependencies into a MainActivity. The static create factory takes a parent injector and
 * two suppliers. accept then runs the parent injector first and afterwards fills the activity's
 * preferences and repository fields from the suppliers. The suppliers are queried again on every
 * accept call, so whether activities share instances depends on the suppliers. The constructor's
 * null checks are assertions, so they only run when assertions are enabled for this class.
 * decryptInts builds the message used when the activity is null.
 */
package app.core;

import com.philips.lighting.mini300led.gui.activities.MainActivity;
import com.philips.lighting.mini300led.gui.activities.SmartCanopyWithMenuActivity;

public final class MainActivityInjector implements Callback {
    private static int initState = 0;
    private static int guard = 1;
    private static int[] keyData = new int[]{};
    private static boolean assertionsDisabled;

    static {
        boolean z;
        // assertionsDisabled ends up true when the class runs without assertions, and that turns
        // off every null check in the constructor.
        if (!MainActivityInjector.class.desiredAssertionStatus()) {
            int i1 = guard + 117;
            initState = i1 % 128;
            z = true;
        } else {
            z = false;
        }
        assertionsDisabled = z;
        int i = guard + 47;
        initState = i % 128;
        if (i % 2 != 0) {
            int i2 = 25 / 0;
        }
    }

    private final Supplier<ScreenData> screenDataProvider;
    private final Supplier<PresetRepository> repositoryProvider;
    private final Callback<SmartCanopyWithMenuActivity> parentInjector;

    public static Callback<MainActivity> create(Callback<SmartCanopyWithMenuActivity> callback, Supplier<ScreenData> screenDataProvider, Supplier<PresetRepository> repositoryProvider) {
        int i = 2 % 2;
        MainActivityInjector mainActivityInjector = new MainActivityInjector(callback, screenDataProvider, repositoryProvider);
        int i2 = initState + 119;
        guard = i2 % 128;
        if ((i2 % 2 == 0 ? '5' : 31) != '5') {
            return mainActivityInjector;
        }
        int i3 = 2 / 0;
        return mainActivityInjector;
    }

    private MainActivityInjector(Callback<SmartCanopyWithMenuActivity> callback, Supplier<ScreenData> screenDataProvider, Supplier<PresetRepository> repositoryProvider) {
        // With assertions enabled, a null parent injector fails here with AssertionError.
        // Otherwise null is stored and only shows up later, in accept.
        if (!assertionsDisabled && callback == null) {
            throw new AssertionError();
        }
        this.parentInjector = callback;
        boolean z = assertionsDisabled;
        if (!z) {
            int i = guard + 45;
            initState = i % 128;
            if (i % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            if (screenDataProvider == null) {
                throw new AssertionError();
            }
        }
        this.screenDataProvider = screenDataProvider;
        if (!assertionsDisabled && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
        int i3 = initState + 95;
        guard = i3 % 128;
        if (i3 % 2 == 0) {
            ((MainActivityInjector) null).hashCode();
        }
    }

    @Override
    public final void accept(Object object) {
        int i = 2 % 2;
        int i2 = guard + 117;
        initState = i2 % 128;
        MainActivity mainActivity = (MainActivity) object;
        // A null activity is rejected before any injection takes place.
        if (mainActivity == null) {
            throw new NullPointerException(decryptInts(new int[]{}).intern());
        }
        // The parent injector accepts a MainActivity, so MainActivity is a
        // SmartCanopyWithMenuActivity. The base-class injection runs before this class sets its
        // own two fields.
        this.parentInjector.accept(mainActivity);
        mainActivity.preferences = this.screenDataProvider.get();
        mainActivity.repository = this.repositoryProvider.get();
        int i3 = guard + 71;
        initState = i3 % 128;
        if ((i3 % 2 != 0 ? 8 : 'Q') != 8) {
            return;
        }
        ((MainActivityInjector) null).hashCode();
    }

    /**
     * Splits each int into two 16-bit chars, high half first. It deciphers four chars at a time
     * with CipherUtil.crypt and keeps the first 43 of the 44 chars.
     */
    private static String decryptInts(int[] ints) {
        int i = 2 % 2;
        char[] chars = new char[4];
        char[] result = new char[44];
        // crypt gets a per-call copy of the keys, so keyData itself is never passed to it.
        int[] keys = keyData.clone();
        int i2 = 0;
        int i3 = guard + 59;
        initState = i3 % 128;
        if ((i3 % 2 != 0 ? '3' : 25) != 25) {
        }
        int i4 = 2 % 2;
        // Each round reads two ints and writes four chars. i2 steps by 2 up to 22, giving 11
        // rounds; for example, i2 = 4 reads ints 4 and 5 and writes result indexes 8 to 11.
        while (i2 < 22) {
            int i5 = initState + 27;
            guard = i5 % 128;
            chars[0] = (char) (ints[i2] >> 16);
            chars[1] = (char) ints[i2];
            chars[2] = (char) (ints[i2 + 1] >> 16);
            chars[3] = (char) ints[i2 + 1];
            CipherUtil.crypt(chars, keys, false);
            result[i2 << 1] = chars[0];
            result[(i2 << 1) + 1] = chars[1];
            result[(i2 << 1) + 2] = chars[2];
            result[(i2 << 1) + 3] = chars[3];
            i2 += 2;
        }
        // The final slot of the 44-char buffer is dropped, giving a 43-char string.
        return new String(result, 0, 43);
    }
}
