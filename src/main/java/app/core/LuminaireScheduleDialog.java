/*
 * Full-screen, untitled dialog for picking a 24-hour time and a brightness level. Callers set
 * hour, minute, brightness and listener before it is created. The dialog's views are bound in
 * onCreateDialog. Confirm reports the picked time and then the slider level to the listener and
 * closes. Cancel closes without calling the listener.
 */
package app.core;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TimePicker;

public final class LuminaireScheduleDialog extends DialogFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public int brightness = 0;
    private Button cancelButton;
    private Button confirmButton;
    /**
     * -1 marks "unset"; the picker keeps its own default time unless both hour and minute are set.
     */
    public int hour = -1;

    ProgressSlider brightnessBar;
    TimePicker timePicker;

    public int minute = -1;
    public TimePickerListener listener;

    private View progressContainer;
    private String label = "";
    private boolean touched = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // Android requires window features to be requested before setContentView adds content, so
        // this call must stay first.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_set_schedule);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        cancelButton = dialog.findViewById(R.id.scheduleDialogCancelButton);
        confirmButton = dialog.findViewById(R.id.scheduleDialogConfirmButton);
        brightnessBar = dialog.findViewById(R.id.scheduleBrightnessProgressBar);

        progressContainer = dialog.findViewById(R.id.scheduleBrightnessProgressContainer);

        timePicker = dialog.findViewById(R.id.scheduleTimePicker);
        timePicker.setIs24HourView(Boolean.valueOf(true));

        // Both values must be set, so a single preset field (for example hour 7, minute -1) is
        // ignored entirely.
        if (hour != -1 && minute != -1) {
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
        }

        brightnessBar.setProgress(brightness);
        // The slider and its container are hidden, but confirm still reports the slider's
        // progress, which is the preset brightness unless changed elsewhere.
        brightnessBar.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);

        cancelButton.setOnClickListener(this);
        // Uses the listener field without a null check, so it must be assigned before the user can
        // press confirm.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Narrowing to byte is lossless because the picker's hour (0–23) and minute (0–59)
                // fit.
                listener.onTimeSet(timePicker.getCurrentHour().byteValue(), timePicker.getCurrentMinute().byteValue());
                listener.onDimmingLevelSet(brightnessBar.getProgress());
                dismiss();
            }
        });

        brightnessBar.setOnSeekBarChangeListener(this);
        return dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only the cancel button is registered with this handler, so it closes without notifying
        // the listener.
        dismiss();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Forwards each change to the slider's own display update.
        brightnessBar.updateValue(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface TimePickerListener {
        void onDimmingLevelSet(int dimmingLevel);

        void onTimeSet(int hour, int minute);
    }
}
