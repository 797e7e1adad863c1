package app.core;

import android.widget.CompoundButton;

import com.philips.lighting.mini300led.gui.fragments.ScheduleOfTheDayFragment;

/**
 * Forwards a repeat checkbox toggle to the schedule listener. Only the checked state is passed,
 * not the button.
 */
public final class RepeatCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  public final void onCheckedChanged(CompoundButton pCompoundButton, boolean pVal) {
    ScheduleOfTheDayFragment.ScheduleItemHolder.onOccupancyChecked(listener, pVal);
  }

  private final ScheduleOfTheDayFragment.ScheduleItemHolder listener; 
  
  public RepeatCheckedListener(ScheduleOfTheDayFragment.ScheduleItemHolder pListener) { 
    listener = pListener; }
}
