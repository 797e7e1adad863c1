/*
 * Shows a luminaire's stored configuration read-only: its version title, its configuration date,
 * and which dimming mode is active together with its levels and sensor timings. onCreateView
 * inflates the layout, has the view fields filled, disables the preset controls and turns the two
 * settings icons grey. attachPresenter then reads presenter.state and calls one show or hide
 * helper. In scheduler mode the helper is chosen from the schedule entry that applies at the
 * header's time; otherwise it is chosen from the stored mode. The helpers toggle the checkboxes
 * and panel visibility and format values through formatSensorValue.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import com.philips.lighting.mini300led.R;

import app.core.AppContext;
import app.core.AppSession;
import app.core.DateFormatter;
import app.core.FieldTag;
import app.core.ItemPhase;
import app.core.LuminaireFragmentBase;
import app.core.PresetMode;
import app.core.PresetState;
import app.core.Task;
import app.core.SettingsRecord;
import app.core.ViewFinder;

/**
 * attachPresenter writes to views that are injected in onCreateView, so it must run after
 * onCreateView.
 */
public class LuminaireConfigFragment extends LuminaireFragmentBase {

    /**
     * Static counters shared by every instance and method. Each method sets one from the other
     * modulo 128, and in some helpers the parity of the sum chooses which branch runs.
     */
    private static int flowState = 0;
    private static int flowStep = 1;

    private static char[] encodedChars = {};

    @FieldTag
    TextView luminaireVersionText;

    @FieldTag
    TextView tvConfigurationDate;

    @FieldTag
    CheckBox daylightCheckBox;

    @FieldTag
    CheckBox occupancyCheckBox;

    @FieldTag
    LinearLayout mFixedDimmingLevelParent;

    @FieldTag
    LinearLayout mPIRDimmingLevelParent;

    @FieldTag
    TextView pirOccupiedPercent;

    @FieldTag
    TextView pirNonOccupiedPercent;

    @FieldTag
    TextView sensorDelayTime;

    @FieldTag
    TextView sensorFadeInTime;

    @FieldTag
    TextView sensorFadeOutTime;

    @FieldTag
    TextView dimmingLevelPercent;

    @FieldTag
    LinearLayout mDLSLightLevelParent;

    @FieldTag
    TextView dlsLightLevelPercent;

    /**
     * Hidden in onCreateView and made visible only by showPirDimming; no other method hides it
     * again.
     */
    @FieldTag
    View mSensorParamsRootLayout;

    @FieldTag
    LinearLayout presetControlRoot;

    @FieldTag
    ImageView motionSensorSettings;

    @FieldTag
    ImageView daylightSensorSettings;

    @Override
    public View onCreateView (final LayoutInflater inflater, final ViewGroup container,
                              final Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned unattached and the container is used only
        // for layout parameters.
        final View rootView = inflater.inflate(R.layout.mini300_config_layout, container, false);
        // Must come before any field access below, because the view fields are null until
        // injected.
        ViewFinder.inject(this, rootView);
        AppContext.component( getActivity( ) ).inject(this);

        // Disables presetControlRoot and every descendant, so the preset controls are shown but
        // cannot be changed.
        setViewEnabledRecursive(presetControlRoot, false);

        mSensorParamsRootLayout.setVisibility(View.GONE);

        // Saturation 0 removes all colour, turning the two settings icons greyscale.
        final ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        motionSensorSettings.setColorFilter(filter);
        daylightSensorSettings.setColorFilter(filter);

        AppContext.getSession().drainItems();
        AppSession session = AppContext.getSession();
        decode(new byte[]{}, new int[]{}, false).intern();
        session.releaseItems();

        int step = flowState + 25;
        flowStep = step % 128;
        if (step % 2 == 0){}
        return rootView;
    }

