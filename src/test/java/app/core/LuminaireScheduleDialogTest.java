/*
 * Shows the schedule dialog in a bare activity with preset fields and a recording listener, then
 * presses its confirm button. The test checks that confirm hands back the start time and the
 * dimming level the dialog was given.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;

import com.philips.lighting.mini300led.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LuminaireScheduleDialogTest {

    @Test
    public void confirmReportsThePickedStartAndTheLevelTheDialogWasGiven() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // -1 marks a callback that was never called, since none of the expected values is
        // negative.
        final int[] reported = {-1, -1, -1};
        LuminaireScheduleDialog picker = new LuminaireScheduleDialog();
        // Set before show, so the values are in place when the dialog is created.
        picker.hour = 7;
        picker.minute = 45;
        picker.brightness = 50;
        picker.listener = new LuminaireScheduleDialog.TimePickerListener() {
            @Override
            public void onTimeSet(int hour, int minute) {
                reported[0] = hour;
                reported[1] = minute;
            }

            @Override
            public void onDimmingLevelSet(int brightness) {
                reported[2] = brightness;
            }
        };
        picker.show(host.getFragmentManager(), "time picker");
        // show only queues a fragment transaction; running it now creates the dialog, so getDialog
        // below is not null.
        host.getFragmentManager().executePendingTransactions();

        picker.getDialog().findViewById(R.id.scheduleDialogConfirmButton).performClick();
        assertArrayEquals(new int[]{7, 45, 50}, reported);
    }
}
