/*
 * Keeps one ScheduleItemHolder from construction. Each check change calls the static
 * ScheduleItemHolder.onDaylightChecked with that holder and the new checked state, so an instance
 * only ever acts for its own row.
 */
package app.core;

import android.widget.CompoundButton;

import com.philips.lighting.mini300led.gui.fragments.ScheduleOfTheDayFragment;

/**
 * Forwards a daylight checkbox toggle of a schedule row. Only the checked state is passed, not
 * the button.
 */
public final class ScheduleDaylightCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  public final void onCheckedChanged(CompoundButton pCompoundButton, boolean pVal) {
    ScheduleOfTheDayFragment.ScheduleItemHolder.onDaylightChecked(listener, pVal);
  }

  private final ScheduleOfTheDayFragment.ScheduleItemHolder listener; 
  
  public ScheduleDaylightCheckedListener(ScheduleOfTheDayFragment.ScheduleItemHolder pListener) { listener = pListener; }
}
