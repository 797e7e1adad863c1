/*
 * Every callback has an empty body, so a subclass overrides only the events it needs.
 */
package app.core;

import java.util.List;

/** Told by the scanner (PresetRepository) when Bluetooth goes off or on and which luminaires a scan found. */
public abstract class ScanListener
{
    public void onBluetoothOff()
    {
    }

    public void onBluetoothOn(){}

    public void onDevicesFound(List<DeviceEntry> devices){}
}