    @Override
    public final void attachPresenter ( ) {
        int step = flowState + 61;
        flowStep = step % 128;
        if (step % 2 == 0){}
        // presenter is inherited; it must already hold a state, because every branch below reads
        // it.
        PresetState state = presenter.state;

        luminaireVersionText.setText(state.title);

        // The date is written only when config is present. A first value of 0 or 1 counts as not
        // configured; for example, 0 shows the fallback text.
        if (state.config != null) {
            if (state.config.first > 1) {
                tvConfigurationDate.setText(DateFormatter.formatDate(state.config.first));
            } else {
                tvConfigurationDate.setText("Luminaire not configured");
            }
        }
        // With no pageStore, none of the mode views are touched and the layout's initial state
        // remains.
        if (state.pageStore != null) {
            if (state.pageStore.state == PresetMode.SCHEDULER) {
                // Pick the last schedule entry of the day that has started by the header's time
                Task entry = new Task();
                // If header is null, the blank Task created above is used unchanged by the switch
                // below.
                if (state.pageStore != null && state.header != null) {
                    int headerStep = flowStep + 111;
                    flowState = headerStep % 128;
                    if (headerStep % 2 != 0){}
                    if (state.pageStore.state == PresetMode.SCHEDULER) {
                        Calendar localCalendar = Calendar.getInstance();
                        localCalendar.setTimeInMillis(state.header.timeMillis);
                        // Calendar numbers Sunday 1 through Saturday 7, and both branches subtract
                        // one, giving 0 for Sunday through 6 for Saturday. For example, Wednesday
                        // (4) indexes schedulesByDay at 3.
                        int dayOfWeek = localCalendar.get(Calendar.DAY_OF_WEEK);
                        int currentHour = localCalendar.get(Calendar.HOUR_OF_DAY);
                        int currentMin = localCalendar.get(Calendar.MINUTE);
                        if (dayOfWeek == 7) {
                            int dayStep = flowStep + 33;
                            flowState = dayStep % 128;
                            if (dayStep % 2 != 0){}
                            dayOfWeek = 6;
                        } else {
                            dayOfWeek = dayOfWeek - 1;
                        }
                        // The day's list must hold at least one entry, because its first item is
                        // read without a size check.
                        List<Task> items = state.schedulesByDay.get(dayOfWeek);
                        if (items.size() == 1) {
                            int singleStep = flowState + 11;
                            flowStep = singleStep % 128;
                            entry = items.get(0);
                        } else {
                            // Walks the entries in stored order, keeping the last one whose start
                            // is not after the current time and breaking at the first that is
                            // later; this relies on ascending start times. At 14:30 with starts of
                            // 06:00, 12:00 and 18:00, it keeps 12:00. If every start is later, the
                            // first item stays.
                            entry = items.get(0);
                            Iterator<Task> localIterator = items.iterator();
                            while (localIterator.hasNext()) {
                                Task sched = localIterator.next();
                                if (sched.startHour == 0) {
                                    int schedStep = flowStep + 47;
                                    flowState = schedStep % 128;
                                    if (schedStep % 2 != 0) {
                                        int order = sched.startMinute;
                                        ((Object) null).hashCode();
                                        if (order == 0) {
                                            continue;
                                        }
                                    } else if (sched.startMinute == 0) {
                                        // An entry at exactly 00:00 is skipped here, so it remains
                                        // chosen only when it is the first item.
                                        continue;
                                    }
                                }
                                // When the hours match, the minutes decide; a start minute equal
                                // to the current minute counts as already started.
                                if (currentHour == sched.startHour) {
                                    if (currentMin < sched.startMinute) {
                                        break;
                                    }
                                } else if (currentHour < sched.startHour) {
                                    break;
                                }
                                entry = sched;
                            }
                        }
                    }
                }
                // OFF shows the fixed panel with a fixed label instead of a level. Any mode not
                // listed hides all sensor controls.
                switch (entry.dimmingMode) {
                    case DLS:
                        showDlsDimming();
                        break;
                    case PIR:
                        showPirDimming();
                        break;
                    case OFF:
                        showFixedDimming(decode(new byte[]{}, new int[]{}, true).intern());
                        break;
                    case FIXED:
                        // The level comes from the schedule entry and is treated as tenths of a
                        // percent, so 755 reaches the formatter as 75.5.
                        showFixedDimming(formatSensorValue(entry.dimmingLevel, R.string.nema_current_dimming_level_const));
                        int levelStep = flowState + 91;
                        flowStep = levelStep % 128;
                        if (levelStep % 2 == 0){}
                        break;
                    default:
                        hideSensorControls();
                }
            } else {
                switch (state.pageStore.state) {
                    case DAYLIGHT:
                        showDlsDimming();
                        break;
                    case OCCUPANCY:
                        showPirDimming();
                        break;
                    // Shows the PIR panel first, then ticks daylight and shows the daylight panel
                    // using pageStore.threshold, whereas DAYLIGHT mode shows pageStore.daylight.
                    case DAYLIGHT_OCCUPANCY:
                        mFixedDimmingLevelParent.setVisibility(View.GONE);
                        mPIRDimmingLevelParent.setVisibility(View.VISIBLE);
                        showPirDimming();

                        // These lines must follow showPirDimming, because it unticks daylight and
                        // hides the daylight panel.
                        PresetState presState = presenter.state;
                        daylightCheckBox.setChecked(true);
                        occupancyCheckBox.setChecked(true);
                        mDLSLightLevelParent.setVisibility(View.VISIBLE);
                        dlsLightLevelPercent.setText(formatSensorValue(presState.pageStore.threshold, R.string.nema_daylight_dimming_level_const));
                        break;
                    case FIXED:
                        // Outside scheduler mode, FIXED reads pageStore.fixedLevel rather than a
                        // schedule entry's level.
                        String currentDimmingLevel = formatSensorValue(presenter.state.pageStore.fixedLevel, R.string.nema_current_dimming_level_const);
                        showFixedDimming(currentDimmingLevel);
                        break;
                    default:
                        hideSensorControls();
                }
            }
        }
    }

