package app.core;

final class ScheduleSaveAction implements Callback
{

  /**
   * Applies the received PresetState with the captured activity and device entry. A
   * non-PresetState argument fails the cast.
   */
  public final void accept(Object pObject) {
    ManualPresetActivity.onDeviceLoaded(saver, control, (PresetState) pObject);
  }

  private final DeviceEntry control;
  
  private final ManualPresetActivity saver;
  
  public ScheduleSaveAction(ManualPresetActivity pActivity, DeviceEntry pControl)
  {
    saver = pActivity;
    control = pControl;
  }

}
