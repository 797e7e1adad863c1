/*
 * Receives broadcasts for the canopy screen and hands each intent to CanopyFragment$14$1, which
 * reacts on the activity's UI thread.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that handles received intents on the UI thread.
 */
final class CanopyFragment$14 extends BroadcastReceiver {
    final CanopyFragment fragment;

    CanopyFragment$14(CanopyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // onReceive does no view work itself; the Runnable is queued onto the UI thread, and
        // getActivity() must be non-null when a broadcast arrives.
        this.fragment.getActivity().runOnUiThread(new CanopyFragment$14$1(this, intent));
    }
}