    /**
     * When step is even, all five mode controls become GONE. mSensorParamsRootLayout is left as it
     * is.
     */
    private void hideSensorControls() {
        int step = flowStep + 65;
        flowState = step % 128;
        switch (step % 2 != 0 ? 0 : 1) {
            case 1:
                daylightCheckBox.setVisibility(View.GONE);
                occupancyCheckBox.setVisibility(View.GONE);
                mFixedDimmingLevelParent.setVisibility(View.GONE);
                mPIRDimmingLevelParent.setVisibility(View.GONE);
                mDLSLightLevelParent.setVisibility(View.GONE);
                break;
            default:
                daylightCheckBox.setVisibility(9);
                occupancyCheckBox.setVisibility(18);
                mFixedDimmingLevelParent.setVisibility(123);
                mPIRDimmingLevelParent.setVisibility(84);
                mDLSLightLevelParent.setVisibility(72);
                break;
        }
    }

    /**
     * Unticks both sensors and shows only the fixed-level panel, using text the caller has already
     * formatted.
     */
    private void showFixedDimming(final String currentDimmingLevel) {
        int step = flowStep + 99;
        flowState = step % 128;
        if (step % 2 != 0){}
        daylightCheckBox.setChecked(false);
        occupancyCheckBox.setChecked(false);
        mFixedDimmingLevelParent.setVisibility(View.VISIBLE);
        mPIRDimmingLevelParent.setVisibility(View.GONE);
        mDLSLightLevelParent.setVisibility(View.GONE);
        dimmingLevelPercent.setText(currentDimmingLevel);
        int endStep = flowStep + 101;
        flowState = endStep % 128;
        if (endStep % 2 != 0) {
            int trap = 90 / 0;
        }
    }

