package com.philips.lighting.mini300led.gui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.philips.lighting.mini300led.R;
import com.philips.lighting.mini300led.gui.activities.InfoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AppContext;
import app.core.AppSession;
import app.core.Weekday;
import app.core.DaylightCheckedListener;
import app.core.FieldTag;
import javax.inject.Inject;
import app.core.ItemPhase;
import app.core.LightPreset;
import app.core.LocalBroadcaster;
import app.core.OccupancyCheckedListener;
import app.core.OnClick;
import app.core.PageDao;
import app.core.PresetMode;
import app.core.ProgressSlider;
import app.core.RecordStore;
import app.core.ScheduleDayAdapter;
import app.core.SchedulerClickListener;
import app.core.BaseFragment;
import app.core.CollapseAnimation;
import app.core.SchedulerToggleListener;
import app.core.TabStrip;
import app.core.TabViewPager;
import app.core.Task;
import app.core.ToggleSwitch;
import app.core.ViewAnimations;
import app.core.ViewFinder;

public class PresetFragment extends BaseFragment {
    private static long xorSeed = 1969696018795247849L;
    // counters updated throughout the class; only their parity is tested
    static int flowIndex = 0;
    static int nextFlowIndex = 1;
private static char[] cipherChars = {};
@FieldTag
CheckBox daylightCheckBox;
@FieldTag
TextView dlsLightLevelTitle;
@FieldTag
LinearLayout mDLSLightLevelParent;
@FieldTag
ProgressSlider mDLSLightLevelSeekBar;
@FieldTag
LinearLayout mFixedDimmingLevelParent;
@FieldTag
ProgressSlider mFixedDimmingLevelSeekBar;
@FieldTag
LinearLayout mModeSelectorParent;
@FieldTag
LinearLayout mPIRDimmingLevelParent;
@FieldTag
ProgressSlider mPIRNonOccupiedSeekBar;
@FieldTag
ProgressSlider mPIROccupiedLevelSeekBar;
@FieldTag
EditText mPresetName;

@FieldTag
Button mSave;

@FieldTag
LinearLayout mSchedulerContent;
@FieldTag
RelativeLayout mSchedulerParent;
@FieldTag
ToggleSwitch mSchedulerToggleButton;
@FieldTag
ScrollView mScrollView;

@FieldTag
ProgressSlider mSensorDelayTimeSeekBar;
@FieldTag
ProgressSlider mSensorFadeInTimeSeekBar;
@FieldTag
ProgressSlider mSensorFadeOutTimeSeekBar;
@FieldTag
LinearLayout mSensorParamsContainer;
@FieldTag
LinearLayout mSensorParamsParent;

@Inject
public Context appContext;

@FieldTag
CheckBox occupancyCheckBox;
@FieldTag
LinearLayout presetNameLayout ;
@FieldTag
TabViewPager schedulesDayPager ;

@FieldTag
LinearLayout sendAndPreviewParent;
@FieldTag
Button sendConfigurationButton;
@FieldTag
TabStrip tabs;

private Context context;
    protected PresetMode currentMode;
    protected Map<Integer,List<Task>> schedulesByDay;

    private boolean initialized = true;

    ScheduleDayAdapter scheduleAdapter = null;
    private boolean schedulerDirty = false;

    protected LightPreset preset = null;
    private PresetMode savedMode = PresetMode.FIXED;

public PresetFragment.ScheduleRegistry scheduleListener = new SchedulePanelRegistry(this);

