package com.philips.lighting.mini300led.gui.fragments;

final class CanopyFragment$2$1 implements Runnable {
    private CanopyFragment$2 owner;

    CanopyFragment$2$1(CanopyFragment$2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.fragment.swipeContainer.setRefreshing(true);
        this.owner.fragment.onRefreshListener.onRefresh();
    }
}
