/*
 * FragmentManagerBridge that passes each call to a framework FragmentManager. Transactions are
 * wrapped in FragmentTransactionBridge, and fragments handed back are cast to BaseFragment, so
 * every fragment these lookups reach must be a BaseFragment or a ClassCastException follows.
 */
package app.core;

import android.app.FragmentManager;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/** FragmentManagerBridge over the framework FragmentManager. */
public final class HostFragmentManager extends FragmentManagerBridge {
    private final FragmentManager manager;

    public HostFragmentManager(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public void addOnBackStackChangedListener(final OnBackStackChangedListener callback) {
        // Each call registers a new framework listener that forwards to callback; registering the
        // same callback twice makes it fire twice.
        this.manager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                callback.onBackStackChanged();
            }
        });
    }

    @Override
    public FragmentTransactionBridge beginTransaction() {
        return new FragmentTransactionBridge(this.manager.beginTransaction());
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        this.manager.dump(prefix, fd, writer, args);
    }

    @Override
    public boolean isDestroyed() {
        return this.manager.isDestroyed();
    }

    @Override
    public boolean isStateSaved() {
        return this.manager.isStateSaved();
    }

    @Override
    public void execPendingActions() {
        // Runs the committed transactions synchronously instead of waiting for the main loop;
        // FragmentPagerBase relies on this after its commit.
        this.manager.executePendingTransactions();
    }

    @Override
    public BaseFragment findFragmentById(int id) {
        // A null result from the framework passes through the cast unchanged, so a missing
        // fragment comes back as null.
        return (BaseFragment) this.manager.findFragmentById(id);
    }

    @Override
    public BaseFragment findFragmentByTag(String tag) {
        return (BaseFragment) this.manager.findFragmentByTag(tag);
    }

    @Override
    public void popBackStack() {
        this.manager.popBackStack();
    }

    @Override
    public void popBackStack(int id) {
        // Flags 0 pop every entry above the one with this id and leave that entry itself on the
        // stack.
        this.manager.popBackStack(id, 0);
    }

    @Override
    public int getBackStackEntryCount() {
        return this.manager.getBackStackEntryCount();
    }

    @Override
    public void putFragment(Bundle bundle, String key, BaseFragment fragment) {
        this.manager.putFragment(bundle, key, fragment);
    }

    @Override
    public BaseFragment getFragment(Bundle bundle, String key) {
        return (BaseFragment) this.manager.getFragment(bundle, key);
    }

    @Override
    public BaseFragment.SavedState saveFragmentInstanceState(BaseFragment fragment) {
        // The framework's SavedState is returned as BaseFragment.SavedState; this holds only while
        // BaseFragment extends the framework Fragment class.
        return this.manager.saveFragmentInstanceState(fragment);
    }
}
