/*
 * Passes on one click and drops the ones that follow until the view's message queue runs a posted
 * reset.
 */
package app.core;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    /**
     * The reset runnable and the clickable flag are static, so one click blocks every
     * DebouncedClickListener instance until the reset runs.
     */
    private static final Runnable resetRunnable = new Runnable() {
        @Override
        public final void run() {
            clickable = true;
        }
    };

    private static boolean clickable = true;

    @Override
    public final void onClick(final View v) {
        if (clickable) {
            clickable = false;
            // The reset is posted before the subclass callback runs, so it is queued even if
            // onDebouncedClick throws.
            v.post(resetRunnable);
            onDebouncedClick();
        }
    }

    public abstract void onDebouncedClick();
}
