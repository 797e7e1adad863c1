/*
 * Result receiver created without a Handler. After the base class handles each result, it retries
 * the connection to its stored device entry only when the result code is 1. Every other code gets
 * only the base handling.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.os.Bundle;
import android.os.Handler;

import app.core.BundleReceiver;
import app.core.DeviceEntry;

 final class RetryConnectReceiver extends BundleReceiver {
    private CanopyFragment fragment;
    private DeviceEntry item;
    
        RetryConnectReceiver(final CanopyFragment fragment, final DeviceEntry item) {
        super((Handler) null);
            this.fragment = fragment;
            this.item = item;
    }

    @Override
    public final void onResult(final int resultCode, final Bundle resultData) {
        super.onResult(resultCode, resultData);
        switch (resultCode) {
            case 1: {
                CanopyFragment.retryConnect(this.fragment, this.item);
                break;
            }
        }
    }
}
