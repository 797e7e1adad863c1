/*
 * Shows the swipe refresh spinner first, then calls the fragment's refresh listener directly, just
 * as a pull-down gesture would.
 */
package com.philips.lighting.mini300led.gui.fragments;

final class RescanTask implements Runnable {
    private CanopyFragment fragment;

    RescanTask(CanopyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.swipeContainer.setRefreshing(true);
        this.fragment.onRefreshListener.onRefresh();
    }
}
