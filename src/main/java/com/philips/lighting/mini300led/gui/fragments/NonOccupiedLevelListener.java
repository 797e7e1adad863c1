/*
 * Reacts to drags of the non-occupied PIR bar. When the dragged value reaches the occupied level,
 * it swaps the occupied bar's thumb and posts a ThumbFlashTask on it. Every change broadcasts both
 * PIR display texts under the PIR phase. The static counter and nextState are shared by every
 * instance and by decodeString; each is set from the other plus a constant, modulo 128. The
 * broadcast separator comes from decodeString over the static char table and key.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

import com.philips.lighting.mini300led.R;

import java.util.Iterator;

import app.core.AppContext;
import app.core.ThumbFlashTask;
import app.core.ItemPhase;
import app.core.ProgressSlider;
import app.core.ViewReflectionHelper;

/**
 * Keeps the occupied bar's lower limit and the non-occupied bar's value in step with the slider
 * this listener is attached to.
 */
final class NonOccupiedLevelListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Fragment whose PIR bars supply the broadcast text and which sendScheduleBroadcast reports
     * through.
     */
    private PresetFragment fragment;
    /**
     * Bar whose lower seek limit follows this listener's progress; it also gets the thumb swap and
     * the delayed ThumbFlashTask.
     */
    private ProgressSlider occupiedBar;
    /**
     * Slider that receives each new progress value and whose title view is read when touch stops.
     */
    private ProgressSlider nonOccupiedBar;

    NonOccupiedLevelListener(PresetFragment fragment, ProgressSlider occupiedBar, ProgressSlider nonOccupiedBar) {
        this.fragment = fragment;
        this.occupiedBar = occupiedBar;
        this.nonOccupiedBar = nonOccupiedBar;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both counters stay within 0..127 because every update is taken modulo 128, and the
        // branch depends only on the parity of the sum.
        int state = NonOccupiedLevelListener.counter + 125;
        // Example: with counter 0, state is 125, so nextState becomes 125, and because 125 is odd,
        // case 27 runs.
        NonOccupiedLevelListener.nextState = state % 128;
        switch (state % 2 == 0 ? 2 : 27) {
            case 27:
                // Both branches set the occupied bar's minimum to the new progress first, so it
                // cannot be dragged below the non-occupied value.
                occupiedBar.setMinSeekLimit(progress);
                nonOccupiedBar.updateValue(progress);
                break;
            default:
                occupiedBar.setMinSeekLimit(progress);
                nonOccupiedBar.updateValue(progress);
                occupiedBar.getProgress();
                int unused = 51 / 0;
                break;
        }
        // Once the value reaches the occupied level, swap the occupied bar's thumb and schedule its follow-up task
        if (progress >= occupiedBar.getProgress()) {
            Resources resources = occupiedBar.getResources();
            Drawable drawable = resources.getDrawable(R.drawable.seekbar_thumb);
            occupiedBar.setThumb(drawable);
            // The task is posted to the occupied bar's own queue and runs about 300 ms later,
            // after this callback has returned.
            occupiedBar.postDelayed(new ThumbFlashTask(occupiedBar), 300);
        }
        // Reports the pair under the PIR name as the occupied text, a separator, then the
        // non-occupied text, so a reader that splits on the separator depends on this order.
        PresetFragment.sendScheduleBroadcast(this.fragment, ItemPhase.PIR.name(),
                this.fragment.mPIROccupiedLevelSeekBar.getDisplayText() +
                        decodeString(new byte[]{-127, -124, -125, -126, -127}).intern() +
                        this.fragment.mPIRNonOccupiedSeekBar.getDisplayText());
        // Example: with nextState 125 this gives 174, so counter becomes 46, and because 174 is
        // even, the switch returns through default.
        state = NonOccupiedLevelListener.nextState + 49;
        NonOccupiedLevelListener.counter = state % 128;
        switch (state % 2 != 0 ? 96 : 9) {
            case 96:
                int unusedResult = 72 / 0;
            default:
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Only advances the shared state. For example, counter 46 plus 61 gives 107, which is
        // stored as nextState.
        int state = NonOccupiedLevelListener.counter + 61;
        NonOccupiedLevelListener.nextState = state % 128;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Sets counter from nextState first. With nextState 107 the sum is 198, so counter becomes
        // 70.
        int state = NonOccupiedLevelListener.nextState + 91;
        NonOccupiedLevelListener.counter = state % 128;
        ViewReflectionHelper helper = AppContext.getViewHelper();
        // If the title view is null, the inner state update and the text read are both skipped.
        if (nonOccupiedBar.titleView != null) {
            // With counter 70 the sum is 121, which is odd, so the branch below is not taken.
            state = NonOccupiedLevelListener.counter + 51;
            NonOccupiedLevelListener.nextState = state % 128;
            nonOccupiedBar.titleView.getText();
            if (state % 2 == 0) {
                ((Object) null).hashCode();
            }
        }
        seekBar.getProgress();
        // Walks the view helper's item list without using the elements; an empty list just skips
        // the loop.
        Iterator<?> iterator = helper.items.iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
    }


    /**
     * Eleven-entry table that decodeString indexes with each input byte plus 127.
     */
    private static char[] charTable = {'\u00e3', '\u0124', '\u0131', '\u0127', '\u0116', '\u010f', '\u010c', '\u0107',
            '\u0108', '\u00fd', '\u00f0'};
    /**
     * Shared by all instances and by decodeString; after its first update it always lies in
     * 0..127.
     */
    private static int counter = 0;
    /**
     * Subtracted from each table character that decodeString picks.
     */
    private static int xorKey = 195;
    private static int nextState = 1;
    /**
     * While this is true, decodeString always returns from its first branch, and the later paths
     * are not reached.
     */
    private static boolean useDecodeLoop = true;
    private static boolean useSwitchedPath = true;

    // Rebuilds a string from the offset character table, reading the encoded input in reverse
    private static String decodeString(byte[] encoded) {
        char[] chars = charTable;
        int key = xorKey;
        if (useDecodeLoop) {
            // Advances nextState from counter in the same way as the listener callbacks, so
            // decoding also moves the shared state.
            int state = counter + 85;
            nextState = state % 128;
            // The output is always five characters, so the input needs at least five bytes and any
            // extra bytes are ignored.
            char[] result = new char[5];
            for (int i = 0; i < result.length; i++) {
                // Input is read last-to-first, and each byte plus 127 indexes the 11-entry table,
                // so bytes must lie in -127..-117. For example, -127 maps to index 0 and -117 to
                // index 10.
                result[i] = (char) (chars[encoded[result.length - i - 1] + 127] - key);
            }
            String decoded = new String(result);
            state = counter + 107;
            nextState = state % 128;
            if (state % 2 == 0) {
                int unused = 93 / 0;
            }
            return decoded;
        }
        if (useSwitchedPath) {
            char[] source = null;
            int length = source.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (chars[source[length - 1 - i] - 127] - key);
            }
            String decoded = new String(result);
            int state = nextState + 99;
            counter = state % 128;
            if (state % 2 != 0) {
                ((Object) null).hashCode();
            }
            return decoded;
        }
        int[] source = null;
        int length = source.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[source[length - 1 - i] - 127] - key);
            int state = nextState + 19;
            counter = state % 128;
        }
        return new String(result);
    }
}
