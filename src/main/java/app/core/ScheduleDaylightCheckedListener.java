package app.core;

import android.widget.CompoundButton;

import com.philips.lighting.mini300led.gui.fragments.ScheduleOfTheDayFragment;

/**
 * Forwards a day checkbox toggle to the schedule listener. Only the checked state is passed, not
 * the button.
 */
public final class DayCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  public final void onCheckedChanged(CompoundButton pCompoundButton, boolean pVal) {
    ScheduleOfTheDayFragment.ScheduleItemHolder.onDaylightChecked(listener, pVal);
  }

  private final ScheduleOfTheDayFragment.ScheduleItemHolder listener; 
  
  public DayCheckedListener(ScheduleOfTheDayFragment.ScheduleItemHolder pListener) { listener = pListener; }
}
