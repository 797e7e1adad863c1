/*
 * Runnable run on the UI thread when the session opens: it stops the swipe-refresh spinner, allows
 * pulling to refresh again, then calls access$1500 on the fragment.
 */
package com.philips.lighting.mini300led.gui.fragments;

 final class CanopyFragment$2$4 implements Runnable {
    private CanopyFragment$2 parent;

        CanopyFragment$2$4(final CanopyFragment$2 parent) {
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        this.parent.fragment.swipeContainer.setRefreshing(false);
        this.parent.fragment.swipeContainer.setEnabled(true);
        CanopyFragment.access$1500(this.parent.fragment);
    }
}
