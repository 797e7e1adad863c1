/*
 * Handles the outcome of a luminaire refresh request for the canopy screen: on load it hides the
 * progress indicator, stores the ResultHolder on fragment.refreshRequest and, while the activity
 * is still alive, refreshes the device adapter and rebuilds the luminaire list. On error it only
 * logs and hides the progress indicator, and on completion it only logs. Every method first moves
 * the shared static counters flowIndex and flowStep, whose parity picks between branches. Log text
 * comes from decodeString, which turns packed int arrays into chars through BlockCipher.
 */
package com.philips.lighting.mini300led.gui.fragments;

import app.core.BaseFragment;
import app.core.BlockCipher;
import app.core.DebugLog;
import app.core.DeviceListAdapter;
import app.core.ResultHolder;
import app.core.Subscriber;

/**
 * Receives the result of a luminaire refresh.
 */
final class CanopyFragment$13 extends Subscriber {
    /**
     * flowIndex and flowStep are shared by all instances and by decodeString; each update is taken
     * modulo 128, so they stay in 0..127.
     */
    private static int flowIndex = 0;
    private static int flowStep = 1;
    /**
     * The key handed to BlockCipher.crypt; decodeString gives each call its own clone of it.
     */
    private static int[] keySchedule = {};
    private CanopyFragment fragment;

    CanopyFragment$13(CanopyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoaded(Object result) {
        int it = 2 % 2;
        int counter = flowStep + 121;
        flowIndex = counter % 128;
        // The cast assumes the subscriber is only fed ResultHolder values; any other type throws
        // ClassCastException.
        ResultHolder holder = (ResultHolder) result;
        fragment.hideProgress();
        DebugLog.d(decodeString(new int[]{}, 43).intern());
        // The result is stored before the lifecycle check, so it is kept even when the activity is
        // finishing and the UI is not touched.
        fragment.refreshRequest.result = holder;
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            BaseFragment baseFragment = fragment;
            boolean attached;
            if (baseFragment.getActivity() != null && !baseFragment.getActivity().isFinishing()) {
                counter = flowIndex + 83;
                flowStep = counter % 128;
                attached = true;
                counter = flowIndex + 63;
                flowStep = counter % 128;
            } else {
                attached = false;
            }
            if (!attached) {
                return;
            }
            counter = flowStep + 3;
            flowIndex = counter % 128;
            // Both branches refresh the adapter when it exists and then call updateLuminaireList.
            if (counter % 2 != 0) {
                DeviceListAdapter adapter = fragment.deviceAdapter;
                int length = ((Object[]) null).length;
                if (adapter == null) {
                    fragment.updateLuminaireList();
                    return;
                }
                fragment.deviceAdapter.notifyDataSetChanged();
                fragment.updateLuminaireList();
                return;
            }
            // The adapter may not exist yet, so it is notified only when set; the list is rebuilt
            // in every case.
            if (fragment.deviceAdapter != null) {
                fragment.deviceAdapter.notifyDataSetChanged();
            }
            fragment.updateLuminaireList();
        }
    }

    @Override
    public final void onComplete() {
        int oi = 2 % 2;
        int counter = flowIndex + 125;
        flowStep = counter % 128;
        // The parity of flowIndex + 125 picks the message; with flowIndex 0 the sum is 125, which
        // is odd, so case 1 is taken.
        switch (counter % 2 == 0 ? 0 : 1) {
            case 1:
                DebugLog.d(decodeString(new int[]{}, 48).intern());
                return;
            default:
                DebugLog.d(decodeString(new int[]{}, 35).intern(), new Object[1]);
                return;
        }
    }

    @Override
    public final void onError(Throwable error) {
        int oi = 2 % 2;
        int counter = flowIndex + 15;
        flowStep = counter % 128;
        DebugLog.d(decodeString(new int[]{}, 44).intern());
        // Clearing the progress indicator here keeps it from spinning on after a failed refresh.
        fragment.hideProgress();
        counter = flowIndex + 3;
        flowStep = counter % 128;
    }

    private static String decodeString(int[] encoded, int length) {
        int unused = 2 % 2;
        char[] block = new char[4];
        // Each int holds two chars, so n ints give 2n chars; the loop reads encoded[index + 1], so
        // an odd-length array would throw.
        char[] decoded = new char[encoded.length << 1];
        int[] key = keySchedule.clone();
        int index = 0;
        while (index < encoded.length) {
            int counter = flowStep + 31;
            flowIndex = counter % 128;
            // The high 16 bits and then the low 16 bits of two ints fill a four-char block, which
            // goes to BlockCipher.crypt with the flag false and is then copied out in order.
            block[0] = (char) (encoded[index] >> 16);
            block[1] = (char) encoded[index];
            block[2] = (char) (encoded[index + 1] >> 16);
            block[3] = (char) encoded[index + 1];
            BlockCipher.crypt(block, key, false);
            decoded[index << 1] = block[0];
            decoded[(index << 1) + 1] = block[1];
            decoded[(index << 1) + 2] = block[2];
            decoded[(index << 1) + 3] = block[3];
            index += 2;
            counter = flowStep + 59;
            flowIndex = counter % 128;
        }
        // length trims the padded output; for example 4 ints give 8 chars and a length of 5 keeps
        // only the first 5.
        return new String(decoded, 0, length);
    }
}
