package com.philips.lighting.mini300led.gui.fragments;

final class CanopyFragment$2$1 implements Runnable {
    private CanopyFragment fragment;

    CanopyFragment$2$1(CanopyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.swipeContainer.setRefreshing(true);
        this.fragment.onRefreshListener.onRefresh();
    }
}
