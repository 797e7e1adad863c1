/*
 * A SeekBar that takes its label view ids, a unit string resource and min/max limits from XML
 * attributes, looks up its title and value labels in its parent once attached, and keeps the value
 * label showing a value formatted for the unit. Seconds are shown as hours, minutes and seconds,
 * deciseconds and milliseconds as decimal seconds, and any other unit as the number plus the unit
 * string. The minimum is enforced only by clamping progress in updateValueLabel and
 * onAttachedToWindow, not by SeekBar itself. Thumb and progress drawables are swapped for the
 * enabled state and for a timed glow flash run through postDelayed.
 */
package com.philips.lighting.mini300led.gui.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.philips.lighting.mini300led.R;

import java.text.DecimalFormat;

public class SmartCanopySeekBar extends SeekBar {

    private TextView titleView;
    protected TextView valueView;
    protected int minSeekLimit = 0;
    protected int maxSeekLimit = 0;

    private int titleViewId;
    private int valueViewId;
    private int unitResId;

    public SmartCanopySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Absent view and unit ids default to -1, the minimum to 0 and the maximum to 100.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.smartCanopySeekBar, 0, 0);
        titleViewId = a.getResourceId(R.styleable.smartCanopySeekBar_seekBarTitleView, -1);
        valueViewId = a.getResourceId(R.styleable.smartCanopySeekBar_seekBarValueView, -1);
        unitResId = a.getResourceId(R.styleable.smartCanopySeekBar_seekBarUnit, -1);
        minSeekLimit = a.getInt(R.styleable.smartCanopySeekBar_seekBarMin, 0);
        maxSeekLimit = a.getInt(R.styleable.smartCanopySeekBar_seekBarMax, 100);

        // Only the maximum goes to SeekBar; setMaxSeekLimit later changes the clamp value but not
        // this max.
        setMax(maxSeekLimit);

        // The TypedArray must be recycled once every attribute has been read.
        a.recycle();
    }

    private String formatDeciseconds(int value) {
        // The optional digits give at most one decimal and drop a trailing zero, e.g. 15 becomes
        // "1.5s" and 20 becomes "2s".
        DecimalFormat df = new DecimalFormat("##.#");
        return df.format(value / 10.0) + "s";
    }

    private String formatMilliseconds(int value) {
        DecimalFormat df = new DecimalFormat("##.#");
        // Same pattern on thousandths, e.g. 1500 becomes "1.5s".
        return df.format(value / 1000.0) + "s";
    }

    /**
     * Example: 3725 gives 62 minutes and 5 seconds, then 1 hour and 2 minutes, so "1h 2m 5s"; 3605
     * keeps the zero as "1h 0m 5s".
     */
    private String formatSeconds(int value) {
        int hours = 0;
        int minutes = 0;
        int seconds = value;

        if (value >= 60) {
            minutes = value / 60;
            seconds = value % 60;

            if (minutes >= 60) {
                hours = minutes / 60;
                minutes = minutes % 60;
            }
        }

        if (hours > 0) {
            return hours + "h " + minutes + "m " + seconds + "s";
        } else if (minutes > 0) {
            return minutes + "m " + seconds + "s";
        } else {
            return seconds + "s";
        }
    }

    private void setNormalThumb() {
        setThumb(getResources().getDrawable(R.drawable.seek_bar_thumb));
    }

    private void animateGlowThumb() {
        setThumb(getResources().getDrawable(R.drawable.seek_bar_glow_thumb));
        // Ends the flash on the normal thumb, so no callback is left pending.
        postDelayed(() -> setNormalThumb(), 300);
    }

    private void animateNormalThumb() {
        setThumb(getResources().getDrawable(R.drawable.seek_bar_thumb));
        postDelayed(this::animateGlowThumb, 300);
    }

    public String formatValue(int value) {
        // The plain value-and-unit text is built for every unit and replaced only for the three
        // time units.
        String result  = value + " " + getResources().getString(unitResId);
        switch (unitResId) {
            case R.string.preset_unit_seconds:
                result = formatSeconds(value);
                break;
            case R.string.preset_unit_deciseconds:
                result = formatDeciseconds(value);
                break;
            case R.string.preset_unit_milliseconds:
                result = formatMilliseconds(value);
                break;
        }
        return result;
    }

    public int getMaxSeekLimit() {
        return maxSeekLimit;
    }

    public int getMinSeekLimit() {
        return minSeekLimit;
    }

    public String getProgressWithUnit() {
        // Same unit logic as formatValue, applied to the current progress.
        String result  = this.getProgress() + " " + getResources().getString(unitResId);
        switch (unitResId) {
            case R.string.preset_unit_seconds:
                result = formatSeconds(this.getProgress());
                break;
            case R.string.preset_unit_deciseconds:
                result = formatDeciseconds(this.getProgress());
                break;
            case R.string.preset_unit_milliseconds:
                result = formatMilliseconds(this.getProgress());
                break;
            default:
                break;
        }
        return result;
    }

    public String getTitle() {
        if (titleView != null) {
            return String.valueOf(titleView.getText());
        }
        return null;
    }

    public int getUnit() {
        return unitResId;
    }

    /**
     * The lookups search the parent's descendants, so the parent must be a ViewGroup that holds
     * the labels; each label is looked up only while its field is still null.
     */
    protected void bindLabelViews() {
        if (titleView == null) {
            titleView = ((ViewGroup)getParent()).findViewById(titleViewId);
        }
        if (valueView == null) {
            valueView = ((ViewGroup)getParent()).findViewById(valueViewId);
            // Shows the current progress at once, and also clamps it to the limits.
            updateValueLabel(getProgress());
        }
    }

    /**
     * Either branch replaces whatever thumb the glow flash had set.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            setProgressDrawable(getResources().getDrawable(R.drawable.seek_bar_progress_disabled));
            setThumb(getResources().getDrawable(R.drawable.seek_bar_thumb_disabled));
        } else {
            setProgressDrawable(getResources().getDrawable(R.drawable.seek_bar_progress_selector));
            setThumb(getResources().getDrawable(R.drawable.seek_bar_thumb));
        }
    }

    public void setMaxSeekLimit(int limit) {
        maxSeekLimit = limit;
    }

    public void setMinSeekLimit(int limit) {
        minSeekLimit = limit;
    }

    public void setTitle(String value) {
        if (titleView != null) {
            titleView.setText(value);
        }
    }

    public void setUnit(int unit) {
        unitResId = unit;
    }

    /**
     * The label shows the value as passed, even when it is then clamped; with a minimum of 5, a
     * value of 3 shows 3 while progress becomes 5.
     */
    public void updateValueLabel(int value) {
        if (valueView != null) {
            valueView.setText(formatValue(value));
        }

        if (value <= minSeekLimit) {
            setProgress(minSeekLimit);
        }

        if (value >= maxSeekLimit) {
            setProgress(maxSeekLimit);
        }
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindLabelViews();
        // Progress starts at 0 by default, so this raises it to a nonzero minimum when the bar is
        // shown.
        if(getProgress() <= minSeekLimit){
            setProgress(minSeekLimit);
        }
    }

    // Flashes the thumb: glow, normal, glow, normal at 300 ms steps
    public void startGlowAnimation(){
        setThumb(getResources().getDrawable(R.drawable.seek_bar_glow_thumb));
        postDelayed(this::animateNormalThumb, 300);
    }
}
