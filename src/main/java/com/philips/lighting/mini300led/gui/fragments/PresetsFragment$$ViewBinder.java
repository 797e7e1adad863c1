/*
 * Attaches three views of the presets screen to a PresetsFragment. bind casts the target and hands
 * off to bindViews, which looks up each view by resource id through the finder, stores it in the
 * target's field and wires the floating button to the target's addPreset. The description text
 * passed to each lookup is built by decodeText from the static data below.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.view.View;

import com.philips.lighting.mini300led.R;

import app.core.DebouncedClickListener;
import app.core.ViewFinder;

public class PresetsFragment$$ViewBinder<T extends PresetsFragment> implements ViewFinder.Binder {

    @Override
    public void bind(ViewFinder.Finder finder, Object target, Object source) {
        // The cast erases to PresetsFragment, so a target of any other type fails here with
        // ClassCastException.
        bindViews(finder, (T) target, source);
    }

    public void bindViews(ViewFinder.Finder finder, T target, Object source) {

        View view;

        // field 'presetListView'

        view = (View) finder.findView(source, R.id.device_list, decodeText(696447977, (short) -74, (byte) 95).intern());
        decodeText(696447977, (short) -74, (byte) 95).intern();
        target.presetListView = ViewFinder.Finder.castView(view);

        // field 'addPreset'

        view = (View) finder.findView(source, R.id.fab, decodeText(696447999, (short) -82, (byte) 78).intern());
        decodeText(696448039, (short) -97, (byte) 119).intern();
        target.addPreset = ViewFinder.Finder.castView(view);
        // Clicks go through DebouncedClickListener, so target.addPreset runs from onDebouncedClick
        // rather than from a plain onClick.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick() {
                target.addPreset();
            }
        });

        // field 'noPresets'

        view = (View) finder.findView(source, R.id.no_preset_view, decodeText(696448056, (short) 95, (byte) -123).intern());
        decodeText(696448056, (short) 95, (byte) -123).intern();
        target.noPresets = ViewFinder.Finder.castView(view);
    }

    // Data of the encoded view descriptions.
    private static int indexOffset = -696447977, firstCharBase = -1811258629;
    private static byte[] decodeBytes = {};
    private static int knot = 63;

    private static String decodeText(int size, short seed, byte mask) {

        StringBuilder result = new StringBuilder();

        // With knot at 63 this starts at -1, so the length is taken from a data byte.
        int rawSize = knot - 64;

        boolean isNegative = (rawSize == -1);

        // A length of -1 means the length is read from the data.
        if (isNegative) {
            // The length byte sits at size plus indexOffset, for example 696447999 - 696447977 =
            // 22 for the addPreset lookup, and knot is added to the stored byte.
            rawSize = decodeBytes != null ? (byte) (decodeBytes[size + indexOffset] + knot) : (short) (((short[]) null)[size + indexOffset] + knot);
        }

        // Each character adds the next data byte to the one before it.
        if (rawSize > 0) {

            // Points at the last byte of the span that follows the length byte and walks backward,
            // so characters are built from the end of that span toward its front.
            int keyIter = size + rawSize - 2 + indexOffset + (isNegative ? 1 : 0);
            // The first character is the same fixed sum of two constants for every call, whatever
            // the arguments.
            char keyChar = (char) (firstCharBase + 1811258731);
            result.append(keyChar);

            for (int i = 1; i < rawSize; i++) {
                keyChar = (char) (((decodeBytes != null ? (byte) (decodeBytes[keyIter--] + seed) : (short) (((short[]) null)[keyIter--] + seed)) ^ mask) + keyChar);
                result.append(keyChar);
            }
        }

        return result.toString();
    }
}
