package app.core;

import android.content.Context;

public final class LifecycleDelegate implements DialogContentLayout.LifecycleCallbacks {
	private static LifecycleDelegate instance = null;
	public DialogContentLayout.LifecycleCallbacks delegate = null;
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
	public final void start() {
		delegate.start();
	}

	@Override
	public final void pause() {
		delegate.pause();
	}

	@Override
	public final void resume() {
		delegate.resume();
	}
}
