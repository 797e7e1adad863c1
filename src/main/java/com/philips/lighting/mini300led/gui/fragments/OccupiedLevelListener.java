/*
 * Reacts to drags of the occupied PIR bar. Each change caps the non-occupied bar's maximum at the
 * new value and copies the value into the occupied slider. Once the value falls to or below the
 * non-occupied level, it swaps the non-occupied bar's thumb and posts a ThumbFlashTask on it 300
 * ms later. Each change then broadcasts the occupied text, a separator from decryptString, and the
 * non-occupied text under the PIR phase. NonOccupiedLevelListener sets the opposite limit, so
 * together the two keep the occupied level at or above the non-occupied one.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.widget.SeekBar;

import com.philips.lighting.mini300led.R;

import java.util.Iterator;

import app.core.AppContext;
import app.core.ArrayShuffler;
import app.core.ThumbFlashTask;
import app.core.ItemPhase;
import app.core.ProgressSlider;
import app.core.ViewReflectionHelper;

final class OccupiedLevelListener implements SeekBar.OnSeekBarChangeListener
{
    /**
     * XORed into every output character of decryptString, together with an entry of the shuffled
     * array.
     */
    private static char xorKey = '\uf348';
    private PresetFragment fragment;
    private ProgressSlider nonOccupiedBar;
    private ProgressSlider occupiedBar;
    
    OccupiedLevelListener(final PresetFragment fragment, final ProgressSlider nonOccupiedBar, final ProgressSlider occupiedBar) {
        this.fragment = fragment;
        this.nonOccupiedBar = nonOccupiedBar;
        this.occupiedBar = occupiedBar;
    }
    
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int value, final boolean b) {
        // Example: moving to 60 limits the non-occupied bar to 60, and if that bar reads 60 or
        // more, the thumb swap below runs.
        this.nonOccupiedBar.setMaxSeekLimit(value);
        this.occupiedBar.updateValue(value);
        if (value <= this.nonOccupiedBar.getProgress()) {
            this.nonOccupiedBar.setThumb(this.nonOccupiedBar.getResources().getDrawable(R.drawable.seek_bar_glow_thumb));
            this.nonOccupiedBar.postDelayed(new ThumbFlashTask(this.nonOccupiedBar), 300L);
        }
        PresetFragment.sendScheduleBroadcast(this.fragment, ItemPhase.PIR.name(), String.valueOf(this.fragment.mPIROccupiedLevelSeekBar.getDisplayText()) + decryptString('\uaba8', new char[]{}, 121250036, new char[]{}, new char[]{}).intern() + this.fragment.mPIRNonOccupiedSeekBar.getDisplayText());
    }
    
    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }
    
    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        final ViewReflectionHelper helper = AppContext.getHelper();
        // The values read below are not used
        decryptString('\u50dc', new char[]{}, 0, new char[]{}, new char[]{}).intern();
        if (this.occupiedBar.titleView != null) {
            this.occupiedBar.titleView.getText();
        }
        decryptString('\ued94', new char[]{}, 671213235, new char[]{}, new char[]{}).intern();
        seekBar.getProgress();
        final Iterator<Object> iterator = helper.items.iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
    }
    
    // Decodes an obfuscated string constant
    private static String decryptString(final char key, final char[] state, final int offset, final char[] data, final char[] seed) {
        // clone() gives copies, so ArrayShuffler's changes never reach the caller's arrays. The
        // output has exactly data.length characters.
        final char[] mixed = seed.clone();
        final char[] keyState = state.clone();
        mixed[0] ^= key;
        keyState[2] += (char) offset;
        final int length = data.length;
        final char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            ArrayShuffler.shuffle(mixed, keyState, i);
            // (i + 3) % 4 cycles through indexes 3, 0, 1, 2 for i = 0, 1, 2, 3, and then repeats.
            result[i] = (char) (data[i] ^ mixed[(i + 3) % 4] ^ xorKey);
        }
        return new String(result);
    }
}
