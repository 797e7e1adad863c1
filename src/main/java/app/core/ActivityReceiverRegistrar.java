/*
 * Ties the repository's broadcast receiver to the activity lifecycle by counting activities.
 * onActivityCreated registers the receiver with a seven-action filter when the count is zero or
 * below. onActivityDestroyed unregisters it when the count falls back to zero, and then releases
 * device sessions in state 2 or 4. The count is the only state, so registering and unregistering
 * stay paired only while create and destroy callbacks arrive in matching numbers.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import javax.inject.Inject;

// Registers the repository's broadcast receiver while the app has activities.
// It is registered when the first activity is created and unregistered when
// the last one is destroyed.
//
public final class ActivityReceiverRegistrar
		implements Application.ActivityLifecycleCallbacks {
	@Inject
	PresetRepository repository;

	/**
	 * Number of activities created and not yet destroyed; it starts at 0, rises in
	 * onActivityCreated and falls in onActivityDestroyed.
	 */
	private int openActivities;


	/**
	 * Hands this instance to the AppContext instance got from context; both lifecycle callbacks
	 * read repository, so it must be set before the first activity is created.
	 */
	public ActivityReceiverRegistrar(Context context) {
		AppContext.getInstance(context).register(this);
	}

	@Override
	public final void onActivityCreated(Activity activity, Bundle bundleInstanceState) {
		// We want to register receivers only in the case this is the first activity.
		if (openActivities <= 0) {
			IntentFilter filter = new IntentFilter();
			// Each action name comes from PresetRepository.decodeString, given an int array and a
			// number, and is then interned.
			filter.addAction(PresetRepository.decodeString(new int[]{-1912844283, -634898620, 160305771, -1795547846, 1585438304, 205497023,
					-1447956676, -342348172, 1064336894, -357368297, 373775612, 1611343961, 900272734, 1100377384,
					1830108082, -1815781168, -547241494, -1377745624, -1589924804, -1922995883, -1751887045,
					-2014080564, -917796821, -98078998}, 46).intern());
			filter.addAction(PresetRepository.decodeString(new int[]{-1912844283, -634898620, 160305771, -1795547846, 1585438304, 205497023,
					-1447956676, -342348172, 1064336894, -357368297, 373775612, 1611343961, 900272734, 1100377384,
					1830108082, -1815781168, -1352539958, -557797259, -1487000960, -713982618, 829114681, 1064200274,
					1446018960, 138609526, -917796821, -98078998}, 50).intern());
			filter.addAction(PresetRepository.decodeString(new int[]{-1912844283, -634898620, 160305771, -1795547846, 1585438304, 205497023,
					-1447956676, -342348172, 1064336894, -357368297, 373775612, 1611343961, 900272734, 1100377384,
					1830108082, -1815781168, -1352539958, -557797259, -1487000960, -713982618, -1562319390, -405950476,
					-1165678520, 2044173240, 1795261288, 1235237942}, 51).intern());
			filter.addAction(PresetRepository.decodeString(new int[]{-1912844283, -634898620, 160305771, -1795547846, 1585438304, 205497023,
					-1447956676, -342348172, -1125275642, -1498394857, -195430088, 1182313925, -929884591, 1411759809,
					-1162780252, -120845150, -1266787465, 169839609, -820509716, 897526864}, 37).intern());
			filter.addAction(PresetRepository.decodeString(new int[]{-1912844283, -634898620, 160305771, -1795547846, 1585438304, 205497023,
					-1447956676, -342348172, -1125275642, -1498394857, -195430088, 1182313925, -929884591, 1411759809,
					-1162780252, -120845150, -899986701, -710529995, -301852643, 194678942, 2137706785, 545635301,
					-820509716, 897526864}, 45).intern());
			filter.addAction(PresetRepository.decodeString(new int[]{-1912844283, -634898620, 160305771, -1795547846, 1585438304, 205497023,
					-1447956676, -342348172, -1125275642, -1498394857, -195430088, 1182313925, -929884591, 1411759809,
					-1162780252, -120845150, -899986701, -710529995, 240146348, 923014758, -1296914338, 867464299,
					-773528007, 115532471, -1654673800, -664988038, 1182592783, -1969019276}, 56).intern());
			filter.addAction(PresetRepository.decodeString(new int[]{-1912844283, -634898620, 160305771, -1795547846, 1585438304, 205497023,
					-1447956676, -342348172, -1125275642, -1498394857, -195430088, 1182313925, -929884591, 1411759809,
					-1162780252, -120845150, -899986701, -710529995, 240146348, 923014758, -1296914338, 867464299,
					-522215108, -107313323}, 48).intern());
			// Uses the repository's own context and receiver, the same pair that
			// onActivityDestroyed passes to unregisterReceiver.
			repository.context.registerReceiver(repository.receiver, filter);
			// Clamps a negative count to 0, so after the increment below the count is exactly 1;
			// for example, -1 becomes 0 and then 1.
			openActivities = 0;
		}

		// Runs for every creation, so with two activities open the count is 2 while the receiver
		// has been registered once.
		openActivities++;
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
		// Only for the last activity do we want to release any receivers.
		openActivities--;
		// Only a drop from 1 to 0 unregisters; a count already below zero, such as -1 going to -2,
		// skips this until a later create resets it.
		if (openActivities == 0) {
			repository.context.unregisterReceiver(repository.receiver);
			// Release every entry whose state is 2 or 4
			if (repository.connectedDevices != null && repository.connectedDevices.values() != null) {
				// The release pass is skipped when connectedDevices or its values view is null.
				for (DeviceEntry entry : repository.connectedDevices.values()) {
					// Sessions in any other state are left as they are.
					if (entry.session.state != 2 && entry.session.state != 4) {
						continue;
					}
					entry.session.release();
				}
			}
		}
	}

	//  Required methods by the interface (must be here)
	@Override public final void onActivityStarted(Activity activity) {}
	/**
	 * These callbacks do nothing; only creation and destruction change the count.
	 */
	@Override public final void onActivityResumed(Activity activity) {}
	@Override public final void onActivityPaused(Activity activity) {}
	@Override public final void onActivityStopped(Activity activity) {}
	@Override public final void onActivitySaveInstanceState(
		Activity activity, Bundle bundle) {}
}
