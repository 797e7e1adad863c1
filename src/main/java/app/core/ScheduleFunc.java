/*
 * Ignores its input and returns DeviceEntry.applyPreset for the entry and preset captured at
 * construction.
 */
package app.core;

import rx.functions.Func1;

final class ScheduleFunc implements Func1
{

  public final Object call(Object pObject) {
    return DeviceEntry.applyPreset(owner, item);
  }

  private final DeviceEntry owner;
  private final LightPreset item;

  public ScheduleFunc(DeviceEntry pEntry, LightPreset pPreset) {
    owner = pEntry;
    item = pPreset;
  }
  
}
