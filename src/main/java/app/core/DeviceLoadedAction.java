/*
 * Success callback for loading a device on ManualPresetActivity: holds the activity and the entry
 * and passes both, with the emitted PresetState, to the static onDeviceLoaded.
 */
package app.core;

final class DeviceLoadedAction implements Callback
{

  /**
   * Applies the received PresetState with the captured activity and device entry. A
   * non-PresetState argument fails the cast.
   */
  public final void accept(Object pObject) {
    ManualPresetActivity.onDeviceLoaded(activity, entry, (PresetState) pObject);
  }

  private final DeviceEntry entry;
  
  private final ManualPresetActivity activity;
  
  public DeviceLoadedAction(ManualPresetActivity pActivity, DeviceEntry pEntry)
  {
    activity = pActivity;
    entry = pEntry;
  }

}
