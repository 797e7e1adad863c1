/*
 * Wraps a framework FragmentTransaction. add and replace return this so calls can be chained, and
 * both commit variants return the framework's value. The constructor is package-private, so only
 * app.core code such as HostFragmentManager.beginTransaction creates one.
 */
package app.core;

import android.app.FragmentTransaction;

/** A fragment transaction of a FragmentManagerBridge. */
public final class FragmentTransactionBridge {
    private final FragmentTransaction transaction;

    FragmentTransactionBridge(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransactionBridge add(int containerViewId, BaseFragment fragment, String tag) {
        this.transaction.add(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransactionBridge replace(int containerViewId, BaseFragment fragment, String tag) {
        this.transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public int commit() {
        return this.transaction.commit();
    }

    /**
     * Unlike commit, this does not throw once the host state is saved; the change may then be lost
     * on restore.
     */
    public int commitAllowingStateLoss() {
        return this.transaction.commitAllowingStateLoss();
    }
}
