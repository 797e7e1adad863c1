/*
 * Lists the saved presets so the user can pick one and send it to the devices held by the hosting
 * activity, which must be an ItemListActivity. onCreateView binds the views and hides the add
 * button. onResume reloads the presets each time the fragment becomes visible, wires up the list
 * and switches between the list and the empty-state views. Tapping a row stores selectedPreset and
 * asks for confirmation. applyPreset then collects that preset's tasks for each weekday and passes
 * them, with the preset and the devices, to SendConfigAndPresetActivity. The custom-setting row
 * instead closes the activity and opens the manual preset screen.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.philips.lighting.mini300led.R;
import com.philips.lighting.mini300led.gui.activities.SendConfigAndPresetActivity;
import com.philips.lighting.mini300led.gui.custom_views.SmartCanopyProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.core.AppContext;
import app.core.Weekday;
import app.core.DeviceEntry;
import app.core.DebugLog;
import app.core.FieldTag;
import app.core.ItemAdapter;
import app.core.ItemListActivity;
import app.core.LightPreset;
import app.core.ManualPresetActivity;
import app.core.OnClick;
import app.core.PageDao;
import app.core.RecordStore;
import app.core.Task;
import app.core.ViewFinder;

public class ApplyPresetFragment extends PresetsFragment {
    // Character table and offset for the message decoded in applyPreset()
    private static char[] stringTable = {};
    private static int stringOffset = 62;

    /**
     * Set to the number of target devices each time applyPreset runs.
     */
    private  int itemCount;
    /**
     * Null until a row is tapped, and applyPreset dereferences it, so a selection must come first.
     */
    LightPreset selectedPreset;

    private List<String> names = new ArrayList<>()
              , sentNames = new ArrayList<>();
    private List<DeviceEntry> sentItems = new ArrayList<>();
    private int index = 0;
    /**
     * Replaced on every onResume, and the adapter is built from this same list.
     */
    private List<LightPreset> presets;
    private ItemAdapter adapter;
    @FieldTag
    View customSettingLayout, seperationTextView;
    @FieldTag
    TextView tabOnPresetDescriptionTextview;
    /**
     * Because the adapter wraps presets directly, a row position indexes straight into the list.
     * For example, tapping row 2 selects presets.get(2).
     */
    private AdapterView.OnItemClickListener presetClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPreset = presets.get(position);
                ApplyPresetFragment.this.showConfirmation("Are you sure that you want to apply these schedule?");
            }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_preset, container, false);
        ViewFinder.bind(this, view);
        // Injection runs after ViewFinder.bind, so the bound views already exist when dependencies
        // arrive.
        AppContext.from(getActivity()).inject(this);

        // addPreset comes from PresetsFragment and is hidden on this screen.
        addPreset.setVisibility(View.GONE);
        tabOnPresetDescriptionTextview.setText(getActivity().getText(R.title.apply_preset_description));
        // The listeners are walked without being notified
        for (Iterator<Object> iterator = AppContext.instance().listeners.iterator(); iterator.hasNext(); ) {
            iterator.next();
        }
        for (Iterator<Object> iterator = AppContext.instance().listeners.iterator(); iterator.hasNext(); ) {
            iterator.next();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here, rather than in onCreateView, picks up presets saved while the fragment
        // was off screen.
        presets = PageDao.loadAll(getActivity());
        adapter = new ItemAdapter(getActivity(), presets);
        adapter.showIcon = false;
        customSettingLayout.setVisibility(View.VISIBLE);
        presetListView.setAdapter(adapter);
        presetListView.setOnItemClickListener(presetClickListener);
        presetListView.setVisibility(View.VISIBLE);
        // With an empty list, the separator is hidden and the noPresets message is shown instead.
        if (!presets.isEmpty()) {
            seperationTextView.setVisibility(View.VISIBLE);
            noPresets.setVisibility(View.GONE);
        } else {
            seperationTextView.setVisibility(View.GONE);
            noPresets.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    void openCustomSetting() {
        // finish() only schedules closing the activity, so getActivity() still returns it for the
        // launch call and the cast that follows.
        getActivity().finish();
        // The hosting activity's itemNames are forwarded so the manual screen works on the same
        // items.
        ManualPresetActivity.launch(getActivity(), ((ItemListActivity) getActivity()).itemNames);
        for (Iterator<Object> iterator = AppContext.instance().listeners.iterator(); iterator.hasNext(); ) {
            iterator.next();
        }
    }

    @Override
    public final void applyPreset() {
        byte[] indices = {};
        char[] table = stringTable;
        int offset = stringOffset;
        char[] chars = new char[20];
        for (int i = 0; i < 20; i++) {
            chars[i] = (char) (table[indices[19 - i] + 127] - offset);
        }
        DebugLog.log(new String(chars).intern());

        List<DeviceEntry> luminaires = ((ItemListActivity) getActivity()).devices;
        // One device gives the indeterminate style, and any other count gives circular. For
        // example, three devices give circular.
        int progressStyle = (luminaires.size() == 1) ? SmartCanopyProgressDialog.ProgressStyle.indeterminate
                : SmartCanopyProgressDialog.ProgressStyle.circular;
        showProgress(progressStyle);
        // Both lists are cleared so a repeated apply does not keep entries from an earlier run.
        sentItems.clear();
        sentNames.clear();
        Map<Integer, List<Task>> map = new HashMap<>();
        // Each key is the weekday's position in Weekday.values(), so key 0 holds the tasks for
        // Weekday.values()[0]. selectedPreset.timestamp is what RecordStore uses to find the
        // preset's tasks.
        for (int j = 0; j < Weekday.values().length; j++) {
            List<Task> currentSchedules = RecordStore.loadRecordsByDay(getActivity(),
                    selectedPreset.timestamp, Weekday.values()[j]);
            map.put(j, currentSchedules);
        }

        itemCount = luminaires.size();

        // The send activity is launched before this one finishes, while getContext() is still
        // usable.
        SendConfigAndPresetActivity.launch(getContext(), selectedPreset, luminaires, map);

        getActivity().finish();
        super.applyPreset();
        // The shared AppContext is reset only after the parent's applyPreset has run.
        AppContext.instance().reset();
    }

    // No menu items are added
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }
}
