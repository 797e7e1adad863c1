package com.philips.lighting.mini300led.gui.fragments;

import android.os.Bundle;

import common.Item;
import common.ResultHandler;

 final class CanopyFragment$3 extends ResultHandler {
    private CanopyFragment fragment;
    private Item item;
    
        CanopyFragment$3(final CanopyFragment fragment, final Item item) {
        super(null);
            this.fragment = fragment;
            this.item = item;
    }

    @Override
    public final void onResult(final int n, final Bundle bundle) {
        super.onResult(n, bundle);
        switch (n) {
            case 1: {
                CanopyFragment.access$2600(this.fragment, this.item);
                break;
            }
        }
    }
}
