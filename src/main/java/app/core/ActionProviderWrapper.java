/*
 * Adapts platform ActionProvider objects for CompatMenuItem. The wrapProvider override makes the
 * parent wrapper put each provider inside a VisibilityWrapper. That wrapper forwards view creation
 * and visibility queries to the inner provider. It also relays the platform's visibility-change
 * notifications to a CompatActionProvider.VisibilityCallback.
 */
package app.core;

import android.content.Context;
import android.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;

public class ActionProviderWrapper extends MenuItemWrapper
{
	public ActionProviderWrapper(final Context context, final CompatMenuItem menuItem) {
		super(context, menuItem);
	}

	@Override
	MenuItemWrapper.ProviderWrapper wrapProvider(final ActionProvider actionProvider) {
		return new VisibilityWrapper(context, actionProvider);
	}

	/**
	 * Registers itself with the inner provider, rather than the callback, so platform events pass
	 * through onActionProviderVisibilityChanged before they reach the stored listener.
	 */
	class VisibilityWrapper extends MenuItemWrapper.ProviderWrapper implements ActionProvider.VisibilityListener
	{
		CompatActionProvider.VisibilityCallback listener;

		public VisibilityWrapper(final Context context, final ActionProvider actionProvider) {
			super(context, actionProvider);
		}

		@Override
		public View onCreateActionView(final MenuItem menuItem) {
			return innerProvider.onCreateActionView(menuItem);
		}

		@Override
		public boolean overridesItemVisibility() {
			return innerProvider.overridesItemVisibility();
		}

		@Override
		public boolean isVisible() {
			return innerProvider.isVisible();
		}

		@Override
		public void setVisibilityListener(final CompatActionProvider.VisibilityCallback callback) {
			listener = callback;
			// A null callback also unregisters this wrapper from the inner provider, so no
			// notifications arrive when nothing would receive them.
			innerProvider.setVisibilityListener(callback != null ? this : null);
		}

		@Override
		public void onActionProviderVisibilityChanged(final boolean b) {
			// The new visibility flag is not passed on, because the callback takes no argument; it
			// must ask isVisible itself.
			if (listener != null) {
				listener.onVisibilityChanged();
			}
		}
	}
}
