/*
 * Manual preset screen built on the shared preset fragment: it hides the preset-name field and
 * save button and shows the send controls. When the host's device list holds a single device with
 * connection state 4 and stored settings, loadPreset copies that device's settings record into a
 * LightPreset. It also builds the seven weekday schedule pages. sendConfigurationToLuminaire reads
 * the form back, clears each connection's callback, and passes the preset, devices and schedules
 * to SendConfigAndPresetActivity before finishing. Both methods cast the host to
 * ManualPresetActivity and read its devices list.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.philips.lighting.mini300led.R;
import com.philips.lighting.mini300led.gui.activities.SendConfigAndPresetActivity;
import com.philips.lighting.mini300led.gui.custom_views.SmartCanopyProgressDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import app.core.AppState;
import app.core.BlockCipher;
import app.core.Weekday;
import app.core.DeviceEntry;
import app.core.OnClick;
import app.core.PresetMode;
import app.core.SettingsRecord;
import app.core.LightPreset;
import app.core.ScheduleDayAdapter;
import app.core.ManualPresetActivity;

public class ManualPresetFragment extends PresetFragment {

    // key used to decode the encoded strings of this class
    private static int[] stringKey = {};

    private int luminaireCount;

    private List<String> presetNames = new ArrayList<>();

    private List<String> dayNames = new ArrayList<>();

    /**
     * Stays null until onCreateView runs, which creates a new one on each call.
     */
    private SmartCanopyProgressDialog progressDialog = null;

    private int pendingCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        // The parent layout is built first, because the visibility changes below act on views the
        // parent created.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        presetNameLayout.setVisibility(View.GONE);

        mSave.setVisibility(View.GONE);

        sendConfigurationButton.setVisibility(View.VISIBLE);


        progressDialog = new SmartCanopyProgressDialog(getContext(), SmartCanopyProgressDialog.ProgressStyle.circular);

        // the items are walked without using them
        for (Object item : AppContext.getState().items) {
        }

        AppState appState = AppContext.getState();
        decode(new int[]{}, 11).intern();
        for (Object item : appState.items) {
        }

        return rootView;
    }

    /**
     * The steps run in a set order: form values go into preset first, then callbacks are cleared,
     * and only then does the next activity receive the devices.
     */
    @OnClick
    public void sendConfigurationToLuminaire() {

        AppState appState = AppContext.getState();
        decode(new int[]{}, 30).intern();
        for (Object item : appState.items) {
        }

        collectPresetFromUi();


        List<DeviceEntry> luminaires = ((ManualPresetActivity) getActivity()).devices;


        luminaireCount = luminaires.size();

        for (DeviceEntry entry : luminaires) {

            // Entries that are null or have no connection are skipped; every other connection gets
            // a null callback.
            if (entry != null && entry.getConnection() != null) {

                entry.getConnection().setCallback(null);

            }

        }



        SendConfigAndPresetActivity.launch(getContext(), preset, luminaires, schedulesByDay);

        // Finishing the host activity means back navigation does not return to this form.
        getActivity().finish();

    }

    @Override
    protected final void loadPreset() {
        List<DeviceEntry> luminaires = ((ManualPresetActivity) getActivity()).devices;

        if (luminaires.size() == 1) {

            // Both checks must pass; with more or fewer than one device, another connection state
            // or no stored record, nothing here changes.
            if (luminaires.get(0).getConnection().state == 4 && luminaires.get(0).state.pageStore != null) {
                SettingsRecord presetData = luminaires.get(0).state.pageStore;

                LightPreset defaultPreset = new LightPreset();
                defaultPreset.mode = presetData.state;
                defaultPreset.fixedDimmingLevel = presetData.fixedLevel;
                defaultPreset.pirOccupiedLevel = presetData.occupied;
                defaultPreset.pirNonOccupiedLevel = presetData.nonOccupied;
                defaultPreset.sensorDelayTime = presetData.delay;
                defaultPreset.sensorFadeInTime = presetData.fadeIn;
                defaultPreset.sensorFadeOutTime = presetData.fadeOut;

                // The daylight level depends on the mode: SCHEDULER and DAYLIGHT take daylight,
                // DAYLIGHT_OCCUPANCY takes threshold, and any other mode leaves the LightPreset
                // default. For example, DAYLIGHT_OCCUPANCY with threshold 300 and daylight 500
                // gives 300.
                if(presetData.state != PresetMode.SCHEDULER) {

                    if (presetData.state == PresetMode.DAYLIGHT) {
                        defaultPreset.dlsLightLevel = presetData.daylight;
                    }
                    if (presetData.state == PresetMode.DAYLIGHT_OCCUPANCY) {
                        defaultPreset.dlsLightLevel = presetData.threshold;
                    }

                }
                else {
                    defaultPreset.dlsLightLevel = presetData.daylight;
                }

                preset = defaultPreset;

                // set current mode to selected preset mode
                currentMode = preset.mode;

                schedulesByDay = luminaires.get(0).state.schedulesByDay;

                // check if adapter is initialized
                if (scheduleAdapter == null) {

                    // initialize schedule adapter with child fragment manager
                    scheduleAdapter = new ScheduleDayAdapter(getChildManager());

                    // add schedule fragments to schedule adapter
                    ScheduleOfTheDayFragment dayFragment;
                    // Each day's schedule is read by Weekday ordinal, and each page is inserted at
                    // its own position field, with indexes 0 to 6 given in order from Monday to
                    // Sunday.
                    dayFragment = ScheduleOfTheDayFragment.newInstance(0, Weekday.MONDAY, schedulesByDay.get(Weekday.MONDAY.ordinal()), scheduleListener);
                    scheduleAdapter.fragments.add(dayFragment.position, dayFragment);
                    dayFragment = ScheduleOfTheDayFragment.newInstance(1, Weekday.TUESDAY, schedulesByDay.get(Weekday.TUESDAY.ordinal()), scheduleListener);
                    scheduleAdapter.fragments.add(dayFragment.position, dayFragment);
                    dayFragment = ScheduleOfTheDayFragment.newInstance(2, Weekday.WEDNESDAY, schedulesByDay.get(Weekday.WEDNESDAY.ordinal()), scheduleListener);
                    scheduleAdapter.fragments.add(dayFragment.position, dayFragment);
                    dayFragment = ScheduleOfTheDayFragment.newInstance(3, Weekday.THURSDAY, schedulesByDay.get(Weekday.THURSDAY.ordinal()), scheduleListener);
                    scheduleAdapter.fragments.add(dayFragment.position, dayFragment);
                    dayFragment = ScheduleOfTheDayFragment.newInstance(4, Weekday.FRIDAY, schedulesByDay.get(Weekday.FRIDAY.ordinal()), scheduleListener);
                    scheduleAdapter.fragments.add(dayFragment.position, dayFragment);
                    dayFragment = ScheduleOfTheDayFragment.newInstance(5, Weekday.SATURDAY, schedulesByDay.get(Weekday.SATURDAY.ordinal()), scheduleListener);
                    scheduleAdapter.fragments.add(dayFragment.position, dayFragment);
                    dayFragment = ScheduleOfTheDayFragment.newInstance(6, Weekday.SUNDAY, schedulesByDay.get(Weekday.SUNDAY.ordinal()), scheduleListener);
                    scheduleAdapter.fragments.add(dayFragment.position, dayFragment);

                }


            }

        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Both menus are inflated into the same Menu, so the home actions and this screen's
        // actions appear together.
        inflater.inflate(R.menu.menu_home, menu);

        inflater.inflate(R.menu.manual_preset_fragment_menu, menu);

        MenuItem previewItem = menu.findItem(R.id.action_preview);

        // Only the preview action is hidden; the other items from both menus stay visible.
        previewItem.setVisible(false);

    }


    @Override
    protected final void setupViews() {

        super.setupViews();

        // The views are hidden again after super.setupViews, so they end up hidden whichever of
        // setupViews and onCreateView runs last.
        presetNameLayout.setVisibility(View.GONE);

        mSave.setVisibility(View.GONE);

        sendAndPreviewParent.setVisibility(View.VISIBLE);

    }

    // decodes a string stored as pairs of ints, each pair holding four chars
    private static String decode(int[] data, int length) {
        // Each int carries two chars, in its high and low 16 bits, so two ints give one four-char
        // block; data must have an even length.
        char[] block = new char[4];
        char[] chars = new char[data.length << 1];
        // A clone is passed, so the static key keeps its value whatever transform does to its
        // argument.
        int[] key = stringKey.clone();
        for (int i = 0; i < data.length; i += 2) {
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >> 16);
            block[3] = (char) data[i + 1];
            BlockCipher.transform(block, key, false);
            // Block i of the ints lands at char index i*2; for example, i = 2 fills chars 4 to 7.
            chars[i << 1] = block[0];
            chars[(i << 1) + 1] = block[1];
            chars[(i << 1) + 2] = block[2];
            chars[(i << 1) + 3] = block[3];
        }
        // Only the first length chars are kept, which drops any padding in the last block.
        return new String(chars, 0, length);
    }
}
