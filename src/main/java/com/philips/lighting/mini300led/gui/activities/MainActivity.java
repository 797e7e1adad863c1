package com.philips.lighting.mini300led.gui.activities;

import android.content.Intent;
import android.os.Bundle;

import app.core.AppContext;
import app.core.ArrayShuffler;
import app.core.DecodedStrings;
import app.core.Inject;
import app.core.LifecycleDelegate;
import app.core.MenuFragment;
import app.core.PresetRepository;
import app.core.BluetoothRetryReceiver;
import app.core.ScreenData;
import app.core.SleepTimer;
import app.core.Step;
import app.core.TermsNoticeActivity;
import app.core.ThemeConfig;
import app.core.ToolbarConfig;

public class MainActivity extends SmartCanopyWithMenuActivity {
	private static char xorKey = '\u6022';

	@Inject
	public PresetRepository stateHolder;

	@Inject
    public ScreenData preferences;

	@Override
	protected final ThemeConfig getMenuConfig() {
		return new ThemeConfig(2132082724);
	}

	@Override
	protected final ToolbarConfig getToolbarConfig() {
		return new ToolbarConfig(2132148226);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inject fields.
		AppContext.from(this).inject(this);

		if (preferences.sharedPreferences.getBoolean(ScreenData.Key.COMPLETED.toString(), false)) {
			Step step = Step.INITIAL;
			((MenuFragment) getHostFragmentManager().findFragmentById(2131624049)).setStep(step);

		} else if (preferences.sharedPreferences.getBoolean(ScreenData.Key.WELCOME_SHOWN.toString(), false)) {

			LifecycleDelegate lifecycleHelper = LifecycleDelegate.getInstance();
			String primaryText = decodeString((char) (getApplicationInfo().targetSdkVersion + 43135), new char[] {}, getResources().getString(2132213762).substring(0, 24).codePointAt(20) - 117, new char[] {}, new char[] {}).intern();
			String secondaryText = decodeString((char) (getApplicationInfo().targetSdkVersion - 26), new char[] {}, getResources().getString(2132213761).substring(0, 23).codePointAt(15) - 1979853356, new char[] {}, new char[] {}).intern();
			int launchCount = preferences.sharedPreferences.getInt(ScreenData.Key.LAUNCH_COUNT.toString(), 0);
			int maxLaunches = 3;
			int defaultLaunches = -1;

			MainActivity$1 callbacks = new MainActivity$1(this);
			lifecycleHelper.context = getApplicationContext();
			lifecycleHelper.delegate = callbacks;

			Intent intent = new Intent(this, TermsNoticeActivity.class);
			intent.putExtra(DecodedStrings.EXTRA_MODE, launchCount);
			intent.putExtra(DecodedStrings.EXTRA_SOURCE_ID, maxLaunches);
			intent.putExtra(DecodedStrings.EXTRA_SOURCE_KIND, defaultLaunches);
			intent.putExtra(DecodedStrings.EXTRA_HEADLINE, primaryText);
			intent.putExtra(DecodedStrings.EXTRA_SOURCE_TAG, secondaryText);
			startActivity(intent);
			overridePendingTransition(2131034124, 2131034125);

		} else {
			// Show the welcome screen first.
			Intent intent = new Intent(this, WelcomeScreenActivity.class);
			startActivity(intent);

			// Finish this activity.
			finish();
		}

		// Show an error when Bluetooth is missing or turned off.
		PresetRepository stateHolder = this.stateHolder;
		boolean enabled = stateHolder.adapter != null && stateHolder.adapter.isEnabled();
		if (!enabled)
			ShowErrorActivity.show(
					this,
					ShowErrorActivity.ErrorType.BLUETOOTH_DISABLED,
					new BluetoothRetryReceiver(this.stateHolder, this),
					true);

		AppContext.getSleepTimer().stop();
		SleepTimer sleepTimer = AppContext.getSleepTimer();
		decodeString((char) (getResources().getString(2132213761).substring(0, 23).codePointAt(5) - 110), new char[] {}, getResources().getString(2132213760).substring(0, 7).codePointAt(5) + 599931700, new char[] {}, new char[] {}).intern();
		sleepTimer.start();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		Step step = Step.INITIAL;
		((MenuFragment) getHostFragmentManager().findFragmentById(2131624049)).setStep(step);
	}

	// Each output char is XORed with the running state that ArrayShuffler advances.
	private static String decodeString(char seed, char[] key, int offset, char[] data, char[] state) {
		state = state.clone();
		key = key.clone();
		state[0] ^= seed;
		key[2] += offset;
		char[] convert = new char[data.length];
		for (int i = 0; i < convert.length; i++) {
			ArrayShuffler.shuffle(state, key, i);
			convert[i] = (char) ((long) (data[i] ^ state[(i+3) % 4]) ^ xorKey);
		}
		return new String(convert);
	}
}
