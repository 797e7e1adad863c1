/*
 * Session listener for the canopy fragment that turns menu-update, open and close callbacks into
 * UI work. Each callback first checks that the fragment still has an activity that is not
 * finishing, so no view of a detached or closing screen is touched. Menu updates and opens hand
 * their work to runnables passed to runOnUiThread. Close changes the swipe container in place,
 * calls access$1700, and schedules a RescanTask half a second later.
 */
package com.philips.lighting.mini300led.gui.fragments;

import java.util.Iterator;
import java.util.List;

import common.Item;
import common.Session;
import common.SessionListener;
import common.SessionProvider;

 final class CanopyFragment$2 extends SessionListener {
    private static int charShift = 20;
    /**
     * Owning fragment; the nested runnables reach its swipe container and access methods through
     * this field.
     */
    final CanopyFragment fragment;
    
        CanopyFragment$2(final CanopyFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onMenusUpdated(final List<Item> list) {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            // The list is handed on to the runnable as received, so the update happens on the UI
            // thread.
            this.fragment.getActivity().runOnUiThread(new CanopyFragment$2$3(this, list));
        }
    }
    
    @Override
    public final void onOpen() {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.getActivity().runOnUiThread(new CanopyFragment$2$4(this));
        }
    }
    
    @Override
    public final void onClose() {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            final Session session = SessionProvider.getSession();
            // Decodes an obfuscated text; the result is not used further.
            final char[] encoded = {};
            final char[] shifted = new char[19];
            for (int i = 0; i < 19; i++) {
                shifted[i] = (char) (encoded[i] + 107);
                shifted[i] = (char) (shifted[i] - charShift);
            }
            final char[] copy = new char[19];
            System.arraycopy(shifted, 0, copy, 0, 19);
            System.arraycopy(copy, 0, shifted, 14, 5);
            System.arraycopy(copy, 5, shifted, 0, 14);
            final char[] reversed = new char[19];
            for (int i = 0; i < 19; i++) {
                reversed[i] = shifted[19 - i - 1];
            }
            final Iterator<Object> iterator = session.items.iterator();
            while (iterator.hasNext()) {
                iterator.next();
            }
            // Pulling to refresh is re-enabled before access$1700 runs and before the rescan is
            // queued.
            this.fragment.swipeContainer.setEnabled(true);
            CanopyFragment.access$1700(this.fragment);
            // RescanTask goes onto the swipe container's handler with a 500 ms delay rather than
            // running inside the close callback.
            this.fragment.swipeContainer.postDelayed(new RescanTask(this), 500L);
        }
    }
}
