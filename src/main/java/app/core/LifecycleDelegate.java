package app.core;

import android.content.Context;

/** The one notice-flow singleton: the launcher sets context and delegate, the notices report to it. */
public final class LifecycleDelegate implements LifecycleApi.LifecycleCallbacks {
	private static LifecycleDelegate instance = null;
	public LifecycleApi.LifecycleCallbacks delegate = null;
	public Context context;

	private LifecycleDelegate() {
	}

	public static LifecycleDelegate getInstance() {
		if (instance == null) {
			instance = new LifecycleDelegate();
		}
		return instance;
	}

	@Override
	public final void onDismissed() {
		delegate.onDismissed();
	}

	@Override
	public final void onCompleted() {
		delegate.onCompleted();
	}

	@Override
	public final void onFinished() {
		delegate.onFinished();
	}
}
