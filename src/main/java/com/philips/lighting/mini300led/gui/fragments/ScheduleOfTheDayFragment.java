/*
 * Shows one weekday's list of timed dimming schedules (Task objects) as editable rows, and lets
 * the user add up to eight, change a row's start time, mode and dimming level, or delete a row. A
 * newInstance factory fills tasks from a given list, from a default whole-day schedule, or from
 * RecordStore for a stored preset. onCreate reads the arguments and registers a broadcast
 * receiver, and onCreateView binds the views and builds the rows through refreshSchedules. That
 * method sorts the tasks, recomputes their end times and rebuilds one ScheduleItemHolder per task,
 * so tasks and scheduleViews stay index-aligned. Rows share tasks, selectedSchedule and the static
 * modeLabels, and report changes to the ScheduleRegistry.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.philips.lighting.mini300led.R;
import com.philips.lighting.mini300led.SmartCanopyApplication;
import com.philips.lighting.mini300led.gui.fragments.PresetFragment.ScheduleRegistry;

import app.core.AppContext;
import app.core.BaseFragment;
import app.core.Weekday;
import app.core.ScheduleDaylightCheckedListener;
import app.core.FieldTag;
import app.core.FloatingActionButton;
import app.core.ItemPhase;
import app.core.LocalBroadcaster;
import app.core.LuminaireScheduleDialog;
import app.core.MarkedSeekBar;
import app.core.OnClick;
import app.core.RecordStore;
import app.core.ScheduleOccupancyCheckedListener;
import app.core.ScheduleConflictException;
import app.core.Task;
import app.core.ViewFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the schedules of one day and lets the user add, edit and delete them.
 */
public class ScheduleOfTheDayFragment extends BaseFragment {

    /**
     * Container that refreshSchedules empties and each ScheduleItemHolder.bind appends its row to.
     */
    @FieldTag
    LinearLayout schedulesParent;

    /**
     * Add button; refreshSchedules disables it and tints it grey once the day holds eight
     * schedules.
     */
    @FieldTag
    FloatingActionButton addSchedule;

    /**
     * Context passed to Toast.makeText for the conflict, limit and delete messages.
     */
    public Context context;

    /**
     * Registry told which schedules were removed and what mode each key has, and asked to
     * broadcast levels. Set by newInstance, or taken from the parent PresetFragment in onCreate
     * when still null.
     */
    ScheduleRegistry presetListener;

    private String title;
    public int position;
    /**
     * Read from the arguments; -1 marks a day that was not loaded from a stored preset.
     */
    private long presetId;
    /**
     * Weekday enum name from the arguments. Used with Weekday.valueOf for new tasks and as the key
     * for removeDaySchedules.
     */
    private String dayName;
    /**
     * The day's schedules. The list-taking newInstance assigns the caller's list itself, and
     * getSchedules hands out this same list.
     */
    public List<Task> tasks = new ArrayList<>();
    /**
     * Row holders in the same order as the sorted tasks after refreshSchedules, so index i belongs
     * to tasks.get(i).
     */
    private List<ScheduleItemHolder> scheduleViews = new ArrayList<>();

    /**
     * Task highlighted after being added. Cleared by clearSelection, by cancelEdit, or by the
     * 3-second timer in updateBackground.
     */
    private Task selectedSchedule = null;

    /**
     * Static, so shared by every day page: the last label broadcast for each mode name, reapplied
     * by restoreModeText.
     */
    private static Map<String, String> modeLabels = new HashMap<>();

    public ScheduleOfTheDayFragment() {

    }

    /**
     * Builds one schedule covering the whole day, 00:00 to 24:00, at dimming level 50, so a new
     * day is never empty.
     */
    private void addDefaultSchedule(Weekday dayEnum) {

        Task item = new Task();
        item.setDay(dayEnum);
        item.setStartMinute(0); // start minutes
        item.setStartHour(0); // start hour
        item.setEndHour(24); //end hour
        item.setEndMinute(0); // end minutes
        item.setDimmingLevel(50); // default dimming level
        tasks.add(item);
    }


