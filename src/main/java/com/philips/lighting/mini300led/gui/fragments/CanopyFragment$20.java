/*
 * Scan listener that, when a scan finishes, walks the session items and logs two lines, the second
 * ending with the current access$2300 result. It then posts CanopyFragment$20$2 to the swipe
 * container, so that runnable branches on the same check. The helper builds each string from a
 * slice of encodedData. Each character depends on the one produced before it, so the slice must be
 * processed front to back.
 */
package com.philips.lighting.mini300led.gui.fragments;

import java.util.Iterator;

import common.Logger;
import common.ScanController;
import common.Session;
import common.SessionProvider;

 final class CanopyFragment$20 implements ScanController.Listener {
    private static  char[] encodedData = {};    final CanopyFragment fragment;

        CanopyFragment$20(final CanopyFragment fragment) {
            this.fragment = fragment;
    }
    
    @Override
    public final void onScanFinished() {
        final Session value = SessionProvider.getSession();
        decryptString(new byte[]{}, new int[]{}, true).intern();
        final Iterator<Object> iterator = value.items.iterator();

        while ((iterator.hasNext() ? 1 : 0) != 0) {
            iterator.next();
        }
        Logger.log(decryptString(new byte[]{}, new int[]{}, false).intern());
        Logger.log(new StringBuilder(decryptString(new byte[]{}, new int[]{}, true).intern()).append(CanopyFragment.access$2300(this.fragment)).toString());
        // Posting runs the follow-up on the swipe container's handler instead of inside this
        // callback.
        this.fragment.swipeContainer.post(new CanopyFragment$20$2(this));
    }

    // Decodes a string from a slice of the packed character table.
    private static String decryptString(byte[] condArr, int[] lenParams, boolean sKey) {
        // lenParams holds at least four ints: start offset in encodedData, output length, a value
        // subtracted from each char, and a rotation count.
        int counter = lenParams[0];
        int length = lenParams[1];
        int min = lenParams[2];
        int count = lenParams[3];

        char[] closure = new char[length];
        System.arraycopy(encodedData, counter, closure, 0, length);
        char[] outputData = new char[length];
        char lastVal = 0;

        for (int i = 0; ; i++) {
            if (i >= length) break;

            if (condArr[i] == 1) {
                // Each output char is twice the stored char, plus one when condArr marks it, minus
                // the previous output. For example, stored 50 with flag 1 and previous 40 gives
                // 100 + 1 - 40 = 61.
                outputData[i] = (char)((closure[i] << 1) + 1 - lastVal);
            } else {
                outputData[i] = (char)((closure[i] << 1) - lastVal);
            }
            lastVal = outputData[i];
        }
        // Rotates left by count: for length 5 and count 2, [a,b,c,d,e] becomes [c,d,e,a,b].
        if (count > 0) {
            char[] length2 = new char[length];
            System.arraycopy(outputData, 0, length2, 0, length);
            System.arraycopy(length2, 0, outputData, length - count, count);
            System.arraycopy(length2, count, outputData, 0, length - count);
        }
        // When sKey is set, the order is reversed after rotating and before the subtraction.
        if (sKey) {
            char[] key = new char[length];
            for (int i = 0; i < length; i++) {
                key[i] = outputData[(length - i) - 1];
            }
            outputData = key;
        }
        // Subtracts lenParams[2] from every char; a zero or negative value skips this step.
        if (min > 0) {
            for (int i3 = 0; i3 < length; i3++) {
                outputData[i3] = (char)(outputData[i3] - lenParams[2]);
            }
        }
        return new String(outputData);
    }
}
