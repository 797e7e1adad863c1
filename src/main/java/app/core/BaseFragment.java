/*
 * Wraps framework Fragment calls under plain names and manages one progress dialog and one yes/no
 * confirmation. showProgress builds a SmartCanopyProgressDialog only when none is showing, and
 * hideProgress dismisses it and drops the reference, so a new dialog appears only after a hide or
 * after the old one closed. applyPreset is the hook that the confirmation's Yes button runs; it is
 * empty here for subclasses to override.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.philips.lighting.mini300led.gui.custom_views.SmartCanopyProgressDialog;

/** The app's fragment base on the framework Fragment. */
public class BaseFragment extends Fragment {
    /**
     * Null before the first showProgress and after hideProgress. Holds at most one dialog at a
     * time.
     */
    private SmartCanopyProgressDialog progressDialog;

    public Context getHostContext() {
        return getContext();
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public void enableOptionsMenu(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public FragmentManagerBridge getChildManager() {
        // Each call wraps the child manager in a new HostFragmentManager, unlike CompatActivity,
        // which caches its bridge, so two results here are different objects.
        return new HostFragmentManager(getChildFragmentManager());
    }

    public Resources getFragmentResources() {
        return getResources();
    }

    public void showProgress(int style) {
        // Uses the fixed text "Please wait..." as the message.
        showProgress(style, "Please wait...");
    }

    public void showProgress(int style, String message) {
        // A second call while a dialog is showing keeps the first one and ignores the new style
        // and message. For example, showProgress(s, "Saving") followed by showProgress(s,
        // "Loading") leaves "Saving" on screen.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            return;
        }
        this.progressDialog = new SmartCanopyProgressDialog(getActivity(), style);
        this.progressDialog.setMessage(message);
        this.progressDialog.show();
    }

    public void hideProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        // Cleared even when the dialog had already closed, so the next showProgress always builds
        // a fresh dialog.
        this.progressDialog = null;
    }

    /** Asks the user to confirm {@code message}; "Yes" runs {@link #applyPreset()}. */
    public void showConfirmation(String message) {
        // The No button has a null listener, so it only closes the dialog and applyPreset is not
        // run.
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        applyPreset();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /** Runs when the user confirms the question of {@link #showConfirmation(String)}. */
    public void applyPreset() {
    }
}