    public PresetFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_preset, container, false);
        ViewFinder.bind(this, rootView);
        this.context = this.getHostContext();

        this.enableOptionsMenu(true);
        AppContext.component(this.getHostActivity()).inject(this);

        this.loadPreset();

        long presetId = -1;
        if (this.scheduleAdapter == null) {
            this.scheduleAdapter = new ScheduleDayAdapter(this.getChildManager());

            if (this.preset != null && this.preset.timestamp >= 0) {
                presetId = this.preset.timestamp;
            }

            // Create all schedule fragments first
            ScheduleOfTheDayFragment dayFragment = ScheduleOfTheDayFragment.newInstance(this.context, 0, Weekday.MONDAY, presetId, this.scheduleListener);
            this.scheduleAdapter.fragments.add(dayFragment.position, dayFragment);
            dayFragment = ScheduleOfTheDayFragment.newInstance(this.context, 1, Weekday.TUESDAY, presetId, this.scheduleListener);
            this.scheduleAdapter.fragments.add(dayFragment.position, dayFragment);
            dayFragment = ScheduleOfTheDayFragment.newInstance(this.context, 2, Weekday.WEDNESDAY, presetId, this.scheduleListener);
            this.scheduleAdapter.fragments.add(dayFragment.position, dayFragment);
            dayFragment = ScheduleOfTheDayFragment.newInstance(this.context, 3, Weekday.THURSDAY, presetId, this.scheduleListener);
            this.scheduleAdapter.fragments.add(dayFragment.position, dayFragment);
            dayFragment = ScheduleOfTheDayFragment.newInstance(this.context, 4, Weekday.FRIDAY, presetId, this.scheduleListener);
            this.scheduleAdapter.fragments.add(dayFragment.position, dayFragment);
            dayFragment = ScheduleOfTheDayFragment.newInstance(this.context, 5, Weekday.SATURDAY, presetId, this.scheduleListener);
            this.scheduleAdapter.fragments.add(dayFragment.position, dayFragment);
            dayFragment = ScheduleOfTheDayFragment.newInstance(this.context, 6, Weekday.SUNDAY, presetId, this.scheduleListener);
            this.scheduleAdapter.fragments.add(dayFragment.position, dayFragment);
        }

        this.setupViews();

        if (presetId == -1) {
            flowIndex = (nextFlowIndex + 43) % 128;
            if (flowIndex % 2 != 0) {
                this.mSchedulerToggleButton.isChecked();
                throw new NullPointerException();
            }
            if (!this.mSchedulerToggleButton.isChecked()) {
                this.schedulerDirty = true;
                flowIndex = (nextFlowIndex + 27) % 128;
                if (flowIndex % 2 == 0) {
                }
            }
        }

        nextFlowIndex = (flowIndex + 49) % 128;
        if (nextFlowIndex % 2 != 0) {
        }
        // the session items are only walked through, not used
        for (Object item : AppContext.session().items) {
        }

        for (Object item : AppContext.session().items) {
        }

        return rootView;
    }

    protected void loadPreset() {
        nextFlowIndex = (flowIndex + 19) % 128;
        if (nextFlowIndex % 2 != 0) {
            this.preset = PageDao.findById(this.getHostActivity(), this.getHostActivity().getIntent().getExtras().getLong(decryptString('\u0000', 11, 9).intern()));
        } else {
            this.preset = PageDao.findById(this.getHostActivity(), this.getHostActivity().getIntent().getExtras().getLong(decryptString('\u0000', 92, 50).intern()));
        }
        flowIndex = (nextFlowIndex + 47) % 128;
        if (flowIndex % 2 != 0) {
            throw new NullPointerException();
        }
    }

    protected void setupViews() {
        this.sendAndPreviewParent.setVisibility(View.GONE);

        this.daylightCheckBox.setOnCheckedChangeListener(new DaylightCheckedListener(this));

        this.occupancyCheckBox.setOnCheckedChangeListener(new OccupancyCheckedListener(this));

        this.mFixedDimmingLevelSeekBar.setOnSeekBarChangeListener(new LevelSliderListener(this, mFixedDimmingLevelSeekBar));

        this.mDLSLightLevelSeekBar.setOnSeekBarChangeListener(new LevelSliderListener(this, this.mDLSLightLevelSeekBar));

        this.mSensorDelayTimeSeekBar.setOnSeekBarChangeListener(new LevelSliderListener(this, this.mSensorDelayTimeSeekBar));

        this.mSensorFadeInTimeSeekBar.setOnSeekBarChangeListener(new LevelSliderListener(this, this.mSensorFadeInTimeSeekBar));

        this.mSensorFadeOutTimeSeekBar.setOnSeekBarChangeListener(new LevelSliderListener(this, this.mSensorFadeOutTimeSeekBar));

        this.mPIROccupiedLevelSeekBar.setMinSeekLimit(this.mPIRNonOccupiedSeekBar.getProgress());
        this.mPIRNonOccupiedSeekBar.setMaxSeekLimit(this.mPIROccupiedLevelSeekBar.getProgress());
        this.mPIRNonOccupiedSeekBar.setOnSeekBarChangeListener(new NonOccupiedLevelListener(this, this.mPIROccupiedLevelSeekBar, this.mPIRNonOccupiedSeekBar));
        this.mPIROccupiedLevelSeekBar.setOnSeekBarChangeListener(new OccupiedLevelListener(this, this.mPIRNonOccupiedSeekBar, this.mPIROccupiedLevelSeekBar));

        if (this.preset != null) {
            this.mFixedDimmingLevelSeekBar.setProgress(this.preset.fixedDimmingLevel);
            this.mDLSLightLevelSeekBar.setProgress(this.preset.dlsLightLevel);

            this.mPIRNonOccupiedSeekBar.setProgress(this.preset.pirNonOccupiedLevel);
            this.mPIROccupiedLevelSeekBar.setProgress(this.preset.pirOccupiedLevel);
            this.mSensorDelayTimeSeekBar.setProgress(this.preset.sensorDelayTime);
            this.mSensorFadeInTimeSeekBar.setProgress(this.preset.sensorFadeInTime);
            this.mSensorFadeOutTimeSeekBar.setProgress(this.preset.sensorFadeOutTime);

            if (this.preset.mode != null) {
                switch (this.preset.mode) {
                    case OCCUPANCY: {
                        this.daylightCheckBox.setChecked(false);
                        this.occupancyCheckBox.setChecked(true);
                    }
                        break;
                    case FIXED: {
                        this.daylightCheckBox.setChecked(false);
                        this.occupancyCheckBox.setChecked(false);
                    }
                        break;
                    case DAYLIGHT: {
                        this.daylightCheckBox.setChecked(true);
                        this.occupancyCheckBox.setChecked(false);
                    }
                        break;
                    case SCHEDULER: {
                        this.configureSchedulerSection();
                    }
                        break;
                    case DAYLIGHT_OCCUPANCY: {
                        this.daylightCheckBox.setChecked(true);
                        this.occupancyCheckBox.setChecked(true);
                    }
                        break;
                    default:
                        break;
                }
                this.currentMode = this.preset.mode;

                for (Object item : AppContext.session().items) {
                }
            }

            this.mPresetName.setText(this.preset.name);
            this.mPresetName.setSelection(this.mPresetName.getText().length());
            this.getHostActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        } else {
            this.currentMode = PresetMode.FIXED;
            // resources are looked up, the default values are fixed
            this.getFragmentResources();
            this.mSensorDelayTimeSeekBar.setProgress(120);
            this.getFragmentResources();
            this.mSensorFadeInTimeSeekBar.setProgress(30);
            this.getFragmentResources();
            this.mSensorFadeOutTimeSeekBar.setProgress(5);
        }
        ScheduleRegistry.schedules.clear();

        // Set up the ViewPager with the sections adapter.
        this.schedulesDayPager.setOffscreenPageLimit(6);
        this.schedulesDayPager.setAdapter(scheduleAdapter);
        this.mSchedulerToggleButton.setOnCheckedChangeListener(new SchedulerToggleListener(this));
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8f / 2f, this.getFragmentResources().getDisplayMetrics());
        this.schedulesDayPager.setPageMargin(margin);
        this.tabs.setViewPager(schedulesDayPager);
        this.tabs.setSelectedTab(0);

        this.mSchedulerContent.setVisibility(this.mSchedulerToggleButton.isChecked() ? View.VISIBLE : View.GONE);

        if (this.preset == null) {
            boolean noSchedules = true;
            if (this.schedulesByDay != null) {
                nextFlowIndex = (flowIndex + 59) % 128;
                if (nextFlowIndex % 2 == 0) {
                    this.schedulesByDay.size();
                    throw new NullPointerException();
                }
                noSchedules = this.schedulesByDay.size() == 0;
            }

            if (noSchedules) {
                this.schedulesByDay = new HashMap<>();

                // the last day fragment goes to key 0, the others follow from key 1
                ScheduleOfTheDayFragment fragment = (ScheduleOfTheDayFragment) this.scheduleAdapter.fragments.get(6);
                this.schedulesByDay.put(0, fragment.tasks);

                for (int i = 1; i < this.scheduleAdapter.fragments.size(); i++) {
                    flowIndex = (nextFlowIndex + 41) % 128;
                    if (flowIndex % 2 != 0) {
                    }
                    fragment = (ScheduleOfTheDayFragment) this.scheduleAdapter.fragments.get(i - 1);
                    this.schedulesByDay.put(i, fragment.tasks);
                }
                this.schedulesByDay.put(this.scheduleAdapter.fragments.size(), new ArrayList<Task>());
            }
        }

        this.mSchedulerParent.setOnClickListener(new SchedulerClickListener(this));
    }

    private void configureSchedulerSection() {
        flowIndex = (nextFlowIndex + 5) % 128;
        if (flowIndex % 2 != 0) {
        }

        this.mSchedulerToggleButton.setEnabled(true);
        this.mSchedulerToggleButton.setChecked(true);
        this.getFragmentResources();
        this.mDLSLightLevelSeekBar.setMax(900);
        this.getFragmentResources();
        this.mDLSLightLevelSeekBar.setMaxSeekLimit(900);

        this.mFixedDimmingLevelParent.setVisibility(View.GONE);
        this.mModeSelectorParent.setVisibility(View.GONE);

        nextFlowIndex = (flowIndex + 23) % 128;
        if (nextFlowIndex % 2 == 0) {
        }
    }

    @Override
    public final void applyPreset() {
        flowIndex = (nextFlowIndex + 57) % 128;
        if (flowIndex % 2 != 0) {
            RecordStore.deleteByPresetId(this.getHostActivity(), this.preset.timestamp);
            PageDao.delete(this.getHostActivity(), this.preset);
            throw new NullPointerException();
        }
        RecordStore.deleteByPresetId(this.getHostActivity(), this.preset.timestamp);
        if (!PageDao.delete(this.getHostActivity(), this.preset)) {
            super.applyPreset();
            return;
        }

        nextFlowIndex = (flowIndex + 101) % 128;
        if (nextFlowIndex % 2 == 0) {
        }
        this.getHostActivity().onBackPressed();
        Toast.makeText(this.appContext, String.format("Preset : %1$s has been deleted successfully", this.preset.name), Toast.LENGTH_SHORT).show();

        nextFlowIndex = (flowIndex + 3) % 128;
        if (nextFlowIndex % 2 != 0) {
        }
        super.applyPreset();
    }
