package com.philips.lighting.mini300led.gui.fragments;

import android.widget.SeekBar;

import java.util.Iterator;

import app.core.AppContext;
import app.core.ItemPhase;
import app.core.ProgressSlider;
import app.core.ViewReflectionHelper;

final class PresetFragment$3 implements SeekBar.OnSeekBarChangeListener
{
    private PresetFragment fragment;
    private ProgressSlider seekBar;
    
    PresetFragment$3(final PresetFragment fragment, final ProgressSlider seekBar) {
        this.fragment = fragment;
        this.seekBar = seekBar;
    }
    
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int value, final boolean b) {
        this.seekBar.updateValue(value);
        if (seekBar == this.fragment.mDLSLightLevelSeekBar) {
            PresetFragment.sendScheduleBroadcast(this.fragment, ItemPhase.DLS.name(), this.seekBar.getDisplayText());
        }
        if (seekBar == this.fragment.mFixedDimmingLevelSeekBar) {
            PresetFragment.sendScheduleBroadcast(this.fragment, ItemPhase.FIXED.name(), this.seekBar.getDisplayText());
        }
    }
    
    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }
    
    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        final ViewReflectionHelper helper = AppContext.getHelper();
        // The values read below are not used
        if (this.seekBar.titleView != null) {
            this.seekBar.titleView.getText();
        }
        seekBar.getProgress();
        final Iterator<Object> iterator = helper.items.iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
    }
}