    /**
     * Reads every value from presenter.state.pageStore, so pageStore must be non-null even when a
     * scheduler entry chose this mode. Fade-in uses the seconds formatter; fade-out and delay use
     * the minute-or-second formatter.
     */
    private void showPirDimming() {
        int step = flowState + 61;
        flowStep = step % 128;
        if (step % 2 == 0){}
        daylightCheckBox.setChecked(false);
        occupancyCheckBox.setChecked(true);
        mFixedDimmingLevelParent.setVisibility(View.GONE);
        mPIRDimmingLevelParent.setVisibility(View.VISIBLE);
        mDLSLightLevelParent.setVisibility(View.GONE);
        SettingsRecord sensor = presenter.state.pageStore;
        pirOccupiedPercent.setText(formatSensorValue(sensor.occupied, R.string.nema_current_dimming_level_const));
        pirNonOccupiedPercent.setText(formatSensorValue(sensor.nonOccupied, R.string.nema_current_dimming_level_const));
        mSensorParamsRootLayout.setVisibility(View.VISIBLE);
        sensorFadeInTime.setText(formatSensorValue(sensor.fadeIn, R.string.nema_dimming_timing_in_seconds_const));
        sensorFadeOutTime.setText(formatSensorValue(sensor.fadeOut, R.string.nema_dimming_timing_in_min_or_sec_const));
        sensorDelayTime.setText(formatSensorValue(sensor.delay, R.string.nema_dimming_timing_in_min_or_sec_const));
        int endStep = flowStep + 31;
        flowState = endStep % 128;
        switch (endStep % 2 != 0 ? 1 : 0) {
            case 1:
                int trap = 81 / 0;
                break;
            default: break;
        }
    }

    /**
     * Like showPirDimming, this takes its value from pageStore.daylight, not from any schedule
     * entry.
     */
    private void showDlsDimming() {
        int step = flowState + 81;
        flowStep = step % 128;
        daylightCheckBox.setChecked(true);
        occupancyCheckBox.setChecked(false);
        mFixedDimmingLevelParent.setVisibility(View.GONE);
        mPIRDimmingLevelParent.setVisibility(View.GONE);
        mDLSLightLevelParent.setVisibility(View.VISIBLE);

        PresetState presState = presenter.state;
        dlsLightLevelPercent.setText(formatSensorValue(presState.pageStore.daylight, R.string.nema_daylight_dimming_level_const));
        int endStep = flowStep + 93;
        flowState = endStep % 128;
        if (endStep % 2 != 0){}
    }

    /**
     * Depth first: sets the flag on the view, and if the view is a ViewGroup, recurses into each
     * child in index order. A plain view ends the recursion.
     */
    private void setViewEnabledRecursive(final View view, final boolean flag) {
        view.setEnabled(flag);
        switch (view instanceof ViewGroup ? 20 : 76) {
            case 20:
                int step = flowState + 23;
                flowStep = step % 128;
                ViewGroup mVGroup = (ViewGroup) view;
                int groupStep = flowStep + 23;
                flowState = groupStep % 128;
                if (groupStep % 2 != 0){}

                for (int childIndex = 0; childIndex < mVGroup.getChildCount(); childIndex++) {
                    setViewEnabledRecursive(mVGroup.getChildAt(childIndex), flag);
                    int childStep = flowStep + 59;
                    flowState = childStep % 128;
                }
                break;
            case 76:
                break;
        }
    }