@OnClick
    public void savePreset() {

        if (!this.mPresetName.getText().toString().trim().isEmpty()) {
            this.collectPresetFromUi();

            LightPreset sameName = PageDao.findByName(this.getHostActivity(), this.mPresetName.getText().toString().trim());
            if (sameName != null && sameName.timestamp != this.preset.timestamp) {
                this.mPresetName.setError("Preset name already exists,\nPlease try with a different name!");
            } else {

                long presetId = PageDao.insert(this.context, this.preset);
                this.preset.timestamp = presetId;

                // save schedules to DB
                flowIndex = (nextFlowIndex + 81) % 128;
                if (flowIndex % 2 != 0) {
                }
                for (Object item : this.scheduleAdapter.fragments) {
                    ScheduleOfTheDayFragment fragment = (ScheduleOfTheDayFragment) item;
                    for (int i = 0; i < fragment.tasks.size(); i++) {
                        flowIndex = (nextFlowIndex + 45) % 128;
                        if (flowIndex % 2 != 0) {
                        }

                        fragment.tasks.get(i).presetId = presetId;
                        long taskId = RecordStore.upsertRecord(this.context, fragment.tasks.get(i));
                        fragment.tasks.get(i).id = taskId;

                        flowIndex = (nextFlowIndex + 45) % 128;
                        if (flowIndex % 2 != 0) {
                        }
                    }
                }

                this.getHostActivity().onBackPressed();
                for (Object item : AppContext.session().items) {
                }
                nextFlowIndex = (flowIndex + 103) % 128;
                if (nextFlowIndex % 2 == 0) {
                    throw new NullPointerException();
                }
            }
        } else {
            this.mPresetName.setError("Please Enter Preset Name!");
            flowIndex = (nextFlowIndex + 79) % 128;
            if (flowIndex % 2 != 0) {
            }
        }
    }
