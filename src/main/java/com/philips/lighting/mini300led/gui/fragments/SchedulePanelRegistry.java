/*
 * Keeps a PresetFragment's schedule map, from key to ItemPhase, and shows or hides the fragment's
 * level panels from it. After every put or removal, the DLS panel is shown while any schedule has
 * phase DLS. The PIR dimming and sensor parameter panels are shown while any schedule has phase
 * PIR. broadcastLevels sends the DLS text, then the PIR occupied and non-occupied texts joined by
 * a separator from decryptString.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.view.View;

import java.util.Iterator;
import java.util.Map;

import app.core.ItemPhase;

final class SchedulePanelRegistry implements PresetFragment.ScheduleRegistry
{
    /**
     * Subtracted from every shifted character in decryptString.
     */
    private static int charOffset = 86;
    private PresetFragment fragment;
    
    SchedulePanelRegistry(final PresetFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void broadcastLevels() {
        PresetFragment.sendScheduleBroadcast(this.fragment, ItemPhase.DLS.name(), this.fragment.mDLSLightLevelSeekBar.getDisplayText());
        PresetFragment.sendScheduleBroadcast(this.fragment, ItemPhase.PIR.name(), String.valueOf(this.fragment.mPIROccupiedLevelSeekBar.getDisplayText()) + decryptString(new char[]{}).intern() + this.fragment.mPIRNonOccupiedSeekBar.getDisplayText());
    }
    
    @Override
    public void removeDaySchedules(final String day) {
        // Matching is by substring, so every key that contains the day text is dropped. An empty
        // day string is contained in every key and clears the whole map.
        final Iterator<Map.Entry<String, ItemPhase>> iterator = this.schedules.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getKey().contains(day)) {
                iterator.remove();
            }
        }
        this.updateVisibility();
    }
    
    @Override
    public void putSchedule(final String key, final ItemPhase itemPhase) {
        // Null or empty keys are ignored and visibility is left as it is; putting an existing key
        // replaces its phase.
        if (key != null && !key.isEmpty()) {
            this.schedules.put(key, itemPhase);
            this.updateVisibility();
        }
    }
    
    @Override
    public void removeSchedule(final String key) {
        if (key != null && !key.isEmpty()) {
            final Iterator<Map.Entry<String, ItemPhase>> iterator = this.schedules.entrySet().iterator();
            while (iterator.hasNext()) {
                // Unlike removeDaySchedules, matching here is whole-key and case-insensitive, so
                // MON removes a key stored as mon.
                if (key.equalsIgnoreCase(iterator.next().getKey())) {
                    iterator.remove();
                }
            }
            this.updateVisibility();
        }
    }
    
    /**
     * Rebuilds all three panels from the current map on each call, so only the final map matters,
     * not the order of puts and removals.
     */
    private void updateVisibility() {
        int visibility;
        if (this.schedules.values().contains(ItemPhase.DLS)) {
            visibility = View.VISIBLE;
        }
        else {
            visibility = View.GONE;
        }
        this.fragment.mDLSLightLevelParent.setVisibility(visibility);
        int visibility2;
        if (this.schedules.values().contains(ItemPhase.PIR)) {
            visibility2 = View.VISIBLE;
        }
        else {
            visibility2 = View.GONE;
        }
        this.fragment.mPIRDimmingLevelParent.setVisibility(visibility2);
        int visibility3;
        if (this.schedules.values().contains(ItemPhase.PIR)) {
            visibility3 = View.VISIBLE;
        }
        else {
            visibility3 = View.GONE;
        }
        this.fragment.mSensorParamsParent.setVisibility(visibility3);
    }
    
    // Decodes an obfuscated string constant
    private static String decryptString(final char[] encoded) {
        // Always reads exactly five characters, adding 160 to each and then subtracting
        // charOffset.
        final char[] shifted = new char[5];
        for (int i = 0; i < 5; i++) {
            shifted[i] = (char) (encoded[i] + 160);
            shifted[i] -= charOffset;
        }
        // Rotate right by one position
        final char[] copy = new char[5];
        System.arraycopy(shifted, 0, copy, 0, 5);
        System.arraycopy(copy, 0, shifted, 1, 4);
        System.arraycopy(copy, 4, shifted, 0, 1);
        // The rotated array is reversed into the result. For example, ABCDE becomes EABCD after
        // rotating and DCBAE after reversing.
        final char[] result = new char[5];
        for (int i = 0; i < 5; i++) {
            result[i] = shifted[5 - i - 1];
        }
        return new String(result);
    }
}
