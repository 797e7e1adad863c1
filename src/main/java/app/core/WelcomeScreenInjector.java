package app.core;

import com.philips.lighting.mini300led.gui.activities.SmartCanopyWithToolbarActivity;
import com.philips.lighting.mini300led.gui.activities.WelcomeScreenActivity;

public final class WelcomeScreenInjector implements Callback<WelcomeScreenActivity> {
	private static char key;
	private static char[] keyTable;
	static { key = '\u0005'; keyTable = new char[]{}; };
	private final Callback<SmartCanopyWithToolbarActivity> activityInjector;
	private final Supplier<ScreenData> dataProvider;
	private static boolean assertionsDisabled = !WelcomeScreenInjector.class.desiredAssertionStatus();

	private WelcomeScreenInjector(Callback<SmartCanopyWithToolbarActivity> activityInjector, Supplier<ScreenData> dataProvider) {
		if (!assertionsDisabled && activityInjector == null) {
			throw new AssertionError();
		}
		this.activityInjector = activityInjector;
		if (!assertionsDisabled && dataProvider == null) {
			throw new AssertionError();
		}
		this.dataProvider = dataProvider;
	}

	public static Callback<WelcomeScreenActivity> create(Callback<SmartCanopyWithToolbarActivity> activityInjector, Supplier<ScreenData> dataProvider) {
		return new WelcomeScreenInjector(activityInjector, dataProvider);
	}

	@Override
	public final void accept(WelcomeScreenActivity view) {
		if (view == null) {
			throw new NullPointerException(decodeString(new char[]{}).intern());
		}
		activityInjector.accept(view);
		view.settings = dataProvider.get();
	}

	private static String decodeString(char[] str) {
		final char[] table = keyTable;
		final char k = key;
		final char str2[] = new char[43];
		str2[42] = (char) (str[42] - 115);
		for (int i = 0; i < 42; i += 2) {
			char i1, i2;
			if (str[i] == str[i + 1]) {
				i1 = (char) (str[i] - 115);
				i2 = (char) (str[i + 1] - 115);
			} else {
				i1 = str[i];
				i2 = str[i + 1];
				int i1r, i1c, i2r, i2c;
				i1r = i1 / k;
				i1c = i1 % k;
				i2r = i2 / k;
				i2c = i2 % k;
				if (i1c == i2c) {
					i1r = (i1r + k - 1) % k;
					i2r = (i2r + k - 1) % k;
					i1 = table[i1r * k + i1c];
					i2 = table[i2r * k + i2c];
				} else if (i1r == i2r) {
					i1c = (i1c + k - 1) % k;
					i2c = (i2c + k - 1) % k;
					i1 = table[i1r * k + i1c];
					i2 = table[i2r * k + i2c];
				} else {
					i1 = table[i1r * k + i2c];
					i2 = table[i2r * k + i1c];
				}
			}
			str2[i] = i1;
			str2[i + 1] = i2;
		}
		return new String(str2);
	}
}
