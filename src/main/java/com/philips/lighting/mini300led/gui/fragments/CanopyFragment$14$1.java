/*
 * Runs on the UI thread for each broadcast that CanopyFragment$14 receives and acts on the
 * intent's action while the fragment's activity is not finishing. One matching action clears and
 * rebuilds the luminaire list, but only when the swipe container is not already refreshing. The
 * other matching action hides the progress indicator and reloads the devices. Action names come
 * from decodeText, which maps bytes through charTable and charShift, and the static flowIndex and
 * flowStep counters move on each call.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.content.Intent;

import app.core.BaseFragment;

final class CanopyFragment$14$1 implements Runnable {
    private static int flowIndex = 0;
    private static int flowStep = 1;
    /**
     * These statics choose decodeText's input path and mapping; charTable and charShift are
     * applied to every decoded char.
     */
    private static boolean useCharInput = true;
    private static boolean useByteInput = true;
    private static char[] charTable = {};
    private static int charShift = 97;
    private CanopyFragment$14 receiver;
    private Intent intent;

    CanopyFragment$14$1(CanopyFragment$14 receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public final void run() {
        int oi = 2 % 2;
        // getActivity() is dereferenced directly here; the later attached check repeats the test
        // with a null guard.
        if (!receiver.fragment.getActivity().isFinishing()) {
            int counter = flowIndex + 25;
            flowStep = counter % 128;
            if (decodeText(new byte[]{}).intern().equals(intent.getAction())) {
                BaseFragment baseFragment = receiver.fragment;
                boolean attached;
                if (baseFragment.getActivity() != null && !baseFragment.getActivity().isFinishing()) {
                    counter = flowStep + 47;
                    flowIndex = counter % 128;
                    attached = true;
                } else {
                    attached = false;
                }
                // Skipping the clear while a swipe refresh runs leaves the list as it is until
                // that refresh delivers its result.
                if (attached && !receiver.fragment.swipeContainer.refreshing) {
                    receiver.fragment.luminaires.clear();
                    receiver.fragment.updateLuminaireList();
                }
            }
            // This test is separate from the first, so both blocks run when an action matches both
            // strings.
            if (decodeText(new byte[]{}).intern().equals(intent.getAction())) {
                receiver.fragment.hideProgress();
                receiver.fragment.reloadDevices();
            }
        }
    }

    private static String decodeText(byte[] encoded) {
        int unused = 2 % 2;
        int counter = flowIndex + 79;
        flowStep = counter % 128;
        char[] table;
        int shift;
        boolean byteInput;
        if (counter % 2 == 0) {
            table = charTable;
            shift = charShift;
            byteInput = useByteInput;
            int length = ((Object[]) null).length;
        } else {
            table = charTable;
            shift = charShift;
            byteInput = useByteInput;
        }
        // With useByteInput set, the byte-array path is the one that runs.
        if (byteInput) {
            int length = encoded.length;
            char[] decoded = new char[length];
            int index = 0;
            while (index < length) {
                counter = flowIndex + 115;
                flowStep = counter % 128;
                // Bytes are read from the end, so the output is reversed; each byte plus 127
                // indexes charTable and charShift is subtracted, so byte 0 reads charTable[127]
                // minus 97.
                decoded[index] = (char) (table[encoded[length - 1 - index] + 127] - shift);
                index++;
                counter = flowIndex + 1;
                flowStep = counter % 128;
            }
            return new String(decoded);
        }
        if (useCharInput) {
            counter = flowStep + 17;
            flowIndex = counter % 128;
            int length = ((Object[]) null).length;
            char[] decoded = new char[length];
            for (int index = 0; index < length; index++) {
                decoded[index] = (char) (table[((char[]) null)[length - 1 - index] - 127] - shift);
            }
            return new String(decoded);
        }
        int length = ((Object[]) null).length;
        char[] decoded = new char[length];
        for (int index = 0; index < length; index++) {
            decoded[index] = (char) (table[((int[]) null)[length - 1 - index] - 127] - shift);
        }
        return new String(decoded);
    }
}