    /**
     * Returns {hour, minute} for the end of a schedule starting at startHour:startMinute. That is the start of
     * the first schedule in list order that begins later, or {24, 0} when none does. Throws
     * ScheduleConflictException when another schedule starts at exactly the same time. Example:
     * with starts 00:00, 08:30 and 18:00, a request for 12:15 gives {18, 0}, and a request for
     * 08:30 throws.
     */
    private int[] findFreeSlot(int startHour, int startMinute, ScheduleItemHolder currentScheduleItemHolder) throws ScheduleConflictException {

        int hr[] = new int[2];
        hr[0] = 24;
        hr[1] = 0;

        for (int i = 0; i < tasks.size(); i++) {

            // scheduleViews can be shorter than tasks just before a refresh, so a missing holder
            // counts as a row that is not being edited.
            ScheduleItemHolder scheduleItemHolder = null;
            if (i < scheduleViews.size())
                scheduleItemHolder = scheduleViews.get(i);

            Task configItem = tasks.get(i);

            // The row being edited is skipped so its own old start time cannot conflict with its
            // new one. Adding passes null, so every row is checked.
            if (scheduleItemHolder == null || !scheduleItemHolder.equals(currentScheduleItemHolder)) {

                // The first later start wins, which relies on tasks being sorted by start time, as
                // refreshSchedules leaves them.
                if (configItem.getStartHour() > startHour) {
                    hr[0] = configItem.getStartHour();
                    hr[1] = configItem.getStartMinute();
                    break;
                } else if (configItem.getStartHour() == startHour) {
                    if (configItem.getStartMinute() > startMinute) {
                        hr[0] = configItem.getStartHour();
                        hr[1] = configItem.getStartMinute();
                        break;
                    } else if (configItem.getStartMinute() == startMinute) {
                        throw new ScheduleConflictException();
                    }
                }
            }
        }

        return hr;
    }

    /**
     * Hands the operating_mode and string_value extras to every row; each row updates its label
     * only when the mode matches its own.
     */
    private BroadcastReceiver scheduleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String mode = intent.getStringExtra("operating_mode");
            String modeString = intent.getStringExtra("string_value");

