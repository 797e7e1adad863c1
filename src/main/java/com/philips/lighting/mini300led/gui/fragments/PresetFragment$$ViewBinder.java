/*
 * Fills the view fields of a PresetFragment from an inflated layout. bind looks up each view by
 * its resource id through the supplied finder, passing a description string that decryptString
 * builds from the shared data table and key. It then casts the result and stores it in the
 * matching target field. Only the Save button also gets a click listener, which calls the
 * fragment's savePreset. Fields are assigned one after another in a fixed sequence, so a cast that
 * fails throws ClassCastException and leaves every later field unassigned.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.core.TabViewPager;
import app.core.DebouncedClickListener;
import app.core.ProgressSlider;
import app.core.ToggleSwitch;
import app.core.TabStrip;
import app.core.ViewFinder;

import com.philips.lighting.mini300led.R;

/**
 * Generic over T so the same binder can fill any PresetFragment subclass; it only writes fields
 * and registers a listener, and keeps no per-target state.
 */
public class PresetFragment$$ViewBinder<T extends PresetFragment> implements ViewFinder.Binder<T> {
    private static char[] data = {};

    // Decodes an obfuscated string stored in data.
    private static String decryptString(char k, int start, int length) {
        // Each output char comes from the input char at the same index, so the result always has
        // exactly length characters.
        char[] chars = new char[length];

        int i = 0;
        while(i < length)
        {
            // Precedence makes this k ^ (i * key) ^ data[start + i], computed in long arithmetic
            // and then narrowed to char, which keeps only the low 16 bits. At i = 0 the middle
            // term is zero, so the first char is k ^ data[start]; when k is '\0' it is data[start]
            // itself. Each later position mixes in a different multiple of key.
            chars[i] = (char) (k ^ i * key ^ data[start + i]);
            i++;
        }
        return new String(chars);
    }

    /**
     * Static initializers run when the class is initialized, before any bind call can reach
     * decryptString, so placing this field after the method does not matter. Changing its value
     * changes every decoded string.
     */
    private static long key = 8972466840495636822L;

    /**
     * Binds the views found in {@code source} to the fields of {@code target}.
     */
    @Override
    public void bind(final ViewFinder.Finder finder, final T target, Object source) {
        View view;
        {

            // intern() returns the canonical shared instance of the decoded text; the string is
            // used only as the third argument of findRequiredView.
            view = (View) finder.findRequiredView(source, R.id.editText_Preset_Name, decryptString('\0', 0, 19).intern());
            // The explicit cast checks the view's runtime type, so a layout that puts another
            // widget type under this id fails here with ClassCastException.
            target.mPresetName = (EditText) ViewFinder.Finder.castView(view);


            view = (View) finder.findRequiredView(source, R.id.button_Save, decryptString('\u5d63', 19, 37).intern());
            target.mSave = (Button) ViewFinder.Finder.castView(view);
            // A new listener is created for each bind and captures the final target, so its clicks
            // go to the fragment bound by this call. Only onDebouncedClick is overridden, and it
            // forwards to savePreset.
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onDebouncedClick() {
                    target.savePreset();
                }
            });
            // From here each view is found, cast and assigned in one expression with no listener,
            // and the local view variable is no longer used.
            target.sendAndPreviewParent = (LinearLayout) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.linearLayout_SendAndPreview_Parent, decryptString('\u1182', 69, 28).intern()));
            target.sendConfigurationButton = (Button) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.button_SendConfiguration, decryptString('\u9b1e', 97, 31).intern()));
            target.daylightCheckBox = (CheckBox) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.checkBox_Daylight, decryptString('\0', 128, 24).intern()));
            target.occupancyCheckBox = (CheckBox) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.checkBox_Occupancy, decryptString('\0', 152, 25).intern()));
            target.mFixedDimmingLevelParent = (LinearLayout) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.linearLayout_FixedDimmingLevel_Parent, decryptString('\u13ec', 177, 32).intern()));
            target.mPIRDimmingLevelParent = (LinearLayout) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.linearLayout_PIR_DimmingLevel_Parent, decryptString('\uef49', 209, 30).intern()));
            target.mDLSLightLevelParent = (LinearLayout) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.linearLayout_DLS_LightLevel_Parent, decryptString('\0', 239, 28).intern()));
            target.mSensorParamsParent = (LinearLayout) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.linearLayout_SensorParamsParent, decryptString('\0', 267, 27).intern()));
            target.mSensorParamsContainer = (LinearLayout) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.linearLayout_SensorParamsContainer, decryptString('\0', 294, 30).intern()));
            target.mFixedDimmingLevelSeekBar = (ProgressSlider) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.seekBar_Fixed_DimmingLevel, decryptString('\0', 324, 33).intern()));
            target.mDLSLightLevelSeekBar = (ProgressSlider) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.seekBar_DLS_LightLevel, decryptString('\0', 357, 29).intern()));
            target.mPIROccupiedLevelSeekBar = (ProgressSlider) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.seekBar_PIR_OccupiedLevel, decryptString('\0', 386, 32).intern()));
            target.mPIRNonOccupiedSeekBar = (ProgressSlider) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.seekBar_PIR_NonOccupiedLevel, decryptString('\0', 418, 30).intern()));
            target.mSensorDelayTimeSeekBar = (ProgressSlider) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.seekBar_Sensor_DelayTime, decryptString('\0', 448, 31).intern()));
            target.mSensorFadeInTimeSeekBar = (ProgressSlider) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.seekBar_Sensor_FadeInTime, decryptString('\uccd6', 479, 32).intern()));
            target.mSensorFadeOutTimeSeekBar = (ProgressSlider) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.seekBar_Sensor_FadeOutTime, decryptString('\u24a1', 511, 33).intern()));
            target.mSchedulerToggleButton = (ToggleSwitch) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.toggleButton_Scheduler, decryptString('\ucbee', 544, 30).intern()));
            target.mModeSelectorParent = (LinearLayout) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.linearLayout_ModeSelector_Parent, decryptString('\u3a29', 574, 27).intern()));
            target.mScrollView = (ScrollView) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.scrollView_Fragment, decryptString('\ue04e', 601, 19).intern()));
            target.mSchedulerParent = (RelativeLayout) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.scheduler_parent, decryptString('\u937e', 620, 24).intern()));
            target.mSchedulerContent = (LinearLayout) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.scheduler_content, decryptString('\u4111', 644, 25).intern()));
            // The pager and tab strip are only stored here; nothing in bind connects them to each
            // other.
            target.schedulesDayPager = (TabViewPager) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.pager, decryptString('\u559d', 669, 25).intern()));
            target.tabs = (TabStrip) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.tabs, decryptString('\0', 694, 12).intern()));
            target.presetNameLayout = (LinearLayout) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.linearLayout_Preset_Name, decryptString('\ua59e', 706, 24).intern()));
            // This is the last assignment; once it completes, every field listed above has been
            // assigned.
            target.dlsLightLevelTitle = (TextView) ViewFinder.Finder.castView((View) finder.findRequiredView(source, R.id.textView_DLS_LightLevel_Title, decryptString('\0', 730, 26).intern()));
        }
    }
}
