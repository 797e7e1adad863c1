/*
 * Handles the outcomes of a lifecycle notice shown by MainActivity. Dismissing it counts one more
 * launch in the activity's preferences, and completing it sets the completed flag. Finishing it
 * returns the drawer to the initial step.
 */
package com.philips.lighting.mini300led.gui.activities;

import com.philips.lighting.mini300led.R;

import app.core.LifecycleApi;
import app.core.MenuFragment;
import app.core.ScreenData;
import app.core.Step;

final class NoticeOutcomeCallbacks implements LifecycleApi.LifecycleCallbacks {
	private MainActivity activity;

	NoticeOutcomeCallbacks(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismissed() {
		ScreenData preferences = activity.preferences;
		// A missing key reads as 0, so the first dismissal stores 1.
		int launchCount = activity.preferences.sharedPreferences.getInt(ScreenData.Key.LAUNCH_COUNT.toString(), 0) + 1;
		preferences.editor.putInt(ScreenData.Key.LAUNCH_COUNT.toString(), launchCount);
		preferences.editor.commit();
	}

	@Override
	public final void onCompleted() {
		ScreenData preferences = activity.preferences;
		preferences.editor.putBoolean(ScreenData.Key.COMPLETED.toString(), true);
		preferences.editor.commit();
	}

	@Override
	public final void onFinished() {
		// The fragment in main_step_fragment must be a MenuFragment, or the cast throws.
		Step step = Step.INITIAL;
		((MenuFragment) activity.getHostFragmentManager().findFragmentById(R.id.main_step_fragment)).setStep(step);
	}
}
