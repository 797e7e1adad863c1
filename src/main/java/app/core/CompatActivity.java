/*
 * An Activity base that exposes the framework fragment manager through a FragmentManagerBridge and
 * the action bar through ToolbarBar. The bridge is created on first request and reused, and both
 * alias getters return that same object. setToolbar installs a ToolbarView as the action bar.
 * getToolbarBar wraps whatever getActionBar returns at that moment, and if there is no action bar,
 * the wrapper's methods throw NullPointerException.
 */
package app.core;

import android.app.ActionBar;
import android.app.Activity;

/** The appcompat activity shell on the framework Activity: fragment manager and toolbar as action bar. */
public class CompatActivity extends Activity {
    private FragmentManagerBridge fragmentManager;

    public FragmentManagerBridge getFragmentManagerBridge() {
        // Created once and cached, so repeated calls return the same bridge.
        if (this.fragmentManager == null) {
            this.fragmentManager = new HostFragmentManager(getFragmentManager());
        }
        return this.fragmentManager;
    }

    public FragmentManagerBridge getSupportFragmentManager() {
        return getFragmentManagerBridge();
    }

    public FragmentManagerBridge getHostFragmentManager() {
        return getFragmentManagerBridge();
    }

    public void setToolbar(ToolbarView toolbar) {
        setActionBar(toolbar);
    }

    public ToolbarBar getToolbarBar() {
        // Each call builds a new wrapper over the current action bar.
        return new ToolbarBar(getActionBar());
    }

    /** The action bar that the toolbar serves. */
    public static final class ToolbarBar {
        private final ActionBar actionBar;

        ToolbarBar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        public void hideTitle() {
            this.actionBar.setDisplayShowTitleEnabled(false);
        }

        public void setHomeAsUpEnabled(boolean enabled) {
            this.actionBar.setDisplayHomeAsUpEnabled(enabled);
        }

        public void showHomeButton() {
            this.actionBar.setDisplayShowHomeEnabled(true);
        }
    }
}