            for (ScheduleItemHolder holder : scheduleViews) {
                if (holder != null) {
                    holder.onModeTextChanged(mode, modeString);
                }
            }
        }
    };

    /**
     * The row is inflated without a parent, and bind later adds it to schedulesParent. A click on
     * the row background drops any highlight.
     */
    private void addScheduleView(Task schedule, boolean showDeleteButton) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.schedule_list_item, null);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection();
            }
        });

        ScheduleItemHolder holder = new ScheduleItemHolder();
        holder.bind(view, schedule, showDeleteButton);
        // The holder is appended in call order, which keeps scheduleViews aligned with tasks
        // because refreshSchedules calls this in sorted order.
        scheduleViews.add(holder);
    }

    /**
     * Called from onCreateView after view binding, so addSchedule and schedulesParent are set
     * before refreshSchedules uses them.
     */
    private void setupAddButton() {
        addSchedule.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E67E22")));
        refreshSchedules();
    }


    /**
     * The title is the upper-cased first character of the enum name. The caller's task list is
     * used as is, with no default schedule added, and the preset id is stored as -1.
     */
    public static ScheduleOfTheDayFragment newInstance(int position, Weekday weekday, List<Task> tasks, ScheduleRegistry listener) {
        ScheduleOfTheDayFragment fragment = new ScheduleOfTheDayFragment();
        fragment.setPosition(position);
        fragment.setTitle(weekday.name().substring(0, 1).toUpperCase());

        // The listener is not in the bundle, so a recreated fragment gets it again in onCreate.
        fragment.presetListener = listener;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("title", fragment.getTitle());
        bundle.putLong("preset", -1L);
        bundle.putString("day", weekday.name());
        fragment.tasks = tasks;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a page for a stored preset (presetId not -1) by loading that day's records, or for a
     * new preset by starting with the default whole-day schedule.
     */
    public static ScheduleOfTheDayFragment newInstance(Context context, int position, Weekday dayEnum, long presetId, ScheduleRegistry listener) {
        ScheduleOfTheDayFragment fragment = new ScheduleOfTheDayFragment();
        fragment.setPosition(position);
        fragment.setTitle(dayEnum.name().substring(0, 1).toUpperCase());

        fragment.presetListener = listener;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("title", fragment.getTitle());
        bundle.putLong("preset", presetId);
        bundle.putString("day", dayEnum.name());

        // No preset yet: add a new default schedule,
        // else load the stored schedules of the preset
        if (-1 == presetId) {
            // If there are no Schedule items initially, add a default schedule
            if (fragment.tasks.size() == 0) {
                fragment.addDefaultSchedule(dayEnum);
            }
        } else {
            // Stored records replace the in-memory list completely.
            List<Task> configItems = RecordStore.loadRecordsByDay(context, presetId, dayEnum);
            fragment.tasks.clear();
            fragment.tasks.addAll(configItems);
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Any change of page visibility, such as paging in a view pager, drops the highlight.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        clearSelection();
    }

    /**
     * Does nothing when no row is highlighted. Otherwise it redraws every row, and because
     * selectedSchedule is now null each row takes the plain background. It indexes scheduleViews
     * by task index, so it needs one holder per task.
     */
    public void clearSelection() {
        if (selectedSchedule != null) {
            selectedSchedule = null;
            for (int i = 0; i < tasks.size(); i++) {
                scheduleViews.get(i).updateBackground();
            }
        }
    }

    public int getPosition() {
        return position;
    }

    public List<Task> getSchedules() {
        return tasks;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Rebuilds the whole list from tasks. Registry entries for this day are dropped first, and
     * every holder is recreated with fresh listeners.
     */
    public void refreshSchedules() {
        schedulesParent.removeAllViews();
        scheduleViews.clear();

        presetListener.removeDaySchedules(dayName);

        // Sorting before the end-time pass makes each end the next start. Example: starts 00:00,
        // 06:30 and 18:00 get ends 06:30, 18:00 and 24:00.
        Collections.sort(tasks, new ScheduleComparator());

        // Each schedule ends where the next one starts, the last at 24:00 (the sort's comparisons set
        // only some of the ends).
        for (int i = 0; i < tasks.size(); i++) {
            tasks.get(i).setEndHour(i + 1 < tasks.size() ? tasks.get(i + 1).getStartHour() : 24);
            tasks.get(i).setEndMinute(i + 1 < tasks.size() ? tasks.get(i + 1).getStartMinute() : 0);
        }

        // A lone schedule gets a grey delete button; the delete handler also refuses to remove the
        // last schedule.
        if (tasks.size() == 1) {
            addScheduleView(tasks.get(0), false);
        } else {
            for (int i = 0; i < tasks.size(); i++) {
                addScheduleView(tasks.get(i), true);
            }
        }

        // Eight is the cap that addSchedule also checks before opening the picker.
        if (tasks.size() == 8) {
            addSchedule.setEnabled(false);
            addSchedule.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#BDBDBD")));
        } else {
            addSchedule.setEnabled(true);
            addSchedule.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E67E22")));
        }

    }

    /**
     * Orders tasks by Task.compareTo.
     */
    public class ScheduleComparator implements Comparator<Task> {
        @Override
        public int compare(Task lhs, Task rhs) {
            return lhs.compareTo(rhs);
        }
    }

    /**
     * Opens the time picker preset to brightness 50, unless the day already holds eight schedules.
     */
    @OnClick(R.id.add_schedule)
    public void addSchedule() {
        if (tasks.size() < 8) {
            SmartCanopyApplication.getTracker().trackEvent("CLICK:Scheduler - Add New Scheduler");
            LuminaireScheduleDialog picker = new LuminaireScheduleDialog();

            picker.brightness = 50;
            picker.listener = new LuminaireScheduleDialog.TimePickerListener() {

                // Keeps the task made in onTimeSet so a later onDimmingLevelSet can change its
                // level.
                Task item = null;

                @Override
                public void onTimeSet(int hour, int minute) {

                    item = new Task();
                    item.setDay(Weekday.valueOf(dayName));
                    item.setStartHour(hour); // start hour
                    item.setStartMinute(minute); // start minutes

                    try {
                        // A null holder means no row is skipped, so any schedule that already
                        // starts at this exact time causes a conflict and nothing is added.
                        int hr[] = findFreeSlot(hour, minute, null);
                        item.setEndHour(hr[0]); // end hour
                        item.setEndMinute(hr[1]); // end minutes

                        item.setDimmingLevel(50); // default dimming level

                        tasks.add(item);
                        // Selecting the new task makes its row highlighted during the following
                        // refresh, which starts its 3-second countdown.
                        selectedSchedule = item;
                        refreshSchedules();

                    } catch (ScheduleConflictException e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onDimmingLevelSet(int dimmingLevel) {
                    // Applies only after onTimeSet has created the task.
                    if (item != null) {
                        item.setDimmingLevel(dimmingLevel);
                        refreshSchedules();
                    }
                }
            };
            picker.show(getActivity().getFragmentManager(), "time picker");

        } else {
            Toast.makeText(context, "Max Limit Reached", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gives each task the preset id and upserts it, storing the returned id back on the task. The
     * delete handler later removes stored records only when the id is greater than 0.
     */
    public void updateSchedulesForPreset(Context context, long presetId) {
        for (int i = 0; i < tasks.size(); i++) {
            tasks.get(i).setPresetId(presetId);
            long id = RecordStore.upsertRecord(context, tasks.get(i));
            tasks.get(i).setId(id);
        }
    }

    /**
     * Changes the mode of every task in memory only; rows are not redrawn.
     */
    public void applyPhase(ItemPhase mode) {
        for (int i = 0; i < tasks.size(); i++) {
            tasks.get(i).setMode(mode);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * One row of the list, tied to a single Task and recreated by every refreshSchedules.
     */
    public class ScheduleItemHolder {
        /**
         * Entry points for the checked-change listener classes; the button argument is passed as
         * null because the handlers do not read it.
         */
        public static void onDaylightChecked(ScheduleItemHolder holder, boolean checked) {
            holder.onDaylightChanged(null, checked);
        }

        public static void onOccupancyChecked(ScheduleItemHolder holder, boolean checked) {
            holder.onOccupancyChanged(null, checked);
        }

        public TextView timeText;
        public LinearLayout contentRoot;

        private TextView configValueText;

        private CheckBox daylightCheckBox;
        private CheckBox occupancyCheckBox;
        private MarkedSeekBar dimmingSeekBar;

        private RelativeLayout deleteButton;

        private View itemView;

        private Task schedule;

        private LinearLayout dimmingOffParent;

        private TextView dimmingLevelText;

        /**
         * Length of the highlight: the timer runs 3000 ms in 1000 ms ticks.
         */
        private int countdownSeconds = 3;

        /**
         * True while bind runs. Setting checkboxes and progress during bind fires the handlers,
         * which call cancelEdit, and this flag keeps those calls from clearing a highlight that
         * was just set.
         */
        private boolean binding = false;

        /**
         * Last timer started by updateBackground for this row; cancelEdit stops it.
         */
        private CountDownTimer countDownTimer = null;

        /**
         * Fills one inflated row from its task and adds it to the list. Listeners are attached
         * before updateModeViews sets the checkboxes and seek bar, so those changes pass through
         * the same handlers a user action would.
         */
        public void bind(View itemView, Task schedule, boolean showDeleteButton) {

            binding = true;

            this.itemView = itemView;
            // The key is the day's text plus the task's index in tasks, so it changes when a sort
            // moves the task.
            schedule.setKey(schedule.getDay().toString() + tasks.indexOf(schedule));
            this.schedule = schedule;

            bindViews();

            setListeners();

            if (!showDeleteButton) {
                deleteButton.setBackgroundColor(Color.parseColor("#BBBBBB"));
            }

            updateBackground();
            updateModeViews();

            schedulesParent.addView(itemView);

            // Single-digit values get a leading zero: start 8:05 and end 24:00 show as "08:05 -
            // 24:00".
            String startHour = "" + schedule.getStartHour();
            if (startHour.length() == 1) {
                startHour = "0" + schedule.getStartHour();
            }

            String startMinutes = "" + schedule.getStartMinute();
            if (startMinutes.length() == 1) {
                startMinutes = "0" + schedule.getStartMinute();
            }

            String endHour = "" + schedule.getEndHour();
            if (endHour.length() == 1) {
                endHour = "0" + schedule.getEndHour();
            }

            String endMinutes = "" + schedule.getEndMinute();
            if (endMinutes.length() == 1) {
                endMinutes = "0" + schedule.getEndMinute();
            }

            timeText.setText(startHour + ":" + startMinutes + " - " + endHour + ":" + endMinutes);

            binding = false;
        }

        /**
         * Ignored during bind or when nothing is highlighted. It clears the shared selection but
         * redraws only this row and stops only this row's timer.
         */
        public void cancelEdit() {
            if (!binding && selectedSchedule != null) {
                selectedSchedule = null;
                updateBackground();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }

        public void updateBackground() {
            // The first row always starts at 00:00 and its time cannot be edited, so its time text
            // gets no background.
            if (tasks.indexOf(schedule) == 0) {
                timeText.setBackground(null);
            } else if (selectedSchedule != null && schedule == selectedSchedule) {
                contentRoot.setBackgroundColor(Color.parseColor("#F4F4F4"));
                timeText.setBackgroundResource(R.drawable.schedule_time_bg_disabled);
                // Every call for the highlighted row starts a new timer; when it finishes,
                // cancelEdit returns the row to the plain look.
                countDownTimer = new CountDownTimer(1000 * countdownSeconds, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        cancelEdit();
                    }
                };
                countDownTimer.start();
            } else {
                contentRoot.setBackgroundColor(Color.parseColor("#FDF2D6"));
                timeText.setBackgroundResource(R.drawable.schedule_time_bg);
            }
        }

        private void bindViews() {
            timeText = (TextView) itemView.findViewById(R.id.schedule_time);

            configValueText = (TextView) itemView.findViewById(R.id.schedule_config_value);
            dimmingLevelText = (TextView) itemView.findViewById(R.id.schedule_dimming_level_text);

            daylightCheckBox = (CheckBox) itemView.findViewById(R.id.schedule_daylight_check_box);
            occupancyCheckBox = (CheckBox) itemView.findViewById(R.id.schedule_occupancy_check_box);
            dimmingSeekBar = (MarkedSeekBar) itemView.findViewById(R.id.schedule_dimming_level_bar);

            deleteButton = (RelativeLayout) itemView.findViewById(R.id.delete_schedule);

            dimmingOffParent = (LinearLayout) itemView.findViewById(R.id.schedule_dimming_off_parent);

            contentRoot = (LinearLayout) itemView.findViewById(R.id.scheduler_item_content_root);
        }

        /**
         * Wires the row's controls to its task. Each handler first ends any highlight or ends in
         * refreshSchedules, which rebuilds this holder.
         */
        private void setListeners() {

            timeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SmartCanopyApplication.getTracker().trackEvent("CLICK:Scheduler - Edit Start Time");

                    cancelEdit();

                    // The first schedule is pinned at 00:00, so only later rows open the time
                    // picker.
                    if (tasks.indexOf(schedule) != 0) {
                        LuminaireScheduleDialog picker = new LuminaireScheduleDialog();

                        picker.listener = new LuminaireScheduleDialog.TimePickerListener() {
                            @Override
                            public void onTimeSet(int hour, int minute) {
                                try {
                                    // Passing this holder skips the row's own old start time.
                                    // Example: with rows 00:00, 08:30 and 18:00, moving 08:30 to
                                    // 20:00 gives {24, 0}, and the refresh re-sorts the rows to
                                    // 00:00, 18:00 and 20:00. Choosing 00:00 fails because the
                                    // first row starts there.
                                    int hr[] = getOuter().findFreeSlot(hour, minute, ScheduleItemHolder.this);
                                    schedule.setEndHour(hr[0]); // end hour
                                    schedule.setEndMinute(hr[1]); // end minutes

                                    schedule.setStartHour(hour); // start hour
                                    schedule.setStartMinute(minute); // start minutes

                                    refreshSchedules();
                                } catch (ScheduleConflictException e) {
                                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onDimmingLevelSet(int dimmingLevel) {
                                // The seek bar holds the level plus 10, so level 50 shows as
                                // progress 60. Setting progress fires onProgressChanged, which
                                // stores the level back on the task.
                                dimmingSeekBar.setProgress(dimmingLevel + 10);
                                refreshSchedules();
                            }
                        };

                        picker.brightness = schedule.getDimmingLevel();
                        picker.hour = schedule.getStartHour();
                        picker.minute = schedule.getStartMinute();

                        picker.show(getActivity().getFragmentManager(), "time picker");
                    }
                }
            });

            daylightCheckBox.setOnCheckedChangeListener(new ScheduleDaylightCheckedListener(this));

            occupancyCheckBox.setOnCheckedChangeListener(new ScheduleOccupancyCheckedListener(this));

            dimmingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    dimmingSeekBar.updateValue(progress);

                    // Progress minus 10 is the stored level: progress 60 stores 50.
                    schedule.setDimmingLevel((byte) progress - 10);

                    if (schedule.getMode() == ItemPhase.FIXED) {
                        configValueText.setText(dimmingSeekBar.formatValue(dimmingSeekBar.getProgress() - 10));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    SmartCanopyApplication.getTracker().trackEvent("SLIDE:Scheduler - Fixed Level Change:" + seekBar.getProgress());
                }
            });

            dimmingSeekBar.setOnOffListener(new MarkedSeekBar.ToggleListener() {
                @Override
                public void onToggle(boolean on) {
                    // Switching the bar on or off works out the mode again from the current
                    // controls.
                    applyDimmingMode();
                }
            });

            dimmingSeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    cancelEdit();
                    // Returning false lets the seek bar still handle the touch after the highlight
                    // is dropped.
                    return false;
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last remaining schedule cannot be deleted.
                    if (tasks.size() > 1) {

                        // Only tasks that have a stored record (id greater than 0, set by upsert)
                        // are deleted from RecordStore.
                        if (schedule.getId() > 0) {
                            RecordStore.deleteRecord(getActivity(), schedule);
                        }

                        tasks.remove(schedule);
                        getOuter().presetListener.removeSchedule(schedule.getKey());

                        // Whatever task is now first is moved to 00:00, so the day stays covered
                        // from midnight. Example: deleting 00:00 from 00:00, 08:30 and 18:00 makes
                        // the 08:30 task start at 00:00.
                        tasks.get(0).setStartHour(0);
                        tasks.get(0).setStartMinute(0);

                        if (tasks.size() == 1) {
                            tasks.get(0).setStartHour(0);
                            tasks.get(0).setStartMinute(0);
                            tasks.get(0).setEndHour(24);
                            tasks.get(0).setEndMinute(0);
                        } else {
                            tasks.get(tasks.size() - 1).setEndHour(24);
                            tasks.get(tasks.size() - 1).setEndMinute(0);
                        }

                        refreshSchedules();
                        Toast.makeText(context, "Schedule Deleted", Toast.LENGTH_SHORT).show();
                        SmartCanopyApplication.getTracker().trackEvent("CLICK:Scheduler - Deleted");
                    }
                }
            });
        }

        /**
         * Daylight and occupancy exclude each other. Unchecking the other box fires its own
         * handler, which also applies the mode again.
         */
        private void onDaylightChanged(CompoundButton compoundButton, boolean checked) {

            SmartCanopyApplication.getTracker().trackEvent("CLICK:Scheduler - Daylight Mode Selected");

            if (checked) {
                if (occupancyCheckBox.isChecked()) occupancyCheckBox.setChecked(false);
            }

            applyDimmingMode();

            updateModeViews();

            cancelEdit();
        }

        private void onOccupancyChanged(CompoundButton compoundButton, boolean checked) {

            SmartCanopyApplication.getTracker().trackEvent("CLICK:Scheduler - Occupancy Mode Selected");

            if (checked) {
                if (daylightCheckBox.isChecked()) daylightCheckBox.setChecked(false);
            }

            applyDimmingMode();

            updateModeViews();

            cancelEdit();
        }

        /**
         * Replaces the label with the last broadcast value for the current mode, if one was
         * received.
         */
        private void restoreModeText() {
            if (modeLabels.get(schedule.getMode().name()) != null) {
                configValueText.setText(modeLabels.get(schedule.getMode().name()));
            }
        }

        /**
         * Works out the mode in order: daylight, then occupancy, then off when the bar is switched
         * off, else fixed. It then updates the label and registers the mode under the task's key.
         */
        private void applyDimmingMode() {
            if (daylightCheckBox.isChecked()) {
                this.schedule.setMode(ItemPhase.DLS);
            } else if (occupancyCheckBox.isChecked()) {
                this.schedule.setMode(ItemPhase.PIR);
            } else if (!dimmingSeekBar.isOn) {
                this.schedule.setMode(ItemPhase.OFF);
                configValueText.setText(dimmingSeekBar.topLabel);
                SmartCanopyApplication.getTracker().trackEvent("CLICK:Scheduler - OFF Mode Selected");
            } else {
                this.schedule.setMode(ItemPhase.FIXED);
                configValueText.setText(dimmingSeekBar.getDisplayText());
                SmartCanopyApplication.getTracker().trackEvent("CLICK:Scheduler - Fixed Mode Selected");
            }

            restoreModeText();

            presetListener.broadcastLevels();

            presetListener.putSchedule(this.schedule.getKey(), this.schedule.getMode());
        }

        /**
         * Syncs the controls from the task's mode, skipping that part when the mode is null, and
         * always sets progress to the level plus 10. OFF shows a bar value of 0, and FIXED clears
         * both checkboxes.
         */
        private void updateModeViews() {

            if (this.schedule.getMode() != null) {
                switch (this.schedule.getMode()) {
                    case DLS:
                        daylightCheckBox.setChecked(true);
                        dimmingOffParent.setVisibility(View.GONE);
                        break;
                    case PIR:
                        occupancyCheckBox.setChecked(true);
                        dimmingOffParent.setVisibility(View.GONE);
                        break;
                    case OFF:
                        dimmingSeekBar.updateValue(0);
                        dimmingOffParent.setVisibility(View.VISIBLE);
                        break;
                    case FIXED:
                        daylightCheckBox.setChecked(false);
                        occupancyCheckBox.setChecked(false);
                        dimmingOffParent.setVisibility(View.VISIBLE);
                        break;
                }
            }

            dimmingSeekBar.setProgress(this.schedule.getDimmingLevel() + 10);
        }

        /**
         * Updates the label only when the broadcast mode matches this task's mode name, ignoring
         * case, and keeps the value in modeLabels for restoreModeText.
         */
        public void onModeTextChanged(String mode, String value) {
            if (this.schedule != null && this.schedule.getMode() != null) {
                if (mode.equalsIgnoreCase(this.schedule.getMode().name())) {
                    this.configValueText.setText(value);
                    modeLabels.put(mode, value);
                }
            }
        }

        /**
         * Gives anonymous listeners inside the holder an explicit reference to the fragment.
         */
        final ScheduleOfTheDayFragment getOuter() {
            return ScheduleOfTheDayFragment.this;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments written by newInstance; the tasks and the listener are not among
        // them.
        position = getArguments().getInt("position");
        title = getArguments().getString("title");
        presetId = getArguments().getLong("preset");
        dayName = getArguments().getString("day");
        // A page the system recreates (empty constructor) reports to the preset editor that holds it.
        if (presetListener == null) {
            // A recreated page takes the registry from the PresetFragment that holds it.
            presetListener = ((PresetFragment) getParentFragment()).scheduleListener;
        }

        // The same receiver object is unregistered in onDestroy, and the action string must match the one
        // senders use.
        LocalBroadcaster.getInstance(getContext()).registerReceiver(scheduleReceiver,
                new IntentFilter("param_values_changed"));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_of_the_day, container, false);

        // Fills schedulesParent and addSchedule and wires the debounced add click. This must
        // happen before setupAddButton uses those views.
        ViewFinder.bind(this, view);

        // Inject dependencies
        AppContext.component(getActivity()).inject(this);

        setupAddButton();

        SmartCanopyApplication.getTracker().trackScreen(getClass().getSimpleName());
        SmartCanopyApplication.getTracker().trackEvent("PAGE_VISIT:"+ getClass().getSimpleName());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same receiver object that onCreate registered.
        LocalBroadcaster.getInstance(getContext()).unregisterReceiver(scheduleReceiver);
    }

}
