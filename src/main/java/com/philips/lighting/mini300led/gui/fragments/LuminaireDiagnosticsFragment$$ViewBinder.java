/*
 * Binds the diagnostics fragment's five text views and one clickable view by resource id, each
 * looked up in the source through the given finder. Every lookup passes an id plus a label string
 * rebuilt by decode. The clickable view gets a listener that calls back into the same fragment, so
 * bind must run before any of those fields are used.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.view.View;
import android.widget.TextView;

import app.core.CharCodec;
import app.core.ViewFinder;

public class LuminaireDiagnosticsFragment$$ViewBinder<T extends LuminaireDiagnosticsFragment> implements ViewFinder.Binder {
    /**
     * Shared key, fed both to CharCodec.transform and to the per-position mixing in decode.
     */
    private static long stringKey = -6325520979692199685L;

    @Override
    public final void bind(ViewFinder.Finder finder, Object target, Object source) {
        LuminaireDiagnosticsFragment luminaireDiagnosticsFragment = (LuminaireDiagnosticsFragment) target;
        // Fields are written straight onto the target, so they cannot be private, and the TextView
        // cast fails at bind time if the found view has another type.
        luminaireDiagnosticsFragment.tvOperatingHours = (TextView) ViewFinder.Finder.castView((View) finder.find(source, 2131624129, decode(new char[]{}).intern()));
        luminaireDiagnosticsFragment.tvEnergyConsumption = (TextView) ViewFinder.Finder.castView((View) finder.find(source, 2131624132, decode(new char[]{}).intern()));
        luminaireDiagnosticsFragment.tvPirActivations = (TextView) ViewFinder.Finder.castView((View) finder.find(source, 2131624134, decode(new char[]{}).intern()));
        luminaireDiagnosticsFragment.tvDlsActivations = (TextView) ViewFinder.Finder.castView((View) finder.find(source, 2131624136, decode(new char[]{}).intern()));
        luminaireDiagnosticsFragment.tvErrors = (TextView) ViewFinder.Finder.castView((View) finder.find(source, 2131624138, decode(new char[]{}).intern()));
        ((View) finder.find(source, 2131624127, decode(new char[]{}).intern())).setOnClickListener(new LuminaireDiagnosticsFragment$$ViewBinder$2(this, luminaireDiagnosticsFragment));
    }

    // Decodes a string whose first four chars serve as the XOR mask for the rest.
    private static String decode(char[] data) {
        char[] chars = CharCodec.transform(stringKey, data);
        for (int i = 4; i < chars.length; i++) {
            // The long product (i - 4) * stringKey is XORed in and then cast to char, so only its
            // low 16 bits affect the result.
            chars[i] = (char) (chars[i] ^ chars[i % 4] ^ (i - 4) * stringKey);
        }
        // The output starts after the four mask chars, so its length is the transformed length
        // minus four, and the transformed array needs at least four chars.
        return new String(chars, 4, chars.length - 4);
    }
}