protected final void collectPresetFromUi() {
        if (this.preset == null) {
            this.preset = new LightPreset();
            flowIndex = (nextFlowIndex + 53) % 128;
        }

        this.currentMode = this.resolveMode(this.daylightCheckBox.isChecked(), this.occupancyCheckBox.isChecked());

        this.preset.name = this.mPresetName.getText().toString().trim();
        this.preset.mode = this.currentMode;
        this.preset.fixedDimmingLevel = this.mFixedDimmingLevelSeekBar.getProgress();
        this.preset.dlsLightLevel = this.mDLSLightLevelSeekBar.getProgress();
        this.preset.pirOccupiedLevel = this.mPIROccupiedLevelSeekBar.getProgress();
        this.preset.pirNonOccupiedLevel = this.mPIRNonOccupiedSeekBar.getProgress();
        this.preset.sensorDelayTime = this.mSensorDelayTimeSeekBar.getProgress();
        this.preset.sensorFadeInTime = this.mSensorFadeInTimeSeekBar.getProgress();
        this.preset.sensorFadeOutTime = this.mSensorFadeOutTimeSeekBar.getProgress();

        flowIndex = (nextFlowIndex + 73) % 128;
        if (flowIndex % 2 != 0) {
        }
    }

    private void updateModeVisibility() {
        switch (this.currentMode) {
            case DAYLIGHT: {
                this.mFixedDimmingLevelParent.setVisibility(View.GONE);
                this.mPIRDimmingLevelParent.setVisibility(View.GONE);
                this.mDLSLightLevelParent.setVisibility(View.VISIBLE);
                this.mSensorParamsParent.setVisibility(View.GONE);
                this.getFragmentResources();
                this.mDLSLightLevelSeekBar.setMax(900);
                this.getFragmentResources();
                this.mDLSLightLevelSeekBar.setMaxSeekLimit(900);

                this.mSchedulerToggleButton.setEnabled(true);
                this.mSchedulerParent.setEnabled(true);
                this.mSchedulerParent.setBackgroundResource(R.drawable.scheduler_bg_enabled);
                this.getFragmentResources();
                this.dlsLightLevelTitle.setText("Maintained light level");

                nextFlowIndex = (flowIndex + 73) % 128;
                if (nextFlowIndex % 2 == 0) {
                    throw new NullPointerException();
                }
            }
                break;
            case OCCUPANCY: {
                this.mFixedDimmingLevelParent.setVisibility(View.GONE);
                this.mPIRDimmingLevelParent.setVisibility(View.VISIBLE);
                this.mDLSLightLevelParent.setVisibility(View.GONE);
                this.mSensorParamsParent.setVisibility(View.VISIBLE);

                this.mSchedulerToggleButton.setEnabled(true);
                this.mSchedulerParent.setEnabled(true);
                this.mSchedulerParent.setBackgroundResource(R.drawable.scheduler_bg_enabled);

                nextFlowIndex = (flowIndex + 121) % 128;
                if (nextFlowIndex % 2 == 0) {
                    throw new ArithmeticException("/ by zero");
                }
            }
                break;
            case DAYLIGHT_OCCUPANCY: {
                this.mFixedDimmingLevelParent.setVisibility(View.GONE);
                this.mPIRDimmingLevelParent.setVisibility(View.VISIBLE);
                this.mDLSLightLevelParent.setVisibility(View.VISIBLE);
                this.mSensorParamsParent.setVisibility(View.VISIBLE);

                this.getFragmentResources();
                this.mDLSLightLevelSeekBar.setMax(400);
                this.getFragmentResources();
                this.mDLSLightLevelSeekBar.setMaxSeekLimit(400);

                this.mSchedulerToggleButton.setEnabled(false);
                this.mSchedulerParent.setEnabled(false);
                this.mSchedulerParent.setBackgroundResource(R.drawable.scheduler_bg_disabled);
                this.getFragmentResources();
                this.dlsLightLevelTitle.setText("Daylight threshold");
            }
                break;
            case FIXED: {
                this.mFixedDimmingLevelParent.setVisibility(View.VISIBLE);
                this.mPIRDimmingLevelParent.setVisibility(View.GONE);
                this.mDLSLightLevelParent.setVisibility(View.GONE);
                this.mSensorParamsParent.setVisibility(View.GONE);

                this.mSchedulerToggleButton.setEnabled(true);
                this.mSchedulerParent.setEnabled(true);
                this.mSchedulerParent.setBackgroundResource(R.drawable.scheduler_bg_enabled);
            }
                break;
            case SCHEDULER: {
                this.configureSchedulerSection();
            }
                break;
            default:
                break;
        }
    }

    private PresetMode resolveMode(boolean daylight, boolean occupancy) {
        if (this.mSchedulerToggleButton.isChecked()) {
            nextFlowIndex = (flowIndex + 19) % 128;
            if (nextFlowIndex % 2 == 0) {
            }
            return PresetMode.SCHEDULER;
        }

        if (daylight) {
            nextFlowIndex = (flowIndex + 121) % 128;
            if (nextFlowIndex % 2 == 0) {
                throw new NullPointerException();
            }
            if (!occupancy) {
                return PresetMode.DAYLIGHT;
            }
        }

        if (!daylight) {
            nextFlowIndex = (flowIndex + 15) % 128;
            if (nextFlowIndex % 2 == 0) {
                throw new ArithmeticException("/ by zero");
            }
            if (occupancy) {
                nextFlowIndex = (flowIndex + 45) % 128;
                if (nextFlowIndex % 2 == 0) {
                }
                return PresetMode.OCCUPANCY;
            }
            return PresetMode.FIXED;
        }

        flowIndex = (nextFlowIndex + 57) % 128;
        if (flowIndex % 2 != 0) {
            throw new NullPointerException();
        }
        return PresetMode.DAYLIGHT_OCCUPANCY;
    }

    static void sendScheduleBroadcast(PresetFragment presetFragment, String firstExtra, String secondExtra) {
        Intent intent = new Intent(decryptString('\u0000', 127, 20).intern());
        intent.putExtra(decryptString('\u3fe6', 147, 14).intern(), firstExtra);
        intent.putExtra(decryptString('\uad1a', 161, 12).intern(), secondExtra);
        LocalBroadcaster.getInstance(presetFragment.getHostContext()).sendBroadcast(intent);

        nextFlowIndex = (flowIndex + 53) % 128;
        if (nextFlowIndex % 2 == 0) {
            throw new NullPointerException();
        }
    }

    public static void updateModeFromDaylight(PresetFragment presetFragment, boolean daylight) {
        presetFragment.currentMode = presetFragment.resolveMode(daylight, presetFragment.occupancyCheckBox.isChecked());
        presetFragment.updateModeVisibility();

        for (Object item : AppContext.session().items) {
            nextFlowIndex = (flowIndex + 69) % 128;
        }

        nextFlowIndex = (flowIndex + 103) % 128;
        if (nextFlowIndex % 2 == 0) {
            throw new NullPointerException();
        }
    }

    public static void updateModeFromOccupancy(PresetFragment presetFragment, boolean occupancy) {
        presetFragment.currentMode = presetFragment.resolveMode(presetFragment.daylightCheckBox.isChecked(), occupancy);
        presetFragment.updateModeVisibility();

        for (Object item : AppContext.session().items) {
            flowIndex = (nextFlowIndex + 75) % 128;
            if (flowIndex % 2 != 0) {
                throw new NullPointerException();
            }
        }

        flowIndex = (nextFlowIndex + 23) % 128;
        if (flowIndex % 2 != 0) {
        }
    }

    public static void toggleSchedulerPanel(PresetFragment presetFragment, boolean show) {
        flowIndex = (nextFlowIndex + 17) % 128;
        if (flowIndex % 2 != 0) {
            presetFragment.mSchedulerToggleButton.isEnabled();
            throw new NullPointerException();
        }
        if (!presetFragment.mSchedulerToggleButton.isEnabled()) {
            return;
        }

        for (Object item : AppContext.session().items) {
        }

        if (show) {
            // collapse the mode selector and expand the scheduler content
            View modeSelectorParent = presetFragment.mModeSelectorParent;
            Animation collapse = new CollapseAnimation(modeSelectorParent, modeSelectorParent.getMeasuredHeight());
            collapse.setDuration(200L);
            modeSelectorParent.startAnimation(collapse);
            ViewAnimations.expand(presetFragment.mSchedulerContent);

            presetFragment.savedMode = presetFragment.currentMode;
            presetFragment.currentMode = PresetMode.SCHEDULER;

            for (int i = 0; i < presetFragment.scheduleAdapter.fragments.size(); i++) {
                nextFlowIndex = (flowIndex + 9) % 128;
                ScheduleOfTheDayFragment fragment = (ScheduleOfTheDayFragment) presetFragment.scheduleAdapter.fragments.get(i);
                if (nextFlowIndex % 2 == 0) {
                    throw new NullPointerException();
                }

                if (presetFragment.schedulerDirty) {
                    switch (presetFragment.savedMode) {
                        case DAYLIGHT: {
                            fragment.applyPhase(ItemPhase.DLS);
                        }
                            break;
                        case OCCUPANCY: {
                            fragment.applyPhase(ItemPhase.PIR);
                            flowIndex = (nextFlowIndex + 45) % 128;
                            if (flowIndex % 2 != 0) {
                            }
                        }
                            break;
                        default:
                            fragment.applyPhase(ItemPhase.FIXED);
                            break;
                    }
                }

                fragment.refreshSchedules();
            }

            presetFragment.schedulerDirty = false;
            presetFragment.updateModeVisibility();

            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new SchedulerScrollTask(presetFragment), 10);

        } else {
            // expand the mode selector and collapse the scheduler content
            ViewAnimations.expand(presetFragment.mModeSelectorParent);
            View schedulerContent = presetFragment.mSchedulerContent;
            Animation collapse = new CollapseAnimation(schedulerContent, schedulerContent.getMeasuredHeight());
            collapse.setDuration(200L);
            schedulerContent.startAnimation(collapse);

            if (presetFragment.savedMode != PresetMode.SCHEDULER) {
                presetFragment.currentMode = presetFragment.savedMode;
            } else {
                presetFragment.currentMode = PresetMode.FIXED;
            }

            presetFragment.updateModeVisibility();
        }

        presetFragment.mSchedulerToggleButton.setEnabled(true);
        presetFragment.mSchedulerParent.setEnabled(true);
        presetFragment.mSchedulerParent.setBackgroundResource(R.drawable.scheduler_bg_enabled);
    }

    public static void toggleScheduler(PresetFragment presetFragment) {
        nextFlowIndex = (flowIndex + 111) % 128;
        AppSession session = AppContext.getSession();
        presetFragment.mSchedulerToggleButton.isChecked();
        if (nextFlowIndex % 2 == 0) {
            throw new NullPointerException();
        }

        for (Object item : session.items) {
            flowIndex = (nextFlowIndex + 45) % 128;
            if (flowIndex % 2 != 0) {
                throw new NullPointerException();
            }
        }

        boolean checked;
        if (!presetFragment.mSchedulerToggleButton.isChecked()) {
            flowIndex = (nextFlowIndex + 107) % 128;
            if (flowIndex % 2 != 0) {
            }
            checked = true;
        } else {
            checked = false;
        }
        presetFragment.mSchedulerToggleButton.setChecked(checked);

        nextFlowIndex = (flowIndex + 15) % 128;
        if (nextFlowIndex % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    public interface ScheduleRegistry {
        Map<String, ItemPhase> schedules = new HashMap<>();

        void broadcastLevels();

        void removeSchedule(String key);

        void removeDaySchedules(String day);

        void putSchedule(String key, ItemPhase phase);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        inflater.inflate(R.menu.manual_preset_fragment_menu, menu);
        MenuItem deleteItem = menu.findItem(R.id.menu_delete_preset);
        boolean visible;
        if (this.preset != null) {
            nextFlowIndex = (flowIndex + 71) % 128;
            visible = nextFlowIndex % 2 != 0;
        } else {
            visible = false;
        }
        deleteItem.setVisible(visible);
        flowIndex = (nextFlowIndex + 45) % 128;
        if (flowIndex % 2 != 0) {
        }

    }

@Override
public boolean onOptionsItemSelected(MenuItem menuItem) {
    int id = menuItem.getItemId();

    if (id == R.id.menu_delete_preset) {
        if (this.preset != null) {
            nextFlowIndex = (flowIndex + 25) % 128;
            if (nextFlowIndex % 2 == 0) {
                throw new ArrayIndexOutOfBoundsException(0);
            }
            this.showConfirmation(String.format("Are you sure that you want to delete the preset : %1$s ?", this.preset.name));
            nextFlowIndex = (flowIndex + 19) % 128;
            if (nextFlowIndex % 2 == 0) {
            }
        }

        for (Object item : AppContext.session().items) {
            flowIndex = (nextFlowIndex + 87) % 128;
            if (flowIndex % 2 != 0) {
            }

        }

        return true;
    } else if (id == R.id.menu_help) {
        for (Object item : AppContext.session().items) {
        }

        InfoActivity.launch(this.getHostActivity(), InfoActivity.LayoutMode.MODE_SECONDARY);
        return true;
    }

    return super.onOptionsItemSelected(menuItem);
}

    static String decryptString(char seed, int offset, int length) {
        flowIndex = (nextFlowIndex + 99) % 128;
        if (flowIndex % 2 != 0) {
        }
        char[] buffer = new char[length];
        int j = 0;

        while (j < length) {
            flowIndex = (nextFlowIndex + 19) % 128;
            if (flowIndex % 2 != 0) {
            }
            buffer[j] = (char) (cipherChars[j + offset] ^ j * xorSeed ^ seed);
            j += 1;
        }

        return new String(buffer);
    }

}
