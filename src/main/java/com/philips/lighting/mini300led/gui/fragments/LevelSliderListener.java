/*
 * Copies a seek bar's progress into its ProgressSlider. When that bar is the fragment's DLS or
 * fixed dimming bar, it broadcasts the slider's display text under the matching ItemPhase name. A
 * bar that matches neither field sends nothing. Touch start does nothing, and touch stop only
 * reads values.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.widget.SeekBar;

import java.util.Iterator;

import app.core.AppContext;
import app.core.ItemPhase;
import app.core.ProgressSlider;
import app.core.ViewReflectionHelper;

final class LevelSliderListener implements SeekBar.OnSeekBarChangeListener
{
    private PresetFragment fragment;
    private ProgressSlider slider;
    
    LevelSliderListener(final PresetFragment fragment, final ProgressSlider slider) {
        this.fragment = fragment;
        this.slider = slider;
    }
    
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int value, final boolean b) {
        this.slider.updateValue(value);
        // Both checks compare by identity with the fragment's fields, so those fields must hold
        // the very bars this listener is attached to for any broadcast to happen.
        if (seekBar == this.fragment.mDLSLightLevelSeekBar) {
            PresetFragment.sendScheduleBroadcast(this.fragment, ItemPhase.DLS.name(), this.slider.getDisplayText());
        }
        if (seekBar == this.fragment.mFixedDimmingLevelSeekBar) {
            PresetFragment.sendScheduleBroadcast(this.fragment, ItemPhase.FIXED.name(), this.slider.getDisplayText());
        }
    }
    
    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }
    
    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        final ViewReflectionHelper helper = AppContext.getHelper();
        // The values read below are not used
        if (this.slider.titleView != null) {
            this.slider.titleView.getText();
        }
        seekBar.getProgress();
        final Iterator<Object> iterator = helper.items.iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
    }
}
