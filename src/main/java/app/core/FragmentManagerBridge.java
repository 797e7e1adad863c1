package app.core;

import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class FragmentManagerBridge {
    public FragmentManagerBridge() {
    }

    public abstract void addCallback(FragmentManagerBridge.CompletionCallback callback);

    public abstract FragmentTransactionBridge beginTransaction();

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    public abstract boolean isDestroyed();

    public abstract boolean isStateSaved();

    public abstract void execPendingActions();

    public abstract BaseFragment findFragmentById(int id);

    public abstract BaseFragment findFragmentByTag(String tag);

    public abstract void popBackStack();

    public abstract void popBackStack(int id);

    public abstract int getBackStackEntryCount();

    public interface CompletionCallback {
        void onComplete();
    }

    public abstract void putFragment(Bundle bundle, String key, BaseFragment fragment);

    public abstract BaseFragment getFragment(Bundle bundle, String key);

    public abstract BaseFragment.SavedState saveFragmentInstanceState(BaseFragment fragment);
}
