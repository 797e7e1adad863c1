/*
 * Picks one of three start-up paths from two saved flags, then checks Bluetooth and restarts the
 * shared sleep timer. A completed setup resets the step fragment to its initial step. A shown
 * welcome opens the terms notice, after the shared lifecycle singleton is given this activity's
 * callbacks. Otherwise the welcome screen starts. The Bluetooth check and timer restart run after
 * every path, since finish() does not return early.
 */
package com.philips.lighting.mini300led.gui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.philips.lighting.mini300led.R;

import app.core.AppContext;
import app.core.ArrayShuffler;
import app.core.DecodedStrings;
import javax.inject.Inject;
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
	public PresetRepository repository;

	@Inject
    public ScreenData preferences;

	@Override
	protected final ThemeConfig getScreenLayout() {
		return new ThemeConfig(R.layout.content_main);
	}

	@Override
	protected final ToolbarConfig getToolbarConfig() {
		return new ToolbarConfig(R.title.title_main);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inject fields.
		AppContext.from(this).inject(this);

		// COMPLETED is tested before WELCOME_SHOWN and wins when both are set. Missing keys read
		// as false, so a fresh install reaches the welcome branch.
		if (preferences.sharedPreferences.getBoolean(ScreenData.Key.COMPLETED.toString(), false)) {
			Step step = Step.INITIAL;
			((MenuFragment) getHostFragmentManager().findFragmentById(R.id.main_step_fragment)).setStep(step);

		} else if (preferences.sharedPreferences.getBoolean(ScreenData.Key.WELCOME_SHOWN.toString(), false)) {

			LifecycleDelegate lifecycleHelper = LifecycleDelegate.getInstance();
			String primaryText = decodeString((char) (getApplicationInfo().targetSdkVersion + 43135), new char[] {}, getResources().getString(2132213762).substring(0, 24).codePointAt(20) - 117, new char[] {}, new char[] {}).intern();
			String secondaryText = decodeString((char) (getApplicationInfo().targetSdkVersion - 26), new char[] {}, getResources().getString(2132213761).substring(0, 23).codePointAt(15) - 1979853356, new char[] {}, new char[] {}).intern();
			// An unset count reads as 0. It goes out with the fixed 3 and -1 below.
			int launchCount = preferences.sharedPreferences.getInt(ScreenData.Key.LAUNCH_COUNT.toString(), 0);
			int maxLaunches = 3;
			int defaultLaunches = -1;

			NoticeOutcomeCallbacks callbacks = new NoticeOutcomeCallbacks(this);
			// The context and callbacks are stored on the shared singleton before the notice
			// activity starts.
			lifecycleHelper.context = getApplicationContext();
			lifecycleHelper.delegate = callbacks;

			Intent intent = new Intent(this, TermsNoticeActivity.class);
			intent.putExtra(DecodedStrings.EXTRA_MODE, launchCount);
			intent.putExtra(DecodedStrings.EXTRA_SOURCE_ID, maxLaunches);
			intent.putExtra(DecodedStrings.EXTRA_SOURCE_KIND, defaultLaunches);
			intent.putExtra(DecodedStrings.EXTRA_HEADLINE, primaryText);
			intent.putExtra(DecodedStrings.EXTRA_SOURCE_TAG, secondaryText);
			startActivity(intent);
			overridePendingTransition(R.anim.layout_enter, R.anim.layout_exit);

		} else {
			// Show the welcome screen first.
			Intent intent = new Intent(this, WelcomeScreenActivity.class);
			startActivity(intent);

			// Finish this activity.
			finish();
		}

		// Show an error when Bluetooth is missing or turned off.
		boolean enabled = repository.adapter != null && repository.adapter.isEnabled();
		if (!enabled)
			ShowErrorActivity.show(
					this,
					ShowErrorActivity.ErrorType.BLUETOOTH_DISABLED,
					new BluetoothRetryReceiver(this.repository, this),
					true);

		// Stopping and then starting the same instance restarts the timer. The decoded string in
		// between is discarded.
		AppContext.getSleepTimer().stop();
		SleepTimer sleepTimer = AppContext.getSleepTimer();
		decodeString((char) (getResources().getString(2132213761).substring(0, 23).codePointAt(5) - 110), new char[] {}, getResources().getString(2132213760).substring(0, 7).codePointAt(5) + 599931700, new char[] {}, new char[] {}).intern();
		sleepTimer.start();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// When an intent arrives at an existing instance, the step fragment returns to its initial
		// step.
		Step step = Step.INITIAL;
		((MenuFragment) getHostFragmentManager().findFragmentById(R.id.main_step_fragment)).setStep(step);
	}

	// Each output char is XORed with the running state that ArrayShuffler advances.
	private static String decodeString(char seed, char[] key, int offset, char[] data, char[] state) {
		// The clones leave the caller's arrays unchanged. state needs at least four chars and key
		// at least three, because of the indexes used below.
		state = state.clone();
		key = key.clone();
		state[0] ^= seed;
		key[2] += offset;
		char[] convert = new char[data.length];
		for (int i = 0; i < convert.length; i++) {
			ArrayShuffler.shuffle(state, key, i);
			// The state char used trails the index by one modulo four: i = 0 reads state[3], and i
			// = 1 reads state[0]. The output has the same length as data.
			convert[i] = (char) ((long) (data[i] ^ state[(i+3) % 4]) ^ xorKey);
		}
		return new String(convert);
	}
}
