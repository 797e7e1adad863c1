/*
 * Fills the eighteen view fields of a LuminaireConfigFragment from an inflated layout. bind casts
 * the target and, for each field, asks the finder for the view with one layout id, passing a label
 * built by decode, then casts the result to that field's widget type. decode reads only the static
 * char table and key. Until bind runs, those fields keep their Java default of null.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.philips.lighting.mini300led.R;

import app.core.ViewFinder;

public class LuminaireConfigFragment$$ViewBinder<T extends LuminaireConfigFragment>
        implements ViewFinder.Binder {

    /**
     * decode multiplies this key by each character index and XORs it into the table character, so
     * the mask is different at every position.
     */
    private static long decodeKey = 6984924306887810536L;

    private static char[] encodedChars = {};
    private static int flowState = 0;
    private static int flowStep = 1;

    @Override
    public final void bind(final ViewFinder.Finder finder, final Object target, final Object source) {
        // flowStep becomes (flowState + 71) % 128, for example 71 when flowState is 0. The parity
        // test has an empty body and changes nothing.
        int step = flowState + 71;
        flowStep = step % 128;
        if (step % 2 == 0) { }
        LuminaireConfigFragment fragment = (LuminaireConfigFragment) target;

        // Each find call gets the source, the layout id and a label. The labels are slices of
        // encodedChars placed back to back: each start equals the previous start plus its length
        // (0+28=28, 28+27=55, and so on up to 460+30=490).
        fragment.luminaireVersionText = (TextView) ViewFinder.Finder.castView((View) finder.find(source,
                R.id.luminaire_version_text, decode('\0', 0, 28).intern()));
        fragment.tvConfigurationDate = (TextView) ViewFinder.Finder.castView((View) finder.find(source,
                R.id.tv_config_date, decode('\ue962', 28, 27).intern()));
        fragment.daylightCheckBox = (CheckBox) ViewFinder.Finder.castView((View) finder.find(
                source, R.id.daylight_checkbox, decode('\0', 55, 24).intern()));
        fragment.occupancyCheckBox = (CheckBox) ViewFinder.Finder.castView((View) finder.find(
                source, R.id.occupancy_checkbox, decode('\0', 79, 25).intern()));
        fragment.mFixedDimmingLevelParent = (LinearLayout) ViewFinder.Finder.castView((View) finder.find(
                source, R.id.fixed_dimming_level_parent, decode('\u4026', 104, 32).intern()));
        fragment.mPIRDimmingLevelParent = (LinearLayout) ViewFinder.Finder.castView((View) finder.find(
                source, R.id.pir_dimming_level_parent, decode('\0', 136, 30).intern()));
        fragment.pirOccupiedPercent = (TextView) ViewFinder.Finder.castView((View) finder.find(
                source, R.id.pir_occupied_percent, decode('\u486e', 166, 26).intern()));
        fragment.pirNonOccupiedPercent = (TextView) ViewFinder.Finder.castView((View) finder.find(
                source, R.id.pir_nonoccupied_percent, decode('\u908d', 192, 29).intern()));
        fragment.sensorDelayTime = (TextView) ViewFinder.Finder.castView((View) finder.find(
                source, R.id.sensor_delay_time, decode('\uac8f', 221, 23).intern()));
        fragment.sensorFadeInTime = (TextView) ViewFinder.Finder.castView((View) finder.find(
                source, R.id.sensor_fadein_time, decode('\0', 244, 24).intern()));
        fragment.sensorFadeOutTime = (TextView) ViewFinder.Finder.castView((View) finder.find(
                source, R.id.sensor_fadeout_time, decode('\ue6b0', 268, 25).intern()));
        fragment.dimmingLevelPercent = (TextView) ViewFinder.Finder.castView((View) finder.find(
                source, R.id.dimming_level_percent, decode('\0', 293, 27).intern()));
        fragment.mDLSLightLevelParent = (LinearLayout) ViewFinder.Finder.castView((View) finder.find(
                source, R.id.dls_light_level_parent, decode('\u78d1', 320, 28).intern()));
        fragment.dlsLightLevelPercent = (TextView) ViewFinder.Finder.castView((View) finder.find(
                source, R.id.dls_light_level_percent, decode('\uc7cd', 348, 28).intern()));
        // Unlike the other fields, this one is kept as a plain View, so no castView is applied.
        fragment.mSensorParamsRootLayout = (View) finder.find(source, R.id.sensor_params_root_layout,
                decode('\uee8d', 376, 31).intern());
        fragment.presetControlRoot = (LinearLayout) ViewFinder.Finder.castView((View) finder.find(
                source, R.id.preset_control_root, decode('\ued73', 407, 25).intern()));
        fragment.motionSensorSettings = (ImageView) ViewFinder.Finder.castView((View) finder.find(
                source, R.id.iv_sensor_settings, decode('\0', 432, 28).intern()));
        fragment.daylightSensorSettings = (ImageView) ViewFinder.Finder.castView((View) finder.find(
                source, R.id.iv_daylight_settings, decode('\0', 460, 30).intern()));
        int endStep = flowState + 71;
        flowStep = endStep % 128;
        if (endStep % 2 == 0) { }
    }

    /**
     * Builds length characters. Character i is encodedChars[startOffset + i] XOR (i * decodeKey)
     * XOR salt, narrowed to char so that only the low 16 bits of the long result survive.
     * startOffset + length must not exceed the table size, or the array read throws.
     */
    private static String decode(char salt, int startOffset, int length) {
        int step = flowState + 39;
        flowStep = step % 128;
        char res[] = new char[length];
        for (int deObfCounter = 0; deObfCounter < length; deObfCounter++) {
            int charStep = flowState + 37;
            flowStep = charStep % 128;
            res[deObfCounter] = (char) (int) (encodedChars[startOffset + deObfCounter] ^ deObfCounter * decodeKey ^ salt);
        }
        return new String(res);
    }
}