    /**
     * Starts with the value, a separator and the unit's resource text, then replaces that result
     * for the three known unit ids; any other id keeps the fallback. getResources is called in
     * every case, so the fragment must be attached.
     */
    private String formatSensorValue(final int value, final int unit) {
        String unitStr = value + decode(new byte[]{}, new int[]{}, false).intern() + getResources().getString(unit);

        switch (unit) {
            case R.string.nema_current_dimming_level_const:
                unitStr = formatPercent(value);
                break;
            case R.string.nema_dimming_timing_in_seconds_const:
                unitStr = formatSeconds(value);
                int step = flowState + 99;
                flowStep = step % 128;
                break;
            case R.string.nema_dimming_timing_in_min_or_sec_const:
                unitStr = formatDuration(value);
                break;
            default:
                break;
        }
        return unitStr;
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds; values under 60 pass through as
     * seconds only. In the division branch, 3725 gives 62 minutes and 5 seconds, which then
     * becomes 1 hour and 2 minutes.
     */
    private static String formatDuration(final int duration) {
        int step = flowState + 49;
        flowStep = step % 128;
        if (step % 2 == 0){}
        int minutes = 0;
        int seconds = duration;
        int hours = 0;
        switch (duration >= 60 ? 22 : 94) {
            case 94:
                break;
            default:
                minutes = duration / 60;
                seconds = duration % 60;
                break;
        }
        switch (minutes >= 60 ? 70 : 41) {
            case 70:
                int hourStep = flowState + 27;
                flowStep = hourStep % 128;
                if (hourStep % 2 == 0) {
                    hours = minutes - 12;
                    minutes = minutes >> 9;
                } else {
                    hours = minutes / 60;
                    minutes = minutes % 60;
                }
                break;
            default: break;
        }
        // Prints from the largest nonzero unit downward: hours produce three parts, minutes
        // produce two, and otherwise seconds appear alone.
        if (hours > 0) {
            return hours + decode(new byte[]{}, new int[]{}, false).intern() + minutes
                    + decode(new byte[]{}, new int[]{}, true).intern() + seconds
                    + decode(new byte[]{}, new int[]{}, true).intern();
        }
        if (minutes > 0) {
            return minutes + decode(new byte[]{}, new int[]{}, true).intern() + seconds
                    + decode(new byte[]{}, new int[]{}, true).intern();
        }
        String retStr = seconds + decode(new byte[]{}, new int[]{}, true).intern();
        int endStep = flowState + 77;
        flowStep = endStep % 128;
        if (endStep % 2 == 0){}
        return retStr;
    }

    /**
     * The input is divided by 1000.0, so 1500 becomes 1.5 before formatting and the suffix.
     */
    private static String formatSeconds(final int millis) {
        double sec = millis / 1000.0;

        String retStr = new DecimalFormat(decode(new byte[]{}, new int[]{}, false).intern()).format(sec)
                + decode(new byte[]{}, new int[]{}, true).intern();
        int step = flowState + 89;
        flowStep = step % 128;
        if (step % 2 == 0){}
        return retStr;
    }

    /**
     * The level is treated as tenths of a percent: 755 becomes 75.5, which is then formatted and
     * suffixed.
     */
    private static String formatPercent(final int level) {
        String retStr = new DecimalFormat(decode(new byte[]{}, new int[]{}, false).intern()).format(level / 10.0)
                + decode(new byte[]{}, new int[]{}, true).intern();
        int step = flowStep + 33;
        flowState = step % 128;
        if (step % 2 != 0){}
        return retStr;
    }

    /**
     * Rebuilds text from a slice of encodedChars described by params, whose indexes 0 to 3 hold
     * offset, length, shift and rotation. Each output character is twice the source character,
     * plus one where flags[index] is 1, minus the previous output character (0 for the first).
     * flags must cover length entries and params must hold four.
     */
    private static String decode(byte[] flags, int[] params, boolean reverse) {
        int step = flowState + 23;
        flowStep = step % 128;
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] source = new char[length];
        System.arraycopy(encodedChars, offset, source, 0, length);
        char[] res = new char[length];
        char previous = '\0';
        for (int index = 0; index < length; index++) {
            int charStep = flowState + 83;
            flowStep = charStep % 128;
            if (flags[index] == 1) {
                res[index] = (char) ((source[index] << 1) + 1 - previous);
                int oddStep = flowStep + 83;
                flowState = oddStep % 128;
            } else {
                res[index] = (char) ((source[index] << 1) - previous);
            }
            previous = res[index];
        }
        // Rotates left. For length 5 and rotation 2, copy[2..4] lands in res[0..2] and copy[0..1]
        // lands in res[3..4].
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(res, 0, copy, 0, length);
            System.arraycopy(copy, 0, res, length - rotation, rotation);
            System.arraycopy(copy, rotation, res, 0, length - rotation);
        }
        if (reverse) {
            int reverseStep = flowState + 5;
            flowStep = reverseStep % 128;
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = res[length - index - 1];
            }
            res = reversed;
        }
        // The same amount is subtracted from every character, so doing this after the reversal
        // gives the same result as doing it before.
        if (shift > 0) {
            int shiftStep = flowState + 55;
            flowStep = shiftStep % 128;
            for (int index = 0; index < length; index++) {
                res[index] -= params[2];
            }
        }
        return new String(res);
    }
}
